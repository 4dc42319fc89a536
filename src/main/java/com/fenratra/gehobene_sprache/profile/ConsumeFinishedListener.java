/*
 * Receives the completion callback of a consume started by BillingFragment.consumeProduct; it
 * reads the result's success flag and takes no further action on the fragment.
 */
package com.fenratra.gehobene_sprache.profile;

import com.fenratra.gehobene_sprache.data.billing.BillingClient;
import com.fenratra.gehobene_sprache.data.billing.BillingResult;
import com.fenratra.gehobene_sprache.data.billing.Purchase;

class ConsumeFinishedListener implements BillingClient.OnConsumeFinishedListener {

    final BillingFragment billingFragment;

    ConsumeFinishedListener(BillingFragment fragment) {
        this.billingFragment = fragment;
    }

    @Override
    public void onConsumeFinished(Purchase purchase, BillingResult result) {
        result.isSuccess();
    }
}
