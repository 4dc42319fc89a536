/*
 * Handles the end of a donation purchase started by BillingFragment.launchPurchase. A failed
 * result shows a cancellation toast and changes nothing. On success it shows a thank-you toast
 * naming the amount, chosen by product key, with a generic message for unknown keys. It then sets
 * AppState.isSupporter, which OriginsFragment checks to hide its ad, and stores that flag in the
 * app's private preferences.
 */
package com.fenratra.gehobene_sprache.profile;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.fenratra.gehobene_sprache.AppState;
import com.fenratra.gehobene_sprache.data.billing.BillingClient;
import com.fenratra.gehobene_sprache.data.billing.BillingResult;
import com.fenratra.gehobene_sprache.data.billing.Purchase;

class PurchaseFinishedListener implements BillingClient.OnPurchaseFinishedListener {

    final BillingFragment billingFragment;

    PurchaseFinishedListener(BillingFragment fragment) {
        this.billingFragment = fragment;
    }

    @Override
    public void onPurchaseFinished(BillingResult result, Purchase purchase) {
        Log.d("+++++++", "onPurchaseFinishedListener");
        if (result.isFailure()) {
            Log.d("++++", "Error purchasing: " + result);
            AppState.showToast("Vorgang Abgebrochen. Keine Transaktion erfolgt");
            return;
        }

        String message = "Unbekannten Betrag gespendet. Vielen Dank für Ihre Unterstützung.";

        // These checks use the same product keys that BillingFragment.donate and queryProducts
        // use; purchase is read only when the result is not a failure.
        if (purchase.getSku().equals("donation_05")) {
            message = "50 Cent gespendet. Vielen Dank für Ihre Unterstützung.";
        } else if (purchase.getSku().equals("donation_1")) {
            message = "1 Euro gespendet. Vielen Dank für Ihre Unterstützung.";
        } else if (purchase.getSku().equals("donation_2")) {
            message = "2 Euro gespendet. Vielen Dank für Ihre Unterstützung.";
        } else if (purchase.getSku().equals("donation_5")) {
            message = "5 Euro gespendet. Vielen Dank für Ihre Unterstützung.";
        }

        AppState.showToast(message);

        // Set app state, of has donated
        AppState.isSupporter = true;
        // The preferences file is named after the package; commit writes synchronously, so the
        // flag is stored before this method returns.
        SharedPreferences prefs =
                this.billingFragment.activity.getSharedPreferences("com.fenratra.gehobene_sprache", Context.MODE_PRIVATE);

        prefs.edit().putBoolean("key_is_supporter", AppState.isSupporter).commit();
    }
}
