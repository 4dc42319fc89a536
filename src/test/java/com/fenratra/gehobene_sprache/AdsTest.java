/*
 * Robolectric tests of MainActivity's ads. Each test starts the app through AppTestSupport.start
 * and then reads the banner views and the activity's interstitialAd field directly. Supporter
 * status is switched by writing the key_is_supporter preference before start. Bonus progress is
 * driven by answering quiz items through AnswerStateManager, the way the quiz dialog does.
 */
package com.fenratra.gehobene_sprache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.fenratra.gehobene_sprache.progress.AnswerStateManager;
import com.fenratra.gehobene_sprache.progress.ProgressTracker;
import com.fenratra.gehobene_sprache.reminder.RemindedEntry;
import com.fenratra.gehobene_sprache.reminder.ReminderList;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Ads initialised at start, banners on three pages, the interstitial at the next bonus goal. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * The test-device IDs that every ad request is expected to carry, in this order.
     */
    private static final List<String> FOUR_DEVICES = Arrays.asList("00000000000000000000000000000001",
            "00000000000000000000000000000002", "00000000000000000000000000000003", "00000000000000000000000000000004");

    /**
     * Fails the test at once if the layout lacks the banner, rather than with a later
     * NullPointerException.
     */
    private static AdView banner(MainActivity activity, int id) {
        AdView adView = activity.findViewById(id);
        assertNotNull(adView);
        return adView;
    }

    @Test
    public void startInitialisesAdsAndLoadsBannersWithTheTestDevices() {
        MainActivity activity = AppTestSupport.start().get();
        // Checks that the ads library was initialised with the app id from the resources.
        assertEquals(activity.getString(R.string.admob_app_id), MobileAds.getAppId());

        for (int id : new int[]{R.id.session_adView, R.id.reminder_adView}) {
            assertEquals(View.VISIBLE, banner(activity, id).getVisibility());
            assertEquals(FOUR_DEVICES, banner(activity, id).getLastRequest().getTestDevices());
        }
        AppTestSupport.showPage(activity, "Redensarten");
        assertEquals(View.VISIBLE, banner(activity, R.id.origins_adView).getVisibility());
        // Redensarten lists three of the four devices.
        assertEquals(FOUR_DEVICES.subList(0, 3), banner(activity, R.id.origins_adView).getLastRequest().getTestDevices());
    }

    @Test
    public void supportersSeeNoBanners() {
        // commit writes synchronously, so MainActivity reads the flag at start; resetProcess
        // clears AppState.isSupporter but not the stored preference.
        AppState.getPreferences().edit().putBoolean("key_is_supporter", true).commit();
        MainActivity activity = AppTestSupport.start().get();

        assertEquals(View.GONE, banner(activity, R.id.session_adView).getVisibility());
        assertEquals(View.GONE, banner(activity, R.id.reminder_adView).getVisibility());
        AppTestSupport.showPage(activity, "Redensarten");
        assertEquals(View.GONE, banner(activity, R.id.origins_adView).getVisibility());
    }

    /** Answers the given number of words correctly in one quiz, as the quiz dialog does. */
    private static void answerCorrectly(int firstId, int count) {
        List<RemindedEntry> entries = new ArrayList<>();
        // Entries get IDs firstId to firstId + count - 1; for example (0, 4) builds entries 0, 1,
        // 2 and 3.
        for (int id = firstId; id < firstId + count; id++) {
            entries.add(new RemindedEntry(id));
        }
        AnswerStateManager manager = AnswerStateManager.getInstance();
        manager.startTest(new ReminderList("Abfrage", entries));
        for (int i = 0; i < count; i++) {
            // Answering with the item's own translation makes every answer correct.
            manager.answerQuestion(manager.getCurrentItem().getWord().getTranslation());
            manager.getNextItem();
        }
        // Runs anything the answers posted to the main looper before the test checks the activity.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void reachingTheNextBonusGoalCreatesTheInterstitialThatReloadsAfterClosing() {
        MainActivity activity = AppTestSupport.start().get();
        AppTestSupport.showPage(activity, "Statistik");
        // For example, needed = 5 means four answers stay one short of the goal and the fifth
        // reaches it.
        int needed = ProgressTracker.getInstance().getCorrectNeededForNextGoal();

        // One answer short of the goal, so no interstitial may exist yet.
        answerCorrectly(0, needed - 1);
        assertNull(activity.interstitialAd);

        // Starts at ID needed - 1 so the IDs do not overlap those of the first quiz.
        answerCorrectly(needed - 1, 1);
        InterstitialAd interstitial = activity.interstitialAd;
        assertNotNull(interstitial);
        assertEquals(activity.getString(R.string.interstitial_profile), interstitial.getAdUnitId());

        // Closing the ad must keep the same object and load a new request with the same test
        // devices.
        interstitial.getAdListener().onAdClosed();
        assertSame(interstitial, activity.interstitialAd);
        assertEquals(FOUR_DEVICES, interstitial.getLastRequest().getTestDevices());
    }
}
