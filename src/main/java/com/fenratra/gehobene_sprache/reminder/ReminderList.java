/*
 * Keeps a named, ordered list of reminded entries and answers membership questions by building
 * probe entries that are equal by word id. The entry list is the caller's own object, so every
 * add, remove and sort changes it in place and shows up wherever else it is referenced.
 */
package com.fenratra.gehobene_sprache.reminder;

import java.util.List;

public final class ReminderList {
   private final String name;
   private final List<RemindedEntry> remindedEntries;

   /**
    * The list is stored by reference, not copied, and must be mutable for addWord, removeWord and
    * the sorts to work.
    */
   public ReminderList(String name, List<RemindedEntry> remindedEntries) {
      this.name = name;
      this.remindedEntries = remindedEntries;
   }

   public final String getName() {
      return this.name;
   }

   // Adds the word if missing; returns whether it was already in the list
   public final boolean addWord(int wordId) {
      // The probe gets the current time; it is stored only when the word is absent, so an existing
      // entry keeps its original timestamp.
      RemindedEntry entry = new RemindedEntry(wordId);
      int index = this.remindedEntries.indexOf(entry);
      boolean alreadyContained;
      if (index < 0) {
         alreadyContained = false;
      } else {
         alreadyContained = true;
      }

      if (index < 0) {
         this.remindedEntries.add(entry);
      }

      return alreadyContained;
   }

   /**
    * Returns the live list, so changes made through it bypass this class.
    */
   public final List<RemindedEntry> getRemindedEntries() {
      return this.remindedEntries;
   }

   public final boolean containsWord(int wordId) {
      return this.remindedEntries.contains(new RemindedEntry(wordId));
   }

   public final int getWordCount() {
      return this.remindedEntries.size();
   }

   public final RemindedEntry getEntry(int index) {
      return this.remindedEntries.get(index);
   }

   /**
    * Gives -1 when no entry has this id.
    */
   public final int indexOfWord(int wordId) {
      return this.remindedEntries.indexOf(new RemindedEntry(wordId));
   }

   public final void sortByTimestamp() {
      List<RemindedEntry> entries = this.remindedEntries;
      // Lists with zero or one entry are already in order and are left alone.
      if (entries.size() > 1) {
         kotlin.collections.CollectionsKt.sortWith(entries, new RemindedEntryComparator());
      }

   }

   public final void sortByWordText() {
      List<RemindedEntry> entries = this.remindedEntries;
      if (entries.size() > 1) {
         kotlin.collections.CollectionsKt.sortWith(entries, new WordTextComparator());
      }

   }

   public final boolean removeWord(int wordId) {
      // True only when an entry with this id existed; order of the rest is kept.
      return this.remindedEntries.remove(new RemindedEntry(wordId));
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (o instanceof ReminderList) {
            ReminderList other = (ReminderList)o;
            // areEqual compares null-safely; List.equals is order-sensitive, so two lists holding
            // the same words in a different order are not equal.
            if (kotlin.jvm.internal.Intrinsics.areEqual(this.name, other.name) && kotlin.jvm.internal.Intrinsics.areEqual(this.remindedEntries, other.remindedEntries)) {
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
      String listName = this.name;
      int result;
      if (listName != null) {
         result = listName.hashCode();
      } else {
         result = 0;
      }

      // Gives 31 * nameHash + entriesHash, with a null name counting as 0; for example nameHash 2
      // and entriesHash 5 give 67.
      result *= 31;
      List<RemindedEntry> entries = this.remindedEntries;
      if (entries != null) {
         result += entries.hashCode();
      }

      return result;
   }

   @Override
   public String toString() {
      return "ReminderList(name=" + this.name + ", remindedEntries=" + this.remindedEntries + ")";
   }
}
