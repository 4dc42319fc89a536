/*
 * Forwards a donate-button click to BillingFragment.donate, using the button's tag as the donation
 * type.
 */
package com.fenratra.gehobene_sprache.profile;

import android.view.View;

class DonateClickListener implements View.OnClickListener {
    final BillingFragment billingFragment;

    DonateClickListener(BillingFragment fragment) {
        this.billingFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer. onCreateView sets 1, 2 or 5 on the buttons that use this
        // listener.
        int id = (Integer) v.getTag();
        this.billingFragment.donate(id);
    }
}
