package com.fenratra.gehobene_sprache.reminder;

import java.util.Comparator;

/**
 * Casts each element to RemindedEntry, so other element types throw ClassCastException; only the
 * timestamps are passed on, and wordId plays no part.
 */
public final class RemindedEntryComparator<T> implements Comparator<T> {
   @Override
   public final int compare(T first, T second) {
      long firstTimestamp = ((RemindedEntry)first).getTimestamp();
      long secondTimestamp = ((RemindedEntry)second).getTimestamp();
      return kotlin.comparisons.ComparisonsKt.compareValues(firstTimestamp, secondTimestamp);
   }
}
