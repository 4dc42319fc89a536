/*
 * Tests ReminderManager's list handling on the singleton after start: the per-word count of lists
 * holding a word, name clashes, the selection after deletes, the one-time import of the old single
 * reminder file, and the round trip of a list through ReminderListWriter and ReminderListLoader.
 * Files on disk are checked through the loader, so the manager's view and the stored lists are
 * seen to agree.
 */
package com.fenratra.gehobene_sprache.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.fenratra.gehobene_sprache.AppTestSupport.start;

import android.content.Context;

import com.fenratra.gehobene_sprache.AppTestSupport;
import com.fenratra.gehobene_sprache.data.ReminderListLoader;
import com.fenratra.gehobene_sprache.data.ReminderListWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

/** ReminderManager's rules and the files it keeps the lists in. */
@RunWith(RobolectricTestRunner.class)
public class ReminderManagerTest {

    @Test
    public void countsListsPerWordAndNamesTakenListsWithSuffix() {
        start();
        ReminderManager manager = ReminderManager.getInstance();
        // addWordToList returns true only when the word is new to that list. The count per word is
        // the number of lists holding it.
        assertTrue(manager.addWordToList(5, "Merkliste"));
        assertFalse(manager.addWordToList(5, "Merkliste"));
        assertTrue(manager.addWordToList(5, "Alt"));
        assertEquals(Integer.valueOf(2), manager.getWordCounts().get(5));
        manager.removeWordFromList(5, "Merkliste");
        // Removing a word that is no longer in the list changes nothing. When the count reaches 0
        // the entry disappears rather than staying at 0.
        manager.removeWordFromList(5, "Merkliste");
        assertEquals(Integer.valueOf(1), manager.getWordCounts().get(5));
        manager.removeWordFromList(5, "Alt");
        assertNull(manager.getWordCounts().get(5));

        // A taken name gets _2 appended. If that name is taken too, _2 is appended again, giving
        // Alt_2_2 rather than Alt_3, and the new list becomes the selected one.
        assertEquals("Alt_2", manager.createList("Alt").getName());
        assertEquals("Alt_2_2", manager.createList("Alt").getName());
        assertEquals("Alt_2_2", manager.getSelectedListName());
    }

    @Test
    public void deletingTheSelectedListSelectsAnotherOrAFreshOne() {
        start();
        ReminderManager manager = ReminderManager.getInstance();
        manager.addWordToList(8, "Merkliste");
        manager.addWordToList(8, "Alt");
        manager.addWordToList(9, "Neu");
        manager.selectList("Alt");
        // Deleting a list that is not selected keeps the current selection.
        manager.deleteList("Merkliste");
        assertEquals("Alt", manager.getSelectedListName());
        // Deleting the selected list selects one that remains and drops its words from the counts.
        // Only Neu is left on disk.
        manager.deleteList("Alt");
        assertEquals("Neu", manager.getSelectedListName());
        assertNull(manager.getWordCounts().get(8));
        assertEquals(Arrays.asList("Neu"), new ReminderListLoader().listReminderNames());
        // Deleting the last list leaves a fresh, empty Merkliste selected.
        manager.deleteList("Neu");
        assertEquals(Arrays.asList("Merkliste"), manager.getReminderListNames());
        assertEquals("Merkliste", manager.getSelectedListName());
        assertTrue(manager.getWordCounts().isEmpty());
    }

    @Test
    public void importsTheLegacyReminderFileOnce() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        try (FileOutputStream out = context.openFileOutput("reminder_file", Context.MODE_PRIVATE)) {
            // Each line holds fields split by '{' with the word id first. Only words 3 and 7 end
            // up imported, while 410 lies in the locked bonus range.
            out.write(("3{Verb{ahnden{bestrafen{Er ahndet es.{2{x\n7{Adjektiv{erlesen{ausgesucht{Wein.{3{x\n"
                    + "410{Substantiv{Bonus{nur im Bonuspaket{Beispiel{4{x\n").getBytes(StandardCharsets.UTF_8));
        }
        start();
        ReminderList list = ReminderManager.getInstance().getReminderList("Merkliste");
        assertEquals(2, list.getWordCount());
        assertTrue(list.containsWord(3) && list.containsWord(7));
        // The old file is removed after the import.
        assertFalse(new File(context.getFilesDir(), "reminder_file").exists());

        // After a simulated process restart the list loads unchanged and word 7 counts one list,
        // so the import did not run a second time.
        AppTestSupport.resetProcess();
        assertEquals(list, ReminderManager.getInstance().getReminderList("Merkliste"));
        assertEquals(Integer.valueOf(1), ReminderManager.getInstance().getWordCounts().get(7));
    }

    @Test
    public void listFileKeepsNameWordsAndTimes() {
        start();
        // A name with a space and an umlaut checks that the name survives the file round trip.
        ReminderList list = new ReminderList("Prüfung 1", new ArrayList<>());
        list.addWord(4);
        list.addWord(2);
        new ReminderListWriter().saveList(list);
        ReminderListLoader loader = new ReminderListLoader();
        assertTrue(loader.listReminderNames().contains("Prüfung 1"));
        ReminderList loaded = loader.loadReminderList("Prüfung 1");
        assertEquals(list, loaded);
        // Entry timestamps are stored as well, not recreated on load.
        assertEquals(list.getEntry(1).getTimestamp(), loaded.getEntry(1).getTimestamp());
        // A missing list loads as an empty list with the requested name, not as null.
        assertEquals(new ReminderList("fehlt", new ArrayList<>()), loader.loadReminderList("fehlt"));
        new ReminderListWriter().deleteList("Prüfung 1");
        assertFalse(loader.listReminderNames().contains("Prüfung 1"));
    }
}
