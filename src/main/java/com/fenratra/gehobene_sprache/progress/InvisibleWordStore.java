/*
 * Keeps the set of words the user has hidden, stores it in the app-private file invisible_file,
 * and disables those words in the shared WordDatabase map. Each hide, unhide or clear writes the
 * whole map back through ReminderListWriter and tells registered listeners, either per word
 * through onWordChanged or all at once through onRefresh. hiddenOrder records the order of hides
 * within the current run, so restoreLastWord can bring back the most recently hidden word.
 */
package com.fenratra.gehobene_sprache.progress;

import com.fenratra.gehobene_sprache.AppState;
import com.fenratra.gehobene_sprache.MainApplication;
import com.fenratra.gehobene_sprache.data.ReminderListLoader;
import com.fenratra.gehobene_sprache.data.ReminderListWriter;
import com.fenratra.gehobene_sprache.model.Word;
import com.fenratra.gehobene_sprache.model.WordDatabase;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;

public class InvisibleWordStore {

    private static InvisibleWordStore instance;
    /**
     * Keyed by word id and read back from the file at construction.
     */
    private HashMap<Integer, Word> hiddenWords;
    /**
     * Starts empty on each construction and is never saved, so words hidden in an earlier run
     * cannot be restored by restoreLastWord, and hasHidden reports false until a word is hidden in
     * this run.
     */
    private ArrayList<Integer> hiddenOrder;
    private ArrayList<InvisibleWordListener> listeners;

    private InvisibleWordStore(){
        hiddenOrder = new ArrayList<Integer>();
        listeners = new ArrayList<InvisibleWordListener>();
        // loadHidden ends by calling refreshListeners, but the listeners list is still empty here,
        // so that refresh reaches no one.
        loadHidden();
    }

    private void notifyWordChanged(int wordId, boolean isHidden){
        for(InvisibleWordListener l : listeners) {
            l.onWordChanged(wordId, isHidden);
        }
    }

    public static InvisibleWordStore getInstance() {
        if(instance == null){
            instance = new InvisibleWordStore();
        }
        return instance;
    }

    private void loadHidden(){
        try {
            FileInputStream fis = MainApplication.Companion.getInstance().openFileInput("invisible_file");
            // A missing file means nothing is hidden yet, so the store starts with an empty map.
            hiddenWords = new ReminderListLoader().readCards(fis, "utf-8");
        } catch (FileNotFoundException e) {
            hiddenWords = new HashMap<Integer, Word>();
        }

        // Disables each loaded word in the database's map; every stored id must exist there,
        // because the lookup result is used directly.
        HashMap<Integer, Word> allWords = WordDatabase.getInstance().getWords();
        for(Word w : hiddenWords.values()) {
            allWords.get(w.getId()).setEnabled(false);
        }
        refreshListeners();
    }

    private void refreshListeners(){
        for(InvisibleWordListener l : listeners) {
            l.onRefresh();
        }
    }

    public void clearHidden(){
        // Re-enables each hidden word before clearing, then writes the now-empty map so the file
        // no longer lists any hidden words.
        for(Word w : hiddenWords.values()) {
            WordDatabase.getInstance().getWord(w.getId()).setEnabled(true);
        }
        hiddenWords.clear();
        hiddenOrder.clear();
        new ReminderListWriter().saveCardMap(hiddenWords, "invisible_file");
        refreshListeners();
    }

    public void addListener(InvisibleWordListener l){
        if(!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public void removeListener(InvisibleWordListener l){
        listeners.remove(l);
    }

    public void hideWord(Word word){
        int wordId = word.getId();
        // Hiding a word that is already hidden does nothing: no save, no order entry and no
        // notification.
        if(!hiddenWords.containsKey(wordId) ) {
            hiddenWords.put(wordId, word);
            HashMap<Integer, Word> allWords = WordDatabase.getInstance().getWords();
            allWords.get(wordId).setEnabled(false);
            new ReminderListWriter().saveCardMap(hiddenWords, "invisible_file");
            hiddenOrder.add(wordId);
            notifyWordChanged(wordId, true);
        }
    }

    public void unhideWord(Word word){
        int wordId = word.getId();
        if(hiddenWords.containsKey(wordId) ) {
            hiddenWords.remove(wordId);
            HashMap<Integer, Word> allWords = WordDatabase.getInstance().getWords();
            allWords.get(wordId).setEnabled(true);
            // The Integer cast selects remove(Object), which removes the id value; remove(int)
            // would treat the id as an index.
            hiddenOrder.remove( (Integer) wordId);
            new ReminderListWriter().saveCardMap(hiddenWords, "invisible_file");
            notifyWordChanged(wordId, false);
        }
    }

    public void restoreLastWord(){
        // Takes the last id in hiddenOrder. After hiding words 5 and then 9, the first call
        // restores 9; unhideWord drops 9 from the order, so the next call restores 5.
        if(hiddenOrder.size() > 0){
            int wordId = hiddenOrder.get(hiddenOrder.size()-1);
            if(hiddenWords.containsKey(wordId)){
                Word word = hiddenWords.get(wordId);
                unhideWord(word);
                AppState.showToast("Wort zurückgeholt: "+word.getWord());
            }
        }
    }

    public boolean hasHidden(){
        return hiddenOrder.size() > 0;
    }
}
