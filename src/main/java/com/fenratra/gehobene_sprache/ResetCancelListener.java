/*
 * Negative-button handler for the dictionary reset confirmation; its empty onClick leaves the
 * dictionary unchanged while the dialog closes.
 */
package com.fenratra.gehobene_sprache;

import android.content.DialogInterface;

class ResetCancelListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    ResetCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
