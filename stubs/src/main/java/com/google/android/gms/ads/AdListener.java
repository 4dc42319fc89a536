// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not served on Maven Central.
// Plain: no network, no ads; only the members the app calls.
package com.google.android.gms.ads;

public abstract class AdListener {

    /** Called when a shown ad was closed. */
    public void onAdClosed() {
    }
}
