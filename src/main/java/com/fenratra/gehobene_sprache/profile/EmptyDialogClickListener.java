/*
 * A dialog click listener that holds a ProfileFragment reference but does nothing on click,
 * leaving any closing to the dialog itself.
 */
package com.fenratra.gehobene_sprache.profile;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    final ProfileFragment fragment;

    EmptyDialogClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
