/*
 * Keeps each word's answer state by ID and runs the current quiz session. A state is applied when
 * answerQuestion or saveState is called. Applying a state writes it into the map and onto the
 * Word, recounts the CORRECT and FALSE tallies stored on the shared AnswerState constants, and
 * refreshes registered Refreshable listeners. The map is read from and written to the app file
 * file_answer_states. A session must be started with startTest or startTestById before any method
 * that reads currentTest is called.
 */
package com.fenratra.gehobene_sprache.progress;

import com.fenratra.gehobene_sprache.MainApplication;
import com.fenratra.gehobene_sprache.data.ReminderListLoader;
import com.fenratra.gehobene_sprache.data.ReminderListWriter;
import com.fenratra.gehobene_sprache.reminder.RemindedEntry;
import com.fenratra.gehobene_sprache.reminder.ReminderList;
import com.fenratra.gehobene_sprache.reminder.ReminderManager;
import com.fenratra.gehobene_sprache.model.AnswerState;
import com.fenratra.gehobene_sprache.model.Question;
import com.fenratra.gehobene_sprache.model.QuizSession;
import com.fenratra.gehobene_sprache.model.Word;
import com.fenratra.gehobene_sprache.model.WordDatabase;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AnswerStateManager {
    private static AnswerStateManager instance;


    /**
     * Maps word ID to its last answer state. recountStates tallies only this map, and
     * saveAnswerStates writes only this map.
     */
    private HashMap<Integer, AnswerState> answerStates = new HashMap<>();
    private List<Refreshable> stateListeners = new ArrayList<>();
    private QuizSession currentTest = null;

    private AnswerStateManager() {
        loadAnswerStates();
    }

    public static AnswerStateManager getInstance() {
        if (instance == null) instance = new AnswerStateManager();
        return instance;
    }

    /**
     * The map and the Word are updated before the recount, so listeners refreshed at the end see
     * the new tallies.
     */
    private void applyAnswerState(Question item) {
        Word theWord = item.getWord();
        answerStates.put(theWord.getId(), item.getState());
            theWord.setState(item.getState());
        recountStates();
        notifyStateListeners();
    }

    private void notifyStateListeners() {
        for (Refreshable stateListener : stateListeners) {
            stateListener.refresh();
        }
    }

    /**
     * Each saved Word carries only its ID and state, which are the two fields loadAnswerStates
     * reads back.
     */
    private void saveAnswerStates() {
        HashMap<Integer, Word> saveStates = new HashMap<>();
        for (Integer answerStateKey : answerStates.keySet()) {
            Word cacheCard = new Word();
            cacheCard.setId(answerStateKey);
            cacheCard.setState(answerStates.get(answerStateKey));
            saveStates.put(answerStateKey, cacheCard);
        }
        ReminderListWriter answerStateWriter = new ReminderListWriter();
        answerStateWriter.saveCardMap(saveStates, "file_answer_states");
    }

    /**
     * Each question triggers its own recount and listener refresh, so listeners are refreshed once
     * per question.
     */
    private void applyAllStates() {
        for (Question item : currentTest.getQuestions()) {
            applyAnswerState(item);
        }
    }

    public QuizSession startTest(ReminderList reminderList) {
        List<Integer> wordIds = new ArrayList<>();
        for (RemindedEntry entry : reminderList.getRemindedEntries()) {
            wordIds.add(entry.getWordId());
        }
        currentTest = new QuizSession(wordIds);
        return currentTest;
    }

    /**
     * Returns null when the list has no words and leaves any earlier session as the current one.
     */
    public QuizSession startTestById(String listId) {
        ReminderManager reminderManager = ReminderManager.getInstance();
        ReminderList reminderList = reminderManager.getReminderList(listId);
        if (reminderList.getWordCount() > 0) {
            return startTest(reminderList);
        }
        return null;
    }

    /**
     * Questions are applied before writing, so the file includes the states from the running
     * session.
     */
    public void saveState() {
        applyAllStates();
        saveAnswerStates();
    }

    public void addStateListener(Refreshable stateListener) {
        // Adding the same listener twice keeps one entry, so it is refreshed once per change.
        if (!stateListeners.contains(stateListener)) stateListeners.add(stateListener);
    }

    public int getCorrectCount() {
        return AnswerState.CORRECT.count;
    }

    public AnswerState answerQuestion(String guess) {
        Question item = currentTest.answer(guess);
        applyAnswerState(item);
        return item.getState();
    }

    public void removeStateListener(Refreshable stateListener) {
        stateListeners.remove(stateListener);
    }

    public QuizSession getCurrentTest() {
        return currentTest;
    }

    public Question getCurrentItem() {
        return currentTest.getCurrent();
    }

    public int getQuestionCount() {
        return currentTest.size();
    }

    public int getFalseCount() {
        return AnswerState.FALSE.count;
    }

    public Question getNextItem() {
        return currentTest.moveNext();
    }

    public int getUnansweredCount() {
        // Example: 120 counted words, 30 correct and 10 false give 80.
        return ProgressTracker.getInstance().countMastered() - (AnswerState.CORRECT.count + AnswerState.FALSE.count);
    }

    public boolean isTestFinished() {
        return !currentTest.hasNext();
    }

    /**
     * A missing or unreadable file is only logged. Tallies are still recounted from whatever the
     * map holds. When called from the constructor, no listener is registered yet, so the refresh
     * reaches nobody.
     */
    public void loadAnswerStates() {
        try {
            FileInputStream inputStream = MainApplication.Companion.getInstance().openFileInput("file_answer_states");
            HashMap<Integer, Word> answers = new ReminderListLoader().readCards(inputStream, "utf-8");
        WordDatabase wordDatabase = WordDatabase.getInstance();
            for (Word answer : answers.values()) {
                answerStates.put(answer.getId(), answer.getState());
                wordDatabase.getWord(answer.getId()).setState(answer.getState());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        recountStates();
        notifyStateListeners();
    }

    public void recountStates() {
        // The counts live on shared enum constants, so they are zeroed before each full recount.
        // States other than CORRECT and FALSE are not tallied.
        AnswerState.CORRECT.count = 0;
        AnswerState.FALSE.count = 0;
        for (AnswerState answerState : answerStates.values()) {
            switch (answerState) {
                case CORRECT:
                    AnswerState.CORRECT.count++;
                    break;
                case FALSE:
                    AnswerState.FALSE.count++;
                    break;
            }
        }
    }

}
