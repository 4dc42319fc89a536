/*
 * Callbacks that ReminderManager sends after one word, the selected list or the whole set of lists
 * changes.
 */
package com.fenratra.gehobene_sprache.reminder;

public interface ReminderListener {
    void onWordChanged(int wordId, String listName, boolean added);

    void onListChanged(ReminderList reminderList);

    void onListsUpdated();
}
