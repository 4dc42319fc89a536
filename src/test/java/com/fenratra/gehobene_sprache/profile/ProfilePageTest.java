/*
 * Drives the Statistik page of a started MainActivity under Robolectric and checks its texts,
 * images, buttons and dialogs against the progress held in the app's stores. The static quiz
 * helper feeds answers straight into the AnswerStateManager singleton and then idles the main
 * looper, so every view is read only after a quiz or click has been processed. cacheLikes stores
 * like counts and a fetch time before the activity starts. openStats forces a layout so the likes
 * list has rows to read. Restarts through AppTestSupport show which state the page reads back from
 * storage.
 */
package com.fenratra.gehobene_sprache.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.fenratra.gehobene_sprache.AppState;
import com.fenratra.gehobene_sprache.AppTestSupport;
import com.fenratra.gehobene_sprache.MainActivity;
import com.fenratra.gehobene_sprache.R;
import com.fenratra.gehobene_sprache.data.ReminderListWriter;
import com.fenratra.gehobene_sprache.model.Question;
import com.fenratra.gehobene_sprache.model.Word;
import com.fenratra.gehobene_sprache.model.WordDatabase;
import com.fenratra.gehobene_sprache.progress.AnswerStateManager;
import com.fenratra.gehobene_sprache.progress.InvisibleWordStore;
import com.fenratra.gehobene_sprache.reminder.ReminderList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/** The Statistik page (ProfileFragment) and its dialogs, reached from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePageTest {

    /** Answers a quiz over the words from..to-1 the way QuizDialog does, all right or all wrong. */
    static void quiz(int from, int to, boolean right) {
        // The list is built fresh from the words from..to-1, and the do-while below answers before
        // asking for the next item, so callers always pass from < to.
        ReminderList list = new ReminderList("Quiz", new ArrayList<>());
        for (int id = from; id < to; id++) list.addWord(id);
        AnswerStateManager manager = AnswerStateManager.getInstance();
        manager.startTest(list);
        // Each pass answers the current question and then advances, and the loop ends when
        // getNextItem returns null, so every word in the list gets exactly one answer.
        do {
            Question question = manager.getCurrentItem();
            // A right answer is the word's own translation, and the fixed string serves as the
            // wrong answer.
            manager.answerQuestion(right ? question.getWord().getTranslation() : "falsch");
        } while (manager.getNextItem() != null);
        // Saving and then idling the main looper lets the page react to the new state before the
        // caller reads any view.
        manager.saveState();
        ShadowLooper.idleMainLooper();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int image(MainActivity activity, int id) {
        // Returns the resource id Robolectric recorded for the drawable, so the rank picture can
        // be compared with an R.drawable id.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static MainActivity statistik() {
        MainActivity activity = AppTestSupport.start().get();
        AppTestSupport.showPage(activity, "Statistik");
        return activity;
    }

    @Test
    public void showsRankCountsPacksAndLikesAndFollowsQuizResults() {
        MainActivity activity = statistik();
        // A fresh start has no answers, which gives the lowest rank, its picture and 401 words to
        // count against.
        assertEquals("Dein Rang ist: Neuling", text(activity, R.id.profile_text_result_rank));
        assertEquals(R.drawable.booksrang1, image(activity, R.id.profile_image_rank));
        assertEquals("Beantwortete Wörter: 0 von 401 (0%)", text(activity, R.id.profile_text_result_answered));
        assertEquals("Bonus Packs: 0 von 14", text(activity, R.id.profile_text_result_bonus_packs));
        assertEquals("5", text(activity, R.id.profile_text_likes_count));

        quiz(0, 20, true);
        // 76 fits 20 correct of 401 = 4.99%, measured against the 6.5% first goal: 4.99 / 6.5 =
        // 0.767, truncated to 76.
        assertEquals(76, ((android.widget.ProgressBar) activity.findViewById(R.id.profile_progress_level)).getProgress());
        quiz(20, 30, true);
        quiz(30, 32, false);
        // 30 correct of 401 is 7.48%, past the 6.5% Durchschnitt threshold, and the two wrong
        // answers do not pull it back.
        assertEquals("Dein Rang ist: Durchschnitt", text(activity, R.id.profile_text_result_rank));
        assertEquals(R.drawable.booksrang2, image(activity, R.id.profile_image_rank));
        // Percentages are truncated, not rounded: 32/401 = 7.98% shows 7, 2/401 = 0.5% shows 0 and
        // 369/401 = 92.02% shows 92.
        assertEquals("Beantwortete Wörter: 32 von 401 (7%)", text(activity, R.id.profile_text_result_answered));
        assertEquals("Korrekte Wörter: 30 von 401 (7%)", text(activity, R.id.profile_text_result_correct));
        assertEquals("Falsche Wörter: 2 von 401 (0%)", text(activity, R.id.profile_text_result_false));
        assertEquals("Unbeantwortete Wörter: 369 von 401 (92%)", text(activity, R.id.profile_text_result_unanswered));
    }

    /** Only wrong answers, then every word deleted: nothing is left to count against. */
    @Test
    public void emptiedDictionaryShowsNoPercentages() {
        MainActivity activity = statistik();
        quiz(0, 2, false);
        // The values are copied into a new list before hiding, so the loop does not walk the
        // database's own map while words are being hidden.
        for (Word word : new ArrayList<>(WordDatabase.getInstance().getWords().values())) {
            InvisibleWordStore.getInstance().hideWord(word);
        }
        // With a denominator of 0 the page still shows the answered and wrong counts and reports
        // 0% instead of dividing by zero.
        assertEquals("Beantwortete Wörter: 2 von 0 (0%)", text(activity, R.id.profile_text_result_answered));
        assertEquals("Falsche Wörter: 2 von 0 (0%)", text(activity, R.id.profile_text_result_false));
    }

    @Test
    public void bonusButtonTellsWhatIsNeededThenGrantsThePackIntoWoerterbuch() {
        MainActivity activity = statistik();
        // 26 correct is one short of the 27 the first goal needs, since ceil(401 * 6.5%) =
        // ceil(26.07) = 27.
        quiz(0, 26, true);
        AppTestSupport.click(activity.findViewById(R.id.profile_button_bonus));
        assertEquals("Weitere Wörter können freigeschaltet werden, sobald mindestens 27 Wörter korrekt in einem Quiz beantwortet wurden.",
                ShadowToast.getTextOfLatestToast());

        // The 27th correct answer reaches the goal, so the same button now grants a pack of 20
        // words.
        quiz(26, 27, true);
        AppTestSupport.click(activity.findViewById(R.id.profile_button_bonus));
        assertEquals("Sie haben 20 Bonus Wörter erhalten!", ShadowToast.getTextOfLatestToast());
        assertEquals("Bonus Packs: 1 von 14", text(activity, R.id.profile_text_result_bonus_packs));

        // Stepping back from the first word now lands on the last word of the granted pack.
        AppTestSupport.showPage(activity, "Wörterbuch");
        AppTestSupport.click(activity.findViewById(R.id.session_button_previous));
        assertEquals(WordDatabase.getInstance().getWord(420).getWord(), text(activity, R.id.session_text_title));
    }

    @Test
    public void resetAsksAndOnlyJaBringsBackHiddenWordsAndResetsProgress() {
        ActivityController<MainActivity> controller = AppTestSupport.start();
        // A right pass and then a wrong pass go over the same 30 words, and the rank afterwards is
        // still Durchschnitt.
        quiz(0, 30, true);
        quiz(0, 30, false);
        InvisibleWordStore.getInstance().hideWord(WordDatabase.getInstance().getWord(100));
        // The restart makes the page read the answers and the hidden word 100 back from storage.
        MainActivity activity = AppTestSupport.restart(controller).get();
        AppTestSupport.showPage(activity, "Statistik");
        assertEquals("Dein Rang ist: Durchschnitt", text(activity, R.id.profile_text_result_rank));

        AppTestSupport.click(activity.findViewById(R.id.profile_button_reset));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Wörterbuch zurücksetzen", shadowOf(dialog).getTitle().toString());
        // The negative button leaves word 100 hidden and the rank unchanged.
        AppTestSupport.click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(WordDatabase.getInstance().getWord(100).isEnabled());
        assertEquals("Dein Rang ist: Durchschnitt", text(activity, R.id.profile_text_result_rank));

        AppTestSupport.click(activity.findViewById(R.id.profile_button_reset));
        // Only the positive button brings hidden words back and resets progress to Neuling.
        AppTestSupport.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(WordDatabase.getInstance().getWord(100).isEnabled());
        assertEquals("Dein Rang ist: Neuling", text(activity, R.id.profile_text_result_rank));
    }

    @Test
    public void loseBonusClearsTheStoredFlag() {
        // The flag is set before start. Reading it back below with a default of true means the
        // check passes only if false was actually written, not if the key was merely removed.
        AppState.getPreferences().edit().putBoolean("key_got_bonus", true).commit();
        MainActivity activity = statistik();
        AppTestSupport.click(activity.findViewById(R.id.profile_button_loose_bonus));
        assertFalse(AppState.getPreferences().getBoolean("key_got_bonus", true));
    }

    /** Stores like counts as the app does after a fetch, so no server is asked. */
    private static void cacheLikes(int... idAndCount) {
        HashMap<Integer, Word> cache = new HashMap<>();
        // Arguments come in pairs of word id and like count. An odd count would read past the end
        // of the array on the last pair.
        for (int i = 0; i < idAndCount.length; i += 2) {
            Word word = new Word();
            word.setId(idAndCount[i]);
            word.setLikeCount(idAndCount[i + 1]);
            cache.put(idAndCount[i], word);
        }
        // The map is written to likes_cached_file, and the fetch time is stamped with the current
        // clock.
        new ReminderListWriter().saveCardMap(cache, "likes_cached_file");
        AppState.getPreferences().edit().putLong("key_cached_likes_last_fetch", System.currentTimeMillis()).commit();
    }

    private static ListView openStats(MainActivity activity) {
        AppTestSupport.showPage(activity, "Statistik");
        AppTestSupport.click(activity.findViewById(R.id.profile_button_likes_stats));
        DialogFragment stats = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog_likes_stats");
        ListView list = stats.getView().findViewById(R.id.likes_stats_list_stats);
        // The list is measured and laid out by hand so that it builds its row views. Without this,
        // getChildAt would return null.
        list.measure(0, 0);
        list.layout(0, 0, 800, 2000);
        return list;
    }

    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    private static int trend(ListView list, int position) {
        ImageView trend = list.getChildAt(position).findViewById(R.id.likes_stats_image_trend);
        // 0 stands for a row that shows no trend arrow.
        return trend.getDrawable() == null ? 0 : shadowOf(trend.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void likesHelpAndTopLikedWordsWithTrendsOpenTheTappedWord() {
        // The first snapshot gives word 3 seven likes and word 8 five.
        cacheLikes(3, 7, 8, 5);
        ActivityController<MainActivity> controller = AppTestSupport.start();
        MainActivity activity = controller.get();
        AppTestSupport.showPage(activity, "Statistik");
        AppTestSupport.click(activity.findViewById(R.id.profile_linear_likes_count_panel));
        DialogFragment help = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog_like_help");
        // Tapping the help dialog's view dismisses it.
        AppTestSupport.click(help.getView());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog_like_help"));

        ListView list = openStats(activity);
        assertEquals(WordDatabase.getInstance().getWord(3).getWord(), row(list, 0, R.id.likes_stats_text_word));
        assertEquals("7", row(list, 0, R.id.likes_stats_text_likes));
        // With no earlier counts to compare against, the top row shows no arrow.
        assertEquals(0, trend(list, 0));
        AppTestSupport.click(activity.getSupportFragmentManager().findFragmentByTag("dialog_likes_stats").getView());

        // In the second snapshot word 8 climbs from 5 to 9 and passes word 3, which stays at 7.
        cacheLikes(3, 7, 8, 9);
        activity = AppTestSupport.restart(controller).get();
        list = openStats(activity);
        assertEquals("1", row(list, 0, R.id.likes_stats_text_rank));
        assertEquals(WordDatabase.getInstance().getWord(8).getWord(), row(list, 0, R.id.likes_stats_text_word));
        // The climber gets the up arrow, the word it passed gets the down arrow, and the third row
        // gets none.
        assertEquals(R.drawable.trend_up, trend(list, 0));
        assertEquals(R.drawable.trend_down, trend(list, 1));
        assertEquals(0, trend(list, 2));

        // Tapping the first row closes the dialog and moves the pager to index 2, the Wörterbuch
        // page, showing word 8.
        list.performItemClick(list.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog_likes_stats"));
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.start_pager_main)).getCurrentItem());
        assertEquals(WordDatabase.getInstance().getWord(8).getWord(), text(activity, R.id.session_text_title));
    }

    @Test
    public void acceptedUploadsEarnStarsWithOneThankYou() {
        SharedPreferences prefs = AppState.getPreferences();
        // Two uploaded words are stored before start. The test expects metier to be reported as
        // accepted and Quatschwort to stay pending.
        prefs.edit().putStringSet("key_uploaded_set", new HashSet<>(Arrays.asList("metier", "Quatschwort"))).commit();
        ActivityController<MainActivity> controller = AppTestSupport.start();
        AppTestSupport.showPage(controller.get(), "Statistik");
        assertEquals("Wort angenommen", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(2, ((LinearLayout) controller.get().findViewById(R.id.profile_linear_star_panel)).getChildCount());
        // The accepted word is taken out of the stored set, which keeps it from being thanked for
        // again.
        assertEquals(new HashSet<>(Arrays.asList("Quatschwort")), prefs.getStringSet("key_uploaded_set", null));

        // The dialog count taken before the restart shows that no second thank-you appears, while
        // both stars remain.
        int shown = ShadowDialog.getShownDialogs().size();
        MainActivity activity = AppTestSupport.restart(controller).get();
        AppTestSupport.showPage(activity, "Statistik");
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.profile_linear_star_panel)).getChildCount());
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
