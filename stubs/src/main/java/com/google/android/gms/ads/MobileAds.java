// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not served on Maven Central.
// Plain: no network, no ads; only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private static String appId;

    private MobileAds() {
    }

    /** Remembers the app id; nothing is contacted. */
    public static void initialize(Context context, String applicationCode) {
        // The context argument is ignored here, whereas the real Google Mobile Ads SDK uses it to
        // start initializing.
        appId = applicationCode;
    }

    /** The app id given to initialize, or null before it was called. */
    public static String getAppId() {
        return appId;
    }
}
