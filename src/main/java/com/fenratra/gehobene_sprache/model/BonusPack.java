package com.fenratra.gehobene_sprache.model;

/**
 * A pack of words: the word positions start..end (both inclusive), granted once the user reaches
 * its percentage of correct answers. The always-granted packs have percentage 0.
 * Readers use several names for the same values; index, startIndex, endIndex, percent and bonus
 * are fixed copies of id, start, end and percentage.
 */
public class BonusPack {

    public final int id;
    public final int start;
    public final int end;
    public final float percentage;

    public final int index;
    public final int startIndex;
    public final int endIndex;
    public final float percent;
    public final float bonus;

    public boolean granted;

    public BonusPack(int id, int start, int end, float percentage) {
        this.id = id;
        this.start = start;
        this.end = end;
        this.percentage = percentage;
        this.index = id;
        this.startIndex = start;
        this.endIndex = end;
        this.percent = percentage;
        this.bonus = percentage;
    }

    /**
     * The pack of a position outside every pack: id and range -1, percentage 0, never granted.
     */
    public static BonusPack none() {
        return new BonusPack(-1, -1, -1, 0);
    }

    public float getBonusCount() {
        return percentage;
    }
}
