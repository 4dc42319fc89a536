/*
 * Checks the Wörterbuch page's word card: the fields of the first card, how next and previous step
 * over hidden words and the locked bonus ids, delete with its delayed fade and undo, adding to the
 * Merkliste, the case where every word is hidden, and the first-start tutorial. Delayed steps are
 * advanced with ShadowLooper. AppTestSupport.restart shows what the page keeps: the current
 * position, hidden words and whether the tutorial was already seen.
 */
package com.fenratra.gehobene_sprache.profile;

import static com.fenratra.gehobene_sprache.AppTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.fenratra.gehobene_sprache.AppTestSupport;
import com.fenratra.gehobene_sprache.MainActivity;
import com.fenratra.gehobene_sprache.R;
import com.fenratra.gehobene_sprache.data.ReminderListLoader;
import com.fenratra.gehobene_sprache.data.ReminderListWriter;
import com.fenratra.gehobene_sprache.progress.InvisibleWordStore;
import com.fenratra.gehobene_sprache.model.WordDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Wörterbuch page: the word card, its buttons, the tutorial and the new-features dialog. */
@RunWith(RobolectricTestRunner.class)
public class SessionPageTest {

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String title(MainActivity activity) {
        return text(activity, R.id.session_text_title);
    }

    @Test
    public void cardStepsOverHiddenAndLockedWordsAndKeepsPosition() {
        ActivityController<MainActivity> app = AppTestSupport.start();
        MainActivity activity = app.get();
        // Joining the fields with | compares the whole card of word 0 in one assertion, so a field
        // shown in the wrong view also fails it.
        assertEquals("Metier|das|Beruf, Fachgebiet|Art: Substantiv|Verwendung: eher selten|"
                + "Beispiel: Er versteht sein Metier.|Likes: 0", title(activity) + "|"
                + text(activity, R.id.session_text_lautschrift) + "|" + text(activity, R.id.session_text_description)
                + "|" + text(activity, R.id.session_text_type) + "|" + text(activity, R.id.session_text_frequency)
                + "|" + text(activity, R.id.session_text_example) + "|" + text(activity, R.id.session_text_likes));

        // Hidden word 1 is stepped over in both directions: next from 0 goes to 2, and previous
        // from 2 goes back to 0.
        InvisibleWordStore.getInstance().hideWord(WordDatabase.getInstance().getWord(1));
        click(activity.findViewById(R.id.session_button_next));
        assertEquals(WordDatabase.getInstance().getWord(2).getWord(), title(activity));
        click(activity.findViewById(R.id.session_button_previous));
        assertEquals("Metier", title(activity));
        // before word 0 lie the locked pack 401..420 and ids without words: back to word 400
        click(activity.findViewById(R.id.session_button_previous));
        assertEquals(WordDatabase.getInstance().getWord(400).getWord(), title(activity));
        // Two steps forward from 400 wrap to 0 and then skip hidden word 1, landing on 2.
        click(activity.findViewById(R.id.session_button_next));
        click(activity.findViewById(R.id.session_button_next));
        assertEquals(WordDatabase.getInstance().getWord(2).getWord(), title(activity));

        // Position 2 survives the restart.
        activity = AppTestSupport.restart(app).get();
        assertEquals(WordDatabase.getInstance().getWord(2).getWord(), title(activity));
    }

    @Test
    public void deleteFadesHidesAndReverseBringsTheWordBack() {
        ActivityController<MainActivity> app = AppTestSupport.start();
        MainActivity activity = app.get();
        View card = activity.findViewById(R.id.session_relative_content_panel);
        View reverse = activity.findViewById(R.id.session_button_reverse);
        assertEquals(View.INVISIBLE, reverse.getVisibility());

        int toasts = ShadowToast.shownToastCount();
        // Right after the tap only the out image is shown. The card still holds Metier and no
        // toast has appeared yet.
        activity.findViewById(R.id.session_button_delete).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.session_image_out).getVisibility());
        assertEquals("Metier", title(activity));
        assertEquals(toasts, ShadowToast.shownToastCount());
        // Advancing 1600 ms runs the delayed step: the toast, the move to the next word, the
        // card's alpha back at 1 and the undo button shown.
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        assertEquals("Wort entfernt: Metier", ShadowToast.getTextOfLatestToast());
        assertEquals("Bedacht", title(activity));
        assertEquals(1f, card.getAlpha(), 0f);
        assertEquals(View.VISIBLE, reverse.getVisibility());

        // Undo brings Metier back onto the card and hides the button again.
        click(reverse);
        assertEquals("Wort zurückgeholt: Metier", ShadowToast.getTextOfLatestToast());
        assertEquals("Metier", title(activity));
        assertEquals(View.INVISIBLE, reverse.getVisibility());

        click(activity.findViewById(R.id.session_button_delete));
        // After the second delete the card shows Harnisch, word 2.
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        assertEquals("Harnisch", title(activity));
        activity = AppTestSupport.restart(app).get();
        assertEquals("Harnisch", title(activity));
        // Harnisch survives the restart. Two steps back from it reach word 400, beyond the locked
        // pack, so exactly one of words 0 and 1 is still skipped as hidden.
        click(activity.findViewById(R.id.session_button_previous));
        click(activity.findViewById(R.id.session_button_previous));
        assertEquals(WordDatabase.getInstance().getWord(400).getWord(), title(activity));
    }

    @Test
    public void addPutsTheWordIntoTheMerklisteAndMovesOn() {
        MainActivity activity = AppTestSupport.start().get();
        // Adding also moves the card on to the next word.
        click(activity.findViewById(R.id.session_button_add));
        assertEquals("\"Metier\" zu Merkliste hinzugefügt", ShadowToast.getTextOfLatestToast());
        assertEquals("Bedacht", title(activity));
        click(activity.findViewById(R.id.session_button_previous));
        // A duplicate add only changes the toast; the card still moves on from Metier to Bedacht.
        click(activity.findViewById(R.id.session_button_add));
        assertEquals("Wort ist bereits in Merkliste", ShadowToast.getTextOfLatestToast());
        assertEquals("Bedacht", title(activity));
    }

    @Test
    public void allWordsHiddenSaysAllLearned() {
        // Writing every word of the raw word file to invisible_file before start leaves all words
        // hidden.
        new ReminderListWriter().saveCardMap(new ReminderListLoader().readCards(RuntimeEnvironment.getApplication()
                .getResources().openRawResource(R.raw.words_file), "utf-8"), "invisible_file");
        MainActivity activity = AppTestSupport.start().get();
        assertTrue(text(activity, R.id.session_text_description).startsWith("Glückwunsch. Sie haben alle Wörter gelernt."));
        assertEquals("", title(activity));
        // With nothing visible, next keeps the title empty.
        click(activity.findViewById(R.id.session_button_next));
        assertEquals("", title(activity));
    }

    @Test
    public void tutorialThenNewFeaturesDialogOnlyOnFirstStart() {
        ActivityController<MainActivity> app = AppTestSupport.start();
        MainActivity activity = app.get();
        View panel = activity.findViewById(R.id.session_relative_tutorial_panel);
        ImageButton tutorial = activity.findViewById(R.id.session_image_tutorial);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog_new_feature"));

        // Each tap shows the next tutorial picture. The third tap closes the panel and opens the
        // new-features dialog.
        click(tutorial);
        assertEquals(R.drawable.tutorial_two, shadowOf(tutorial.getDrawable()).getCreatedFromResId());
        click(tutorial);
        assertEquals(R.drawable.tutorial_three, shadowOf(tutorial.getDrawable()).getCreatedFromResId());
        click(tutorial);
        assertEquals(View.INVISIBLE, panel.getVisibility());
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog_new_feature");
        assertTrue(dialog.getDialog().isShowing());
        click(dialog.getView());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog_new_feature"));

        // After the restart neither the tutorial nor the dialog appears again.
        activity = AppTestSupport.restart(app).get();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.session_relative_tutorial_panel).getVisibility());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog_new_feature"));
    }
}
