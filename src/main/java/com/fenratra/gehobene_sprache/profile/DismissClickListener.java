package com.fenratra.gehobene_sprache.profile;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final ProfileFragment dialog;

    DismissClickListener(ProfileFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.showLikeHelp();
    }
}
