package com.fenratra.gehobene_sprache.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Contains the data for an active quiz
 * The quiz session stores all the information about the play through.
 */
public class QuizSession {

    /**
     * All the questions for this quiz
     */
    private List<Question> questions;

    /**
     * Points to the active word
     */
    private int index = 0;


    /**
     * Builds one question per id and then shuffles them; a duplicate id produces a duplicate
     * question.
     */
    public QuizSession(List<Integer> wordIds) {
        this.questions = this.createQuestions(wordIds);
    }

    /**
     * Prepares the quiz with the list of known words
     */
    private List<Question> createQuestions(List<Integer> wordIds) {
        List<Question> questions = new ArrayList<>();
        for(int id : wordIds) {
            Question question = new Question(id);
            questions.add(question);
        }
        // Randomize the order of the questions
        Collections.shuffle(questions);
        return questions;
    }

    /**
     * Gets the current question to display
     */
    public Question getCurrent() {
        // An empty session returns null here.
        if(this.index < 0 || this.index >= this.questions.size()) {
            return null;
        }
        return this.questions.get(this.index);
    }

    /**
     * Applies an answer to the current question
     * @param answer The selected answer
     */
    public Question answer(String answer) {
        // A current question must exist; in an empty session getCurrent returns null and the next
        // line throws.
        Question question = this.getCurrent();
        question.answer(answer);
        return question;
    }

    /**
     * Moves to the next question
     * @return Question the next question to display (null if no more)
     */
    public Question moveNext() {
        // If there is another question
        if(this.index + 1 < this.questions.size()) {
            // The index stops at the last question. After moveNext returns null, getCurrent keeps
            // returning the last question.
            this.index++;
            return this.questions.get(this.index);
        }
        return null;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    public int size() {
        return this.questions.size();
    }

    /**
     * True exactly when moveNext would advance.
     */
    public boolean hasNext() {
        return this.index + 1 < this.questions.size();
    }

}
