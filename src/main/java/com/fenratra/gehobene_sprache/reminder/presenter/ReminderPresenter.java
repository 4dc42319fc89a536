/*
 * Contract for the reminder screen's presenter: it gets reminder, like and refresh callbacks
 * through the interfaces it extends and offers the list operations the view triggers. onDestroy
 * ends the subscriptions the implementation makes.
 */
package com.fenratra.gehobene_sprache.reminder.presenter;

import com.fenratra.gehobene_sprache.progress.LikeListener;
import com.fenratra.gehobene_sprache.progress.Refreshable;
import com.fenratra.gehobene_sprache.reminder.ReminderList;
import com.fenratra.gehobene_sprache.reminder.ReminderListener;

import java.util.List;

public interface ReminderPresenter extends ReminderListener, LikeListener, Refreshable {
   List<String> getListNames();

   void removeWord(int wordId);

   void removeWordFromList(int wordId, String listName);

   void sortListByTimestamp(String listName);

   ReminderList getSelectedList();

   void selectList(String listName);

   /**
    * Starts practice on the selected list only when a test for it can be started.
    */
   void startPracticeIfValid();

   void sortListByWordText(String listName);

   ReminderList createList(String listName);

   void deleteList(String listName);

   void onDestroy();
}
