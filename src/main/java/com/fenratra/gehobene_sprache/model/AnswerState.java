package com.fenratra.gehobene_sprache.model;

/**
 * This are the different states for marking the items
 */
public enum AnswerState {
    UNANSWERED, CORRECT, FALSE;

    /**
     * One mutable field per constant, shared by every use of that constant, not stored per answer.
     */
    public int count;

}
