// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not served on Maven Central.
// Plain: no network, no ads; an empty view usable in layouts that keeps the last request.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private AdRequest lastRequest;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        // Only records the request; the real AdView loads an ad over the network and shows it.
        lastRequest = adRequest;
    }

    /** Drops the loaded request. */
    public void destroy() {
        lastRequest = null;
    }

    /** The request of the last loadAd, or null if none (or destroyed). */
    public AdRequest getLastRequest() {
        return lastRequest;
    }
}
