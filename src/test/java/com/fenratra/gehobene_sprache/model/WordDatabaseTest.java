/*
 * Checks the rules under the Wörterbuch page: stepping through WordDatabase, BonusPackManager's
 * position ranges, and the line formats of ReminderListLoader and ReminderListWriter. Each test
 * first runs AppTestSupport.start so the word data is loaded. The at helper sets WordDatabase's
 * package-visible pointer and id fields on the singleton, so nextWord and previousWord start from
 * a chosen word and later calls go on from where the last step left off. A bonus pack granted
 * through preferences takes effect only after another start reloads the words.
 */
package com.fenratra.gehobene_sprache.model;

import static org.junit.Assert.assertEquals;

import com.fenratra.gehobene_sprache.AppState;
import com.fenratra.gehobene_sprache.AppTestSupport;
import com.fenratra.gehobene_sprache.data.ReminderListLoader;
import com.fenratra.gehobene_sprache.data.ReminderListWriter;
import com.fenratra.gehobene_sprache.progress.BonusPackManager;
import com.fenratra.gehobene_sprache.progress.InvisibleWordStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/** Rules under the Wörterbuch page: stepping through words, bonus packs, the word and idiom line formats. */
@RunWith(RobolectricTestRunner.class)
public class WordDatabaseTest {

    private static WordDatabase at(int id) {
        WordDatabase db = WordDatabase.getInstance();
        // Sets both cursor fields to the same id so that stepping starts from that word in either
        // direction.
        db.pointer = id;
        db.id = id;
        return db;
    }

    @Test
    public void steppingSkipsHiddenWordsAndLockedPacks() {
        AppTestSupport.start();
        // Word 5 is hidden, so stepping forward from 4 lands on 6 and stepping back from 6 lands
        // on 4.
        InvisibleWordStore.getInstance().hideWord(WordDatabase.getInstance().getWord(5));
        assertEquals(6, at(4).nextWord().getId());
        assertEquals(4, WordDatabase.getInstance().previousWord().getId());
        // The base set holds ids 0 to 400, 401 words; previous from 0 wraps to 400, and next from
        // there wraps back to 0.
        assertEquals(401, WordDatabase.getInstance().getWords().size());
        assertEquals(400, at(0).previousWord().getId());
        assertEquals(0, WordDatabase.getInstance().nextWord().getId());

        // Granting pack 2 and starting again adds ids 401 to 420, so the set grows to 421 and both
        // wraps now turn at 420.
        AppState.getPreferences().edit().putBoolean("key_bonus_pack_granted_2", true).commit();
        AppTestSupport.start();
        assertEquals(421, WordDatabase.getInstance().getWords().size());
        assertEquals(401, at(400).nextWord().getId());
        assertEquals(420, at(0).previousWord().getId());
        assertEquals(0, WordDatabase.getInstance().nextWord().getId());
    }

    @Test
    public void packForPositionUsesInclusiveRanges() {
        AppTestSupport.start();
        StringBuilder found = new StringBuilder();
        // Probes both ends of each range and two positions outside all of them; each result is
        // written as the pack id plus + if granted and - if not.
        for (int position : new int[] {0, 400, 401, 420, 421, 647, 648, -1, 769}) {
            BonusPack pack = BonusPackManager.getInstance().packForPosition(position);
            found.append(pack.id).append(pack.granted ? "+ " : "- ");
        }
        // Read together: pack 0 covers 0 to 400 inclusive, pack 2 covers 401 to 420, pack 3 starts
        // at 421, 647 is in pack 1 and 648 in pack 7, and -1 and 769 fall in no pack, which gives
        // id -1.
        assertEquals("0+ 0+ 2- 2- 3- 1+ 7- -1- -1- ", found.toString());
    }

    @Test
    public void loaderReadsWordFileSavedCardAndIdiomLines() {
        AppTestSupport.start();
        ReminderListLoader loader = new ReminderListLoader();
        // Fields are id, type, word, translation, example, frequency and hint. Word 401 lies in
        // the ungranted pack 2, so readCards drops it and only two words remain.
        String lines = "5{Adjektiv{hehr{erhaben{Ein hehres Ziel.{4{x\n"
                + "6{Substantiv{Hagestolz{alter Junggeselle{Er blieb ein Hagestolz.{1a{der\n"
                + "401{Verb{gesperrt{im Bonuspaket{Beispiel{2{x\n";
        HashMap<Integer, Word> words = loader.readCards(new ByteArrayInputStream(lines.getBytes(StandardCharsets.UTF_8)), "utf-8");
        assertEquals(2, words.size());
        Word hehr = words.get(5);
        // Frequency 4 reads as häufig, and the hint x is read as a single space.
        assertEquals("Adjektiv|hehr|erhaben|Ein hehres Ziel.|häufig| ", hehr.getWordType() + "|" + hehr.getWord() + "|"
                + hehr.getTranslation() + "|" + hehr.getExample() + "|" + hehr.getFrequencyName() + "|" + hehr.getHint());
        // The frequency 1a is not a number and reads as 0, while the hint der is kept as it is.
        assertEquals(0, words.get(6).getFrequency());
        assertEquals("der", words.get(6).getHint());

        hehr.setLikeCount(3);
        hehr.setTrend(2);
        hehr.setHint("das");
        hehr.setState(AnswerState.FALSE);
        // The writer's lines also carry like count, trend, hint and state, and the loader restores
        // all of them together with the frequency.
        String saved = new ReminderListWriter().serializeCards(new ArrayList<>(Collections.singletonList(hehr)));
        Word back = loader.readCards(new ByteArrayInputStream(saved.getBytes(StandardCharsets.UTF_8)), "utf-8").get(5);
        assertEquals("3|2|das|FALSE|4", back.getLikeCount() + "|" + back.getTrend() + "|" + back.getHint()
                + "|" + back.getState() + "|" + back.getFrequency());

        // The bytes are encoded in windows-1252, so the ü comes back right only because
        // readPhrases is given the same charset; the idiom is keyed by its id 3.
        byte[] idioms = "3{x{über den Berg sein{Bedeutung: gerettet.\n".getBytes(Charset.forName("windows-1252"));
        Origin origin = loader.readPhrases(new ByteArrayInputStream(idioms), "windows-1252").get(3);
        assertEquals("über den Berg sein|Bedeutung: gerettet.", origin.getOrigin() + "|" + origin.getLabel());
    }
}
