/*
 * Click handler that closes the dialog it was given, used for the level-up dialog's OK button; the
 * stored activity is never read.
 */
package com.fenratra.gehobene_sprache;

import android.app.Dialog;
import android.view.View;

class DismissListener implements View.OnClickListener {

    final MainActivity activity;
    final Dialog dialog;

    DismissListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
