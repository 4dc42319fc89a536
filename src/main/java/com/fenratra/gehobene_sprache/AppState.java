/*
 * Holds process-wide static flags that screens share, the shared billing helper, and two helpers
 * that use the application context: one opens the app's private preferences file and one shows a
 * long toast.
 */
package com.fenratra.gehobene_sprache;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.fenratra.gehobene_sprache.data.billing.BillingClient;

public class AppState {

    // static variables
    public static boolean isFirstStart = false;
    public static boolean firstLikeGrantPending = false;
    public static boolean showNewFeature = true;
    public static boolean likeInTransfer = false;
    public static long lastSyncTime = 0;
    public static boolean isSupporter = false;

    public static BillingClient billingHelper;

    public static SharedPreferences getPreferences() {
        // Both helpers go through getAppContext, so they throw if called before the application
        // object has been constructed.
        return MainApplication.companion.getAppContext().getSharedPreferences("com.fenratra.gehobene_sprache", Context.MODE_PRIVATE);
    }

    public static void showToast(String text) {
        Toast toast = Toast.makeText(MainApplication.companion.getAppContext(), "", Toast.LENGTH_LONG);
        toast.setText(text);
        toast.show();
    }

}
