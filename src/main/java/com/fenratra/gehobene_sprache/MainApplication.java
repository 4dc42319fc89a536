/*
 * Keeps a static reference to the single Application instance, set in its constructor, so code
 * without a Context can get the application context through companion.getAppContext(). onCreate
 * then initialises the mobile ads SDK with the app id from resources.
 */
package com.fenratra.gehobene_sprache;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;

public final class MainApplication extends Application {

    public static final Companion companion = new Companion(null);
    private static MainApplication instance;


    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final Context getAppContext() {
            Application application = MainApplication.getInstance();
            // A null instance means the constructor has not run yet; the lookup then throws a
            // NullPointerException instead of returning null.
            if (application == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }

            return application.getApplicationContext();
        }

        public static final MainApplication getInstance() {
            return MainApplication.getInstance();
        }
    }

    public MainApplication() {
        instance = this;
    }

    public static final MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(companion.getAppContext(), this.getResources().getString(R.string.admob_app_id));
    }

}
