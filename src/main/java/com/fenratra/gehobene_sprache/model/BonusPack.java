/*
 * Plain holder whose id, range and percentage are fixed at construction; granted is the only
 * mutable field, and nothing here sets it.
 */
package com.fenratra.gehobene_sprache.model;

/**
 * A pack of words: the word positions start..end (both inclusive), granted once the user reaches
 * its percentage of correct answers. The always-granted packs have percentage 0.
 */
public class BonusPack {

    public final int id;
    public final int start;
    public final int end;
    public final float percentage;

    public boolean granted;

    public BonusPack(int id, int start, int end, float percentage) {
        this.id = id;
        this.start = start;
        this.end = end;
        this.percentage = percentage;
    }

    /**
     * The pack of a position outside every pack: id and range -1, percentage 0, never granted.
     */
    public static BonusPack none() {
        // Builds a new object on every call, so marking one result granted never affects another.
        return new BonusPack(-1, -1, -1, 0);
    }
}
