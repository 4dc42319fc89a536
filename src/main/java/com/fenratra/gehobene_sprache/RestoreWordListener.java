/*
 * Positive-button handler for the restore-word dialog: it unhides the word in the invisible-word
 * store, then hands the word back to the activity's onItemChanged, so navigation is retried with
 * the updated state.
 */
package com.fenratra.gehobene_sprache;

import android.content.DialogInterface;

import com.fenratra.gehobene_sprache.model.Word;
import com.fenratra.gehobene_sprache.progress.InvisibleWordStore;

class RestoreWordListener implements DialogInterface.OnClickListener {

    final MainActivity activity;
    final Word word;

    RestoreWordListener(MainActivity activity, Word word) {
        this.activity = activity;
        this.word = word;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        InvisibleWordStore.getInstance().unhideWord(word);

        activity.onItemChanged(word);
    }

}
