/*
 * Continues billing setup for BillingFragment. A failed setup leaves an error in the status line
 * and stops there. A successful one starts the product query, whose result goes to
 * QueryInventoryListener.
 */
package com.fenratra.gehobene_sprache.profile;

import android.util.Log;

import com.fenratra.gehobene_sprache.data.billing.BillingClient;
import com.fenratra.gehobene_sprache.data.billing.BillingResult;

class SetupFinishedListener implements BillingClient.OnSetupFinishedListener {

    final BillingFragment billingFragment;

    SetupFinishedListener(BillingFragment fragment) {
        this.billingFragment = fragment;
    }

    @Override
    public void onIabSetupFinished(BillingResult result) {
        if (!result.isSuccess()) {
            Log.d("+++++", "Error while setting up billing");
            this.billingFragment.statusText.setText("Fehler beim Aufrufen der In-App Käufe");
        } else {
            this.billingFragment.queryProducts();
        }
    }

}
