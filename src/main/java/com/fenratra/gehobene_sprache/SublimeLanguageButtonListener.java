/*
 * Reuses the row listener unchanged, so the level-up dialog's button and its row start the same
 * store search.
 */
package com.fenratra.gehobene_sprache;

/**
 * The level-up dialog's store button: opens the same store search as its row.
 */
class SublimeLanguageButtonListener extends SublimeLanguageLayoutListener {

    SublimeLanguageButtonListener(MainActivity activity) {
        super(activity);
    }
}
