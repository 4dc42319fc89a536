/*
 * Receives the product query result and updates BillingFragment. On failure only the status line
 * changes. On success it stores the inventory on the fragment, shows the prices for the three
 * products that have buttons, clears the status, and consumes any donation already owned so it can
 * be bought again.
 */
package com.fenratra.gehobene_sprache.profile;

import android.util.Log;

import com.fenratra.gehobene_sprache.data.billing.BillingClient;
import com.fenratra.gehobene_sprache.data.billing.BillingResult;
import com.fenratra.gehobene_sprache.data.billing.Inventory;

class QueryInventoryListener implements BillingClient.OnQueryInventoryListener {

    final BillingFragment billingFragment;

    QueryInventoryListener(BillingFragment fragment) {
        this.billingFragment = fragment;
    }

    @Override
    public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
        if (result.isFailure()) {
            Log.d("+++++", "Error while query inventory");
            this.billingFragment.statusText.setText("Fehler beim Verbinden zum Server");
            return;
        }

        this.billingFragment.inventory = inventory;
        // Prices come from the store's SKU details; donation_05 is queried but has no price view,
        // so only three prices are shown.
        this.billingFragment.price1Text.setText(inventory.getSkuDetails("donation_1").getPrice());
        this.billingFragment.price2Text.setText(inventory.getSkuDetails("donation_2").getPrice());
        this.billingFragment.price5Text.setText(inventory.getSkuDetails("donation_5").getPrice());
        this.billingFragment.statusText.setText("");

        // The inventory is stored on the fragment before these calls, because consumeProduct looks
        // the purchase up in that field.
        if (inventory.getPurchase("donation_05") != null) {
            this.billingFragment.consumeProduct("donation_05");
        }
        if (inventory.getPurchase("donation_1") != null) {
            this.billingFragment.consumeProduct("donation_1");
        }
        if (inventory.getPurchase("donation_2") != null) {
            this.billingFragment.consumeProduct("donation_2");
        }
        if (inventory.getPurchase("donation_5") != null) {
            this.billingFragment.consumeProduct("donation_5");
        }
    }
}
