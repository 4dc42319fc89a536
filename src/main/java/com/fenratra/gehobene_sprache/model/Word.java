/*
 * Holds one vocabulary item: the word, its translation, example, hint, counters, flags and the
 * bonus pack it belongs to. Word type and frequency are stored as small ints. Their getters turn
 * them into German labels, and setWordType maps a label back to its code. Two items are equal when
 * their ids match, so list lookups such as contains treat different objects with the same id as
 * one item.
 */
package com.fenratra.gehobene_sprache.model;

/**
 * Describes one vocabulary item
 */
public class Word {

    private BonusPack bonusPack;

    public BonusPack getBonusPack() {
        return bonusPack;
    }

    public void setBonusPack(BonusPack bonusPack) {
        this.bonusPack = bonusPack;
    }

    /**
     * Identifier of the vocabulary item
     */
    private int id = -1;

    /**
     * Text fields start as a single space rather than null, so their getters return a string even
     * before any setter runs.
     */
    private String word = " ";

    private String translation = " ";

    private String example = " ";

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getExample() {
        return example;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getFrequency() {
        return frequency;
    }

    /**
     * Stays 0 until set; getFrequencyName shows 0, and any other value outside 1 to 6, with the
     * default label.
     */
    private int frequency = 0;

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    /*
    1 Verb
    2 Adjektiv
    3 Substantiv
    */
    private int wordType = 0;

    private boolean liked = false;

    private int likeCount = 0;

    private int trend = 0;

    private String hint = " ";

    private AnswerState state = AnswerState.UNANSWERED;

    private boolean enabled = true;

    private boolean mastered = false;

    /**
     * Maps codes 1 to 6 onto rising German usage labels, e.g. 3 gives "eher häufig"; 0, 7 or a
     * negative value fall through to "gebräuchlich".
     */
    public String getFrequencyName() {
        switch (frequency) {
            case 1:
                return "selten";
            case 2:
                return "eher selten";
            case 3:
                return "eher häufig";
            case 4:
                return "häufig";
            case 5:
                return "sehr häufig";
            case 6:
                return "eher gebräuchlich";
            default:
                return "gebräuchlich";
        }
    }

    /**
     * Any unknown name, e.g. "Adverb", takes the Verb branch and stores 1, so wordType is never 0
     * after this call; a null name throws NullPointerException from the string switch.
     */
    public void setWordType(String wordType) {
        switch (wordType) {
            case "Adjektiv":
                this.wordType = 2;
                break;
            case "Substantiv":
                this.wordType = 3;
                break;
            case "Verb":
            default:
                this.wordType = 1;
                break;
        }
    }

    public void setTrend(int trend) {
        this.trend = trend;
    }

    /*
       0 default
        1 Verb
        2 Adjektiv
        3 Substantiv
        */
    public String getWordType() {
        // Code 0, the starting value, reaches default and reads as "Verb", the same as code 1.
        switch (wordType) {
            case 2:
                return "Adjektiv";
            case 3:
                return "Substantiv";
            default:
            case 1:
                return "Verb";
        }
    }

    public void setWord(String word) {
        this.word = word;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Word)) {
            return false;
        }
        // Only the id decides equality; e.g. two items with id 5 are equal even if their words and
        // translations differ.
        return ((Word) obj).getId() == this.getId();
    }

    public int getId() {
        return id;
    }

    public AnswerState getState() {
        return state;
    }

    public void setState(AnswerState state) {
        this.state = state;
    }

    public String getHint() {
        return hint;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getTrend() {
        return trend;
    }

    public String getWord() {
        return word;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isMastered() {
        return mastered;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
