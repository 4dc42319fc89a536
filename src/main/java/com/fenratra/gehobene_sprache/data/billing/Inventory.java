/*
 * BillingClient fills one of these during a single inventory query and then hands it to the
 * caller, who only reads it. Both maps are keyed by productId.
 */
package com.fenratra.gehobene_sprache.data.billing;

import java.util.HashMap;
import java.util.Map;

/**
 * Products and held purchases from one inventory query, by SKU.
 */
public class Inventory {

    private final Map<String, SkuDetails> skuDetails = new HashMap<>();
    private final Map<String, Purchase> purchases = new HashMap<>();

    /** Null when the product was not queried or the store does not offer it. */
    public SkuDetails getSkuDetails(String sku) {
        return skuDetails.get(sku);
    }

    /** Null when the store holds no purchase of the product. */
    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    void addSkuDetails(SkuDetails details) {
        // A second entry for the same SKU replaces the first, so each SKU keeps the last one
        // added.
        skuDetails.put(details.getSku(), details);
    }

    void addPurchase(Purchase purchase) {
        purchases.put(purchase.getSku(), purchase);
    }
}
