/*
 * Immutable value passed to every BillingClient listener. Success means a response of exactly 0,
 * so any other store code and every negative own code is a failure.
 */
package com.fenratra.gehobene_sprache.data.billing;

/**
 * Outcome of a billing step: the store's response code (0 = OK) or one of BillingClient's own
 * negative codes, with a message.
 */
public class BillingResult {

    private final int response;
    private final String message;

    /**
     * Package-private, so only the billing package creates results.
     */
    BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == BillingClient.RESPONSE_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "BillingResult: " + message + " (response " + response + ")";
    }
}
