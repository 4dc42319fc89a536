/*
 * Sits between ReminderView and the reminder, like and answer-state singletons: view actions are
 * passed on to ReminderManager, and callbacks from the managers are forwarded unchanged to the
 * view. It keeps no list state of its own and reads the selected list from ReminderManager on each
 * call. The constructor registers it with all three managers, so onDestroy must run when the
 * screen ends.
 */
package com.fenratra.gehobene_sprache.reminder.presenter;

import com.fenratra.gehobene_sprache.AppState;
import com.fenratra.gehobene_sprache.model.Word;
import com.fenratra.gehobene_sprache.progress.AnswerStateManager;
import com.fenratra.gehobene_sprache.progress.LikeManager;
import com.fenratra.gehobene_sprache.reminder.ReminderList;
import com.fenratra.gehobene_sprache.reminder.ReminderManager;

import java.util.HashMap;
import java.util.List;

public final class ReminderPresenterImpl implements ReminderPresenter {
    private final ReminderView view;

    @Override
    public void onListsUpdated() {
        this.view.onListsUpdated();
    }

    @Override
    public void removeWord(int wordId) {
        // Removes the word from every list; each removal comes back through onWordChanged to the
        // view.
        ReminderManager.getInstance().removeWordFromAllLists(wordId);
    }

    @Override
    public void removeWordFromList(int wordId, String reminderSetName) {
        ReminderManager.getInstance().removeWordFromList(wordId, reminderSetName);
    }

    @Override
    public ReminderList getSelectedList() {
        ReminderManager reminderManager = ReminderManager.getInstance();
        // Goes through getReminderList, so a selected name without a list gets a newly created,
        // selected list.
        return reminderManager.getReminderList(reminderManager.getSelectedListName());
    }

    @Override
    public void onLikeCountChanged(int wordId, boolean isLiked) {
        this.view.onCountChanged(wordId, isLiked);
    }

    @Override
    public void startPracticeIfValid() {
        AnswerStateManager answerStateManager = AnswerStateManager.getInstance();
        ReminderManager reminderManager = ReminderManager.getInstance();
        // A null result means no test could be built from the selected list, and a toast asks for
        // at least one word instead of opening practice.
        if (answerStateManager.startTestById(reminderManager.getSelectedListName()) != null) {
            this.view.startPractice();
        } else {
            AppState.showToast("Mindestens ein Wort in dieser Merkliste benötigt");
        }

    }

    @Override
    public void sortListByWordText(String reminderSetName) {
        ReminderManager.getInstance().sortListByWordText(reminderSetName);
    }

    @Override
    public void selectList(String reminderListName) {
        ReminderManager reminderManager = ReminderManager.getInstance();
        reminderManager.selectList(reminderListName);
    }

    @Override
    public void onListChanged(ReminderList reminderList) {
        this.view.onListChanged(reminderList);
    }

    @Override
    public void onDestroy() {
        // Undoes each registration made in the constructor, so the managers stop calling into a
        // finished view.
        ReminderManager.getInstance().removeListener(this);
        LikeManager.getInstance().removeListener(this);
        AnswerStateManager.getInstance().removeStateListener(this);
    }

    @Override
    public ReminderList createList(String reminderSetName) {
        ReminderManager reminderManager = ReminderManager.getInstance();
        // The returned list may carry a different name, since an existing name gets a suffix.
        return reminderManager.createList(reminderSetName);
    }

    @Override
    public void onWordChanged(int wordId, String listName, boolean remembered) {
        this.view.onWordChanged(wordId, listName, remembered);
    }

    @Override
    public void refresh() {
        this.view.onRefresh();
    }

    @Override
    public void onLikeError(String message) {
        this.view.onLikeError(message);
    }

    @Override
    public void sortListByTimestamp(String reminderSetName) {
        ReminderManager.getInstance().sortListByTimestamp(reminderSetName);
    }

    @Override
    public void deleteList(String reminderSetName) {
        ReminderManager.getInstance().deleteList(reminderSetName);
    }

    @Override
    public void onLikesLoaded(HashMap<Integer, Word> words) {
        // The loaded like data is passed to the view unchanged.
        this.view.onCountsLoaded(words);
    }

    @Override
    public List<String> getListNames() {
        ReminderManager reminderManager = ReminderManager.getInstance();
        return reminderManager.getReminderListNames();
    }

    public ReminderPresenterImpl(ReminderView reminderPresenterCallback) {
        this.view = reminderPresenterCallback;
        // Registering during construction means the presenter receives events from the moment it
        // exists, until onDestroy.
        ReminderManager.getInstance().addListener(this);
        LikeManager.getInstance().addListener(this);
        AnswerStateManager.getInstance().addStateListener(this);
    }
}
