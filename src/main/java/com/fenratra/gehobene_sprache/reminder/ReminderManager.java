/*
 * Singleton that owns every reminder list by name, how many lists contain each word, the selected
 * list name and the registered listeners. Each change follows the same order: update the lists in
 * memory, adjust the counts, store the touched list through ReminderListWriter, then notify
 * listeners. It also listens to InvisibleWordStore, so a word that becomes hidden is taken out of
 * every list.
 */
package com.fenratra.gehobene_sprache.reminder;

import android.util.Log;

import com.fenratra.gehobene_sprache.MainApplication;
import com.fenratra.gehobene_sprache.data.ReminderListLoader;
import com.fenratra.gehobene_sprache.data.ReminderListWriter;
import com.fenratra.gehobene_sprache.model.Word;
import com.fenratra.gehobene_sprache.progress.InvisibleWordListener;
import com.fenratra.gehobene_sprache.progress.InvisibleWordStore;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class ReminderManager implements InvisibleWordListener {
    private static ReminderManager instance;
    private String selectedListName;
    private HashMap<String, ReminderList> reminderLists;
    private HashMap<Integer, Integer> reminderCounts;
    private ArrayList<ReminderListener> listeners;

    /**
     * The listener list is still empty here, so notifications sent while loading reach no one.
     */
    private ReminderManager() {
        this.reminderLists = new HashMap<>();
        this.selectedListName = "Merkliste";
        this.reminderCounts = new HashMap<>();
        this.listeners = new ArrayList<>();
        this.createDefaultList();
        this.reloadAll();
        this.subscribeToEvents();
    }

    /**
     * Built on the first call, and that call loads the stored lists.
     */
    public static ReminderManager getInstance() {
        ReminderManager manager = instance;
        if (manager == null) {
            manager = new ReminderManager();
            instance = manager;
        }
        return manager;
    }

    private void notifyWordChanged(int wordId, String listName, boolean added) {
        for (ReminderListener listener : this.listeners) {
            listener.onWordChanged(wordId, listName, added);
        }
    }

    // Tracks in how many lists each word is contained
    private void updateCount(int wordId, boolean added) {
        // For example, a word in two lists has count 2; removing it from one list stores 1, and
        // removing it from the last list drops the key, so a missing key means zero.
        if (added) {
            Integer count = this.reminderCounts.get(wordId);
            if (count != null) {
                this.reminderCounts.put(wordId, count + 1);
            } else {
                this.reminderCounts.put(wordId, 1);
            }
        } else {
            Integer count = this.reminderCounts.get(wordId);
            if (count != null) {
                int newCount = count - 1;
                this.reminderCounts.put(wordId, newCount);
                if (newCount <= 0) {
                    this.reminderCounts.remove(wordId);
                }
            } else {
                Log.e("++++++", "Removed an entry from reminder list, that was not supposed to be there!");
            }
        }
    }

    private void registerList(ReminderList list) {
        // A name that is already registered is skipped entirely, so its words are not counted
        // twice.
        if (!this.reminderLists.containsKey(list.getName())) {
            this.reminderLists.put(list.getName(), list);
            for (RemindedEntry entry : list.getRemindedEntries()) {
                this.updateCount(entry.getWordId(), true);
            }
        }
    }

    private void notifyListChanged(ReminderList list) {
        for (ReminderListener listener : this.listeners) {
            listener.onListChanged(list);
        }
    }

    private void createDefaultList() {
        String name = "Merkliste";
        reminderLists.put(name, new ReminderList(name, new ArrayList<>()));
    }

    private void persistList(String listName) {
        // A list name that is not in the map writes nothing.
        ReminderListWriter writer = new ReminderListWriter();
        ReminderList list = reminderLists.get(listName);
        if (list != null) {
            writer.saveList(list);
        }

    }

    // Moves the words of the old single reminder file into the default list
    private void importLegacyFile() {
        try {
            // Deleting the file only after all its words are added means the import runs once and
            // a later reload does not add the words again.
            FileInputStream stream = MainApplication.companion.getInstance().openFileInput("reminder_file");
            ReminderListLoader loader = new ReminderListLoader();
            for (Word word : loader.readCards(stream, "utf-8").values()) {
                // Each word goes through addWordToList, so every word is counted, stored and
                // announced on its own.
                this.addWordToList(word.getId(), "Merkliste");
            }

            MainApplication.companion.getInstance().deleteFile("reminder_file");
            this.notifyListsUpdated();
        } catch (FileNotFoundException e) {
            // no legacy file to import
        }

    }

    private void reloadAll() {
        // Clearing both maps makes a reload rebuild the lists and counts from stored data only,
        // and registerList recounts every word.
        this.reminderLists.clear();
        this.reminderCounts.clear();
        ReminderListLoader loader = new ReminderListLoader();
        for (String name : loader.listReminderNames()) {
            this.registerList(loader.loadReminderList(name));
        }
        // Imported after the stored lists, so the legacy words join the saved default list.
        this.importLegacyFile();

        this.notifyListsUpdated();
    }

    private void notifyListsUpdated() {
        for (ReminderListener listener : this.listeners) {
            listener.onListsUpdated();
        }
    }

    private void subscribeToEvents() {
        InvisibleWordStore.getInstance().addListener(this);
    }

    public void addListener(ReminderListener listener) {
        // A listener registered twice is kept once, so it gets each event once.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }

    }

    public void removeListener(ReminderListener listener) {
        this.listeners.remove(listener);
    }

    public void removeWordFromList(int wordId, String listName) {
        ReminderList list = this.reminderLists.get(listName);
        if (list != null) {
            // Checking first keeps the count from dropping for a word that was not in the list.
            if (list.containsWord(wordId)) {
                list.removeWord(wordId);
                this.updateCount(wordId, false);
                this.persistList(listName);
                this.notifyWordChanged(wordId, listName, false);
            }

        }
    }

    public boolean addWordToList(int wordId, String listName) {
        // A missing list is created by createList, which also selects it, so adding to a new name
        // changes the selection.
        ReminderList list = this.reminderLists.get(listName);
        if (list == null) {
            list = this.createList(listName);
        }

        // The result is true when the word was new to this list and false when it was already
        // there.
        boolean added = !list.containsWord(wordId);
        if (!list.containsWord(wordId)) {
            list.addWord(wordId);
            this.updateCount(wordId, true);
            this.persistList(listName);
            this.notifyWordChanged(wordId, listName, true);
        }

        return added;
    }

    // Creates a new list and selects it; an existing name gets "_2" appended
    public ReminderList createList(String listName) {
        ReminderList result;
        if (!this.reminderLists.containsKey(listName)) {
            ReminderList newList = new ReminderList(listName, new ArrayList<>());
            this.reminderLists.put(newList.getName(), newList);
            this.persistList(listName);
            this.notifyListsUpdated();
            this.selectList(listName);
            result = newList;
        } else {
            // Appends again until a free name is found: with "Neu" and "Neu_2" taken, the list is
            // created as "Neu_2_2".
            result = this.createList(listName + "_2");
        }

        return result;
    }

    public void deleteList(String listName) {
        ReminderList list = this.reminderLists.remove(listName);
        if (list != null) {
            for (RemindedEntry entry : list.getRemindedEntries()) {
                // Lowers the count of every word in the deleted list before its stored copy is
                // removed.
                this.updateCount(entry.getWordId(), false);
            }

            ReminderListWriter writer = new ReminderListWriter();
            writer.deleteList(listName);
            if (this.selectedListName.equals(list.getName())) {
                Set<String> nameSet = this.getReminderLists().keySet();
                if (nameSet.size() > 0) {
                    // The first name in HashMap iteration order, which is not defined, becomes the
                    // selected list.
                    this.selectList(new ArrayList<>(nameSet).get(0));
                } else {
                    // With no list left, a fresh default list is created and selected; the
                    // selection points at it first, so listeners do not re-create the deleted list.
                    this.selectedListName = "Merkliste";
                    this.createList("Merkliste");
                }
            }

            this.notifyListsUpdated();
        }

    }

    @Override
    public void onWordChanged(int wordId, boolean isHidden) {
        // Only a hidden word is removed, and then from every list.
        if (isHidden) {
            this.removeWordFromAllLists(wordId);
        }

    }

    /**
     * Returns the live map, not a copy.
     */
    public HashMap<String, ReminderList> getReminderLists() {
        return this.reminderLists;
    }

    public ReminderList getReminderList(String listName) {
        ReminderList list = reminderLists.get(listName);
        // An unknown name creates and selects a new list, so this never returns null and a
        // selected name without a list gets one on its first read.
        return list == null ? createList(listName) : list;
    }

    public ArrayList<String> getReminderListNames() {
        return new ArrayList<>(reminderLists.keySet());
    }

    public String getSelectedListName() {
        return this.selectedListName;
    }

    public void selectList(String listName) {
        // Unknown names are ignored and send no notification.
        if (reminderLists.containsKey(listName)) {
            selectedListName = listName;
            this.notifyListChanged(this.reminderLists.get(listName));
        }
    }

    /**
     * Live map from word id to the number of lists holding it; words in no list are absent.
     */
    public HashMap<Integer, Integer> getWordCounts() {
        return this.reminderCounts;
    }

    public void sortListByTimestamp(String listName) {
        ReminderList list = this.getReminderList(listName);
        if (list != null) {
            list.sortByTimestamp();
            // Stores the new order and notifies with onListsUpdated rather than onListChanged.
            this.persistList(listName);
            this.notifyListsUpdated();
        }

    }

    public void sortListByWordText(String listName) {
        ReminderList list = this.getReminderList(listName);
        if (list != null) {
            list.sortByWordText();
            this.persistList(listName);
            this.notifyListsUpdated();
        }

    }

    public void removeWordFromAllLists(int wordId) {
        // removeWordFromList does not change the map's keys, so this loop can iterate over them
        // directly.
        for (String listName : this.reminderLists.keySet()) {
            this.removeWordFromList(wordId, listName);
        }
    }

    @Override
    public void onRefresh() {
    }
}
