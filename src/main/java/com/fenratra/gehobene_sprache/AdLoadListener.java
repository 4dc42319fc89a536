/*
 * Reloads the activity's interstitial ad each time a shown ad is closed, so another one is
 * requested.
 */
package com.fenratra.gehobene_sprache;

import com.google.android.gms.ads.AdListener;

class AdLoadListener extends AdListener {

    final MainActivity activity;

    AdLoadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.loadAd();
    }

}
