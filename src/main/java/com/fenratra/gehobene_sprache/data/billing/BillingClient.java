/*
 * Wraps the store's in-app billing service, which is bound over AIDL. startSetup binds the service
 * and checks in-app support, and only after that may queryInventoryAsync, launchPurchaseFlow and
 * consumeAsync be called; before then checkSetupDone throws. All calls share the service, the
 * setup flag and the disposed flag, which onServiceDisconnected and dispose reset. A purchase
 * spans two calls: launchPurchaseFlow stores the listener and request code, and
 * handleActivityResult, fed from the activity's onActivityResult, matches and clears them.
 * Failures the store does not report become BillingResult objects with negative codes instead of
 * exceptions.
 */
package com.fenratra.gehobene_sprache.data.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * In-app billing helper over the store's billing service (API 3). Every call runs on the calling
 * thread; the results of queryInventoryAsync and consumeAsync reach their listeners through the
 * main looper, and not at all once the helper is disposed.
 */
public class BillingClient {

    public interface OnSetupFinishedListener {
        void onIabSetupFinished(BillingResult result);
    }

    public interface OnQueryInventoryListener {
        void onQueryInventoryFinished(BillingResult result, Inventory inventory);
    }

    public interface OnPurchaseFinishedListener {
        void onPurchaseFinished(BillingResult result, Purchase purchase);
    }

    /**
     * The purchase comes first here, unlike the other listeners, which take the result first.
     */
    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, BillingResult result);
    }

    // Response codes of the store
    static final int RESPONSE_OK = 0;
    private static final int RESPONSE_USER_CANCELED = 1;
    private static final int RESPONSE_BILLING_UNAVAILABLE = 3;
    // Own codes for failures the store does not report
    private static final int ERROR_REMOTE_EXCEPTION = -1001;
    /**
     * Used both for missing fields in a store answer and for JSON that Purchase or SkuDetails
     * cannot parse.
     */
    private static final int ERROR_BAD_RESPONSE = -1002;
    private static final int ERROR_SEND_INTENT_FAILED = -1004;

    /**
     * Passed as the first argument of every service call; setup fails unless the store supports
     * this version for in-app items.
     */
    private static final int API_VERSION = 3;
    /**
     * Only one-time in-app products are handled; no call here asks for subscriptions.
     */
    private static final String ITEM_TYPE_INAPP = "inapp";

    /**
     * The application context, not the caller's, so binding and unbinding always use the same
     * context whichever activity created the helper.
     */
    private final Context context;
    /** Kept as given; nothing checks purchases with it. */
    private final String base64Key;
    /**
     * Moves listener callbacks onto the main thread whatever thread called the async methods.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Kept so that dispose unbinds the same connection object that bindService received.
     */
    private ServiceConnection connection;
    /**
     * True only if bindService accepted the intent; dispose checks it before unbindService.
     */
    private boolean bound;
    /**
     * Null until the service connects, and null again after a disconnect or dispose.
     */
    private IInAppBillingService service;
    /**
     * True only when isBillingSupported answered OK; checkSetupDone lets calls through only while
     * it is set.
     */
    private boolean setupDone;
    /**
     * Never cleared once set: a late connection is ignored and posted callbacks are dropped.
     */
    private boolean disposed;

    /** Set while a purchase flow waits for its activity result. */
    private OnPurchaseFinishedListener purchaseListener;
    /**
     * Meaningful only while purchaseListener is non-null.
     */
    private int purchaseRequestCode;

    public BillingClient(Context context, String base64Key) {
        this.context = context.getApplicationContext();
        this.base64Key = base64Key;
    }

    /**
     * Binds the store's billing service and asks whether it supports in-app products. The listener
     * may be null; then the outcome is only kept.
     */
    public void startSetup(final OnSetupFinishedListener listener) {
        // Android delivers these callbacks on the main thread after bindService returns, so a
        // successful setup reaches the listener later, never inside startSetup.
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // A connection that arrives after dispose must not revive service or setupDone.
                if (disposed) {
                    return;
                }
                service = IInAppBillingService.Stub.asInterface(binder);
                BillingResult result;
                try {
                    // Any nonzero answer, for example 3 when billing is unavailable, leaves
                    // setupDone false and passes that code to the listener.
                    int response = service.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP);
                    setupDone = response == RESPONSE_OK;
                    result = new BillingResult(response, setupDone ? "Setup successful" : "In-app billing not supported");
                } catch (RemoteException e) {
                    // setupDone stays false, so later calls throw IllegalStateException.
                    result = new BillingResult(ERROR_REMOTE_EXCEPTION, "RemoteException during setup");
                }
                if (listener != null) {
                    listener.onIabSetupFinished(result);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // No listener hears of the disconnect. With BIND_AUTO_CREATE the system may
                // reconnect, and onServiceConnected then runs again and calls the setup listener a
                // second time.
                service = null;
                setupDone = false;
            }
        };

        Intent bindIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Limits the implicit intent to the store app; newer Android rejects implicit service
        // intents that have no package.
        bindIntent.setPackage("com.android.vending");
        // False when no app on the device offers the service.
        bound = context.bindService(bindIntent, connection, Context.BIND_AUTO_CREATE);
        // This failure reaches the listener synchronously inside startSetup, unlike every other
        // setup outcome.
        if (!bound && listener != null) {
            listener.onIabSetupFinished(new BillingResult(RESPONSE_BILLING_UNAVAILABLE, "Billing service unavailable"));
        }
    }

    /**
     * Reads the purchases the store holds and, if asked, the details of the given products.
     */
    public void queryInventoryAsync(boolean querySkuDetails, List<String> skus, final OnQueryInventoryListener listener) {
        // Throws IllegalStateException before setup has succeeded and after dispose.
        checkSetupDone();
        final Inventory inventory = new Inventory();
        // The blocking service calls run on the calling thread; only the delivery is deferred.
        final BillingResult result = queryInventory(inventory, querySkuDetails, skus);
        // Because the result is posted, the listener runs after this method returns even when
        // called on the main thread, and not at all if dispose comes first.
        deliver(new Runnable() {
            @Override
            public void run() {
                listener.onQueryInventoryFinished(result, inventory);
            }
        });
    }

    /**
     * Fills inventory in place and stops at the first failure, so a failed result can come with a
     * partly filled inventory; the listener receives both either way.
     */
    private BillingResult queryInventory(Inventory inventory, boolean querySkuDetails, List<String> skus) {
        String packageName = context.getPackageName();
        try {
            String continuationToken = null;
            // Pages through the owned items, passing each continuation token back until the store
            // sends none or an empty one. For example, with two pages getPurchases runs first with
            // null, then with token T, and the second answer carries no token.
            do {
                Bundle owned = service.getPurchases(API_VERSION, packageName, ITEM_TYPE_INAPP, continuationToken);
                // A missing code counts as OK, so only an explicit nonzero code is an error.
                int response = owned.getInt("RESPONSE_CODE", RESPONSE_OK);
                if (response != RESPONSE_OK) {
                    return new BillingResult(response, "Error querying owned items");
                }
                ArrayList<String> purchaseData = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                if (purchaseData == null) {
                    return new BillingResult(ERROR_BAD_RESPONSE, "Owned items answer without purchase data");
                }
                for (String data : purchaseData) {
                    // A purchase whose JSON lacks productId or purchaseToken throws JSONException,
                    // which ends the whole query.
                    inventory.addPurchase(new Purchase(data));
                }
                continuationToken = owned.getString("INAPP_CONTINUATION_TOKEN");
            } while (continuationToken != null && !continuationToken.isEmpty());

            if (querySkuDetails) {
                Bundle query = new Bundle();
                // The copy accepts any List, but skus must not be null when querySkuDetails is
                // true, because the ArrayList constructor throws on null.
                query.putStringArrayList("ITEM_ID_LIST", new ArrayList<>(skus));
                Bundle details = service.getSkuDetails(API_VERSION, packageName, ITEM_TYPE_INAPP, query);
                int response = details.getInt("RESPONSE_CODE", RESPONSE_OK);
                if (response != RESPONSE_OK) {
                    return new BillingResult(response, "Error querying product details");
                }
                ArrayList<String> detailsList = details.getStringArrayList("DETAILS_LIST");
                if (detailsList == null) {
                    return new BillingResult(ERROR_BAD_RESPONSE, "Product details answer without details list");
                }
                for (String data : detailsList) {
                    inventory.addSkuDetails(new SkuDetails(data));
                }
            }
        } catch (RemoteException e) {
            return new BillingResult(ERROR_REMOTE_EXCEPTION, "RemoteException while querying the inventory");
        } catch (JSONException e) {
            return new BillingResult(ERROR_BAD_RESPONSE, "Unreadable inventory data");
        }
        return new BillingResult(RESPONSE_OK, "Inventory query successful");
    }

    /**
     * Starts the store's buy screen for the product. The outcome arrives in the activity's
     * onActivityResult, which must pass it to handleActivityResult.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnPurchaseFinishedListener listener, String extraData) {
        // Throws IllegalStateException unless setup succeeded.
        checkSetupDone();
        BillingResult failure;
        try {
            // extraData is handed to the store unchanged; nothing here reads it back later.
            Bundle buy = service.getBuyIntent(API_VERSION, context.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
            int response = buy.getInt("RESPONSE_CODE", RESPONSE_OK);
            if (response == RESPONSE_OK) {
                PendingIntent buyIntent = buy.getParcelable("BUY_INTENT");
                // Stored before the intent is sent, so a result coming back from the started
                // screen always finds them set.
                purchaseListener = listener;
                purchaseRequestCode = requestCode;
                // The request code ties the later onActivityResult to this flow; the three zeros
                // add no fill-in or extra flags.
                activity.startIntentSenderForResult(buyIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
                // On success nothing is reported here; the listener fires from
                // handleActivityResult.
                return;
            }
            failure = new BillingResult(response, "Unable to buy item " + sku);
        } catch (IntentSender.SendIntentException e) {
            // The buy screen never started, so no activity result will come to clear the pending
            // listener.
            purchaseListener = null;
            failure = new BillingResult(ERROR_SEND_INTENT_FAILED, "Failed to send the buy intent");
        } catch (RemoteException e) {
            failure = new BillingResult(ERROR_REMOTE_EXCEPTION, "RemoteException while starting the purchase");
        }
        // Every failure, a store error code included, reaches the listener at once on the calling
        // thread, not through the main looper.
        listener.onPurchaseFinished(failure, null);
    }

    /**
     * Finishes the running purchase flow if the result belongs to it.
     *
     * @return false if the result is not for this helper's purchase flow
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with another request code, or one arriving while no purchase is pending, is
        // left to the activity's own handling.
        if (purchaseListener == null || requestCode != purchaseRequestCode) {
            return false;
        }
        OnPurchaseFinishedListener listener = purchaseListener;
        // Cleared before the listener runs, so the listener can start a new purchase flow without
        // having it wiped afterwards.
        purchaseListener = null;

        BillingResult result;
        Purchase purchase = null;
        if (data == null) {
            result = new BillingResult(ERROR_BAD_RESPONSE, "No data in the purchase result");
        } else {
            // A missing RESPONSE_CODE extra counts as OK, as it does in the service bundles.
            int response = data.getIntExtra("RESPONSE_CODE", RESPONSE_OK);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            if (resultCode == Activity.RESULT_OK && response == RESPONSE_OK && purchaseData != null) {
                try {
                    purchase = new Purchase(purchaseData);
                    result = new BillingResult(RESPONSE_OK, "Purchase successful");
                } catch (JSONException e) {
                    result = new BillingResult(ERROR_BAD_RESPONSE, "Unreadable purchase data");
                }
            } else if (resultCode == Activity.RESULT_OK) {
                // RESULT_OK without usable data: a store code of 0 becomes ERROR_BAD_RESPONSE so
                // the result never reads as success. For example, code 0 with no
                // INAPP_PURCHASE_DATA gives -1002.
                result = new BillingResult(response == RESPONSE_OK ? ERROR_BAD_RESPONSE : response, "Purchase failed");
            } else {
                // Any other result code, such as RESULT_CANCELED, counts as cancelled. A code of 0
                // becomes RESPONSE_USER_CANCELED, so a back press yields a failure with code 1.
                result = new BillingResult(response == RESPONSE_OK ? RESPONSE_USER_CANCELED : response, "Purchase cancelled");
            }
        }
        // Called synchronously, on the thread that called handleActivityResult.
        listener.onPurchaseFinished(result, purchase);
        return true;
    }

    /**
     * Tells the store that the purchase is used up, so it can be bought again.
     */
    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        checkSetupDone();
        BillingResult consumed;
        try {
            // Consumption is by purchase token, not by SKU; Purchase objects from the inventory or
            // from a finished flow carry it.
            int response = service.consumePurchase(API_VERSION, context.getPackageName(), purchase.getToken());
            consumed = new BillingResult(response, (response == RESPONSE_OK ? "Consumed " : "Error consuming ") + purchase.getSku());
        } catch (RemoteException e) {
            consumed = new BillingResult(ERROR_REMOTE_EXCEPTION, "RemoteException while consuming " + purchase.getSku());
        }
        final BillingResult result = consumed;
        deliver(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeFinished(purchase, result);
            }
        });
    }

    /**
     * Unbinds the service; afterwards no listener of this helper is called any more.
     */
    public void dispose() {
        // Set first, so callbacks already posted by deliver and a connection still pending both
        // see it and do nothing.
        disposed = true;
        setupDone = false;
        // Unbinds only a binding that succeeded; a second dispose does nothing here because bound
        // is already false.
        if (bound) {
            context.unbindService(connection);
            bound = false;
        }
        connection = null;
        service = null;
        // A buy screen still open after dispose then returns a result that handleActivityResult
        // rejects with false.
        purchaseListener = null;
    }

    /**
     * Because dispose and disconnects clear setupDone, this also catches calls made after either
     * of them.
     */
    private void checkSetupDone() {
        if (!setupDone) {
            throw new IllegalStateException("In-app billing is not set up");
        }
    }

    /**
     * disposed is checked when the callback runs, not when it is posted, so a dispose in between
     * drops the callback.
     */
    private void deliver(final Runnable callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!disposed) {
                    callback.run();
                }
            }
        });
    }
}
