// Stand-in for the store app's side of in-app billing (the service behind
// "com.android.vending.billing.InAppBillingService.BIND" and its buy screen), which is not available here.
// It offers the four donation SKUs with prices, holds no purchases and ends every purchase unpaid
// (RESULT_CANCELED, response 1). Only a test's own call to answerPaidForTests(true) makes purchases end
// paid; the store then holds such a purchase until it is consumed.
package com.android.vending.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class StandInStore extends IInAppBillingService.Stub {

    /** Extra of the buy intent: the activity result code its purchase ends with. */
    public static final String EXTRA_RESULT_CODE = "RESULT_CODE";

    private static final int RESULT_OK = 0;
    private static final int RESULT_USER_CANCELED = 1;
    private static final int RESULT_BILLING_UNAVAILABLE = 3;
    private static final int RESULT_ITEM_UNAVAILABLE = 4;
    private static final int RESULT_ERROR = 6;
    private static final int RESULT_ITEM_ALREADY_OWNED = 7;
    private static final int RESULT_ITEM_NOT_OWNED = 8;

    private static StandInStore instance;
    private static boolean paid = false;

    /** SKU to price, in offer order. */
    private final Map<String, String> prices = new LinkedHashMap<>();
    /** SKU to purchase data (JSON) of the purchases the store holds. */
    private final Map<String, String> owned = new LinkedHashMap<>();
    /** Purchase token to SKU of the held purchases. */
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private int orders = 0;

    private StandInStore() {
        prices.put("donation_05", "0,50 €");
        prices.put("donation_1", "1,00 €");
        prices.put("donation_2", "2,00 €");
        prices.put("donation_5", "5,00 €");
    }

    static StandInStore getInstance() {
        if (instance == null) {
            instance = new StandInStore();
        }
        return instance;
    }

    /** For tests only: purchases started from now on end paid (true) or cancelled (false). */
    public static void answerPaidForTests(boolean answerPaid) {
        paid = answerPaid;
    }

    /** For tests only: back to the first state, unpaid and without held purchases. */
    public static void resetForTests() {
        paid = false;
        instance = null;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        // Only "inapp" counts as supported here; the Play store also answers for "subs".
        return apiVersion >= 3 && "inapp".equals(type) ? RESULT_OK : RESULT_BILLING_UNAVAILABLE;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        Bundle answer = new Bundle();
        ArrayList<String> skus = skusBundle.getStringArrayList("ITEM_ID_LIST");
        if (skus == null) {
            answer.putInt("RESPONSE_CODE", RESULT_ERROR);
            return answer;
        }
        ArrayList<String> details = new ArrayList<>();
        try {
            for (String sku : skus) {
                if (prices.containsKey(sku)) {
                    // Details hold only productId, type and price; the store's own also carry
                    // title, description, price_amount_micros and price_currency_code.
                    details.add(new JSONObject().put("productId", sku).put("type", "inapp")
                            .put("price", prices.get(sku)).toString());
                }
            }
        } catch (JSONException e) {
            answer.putInt("RESPONSE_CODE", RESULT_ERROR);
            return answer;
        }
        answer.putInt("RESPONSE_CODE", RESULT_OK);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    /**
     * The buy intent carries the purchase's outcome in its extras, as the store's buy screen would
     * return it: EXTRA_RESULT_CODE, RESPONSE_CODE and, when paid, INAPP_PURCHASE_DATA.
     */
    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle answer = new Bundle();
        if (!prices.containsKey(sku)) {
            answer.putInt("RESPONSE_CODE", RESULT_ITEM_UNAVAILABLE);
            return answer;
        }
        if (owned.containsKey(sku)) {
            answer.putInt("RESPONSE_CODE", RESULT_ITEM_ALREADY_OWNED);
            return answer;
        }
        orders++;
        Intent buyIntent = new Intent("com.android.vending.billing.PURCHASE");
        buyIntent.setPackage("com.android.vending");
        buyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (paid) {
            String purchaseToken = "token." + orders + "." + sku;
            String purchaseData;
            try {
                purchaseData = new JSONObject().put("orderId", "stand-in." + orders).put("packageName", packageName)
                        .put("productId", sku).put("purchaseTime", System.currentTimeMillis())
                        .put("purchaseState", 0).put("developerPayload", developerPayload)
                        .put("purchaseToken", purchaseToken).toString();
            } catch (JSONException e) {
                answer.putInt("RESPONSE_CODE", RESULT_ERROR);
                return answer;
            }
            owned.put(sku, purchaseData);
            tokens.put(purchaseToken, sku);
            buyIntent.putExtra(EXTRA_RESULT_CODE, Activity.RESULT_OK);
            buyIntent.putExtra("RESPONSE_CODE", RESULT_OK);
            buyIntent.putExtra("INAPP_PURCHASE_DATA", purchaseData);
            // The signature is an empty string, whereas the Play store sends a Base64 signature of
            // the purchase data.
            buyIntent.putExtra("INAPP_DATA_SIGNATURE", "");
        } else {
            buyIntent.putExtra(EXTRA_RESULT_CODE, Activity.RESULT_CANCELED);
            buyIntent.putExtra("RESPONSE_CODE", RESULT_USER_CANCELED);
        }
        answer.putInt("RESPONSE_CODE", RESULT_OK);
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(application(), orders, buyIntent,
                PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        // Type and continuationToken are ignored, and no INAPP_CONTINUATION_TOKEN is returned; the
        // store pages long purchase lists with that token.
        ArrayList<String> skus = new ArrayList<>(owned.keySet());
        ArrayList<String> data = new ArrayList<>(owned.values());
        ArrayList<String> signatures = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            signatures.add("");
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", RESULT_OK);
        answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return answer;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        String sku = tokens.remove(purchaseToken);
        if (sku == null) {
            return RESULT_ITEM_NOT_OWNED;
        }
        owned.remove(sku);
        return RESULT_OK;
    }

    /** The store would use its own context; the stand-in borrows the running application. */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application to create the buy intent with", e);
        }
    }
}
