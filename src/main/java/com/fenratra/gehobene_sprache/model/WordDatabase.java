package com.fenratra.gehobene_sprache.model;

import android.content.SharedPreferences;

import com.fenratra.gehobene_sprache.AppState;
import com.fenratra.gehobene_sprache.MainApplication;
import com.fenratra.gehobene_sprache.R;
import com.fenratra.gehobene_sprache.data.ReminderListLoader;
import com.fenratra.gehobene_sprache.progress.BonusPackManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Helps to store and access all the words to learn
 */
public class WordDatabase {

    private static WordDatabase instance;

    private HashMap<Integer, Word> words = new HashMap<>();
    /**
     * pointer counts steps and wraps at the word count; id is the word key, which jumps over
     * locked packs. savePosition stores both together.
     */
    public int pointer = 0;
    public int id = 0;
    private int skipCount = 0;


    /**
     * Constructor
     */
    private WordDatabase() {
        this.load();
    }

    /**
     * Singleton access
     */
    public static WordDatabase getInstance() {
        if(instance == null) {
            instance = new WordDatabase();
        }
        return instance;
    }

    /**
     * Steps back one key and jumps to the word before each locked pack's start. Below pointer 0 it
     * lands on the end of the last unlocked pack, or -1 if none is unlocked. A jump to a position
     * with pack id -1 resets both values to 0.
     */
    private void movePrevious() {
        int count = this.words.size();
        pointer--;
        if (pointer < 0) {
            pointer = count - 1;
            id = lastGrantedPackEnd();
            return;
        }
        id--;
        BonusPack bonusPack = BonusPackManager.getInstance().packForPosition(id);
        while (!bonusPack.granted) {
            id = bonusPack.start - 1;
            bonusPack = BonusPackManager.getInstance().packForPosition(id);
            if (bonusPack.id == -1) {
                pointer = 0;
                id = 0;
                break;
            }
        }
    }

    /**
     * Scans packs from the end and returns -1 when no pack is unlocked.
     */
    private int lastGrantedPackEnd() {
        ArrayList<BonusPack> bPacks = BonusPackManager.getInstance().getPacks();
        for (int i = bPacks.size() - 1; i >= 0; --i) {
            if (bPacks.get(i).granted) return bPacks.get(i).end;
        }
        return -1;
    }

    /**
     * Steps forward one key and jumps past each locked pack to the word after its end. Reaching a
     * position with pack id -1, or passing the word count, restarts both values at 0.
     */
    private void moveNext() {
        int count = this.words.size();
        pointer++;
        if (pointer < count) {
            id++;
            BonusPack bonusPack = BonusPackManager.getInstance().packForPosition(id);
            while (!bonusPack.granted) {
                id = bonusPack.end + 1;
                // take init position
                bonusPack = BonusPackManager.getInstance().packForPosition(id);
                // init position does not exist return to level 0
                if (bonusPack.id == -1) {
                    pointer = 0;
                    id = 0;
                    break;
                }
            }
        } else {
            pointer = 0;
            id = 0;
        }
    }

    /**
     * Loads the words from the raw resource
     */
    private void load() {
        // Clearing first lets reload replace the map instead of merging into it.
        this.words.clear();
        InputStream inputStream = MainApplication.Companion.getInstance().getResources().openRawResource(R.raw.words_file);
        ReminderListLoader loader = new ReminderListLoader();
        HashMap<Integer, Word> wordMap = loader.readCards(inputStream, "utf-8");
        this.words.putAll(wordMap);

        SharedPreferences prefs = AppState.getPreferences();
        // Restores the position last written by savePosition, so navigation resumes where it
        // stopped.
        pointer = prefs.getInt("key_database_pointer", 0);
        id = prefs.getInt("key_database_id", 0);
    }

    private void savePosition() {
        SharedPreferences.Editor editor = AppState.getPreferences().edit();
        editor.putInt("key_database_pointer", this.pointer);
        editor.putInt("key_database_id", this.id);
        // commit writes synchronously, so the position is stored before the word is returned.
        editor.commit();
    }

    /**
     * Returns a value in [min, max). An empty or reversed range returns 0, not min, e.g.
     * randomInt(3, 3) gives 0.
     */
    public int randomInt(int min, int max) {
        Random rand = new Random();
        int range = max - min;

        if (range < 1) return 0;
        return rand.nextInt(range) + min;
    }

    /**
     * Getter for the data
     */
    public Word getWord(int id) {
        return this.words.get(id);
    }

    /**
     * Search for the given phrase
     */
    public ArrayList<Word> search(String phrase) {
        // Only the word texts are lowercased, so the caller must pass a lowercase phrase for
        // case-insensitive matching.
        ArrayList<Word> selection = new ArrayList<>();
        // For all known words
        for (Word word : this.words.values()) {
            // If the word a matching the phrase
            if (word.getTranslation().toLowerCase().contains(phrase) || word.getWord().toLowerCase().contains(phrase)) {
                selection.add(word);
            }
        }
        return selection;
    }

    public HashMap<Integer, Word> getWords() {
        return words;
    }

    /**
     * Advances until an enabled, unmastered word is found, then saves that position. It returns
     * null after as many skips as there are words. skipCount is reset on both exits so the next
     * call starts fresh.
     */
    public Word nextWord() {
        this.moveNext();
        Word word = words.get(id);
        if (word != null && word.isEnabled() && !word.isMastered()) {
            skipCount = 0;
            savePosition();
            return word;
        } else {
            skipCount++;
            if (skipCount >= words.size()) {
                skipCount = 0;
                return null;
            }
            return nextWord();
        }
    }

    /**
     * Mirror of nextWord that moves backwards with the same skip limit.
     */
    public Word previousWord() {
        this.movePrevious();
        Word word = words.get(id);
        if (word != null && word.isEnabled() && !word.isMastered()) {
            skipCount = 0;
            savePosition();
            return word;
        } else {
            skipCount++;
            if (skipCount >= words.size()) {
                skipCount = 0;
                return null;
            }
            return previousWord();
        }
    }

    /**
     * Draws keys in [0, size) until one falls in an unlocked pack. It needs at least one unlocked
     * pack covering a key below the word count to return.
     */
    public Word randomWord() {
        int count = this.words.size();
        BonusPack bonusPack;
        int index;
        do {
            index = randomInt(0, count);
            bonusPack = BonusPackManager.getInstance().packForPosition(index);
        } while (!bonusPack.granted);

        return words.get(index);
    }

    /**
     * Reads the word file and the saved position again.
     */
    public void reload() {
        this.load();
    }

}
