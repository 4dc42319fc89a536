/*
 * Tests the Spenden page's in-app donations against StandInStore, which the app reaches by binding
 * the BIND action. The donate helper opens the page, taps a button, takes the purchase
 * IntentSender the activity launched, passes the answer saved in it back to AppState.billingHelper
 * as the activity result, and then idles the main looper so the helper's callbacks and toasts run.
 * StandInStore is reset before each test, and answerPaidForTests decides whether purchases
 * succeed. Supporter status goes into the app's shared preferences, so a restart keeps it.
 */
package com.fenratra.gehobene_sprache.profile;

import static com.fenratra.gehobene_sprache.AppTestSupport.click;
import static com.fenratra.gehobene_sprache.AppTestSupport.restart;
import static com.fenratra.gehobene_sprache.AppTestSupport.showPage;
import static com.fenratra.gehobene_sprache.AppTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.StandInStore;
import com.fenratra.gehobene_sprache.AppState;
import com.fenratra.gehobene_sprache.MainActivity;
import com.fenratra.gehobene_sprache.R;
import com.fenratra.gehobene_sprache.data.billing.BillingClient;
import com.fenratra.gehobene_sprache.data.billing.BillingResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BillingPageTest {

    /**
     * The intent action used to bind the billing service; declaring it unbindable makes every bind
     * fail.
     */
    private static final String BIND = "com.android.vending.billing.InAppBillingService.BIND";

    @Before
    public void resetStore() {
        // StandInStore keeps its state in static members, so held purchases and the paid flag
        // would otherwise carry over from an earlier test.
        StandInStore.resetForTests();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens Spenden, taps the donate button and hands the store's answer back as Android would. */
    private static ShadowActivity.IntentSenderRequest donate(MainActivity activity, int buttonId) {
        showPage(activity, "Spenden");
        click(activity.findViewById(buttonId));
        // The last IntentSender the activity started, which is the purchase flow opened by the
        // tap.
        ShadowActivity.IntentSenderRequest req = shadowOf(activity).getLastIntentSenderRequest();
        // The result has to be handled before the looper is idled, because the helper's follow-up
        // work is posted to the main thread.
        AppState.billingHelper.handleActivityResult(req.requestCode, resultCode(req), data(req));
        ShadowLooper.idleMainLooper();
        return req;
    }

    private static Intent data(ShadowActivity.IntentSenderRequest req) {
        // The RoboIntentSender wraps a PendingIntent whose saved Intent is the answer the store
        // prepared for this purchase.
        return shadowOf(((RoboIntentSender) req.intentSender).getPendingIntent()).getSavedIntent();
    }

    private static int resultCode(ShadowActivity.IntentSenderRequest req) {
        // A missing result code is read as RESULT_CANCELED, the same as a user cancelling.
        return data(req).getIntExtra(StandInStore.EXTRA_RESULT_CODE, Activity.RESULT_CANCELED);
    }

    @Test
    public void spendenShowsTheStorePrices() {
        MainActivity activity = start().get();
        showPage(activity, "Spenden");
        // Prices come from the store's answer and are shown in German format, with a decimal comma
        // and a trailing euro sign.
        assertEquals("1,00 €", text(activity, R.id.billing_text_item_1_price));
        assertEquals("2,00 €", text(activity, R.id.billing_text_item_2_price));
        assertEquals("5,00 €", text(activity, R.id.billing_text_item_5_price));
    }

    @Test
    public void storeThatCannotBeSetUpShowsTheError() {
        MainActivity activity = start().get();
        // The bind is blocked before Spenden is opened, so the page's billing setup fails and its
        // status text shows the error.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(BIND);
        showPage(activity, "Spenden");
        assertEquals("Fehler beim Aufrufen der In-App Käufe", text(activity, R.id.billing_text_status));
    }

    @Test
    public void unpaidPurchaseIsCancelledAndNothingStored() {
        MainActivity activity = start().get();
        // Without answerPaidForTests(true) the purchase is not paid, so it is cancelled and
        // key_is_supporter is never written.
        donate(activity, R.id.billing_button_item_1_donate);
        assertEquals("Vorgang Abgebrochen. Keine Transaktion erfolgt", ShadowToast.getTextOfLatestToast());
        assertFalse(AppState.isSupporter);
        assertFalse(activity.getSharedPreferences("com.fenratra.gehobene_sprache", Context.MODE_PRIVATE)
                .contains("key_is_supporter"));
    }

    @Test
    public void paidPurchaseThanksAndMakesASupporterAcrossRestarts() {
        ActivityController<MainActivity> app = start();
        StandInStore.answerPaidForTests(true);
        donate(app.get(), R.id.billing_button_item_1_donate);
        assertEquals("1 Euro gespendet. Vielen Dank für Ihre Unterstützung.", ShadowToast.getTextOfLatestToast());

        // After the restart isSupporter is read back from storage and the ad view on the
        // Wörterbuch card is hidden.
        app = restart(app);
        assertTrue(AppState.isSupporter);
        assertEquals(View.GONE, app.get().findViewById(R.id.session_adView).getVisibility());
    }

    @Test
    public void heldPurchasesAreConsumedAndLeavingDisposesTheHelper() {
        ActivityController<MainActivity> app = start();
        StandInStore.answerPaidForTests(true);
        donate(app.get(), R.id.billing_button_item_2_donate);
        // The store still holds the purchase: it cannot be bought again before it is consumed.
        donate(app.get(), R.id.billing_button_item_2_donate);
        assertEquals("Vorgang Abgebrochen. Keine Transaktion erfolgt", ShadowToast.getTextOfLatestToast());

        // The start after a restart consumes held purchases, so the same item can then be bought
        // again.
        app = restart(app);
        donate(app.get(), R.id.billing_button_item_2_donate);
        assertEquals("2 Euro gespendet. Vielen Dank für Ihre Unterstützung.", ShadowToast.getTextOfLatestToast());

        // Destroying the activity disposes the helper: AppState.billingHelper becomes null and no
        // service connection stays bound.
        app.pause().stop().destroy();
        assertNull(AppState.billingHelper);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void helperErrorPaths() {
        MainActivity activity = start().get();
        // A result for another request code is left to the activity; the purchase waits for its own.
        showPage(activity, "Spenden");
        click(activity.findViewById(R.id.billing_button_item_5_donate));
        ShadowActivity.IntentSenderRequest req = shadowOf(activity).getLastIntentSenderRequest();
        ShadowToast.reset();
        // A foreign request code returns false and shows no toast; the pending purchase can still
        // complete with its own code afterwards.
        assertFalse(AppState.billingHelper.handleActivityResult(req.requestCode + 1, resultCode(req), data(req)));
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(AppState.billingHelper.handleActivityResult(req.requestCode, resultCode(req), data(req)));
        assertEquals("Vorgang Abgebrochen. Keine Transaktion erfolgt", ShadowToast.getTextOfLatestToast());

        // Setup fails without a billing service to bind; a helper not set up refuses to query.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(BIND);
        // A client built directly on the activity after the bind was blocked, to test setup
        // failure apart from the app's helper.
        BillingClient unbound = new BillingClient(activity, "key");
        BillingResult[] setup = new BillingResult[1];
        // setup[0] is read right after startSetup returns, so a failed bind reports its result
        // synchronously.
        unbound.startSetup(result -> setup[0] = result);
        assertTrue(setup[0].isFailure());
        // A client whose setup failed throws IllegalStateException on an inventory query instead
        // of calling back.
        assertThrows(IllegalStateException.class,
                () -> unbound.queryInventoryAsync(true, new ArrayList<>(), (result, inventory) -> { }));
    }
}
