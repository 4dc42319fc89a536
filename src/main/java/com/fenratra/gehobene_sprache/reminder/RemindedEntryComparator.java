/*
 * Orders reminder entries oldest first, for ReminderList.sortByTimestamp.
 */
package com.fenratra.gehobene_sprache.reminder;

import java.util.Comparator;

/**
 * Sorts reminder entries by timestamp; wordId plays no part.
 */
public final class RemindedEntryComparator implements Comparator<RemindedEntry> {
   @Override
   public final int compare(RemindedEntry first, RemindedEntry second) {
      long firstTimestamp = first.getTimestamp();
      long secondTimestamp = second.getTimestamp();
      // compareValues boxes both longs and compares them naturally, so entries stamped 1000 and
      // 2000 give a negative result and the earlier one comes first.
      return kotlin.comparisons.ComparisonsKt.compareValues(firstTimestamp, secondTimestamp);
   }
}
