/*
 * Parses the JSON the store returns for one purchase and keeps only the SKU and the token needed
 * to consume it; a missing key makes the constructor throw JSONException.
 */
package com.fenratra.gehobene_sprache.data.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the store describes it in its purchase data (JSON).
 */
public class Purchase {

    private final String sku;
    private final String token;

    Purchase(String purchaseData) throws JSONException {
        JSONObject json = new JSONObject(purchaseData);
        this.sku = json.getString("productId");
        this.token = json.getString("purchaseToken");
    }

    public String getSku() {
        return sku;
    }

    String getToken() {
        return token;
    }
}
