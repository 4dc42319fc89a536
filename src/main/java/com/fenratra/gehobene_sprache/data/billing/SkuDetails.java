/*
 * Parses one product entry of the store's details answer and keeps only productId and price; a
 * missing key throws JSONException. The SKU getter is package-private because it serves as the
 * Inventory map key.
 */
package com.fenratra.gehobene_sprache.data.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product as the store offers it (JSON from its details list).
 */
public class SkuDetails {

    private final String sku;
    private final String price;

    SkuDetails(String details) throws JSONException {
        JSONObject json = new JSONObject(details);
        this.sku = json.getString("productId");
        this.price = json.getString("price");
    }

    String getSku() {
        return sku;
    }

    /** The price as the store formats it, e.g. "1,00 €". */
    public String getPrice() {
        return price;
    }
}
