/*
 * Drives MainActivity under Robolectric and checks the start screen's seven-page ViewPager, the
 * debug button's quiz dialog, the two-press exit and an activity recreation. Each test gets its
 * own controller from AppTestSupport.start. The back-press test rewrites MainActivity's
 * lastBackPressTime through reflection with a null target, which works only because that field is
 * static. The recreation test reads the private listener lists of the InvisibleWordStore and
 * AnswerStateManager singletons the same way.
 */
package com.fenratra.gehobene_sprache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenratra.gehobene_sprache.data.Screen;
import com.fenratra.gehobene_sprache.profile.StartFragment;
import com.fenratra.gehobene_sprache.progress.AnswerStateManager;
import com.fenratra.gehobene_sprache.progress.InvisibleWordStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/** The start screen, its debug button, the back press and a recreation. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    @Test
    public void opensOnTheWoerterbuchPageOfSevenPages() {
        MainActivity activity = AppTestSupport.start().get();
        ViewPager pager = activity.findViewById(R.id.start_pager_main);
        PagerAdapter adapter = pager.getAdapter();
        // Titles are listed in adapter order, so Wörterbuch sits at index 2, the index the start
        // page is expected to open on.
        String[] titles = {"Redensarten", "Synonyme", "Wörterbuch", "Merkliste", "Statistik", "Spenden",
                "Privacy Policy"};
        assertEquals(titles.length, adapter.getCount());
        for (int i = 0; i < titles.length; i++) {
            // getPageTitle returns a CharSequence, so it is turned into a String before comparing
            // it with equals.
            assertEquals(titles[i], adapter.getPageTitle(i).toString());
        }
        assertEquals(2, pager.getCurrentItem());
        // isShown is true only if the pager and all its ancestors are visible, so it also shows
        // that no other view hides the start screen.
        assertTrue(pager.isShown());
    }

    @Test
    public void debugButtonOpensAnEmptyQuizDialog() {
        MainActivity activity = AppTestSupport.start().get();
        AppTestSupport.click(activity.findViewById(R.id.start_button_debug));

        // The dialog is looked up by its fragment tag; null would mean the click did not add it to
        // the support fragment manager.
        DialogFragment quiz = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog_quiz");
        assertNotNull(quiz);
        assertTrue(quiz.getDialog().isShowing());
        TextView question = quiz.getDialog().findViewById(R.id.quiz_text_question);
        // The question view is empty, so the debug path opens the dialog without loading a
        // question.
        assertEquals("", question.getText().toString());
    }

    @Test
    public void secondBackPressWithinTwoSecondsLeaves() {
        MainActivity activity = AppTestSupport.start().get();
        // The first press only records its time and shows the warning toast; the activity must
        // stay open.
        activity.onBackPressed();
        assertEquals("Zum Beenden erneut drücken", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * The window ends at 2 s: a press 2000 ms after the warning warns again instead of leaving.
     * MainActivity reads the real clock, so the recorded press time is moved 2000 ms back.
     */
    @Test
    public void backPressWindowEndsAfterTwoSeconds() throws ReflectiveOperationException {
        MainActivity activity = AppTestSupport.start().get();
        activity.onBackPressed();
        Field lastPress = MainActivity.class.getDeclaredField("lastBackPressTime");
        lastPress.setAccessible(true);
        // The recorded time moves 2000 ms into the past, so the next press comes at least 2000 ms
        // after the warning. Example: warning at T, field set to T-2000, press at T+3 ms gives a
        // gap of 2003 ms, which counts as a new first press.
        lastPress.setLong(null, lastPress.getLong(null) - 2000);
        // Clears the toast history so the assert below sees a new warning and not the first one.
        ShadowToast.reset();
        activity.onBackPressed();
        assertEquals("Zum Beenden erneut drücken", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /**
     * A configuration change such as a rotation keeps one start screen that the app still steers,
     * and the destroyed pages no longer listen to the word store or the answer states.
     */
    @Test
    public void recreatedActivityKeepsOneStartScreenAndReleasesTheOldPages() throws ReflectiveOperationException {
        ActivityController<MainActivity> app = AppTestSupport.start();
        // Leaves the start page before recreating, so the restored pager is not at its default
        // page.
        AppTestSupport.showPage(app.get(), "Statistik");
        app.recreate();
        MainActivity activity = app.get();
        int starts = 0;
        // Counts StartFragment instances in the new activity's fragment manager; a second one
        // would mean recreation added a fresh start screen on top of the restored one.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StartFragment) starts++;
        }
        assertEquals(1, starts);
        // Screen.SEARCH must move the pager to index 1, Synonyme, which shows that the app
        // controls the start screen that is actually displayed.
        activity.showPage(Screen.SEARCH, null);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.start_pager_main)).getCurrentItem());

        // Each pair holds a singleton and the name of its private listener list field.
        for (Object[] owner : new Object[][] {{InvisibleWordStore.getInstance(), "listeners"},
                {AnswerStateManager.getInstance(), "stateListeners"}}) {
            Field field = owner[0].getClass().getDeclaredField((String) owner[1]);
            field.setAccessible(true);
            for (Object listener : (List<?>) field.get(owner[0])) {
                // Fails on any Fragment listener that is not attached to the new activity,
                // including one whose getActivity is null after being destroyed; listeners that
                // are not fragments pass.
                assertFalse(listener instanceof Fragment && ((Fragment) listener).getActivity() != activity);
            }
        }
    }
}
