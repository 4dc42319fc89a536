/*
 * Receives ProgressTracker events: a reset, a refresh after each rank recomputation, a rank
 * change, a changed word, and an updated bonus pack.
 */
package com.fenratra.gehobene_sprache.progress;

import com.fenratra.gehobene_sprache.model.BonusPack;
import com.fenratra.gehobene_sprache.model.Rank;
import com.fenratra.gehobene_sprache.model.Word;

public interface ProgressListener {
    void onReset();
    void onRefresh();

    void onLevelChanged(Rank oldLevel, Rank newLevel);

    void onItemChanged(Word newItem);

    void onGoalChanged(BonusPack goal);
}
