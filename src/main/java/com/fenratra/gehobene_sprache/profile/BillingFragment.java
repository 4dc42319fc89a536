/*
 * Shows donation prices and starts donation purchases through the shared client in
 * AppState.billingHelper. onCreateView binds the price texts and the tagged donate buttons, then
 * connects billing, and onResume throws the current client away and connects a new one. Results
 * come back through listener objects: setup completion triggers queryProducts, and the inventory
 * result fills the price texts and consumes donations already owned. A button click passes the
 * button's tag to donate, which maps it to a product key and request code for the purchase flow.
 * The listeners write into the package-visible fields inventory, statusText and the price texts,
 * so those fields must be bound before any callback arrives.
 */
package com.fenratra.gehobene_sprache.profile;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fenratra.gehobene_sprache.AppState;
import com.fenratra.gehobene_sprache.MainActivity;
import com.fenratra.gehobene_sprache.R;
import com.fenratra.gehobene_sprache.data.billing.BillingClient;
import com.fenratra.gehobene_sprache.data.billing.Inventory;

import java.util.ArrayList;
import java.util.List;

public class BillingFragment extends androidx.fragment.app.Fragment {

    /**
     * Set in onCreateView. It is passed to launchPurchaseFlow, and PurchaseFinishedListener reads
     * it to open the app preferences.
     */
    MainActivity activity;

    /**
     * These listener objects are created in initListeners and handed to the billing client; each
     * one holds a reference back to this fragment.
     */
    private BillingClient.OnSetupFinishedListener setupListener;
    private BillingClient.OnQueryInventoryListener queryListener;
    private BillingClient.OnPurchaseFinishedListener purchaseListener;
    private BillingClient.OnConsumeFinishedListener consumeListener;

    /**
     * Set by QueryInventoryListener only after a successful query. Until then it is null, and
     * consumeProduct does nothing.
     */
    Inventory inventory;

    /**
     * The status line that this fragment and its billing listeners write errors into; a successful
     * inventory query clears it.
     */
    TextView statusText;

    TextView price1Text;
    private ImageButton donate1Button;

    TextView price2Text;
    private ImageButton donate2Button;

    TextView price5Text;
    private ImageButton donate5Button;

    /**
     * Any exception thrown while starting the flow is caught here and shown as a connection error
     * in the status line, so it does not reach the click handler. The outcome of the purchase
     * arrives later through purchaseListener.
     */
    private void launchPurchase(String productKey, int requestCode, String productName) {
        Log.d("+++++", "requesting Purchase: " + productKey);
        try {
            AppState.billingHelper.launchPurchaseFlow(
                    this.activity, productKey, requestCode, this.purchaseListener,
                    productName
            );
        }
        catch (Exception e) {
            Log.d("+++++", "Error while purchasing item");
            this.statusText.setText("Fehler beim Verbinden zum Server");
        }
    }

    /**
     * Maps a button tag to a product key, request code and display name. For example, tag 2 gives
     * "donation_2" with request code 2, and tag 50 gives "donation_05" with code 50. Any other tag
     * shows an unknown-product message and starts no purchase. The initial values are the same as
     * the 50 case.
     */
    void donate(int type) {
        String productKey = "donation_05";
        int requestCode = 50;
        String productName = "Debug test 05";

        switch (type) {
            case 1: {
                productKey = "donation_1";
                requestCode = 1;
                productName = "Debug test 1";
                break;
            }
            case 2: {
                productKey = "donation_2";
                requestCode = 2;
                productName = "Debug test 2";
                break;
            }
            case 5: {
                productKey = "donation_5";
                requestCode = 5;
                productName = "Debug test 5";
                break;
            }
            case 50: {
                productKey = "donation_05";
                requestCode = 50;
                productName = "Debug test 05";
                break;
            }
            default: {
                this.statusText.setText("Unbekanntes Produkt");
                return;
            }
        }

        this.launchPurchase(productKey, requestCode, productName);
    }

    /**
     * Consumes the purchase for the key, taken from the inventory of the last successful query;
     * completion is reported to consumeListener.
     */
    void consumeProduct(String key) {
        if (this.inventory != null) {
            AppState.billingHelper.consumeAsync(
                    this.inventory.getPurchase(key), this.consumeListener
            );
        }
    }

    /**
     * Queries all four donation keys, including donation_05, which has no button or price view on
     * this screen. The result is delivered to queryListener.
     */
    final void queryProducts() {
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add("donation_05");
        skuList.add("donation_1");
        skuList.add("donation_2");
        skuList.add("donation_5");

        try {
            AppState.billingHelper.queryInventoryAsync(
                    true,
                    skuList,
                    this.queryListener
            );
        }
        catch (Exception e) {
            Log.d("+++++", "Error while fetching products");
            this.statusText.setText("Fehler beim Verbinden zum Server");
        }
    }

    /**
     * Releases the current shared client if there is one, then always connects a new one, so every
     * call leaves a newly started client in AppState.billingHelper.
     */
    private void disposeBilling() {
        if (AppState.billingHelper != null) {
            AppState.billingHelper.dispose();
        }

        this.connectBilling();
    }

    private void initListeners() {
        this.setupListener = new SetupFinishedListener(this);
        this.queryListener = new QueryInventoryListener(this);
        this.purchaseListener = new PurchaseFinishedListener(this);
        this.consumeListener = new ConsumeFinishedListener(this);

        // A single click listener serves all three buttons and tells them apart by the tag set in
        // onCreateView.
        DonateClickListener donateClickListener = new DonateClickListener(this);
        this.donate1Button.setOnClickListener(donateClickListener);
        this.donate2Button.setOnClickListener(donateClickListener);
        this.donate5Button.setOnClickListener(donateClickListener);
    }

    /**
     * Builds the bind intent for the Play Store in-app billing service and asks the package
     * manager which services answer it. For a non-null result, a new BillingClient built with the
     * key from string resources replaces AppState.billingHelper, and setup starts; setup
     * completion goes to setupListener.
     */
    private void connectBilling() {
        Intent bindIntent = new Intent("com.android.vending.billing.InAppBillingService" + ".BIND");
        bindIntent.setPackage("com.android.vending");

        List<ResolveInfo> resolveInfo = this.activity.getPackageManager().queryIntentServices(bindIntent, 0);
        if (resolveInfo != null) {
            AppState.billingHelper = new BillingClient(this.activity, this.getResources().getString(R.string.gehobene_sprache_billing_key));
            AppState.billingHelper.startSetup(this.setupListener);
        } else {
            statusText.setText("Fehler: Das Gerät erfüllt nicht die benötigten Voraussetzungen.");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the billing client is rebuilt each time the fragment returns to
        // the foreground.
        this.disposeBilling();
    }

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup rootView, Bundle savedInstanceState) {
        this.activity = (MainActivity) this.getActivity();

        View view = inflator.inflate(R.layout.fragment_billing, rootView, false);

        this.statusText = view.findViewById(R.id.billing_text_status);

        this.price1Text = view.findViewById(R.id.billing_text_item_1_price);
        this.donate1Button = view.findViewById(R.id.billing_button_item_1_donate);

        this.price2Text = view.findViewById(R.id.billing_text_item_2_price);
        this.donate2Button = view.findViewById(R.id.billing_button_item_2_donate);

        this.price5Text = view.findViewById(R.id.billing_text_item_5_price);
        this.donate5Button = view.findViewById(R.id.billing_button_item_5_donate);

        // These tags are the values DonateClickListener passes to donate, so they must match its
        // switch cases 1, 2 and 5.
        this.donate1Button.setTag(1);
        this.donate2Button.setTag(2);
        this.donate5Button.setTag(5);

        this.connectBilling();
        this.initListeners();

        return view;
    }
}
