/*
 * Runs the confirmed dictionary reset: it clears the hidden words, sets the tracked maximum
 * percentage back to zero, and then recalculates the level with false passed to updateLevel.
 */
package com.fenratra.gehobene_sprache;

import android.content.DialogInterface;

import com.fenratra.gehobene_sprache.progress.InvisibleWordStore;
import com.fenratra.gehobene_sprache.progress.ProgressTracker;

class ResetDictionaryListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    ResetDictionaryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        InvisibleWordStore.getInstance().clearHidden();
        ProgressTracker.getInstance().setMaxPercentage(0);
        ProgressTracker.getInstance().updateLevel(false);
    }

}
