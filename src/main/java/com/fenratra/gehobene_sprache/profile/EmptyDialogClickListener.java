package com.fenratra.gehobene_sprache.profile;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    final ProfileFragment dialog;

    EmptyDialogClickListener(ProfileFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
