/*
 * Callbacks through which the presenter passes reminder, like and refresh events to the screen,
 * plus startPractice, which the presenter calls only once a test for the selected list has been
 * started.
 */
package com.fenratra.gehobene_sprache.reminder.presenter;

import com.fenratra.gehobene_sprache.model.Word;
import com.fenratra.gehobene_sprache.reminder.ReminderList;

import java.util.HashMap;

public interface ReminderView {
   void onWordChanged(int wordId, String listName, boolean added);

   void onCountChanged(int wordId, boolean liked);

   void onListChanged(ReminderList reminderList);

   void onCountsLoaded(HashMap<Integer, Word> words);

   void onListsUpdated();

   void onRefresh();

   void onLikeError(String message);

   void startPractice();
}
