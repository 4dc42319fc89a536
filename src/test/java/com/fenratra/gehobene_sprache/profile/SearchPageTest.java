/*
 * Types search terms into the Synonyme page's field and checks which word ids the result adapter
 * holds, which toast appears when nothing matches, and where tapping a result leads. type sets the
 * text and idles the main looper, so the search started by the change has run before the adapter
 * is read. A hidden word is not opened directly: a dialog asks first, and only its positive button
 * restores the word and switches the pager to Wörterbuch.
 */
package com.fenratra.gehobene_sprache.profile;

import static com.fenratra.gehobene_sprache.AppTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenratra.gehobene_sprache.AppTestSupport;
import com.fenratra.gehobene_sprache.MainActivity;
import com.fenratra.gehobene_sprache.R;
import com.fenratra.gehobene_sprache.model.Word;
import com.fenratra.gehobene_sprache.model.WordDatabase;
import com.fenratra.gehobene_sprache.progress.InvisibleWordStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Synonyme page: searching the dictionary and opening a result on Wörterbuch. */
@RunWith(RobolectricTestRunner.class)
public class SearchPageTest {

    private static void type(EditText edit, String term) {
        edit.setText(term);
        ShadowLooper.idleMainLooper();
    }

    private static Set<Integer> shownIds(ListView list) {
        // Ids are read from the adapter rather than from row views, so no layout is needed and
        // every result counts, not only the visible ones.
        Set<Integer> ids = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ids.add(((Word) list.getAdapter().getItem(i)).getId());
        }
        return ids;
    }

    @Test
    public void termOfThreeLettersListsMatchingWords() {
        MainActivity activity = AppTestSupport.start().get();
        AppTestSupport.showPage(activity, "Synonyme");
        EditText edit = activity.findViewById(R.id.search_edit_search);
        ListView list = activity.findViewById(R.id.search_list_result);

        // Upper-case input still finds the lower-case "würdig", so matching ignores case.
        type(edit, "WÜRD");
        // "Würde" in the meaning of 112 and 143, "würdig" in the word 204
        Set<Integer> expected = new HashSet<>(Arrays.asList(112, 143, 204));
        assertEquals(expected, shownIds(list));
        TextView row = list.getAdapter().getView(0, null, list).findViewById(R.id.search_text_type);
        assertTrue(row.getText().toString().startsWith("Art: "));

        // The two-letter term leaves the same three results in place.
        type(edit, "wü");
        assertEquals(expected, shownIds(list));

        // A term with no match empties the list and shows a toast.
        type(edit, "xyzq");
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("Keine passenden Einträge gefunden", ShadowToast.getTextOfLatestToast());
        // Resetting the toasts first proves that the GO action shows the toast again, rather than
        // the old toast being read a second time.
        ShadowToast.reset();
        edit.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("Keine passenden Einträge gefunden", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingAResultOpensItOnWoerterbuchAndRestoresHiddenWords() {
        MainActivity activity = AppTestSupport.start().get();
        AppTestSupport.showPage(activity, "Synonyme");
        EditText edit = activity.findViewById(R.id.search_edit_search);
        ListView list = activity.findViewById(R.id.search_list_result);
        ViewPager pager = activity.findViewById(R.id.start_pager_main);
        TextView title = activity.findViewById(R.id.session_text_title);

        type(edit, "Harnisch");
        assertEquals(1, list.getAdapter().getCount());
        // The click passes no row view, only position 0.
        list.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        // Index 2 of the main pager is the Wörterbuch page.
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Harnisch", title.getText().toString());

        // Word 1 is hidden, so opening the Bedacht result below goes through the restore dialog.
        InvisibleWordStore.getInstance().hideWord(WordDatabase.getInstance().getWord(1));
        AppTestSupport.showPage(activity, "Synonyme");
        type(edit, "Bedacht");
        list.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Wort zurück holen:\nBedacht", shadowOf(dialog).getTitle().toString());
        // Until the dialog is answered, the pager stays on Synonyme at index 1.
        assertEquals(1, pager.getCurrentItem());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(WordDatabase.getInstance().getWord(1).isEnabled());
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Bedacht", title.getText().toString());
    }
}
