// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not served on Maven Central.
// Plain: no network, no ads; keeps its unit id, listener and last request.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;
    private AdRequest lastRequest;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // Only records the request; the real class fetches an ad and calls the listener, which is
        // never called here.
        lastRequest = adRequest;
    }

    /** The request of the last loadAd, or null if none. */
    public AdRequest getLastRequest() {
        return lastRequest;
    }
}
