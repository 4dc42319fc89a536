// Stand-in for the store's in-app billing service interface (com.android.vending.billing.IInAppBillingService,
// API 3), which the store app serves and no repository does. Only the members the app calls.
// There is no store process here, so Stub.asInterface hands out the process-wide StandInStore.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInAppBillingService extends IInterface {

    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
            throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    abstract class Stub extends Binder implements IInAppBillingService {

        /** Every binder, also the null one a test host hands to onServiceConnected, leads to the stand-in store. */
        public static IInAppBillingService asInterface(IBinder binder) {
            // The binder argument is ignored. The AIDL-generated asInterface returns null for a
            // null binder and otherwise a local object or a proxy to the service.
            return StandInStore.getInstance();
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
