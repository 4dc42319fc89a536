/*
 * Closes the given help dialog when the view it is attached to is clicked.
 */
package com.fenratra.gehobene_sprache.profile;

import android.view.View;

class HelpDismissListener implements View.OnClickListener {

    final HelpDialogFragment helpDialog;

    HelpDismissListener(HelpDialogFragment dialog) {
        this.helpDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.helpDialog.dismiss();
    }
}
