/*
 * Advances the new-features dialog to its next page each time the view it is attached to is
 * clicked.
 */
package com.fenratra.gehobene_sprache.profile;

import android.view.View;

class NewFeaturesClickListener implements View.OnClickListener {

    final NewFeaturesDialogFragment dialog;

    NewFeaturesClickListener(NewFeaturesDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.nextFeature();
    }
}
