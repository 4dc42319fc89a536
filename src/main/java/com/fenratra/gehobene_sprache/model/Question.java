package com.fenratra.gehobene_sprache.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Contains the question
 * One question per text that is displayed
 */
public class Question {

    /**
     * The word the user is asked for
     */
    private Word word;

    /**
     * The possible selections
     */
    private List<Word> options;

    /**
     * The current state of the answer
     */
    private AnswerState state = AnswerState.UNANSWERED;

    /**
     * pickWord must run first, because pickOptions adds this.word as the right answer.
     */
    public Question(int wordId) {
        this.word = this.pickWord(wordId);
        this.options = this.pickOptions(wordId);
    }

    /**
     * Picks the word to ask for
     */
    private Word pickWord(int wordId) {
        return WordDatabase.getInstance().getWord(wordId);
    }

    /**
     * Picks the options to choose from
     */
    private List<Word> pickOptions(int wordId) {
        WordDatabase database =  WordDatabase.getInstance();
        List<Word> options = new ArrayList<>();

        // If we have not enough words
        if(database.getWords().size() < 4) {
            return options;
        }

        // Add the right answer
        options.add(this.word);

        // Now add some random unique selections
        Word selection = null;
        // Collects four distinct words. Equality is by id, so a random draw of the right answer is
        // skipped. This needs at least four distinct unlocked words to finish.
        while (options.size() < 4) {
            selection = database.randomWord();

            // Skip words that are already selected
            if (options.contains(selection)) {
                continue;
            }
            options.add(selection);
        }

        // Shuffle the list of selections
        Collections.shuffle(options);
        return options;
    }

    /**
     * Handles the item selection by the user
     * @param selected The selected answer
     */
    public AnswerState answer(String selected) {
        // Exact, case-sensitive match against the translation; null resets the state to
        // UNANSWERED.
        if (selected != null) {
            this.state = selected.equals(this.word.getTranslation()) ? AnswerState.CORRECT : AnswerState.FALSE;
        } else {
            this.state = AnswerState.UNANSWERED;
        }
        return this.state;
    }



    public Word getWord() {
        return word;
    }

    public List<Word> getOptions() {
        return options;
    }

    public AnswerState getState() {
        return state;
    }
}
