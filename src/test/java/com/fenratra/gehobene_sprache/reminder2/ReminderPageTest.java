/*
 * Drives the Merkliste page with Robolectric the way a user would: it starts MainActivity, fills
 * reminder lists from the Wörterbuch page, and taps buttons, popup-menu items and dialog buttons.
 * Small helpers read titles and adapter rows back, so each test can compare what the page shows
 * with the words it added, in adding order. Some tests also call the singletons ReminderManager,
 * InvisibleWordStore, WordDatabase and AnswerStateManager directly, either to change data behind
 * the page or to check what the page stored. Tests that restart the activity check that lists,
 * selection and answer states come back from saved state.
 */
package com.fenratra.gehobene_sprache.reminder2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;
import static com.fenratra.gehobene_sprache.AppTestSupport.showPage;
import static com.fenratra.gehobene_sprache.AppTestSupport.start;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.Layout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenratra.gehobene_sprache.AppTestSupport;
import com.fenratra.gehobene_sprache.MainActivity;
import com.fenratra.gehobene_sprache.R;
import com.fenratra.gehobene_sprache.model.WordDatabase;
import com.fenratra.gehobene_sprache.profile.QuizDialog;
import com.fenratra.gehobene_sprache.progress.AnswerStateManager;
import com.fenratra.gehobene_sprache.progress.InvisibleWordStore;
import com.fenratra.gehobene_sprache.reminder.ReminderManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Merkliste page, reached through the app's start and its pager. */
@RunWith(RobolectricTestRunner.class)
public class ReminderPageTest {
    /**
     * Each test assigns this first, and again after a restart. All non-static helpers find their
     * views through it, so they must not run before start().
     */
    private MainActivity activity;

    /** Adds the next n words of the Wörterbuch page to the selected list; returns their texts. */
    private List<String> addWords(int n) {
        showPage(activity, "Wörterbuch");
        List<String> words = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // The title is read before the add tap, so each entry names the word that tap stored,
            // and the returned list is in adding order, which the tests later compare with the
            // page's time order.
            words.add(text(activity.findViewById(R.id.session_text_title)));
            click(R.id.session_button_add);
        }
        // Ends on the Merkliste page, so callers can read that page right after.
        showPage(activity, "Merkliste");
        return words;
    }

    private void click(int id) {
        tap(activity.findViewById(id));
    }

    private static void tap(View view) {
        AppTestSupport.click(view);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private String title() {
        return text(activity.findViewById(R.id.reminder_text_title));
    }

    /** Opens the page's menu (appcompat PopupMenu) and taps the item with the given title. */
    private void menu(String title) {
        click(R.id.reminder_button_menu);
        // The appcompat PopupMenu shows as a PopupWindow whose content view is the item ListView;
        // the application shadow keeps the latest such window, so this must run right after the
        // menu button tap.
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (title.equals(items.getAdapter().getItem(i).toString())) {
                // performItemClick with the item's position runs the menu's item listener, and
                // idling the main looper then runs work the page posted in response.
                items.performItemClick(null, i, i);
                idleMainLooper();
            }
        }
    }

    /** Texts of an adapter's rows (the row's list_text_word for the page's word list). */
    private static List<String> rows(android.widget.AdapterView<?> view) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            View row = view.getAdapter().getView(i, null, view);
            // getView without a recycled row builds a fresh row from the adapter's current data.
            // The instanceof check lets one helper read both spinner rows, which are TextViews
            // themselves, and word-list rows.
            texts.add(text(row instanceof TextView ? row : row.findViewById(R.id.list_text_word)));
        }
        return texts;
    }

    private List<String> listed() {
        return rows(activity.findViewById(R.id.reminder_list_reminder_words));
    }

    private void createList(String name) {
        menu("Neue Merkliste");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.reminder_edit_created_list_name)).setText(name);
        // The positive button takes the name from the field. The tests pass a blank, an existing
        // and a new name, then check the toast or the spinner.
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static int imageRes(ImageView image) {
        // Yields the resource id the drawable was created from, or 0 when the view has none, so
        // tests can compare it with R.drawable ids.
        return image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** Chooses the right or a wrong meaning of the shown question, presses OK; returns OK. */
    private static View answer(QuizDialog quiz, boolean right) {
        // The right option is the current item's translation, read from AnswerStateManager before
        // any tap.
        String meaning = AnswerStateManager.getInstance().getCurrentItem().getWord().getTranslation();
        for (int id : new int[] {R.id.quiz_radio_answer1, R.id.quiz_radio_answer2, R.id.quiz_radio_answer3,
                R.id.quiz_radio_answer4}) {
            // With right true this picks the first radio whose text equals the translation; with
            // right false, the first whose text differs.
            if (meaning.equals(text(quiz.requireView().findViewById(id))) == right) {
                tap(quiz.requireView().findViewById(id));
                break;
            }
        }
        // The first OK tap submits the answer. The view is returned because callers check its
        // image and tap it a second time to go on.
        tap(quiz.requireView().findViewById(R.id.quiz_button_ok));
        return quiz.requireView().findViewById(R.id.quiz_button_ok);
    }

    @Test
    public void showsWordsOneAtATimeOrAsList() {
        activity = start().get();
        showPage(activity, "Merkliste");
        // With no words in the list, the page shows this placeholder as the title.
        assertEquals("Keine Wörter gespeichert", title());
        List<String> words = addWords(3);
        assertEquals(words.get(0), title());
        // Next and previous wrap around: with three words, next goes 0→1, then 1→2→0, and previous
        // from 0 lands on 2.
        click(R.id.reminder_button_next);
        assertEquals(words.get(1), title());
        click(R.id.reminder_button_next);
        click(R.id.reminder_button_next);
        assertEquals(words.get(0), title());
        click(R.id.reminder_button_previous);
        assertEquals(words.get(2), title());

        // The menu switches to the list panel and hides the detail panel; tapping row 1 switches
        // back, showing word 1.
        menu("Ansicht wechseln");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.reminder_relative_list_panel).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.reminder_linear_detail_panel).getVisibility());
        assertEquals(words, listed());
        ((ListView) activity.findViewById(R.id.reminder_list_reminder_words)).performItemClick(null, 1, 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.reminder_linear_detail_panel).getVisibility());
        assertEquals(words.get(1), title());

        // two words deleted elsewhere while the last one is shown: the list shrinks under it
        words.addAll(addWords(1));
        // The page still shows word 1 after addWords, so two taps of next reach the fourth word,
        // at index 3.
        click(R.id.reminder_button_next);
        click(R.id.reminder_button_next);
        assertEquals(words.get(3), title());
        for (int i = 0; i < 2; i++) {
            // Entry 0 is looked up again on each pass, so the two hides take the first word and
            // then the second, leaving two words while the page is at index 3.
            InvisibleWordStore.getInstance().hideWord(WordDatabase.getInstance().getWord(
                    ReminderManager.getInstance().getReminderList("Merkliste").getEntry(0).getWordId()));
        }
        click(R.id.reminder_button_previous);
        // With the list shrunk to two and the page past its end, previous is expected to show the
        // fourth word again instead of failing.
        assertEquals(words.get(3), title());
    }

    @Test
    public void menuCreatesDeletesSortsAndListsPersist() {
        ActivityController<MainActivity> app = start();
        activity = app.get();
        List<String> words = addWords(3);
        Spinner spinner = activity.findViewById(R.id.reminder_spinner_reminder_lists);
        // A blank name and an existing name are both refused with a toast, and the spinner keeps
        // its single list.
        createList(" ");
        assertEquals("Bitte einen Namen für die neue Merkliste eingeben.", ShadowToast.getTextOfLatestToast());
        createList("Merkliste");
        assertEquals("Diese Merkliste existiert bereits.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, spinner.getAdapter().getCount());
        createList("Prüfung");
        // A new list is selected at once and starts empty.
        assertEquals("Prüfung", spinner.getSelectedItem());
        assertEquals("Keine Wörter gespeichert", title());

        // The spinner entry is found by its row text; idling lets the selection listener switch
        // the page to that list.
        spinner.setSelection(rows(spinner).indexOf("Merkliste"));
        idleMainLooper();
        List<String> sorted = new ArrayList<>(words);
        // Alphabetical order is expected to ignore case, while time order must equal adding order.
        sorted.sort(String.CASE_INSENSITIVE_ORDER);
        menu("Alphabetisch sortieren");
        assertEquals(sorted, listed());
        menu("Nach Zeit sortieren");
        assertEquals(words, listed());

        // The restart rebuilds the activity, so both lists, the selected list and the word order
        // must come from saved state.
        activity = AppTestSupport.restart(app).get();
        showPage(activity, "Merkliste");
        spinner = activity.findViewById(R.id.reminder_spinner_reminder_lists);
        assertEquals(2, spinner.getAdapter().getCount());
        assertEquals("Merkliste", spinner.getSelectedItem());
        assertEquals(words, listed());
        menu("Merkliste löschen");
        // Deleting asks for confirmation first. After the positive button, only Prüfung remains,
        // selected and empty.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(Arrays.asList("Prüfung"), rows(spinner));
        assertEquals("Keine Wörter gespeichert", title());
    }

    @Test
    public void removesWordFromListAndDeletesItEverywhere() {
        activity = start().get();
        List<String> words = addWords(3);
        // Remove takes the shown word, the first one, out of this list only.
        click(R.id.reminder_button_remove);
        assertEquals("Wort aus Merkliste entfernt", ShadowToast.getTextOfLatestToast());
        assertEquals(words.subList(1, 3), listed());
        String shown = title();
        assertTrue(words.subList(1, 3).contains(shown));

        ReminderManager manager = ReminderManager.getInstance();
        // The shown word is in words[1..2], and after words[0] is removed its index in the list is
        // one less; for example, shown = words.get(2) gives entry 1.
        int wordId = manager.getReminderList("Merkliste").getEntry(words.indexOf(shown) - 1).getWordId();
        // Putting the same word in a second list lets the later delete be checked across both
        // lists; the title must not change meanwhile.
        manager.addWordToList(wordId, "Zweite");
        idleMainLooper();
        assertEquals(shown, title());
        click(R.id.reminder_button_delete);
        // Idling the looper 1.1 s ahead runs the work the delete posted, before the toast, the
        // image and the title are checked.
        idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertEquals("Wort entfernt: " + shown, ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.reminder_image_out).getVisibility());
        assertEquals("Keine Wörter gespeichert", title());
        assertFalse(manager.getReminderList("Merkliste").containsWord(wordId));
        assertFalse(manager.getReminderList("Zweite").containsWord(wordId));
        // Unlike remove, delete also disables the word in WordDatabase.
        assertFalse(WordDatabase.getInstance().getWord(wordId).isEnabled());
    }

    @Test
    public void quizAsksTheListsWordsAndSavesTheAnswers() {
        ActivityController<MainActivity> app = start();
        activity = app.get();
        showPage(activity, "Merkliste");
        click(R.id.reminder_button_quiz);
        // A quiz on an empty list is refused with a toast, and no dialog opens.
        assertEquals("Mindestens ein Wort in dieser Merkliste benötigt", ShadowToast.getTextOfLatestToast());

        List<String> words = addWords(2);
        click(R.id.reminder_button_quiz);
        // The quiz is a fragment dialog, found through the tag dialog_quiz.
        QuizDialog quiz = (QuizDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog_quiz");
        List<String> asked = new ArrayList<>();
        for (int q = 0; q < 2; q++) {
            asked.add(AnswerStateManager.getInstance().getCurrentItem().getWord().getWord());
            assertEquals("Was bedeutet \n\"" + asked.get(q) + "\"?",
                    text(quiz.requireView().findViewById(R.id.quiz_text_question)));
            // The first question is answered right and the second wrong; the OK button's image
            // must show the matching result before the second tap moves on.
            View ok = answer(quiz, q == 0);
            assertEquals(q == 0 ? R.drawable.button_correct_selector : R.drawable.button_false_selector,
                    imageRes((ImageView) ok));
            tap(ok);
        }
        // Questions may come in any order, so only membership is checked. After the last question,
        // the dialog fragment is gone.
        assertTrue(asked.containsAll(words));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog_quiz"));

        activity = AppTestSupport.restart(app).get();
        showPage(activity, "Merkliste");
        ListView list = activity.findViewById(R.id.reminder_list_reminder_words);
        for (int i = 0; i < 2; i++) {
            View row = list.getAdapter().getView(i, null, list);
            // After the restart, each row's icon shows the saved result: correct for the word
            // asked first, wrong for the other. For words [A, B] asked as [B, A], row 0 shows
            // wrong and row 1 shows correct.
            assertEquals(words.get(i).equals(asked.get(0)) ? R.drawable.ic_answer_correct : R.drawable.ic_answer_wrong,
                    imageRes(row.findViewById(R.id.list_image_answer_state)));
        }
    }

    /** The whole text is laid out inside the view, its lines broken between words. */
    private static void assertReadable(TextView view) {
        Layout layout = view.getLayout();
        int lines = layout.getLineCount();
        // The last line's bottom must fit inside the height minus padding, so no text is cut off.
        assertTrue(layout.getLineBottom(lines - 1) <= view.getHeight() - view.getTotalPaddingTop() - view.getTotalPaddingBottom());
        for (int line = 0; line < lines - 1; line++) {
            // getLineEnd is exclusive, so end - 1 is the line's last character, which must be
            // whitespace: no word is split across lines. The last line is exempt.
            assertTrue(Character.isWhitespace(view.getText().charAt(layout.getLineEnd(line) - 1)));
        }
    }

    /** Real text measurement, so that the dialog is laid out as a device lays it out. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void levelUpDialogShowsRankAndOpensStore() {
        activity = start().get();
        for (int id = 0; id < 30; id++) {
            // Thirty words, ids 0 to 29, are put into Merkliste directly, and all thirty are
            // answered right so that the rank dialog appears after the last one.
            ReminderManager.getInstance().addWordToList(id, "Merkliste");
        }
        showPage(activity, "Merkliste");
        click(R.id.reminder_button_quiz);
        QuizDialog quiz = (QuizDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog_quiz");
        for (int q = 0; q < 30; q++) {
            // Each question is submitted and then moved on from, because the returned OK button is
            // tapped a second time.
            tap(answer(quiz, true));
        }
        Dialog rank = ShadowDialog.getLatestDialog();
        assertTrue(rank.isShowing());
        assertEquals("Glückwunsch! Sie sind einen Rang aufgestiegen. Sie sind nun Durchschnitt.",
                text(rank.findViewById(R.id.dialog_text_level_up)));
        assertEquals(R.drawable.booksrang2, imageRes(rank.findViewById(R.id.dialog_image_books)));
        assertReadable(rank.findViewById(R.id.dialog_text_level_up));
        assertReadable(rank.findViewById(R.id.dialog_text_sublime_language));
        // The whole dialog window must fit in the screen height.
        assertTrue(rank.getWindow().getDecorView().getHeight() <= activity.getResources().getDisplayMetrics().heightPixels);
        for (int id : new int[] {R.id.dialog_linear_sublime_language, R.id.dialog_button_sublime_language}) {
            tap(rank.findViewById(id));
            // getNextStartedActivity consumes each intent it returns, so each pass checks the
            // intent its own tap started.
            Intent store = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://search?q=sophisticated language", store.getDataString());
        }
        tap(rank.findViewById(R.id.dialog_button_ok));
        assertFalse(rank.isShowing());
    }
}
