package com.fenratra.gehobene_sprache.reminder

import com.fenratra.gehobene_sprache.model.WordDatabase
import java.util.Comparator
import java.util.Locale

/**
 * Sorts by word text, ignoring case; elements that are not RemindedEntry make the cast throw.
 */
class WordTextComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val text1 = WordDatabase.getInstance().getWord((o1 as RemindedEntry).wordId)
            .word.lowercase(Locale.getDefault())
        val text2 =
            WordDatabase.getInstance().getWord((o2 as RemindedEntry).wordId).word.lowercase(Locale.getDefault())
        // Compares character codes, not locale-aware collation.
        return compareValues(text1, text2)
    }
}
