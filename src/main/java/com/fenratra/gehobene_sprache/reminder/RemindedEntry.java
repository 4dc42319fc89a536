/*
 * Holds one reminded word as its id plus the time the entry was created. Equality and the hash
 * depend only on the id, so a fresh probe entry can find a stored entry with the same id whatever
 * its timestamp.
 */
package com.fenratra.gehobene_sprache.reminder;

public final class RemindedEntry {
    private final int wordId;
    private long timestamp;

    /**
     * Sets the timestamp to the creation time in milliseconds; sortByTimestamp orders entries by
     * this value.
     */
    public RemindedEntry(int wordId) {
        this.wordId = wordId;
        this.timestamp = System.currentTimeMillis();
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final int getWordId() {
        return this.wordId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RemindedEntry) {
                RemindedEntry entry = (RemindedEntry) other;
                if (this.wordId == entry.wordId) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Equal entries share a wordId, so using the id as the hash keeps hash-based lookups
        // consistent with equals.
        return this.wordId;
    }

    @Override
    public String toString() {
        return "RemindedEntry(wordId=" + this.wordId + ")";
    }
}
