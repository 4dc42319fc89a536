package com.fenratra.gehobene_sprache.reminder

import com.fenratra.gehobene_sprache.model.WordDatabase
import java.util.Comparator
import java.util.Locale

/**
 * Sorts reminder entries by word text, ignoring case.
 */
class WordTextComparator : Comparator<RemindedEntry> {
    /**
     * Each comparison looks up both entries' words in the shared WordDatabase by wordId,
     * lowercasing them with the default locale, so no text is cached between calls.
     */
    override fun compare(o1: RemindedEntry, o2: RemindedEntry): Int {
        val text1 = WordDatabase.getInstance().getWord(o1.wordId)
            .word.lowercase(Locale.getDefault())
        val text2 =
            WordDatabase.getInstance().getWord(o2.wordId).word.lowercase(Locale.getDefault())
        // Lowercased texts compare by plain string order, so "Apfel" and "apfel" return 0.
        return compareValues(text1, text2)
    }
}
