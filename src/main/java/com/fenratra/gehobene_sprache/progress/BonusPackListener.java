/*
 * Callback through which BonusPackManager passes the pack it has just granted.
 */
package com.fenratra.gehobene_sprache.progress;

import com.fenratra.gehobene_sprache.model.BonusPack;

public interface BonusPackListener {
    void onPackUpdated(BonusPack pack);
}
