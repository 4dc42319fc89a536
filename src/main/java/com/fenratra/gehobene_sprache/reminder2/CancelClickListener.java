/*
 * One shared, stateless handler that cancels the dialog on any button, so the dialog's cancel
 * listener, if one is set, runs before the dialog is dismissed.
 */
package com.fenratra.gehobene_sprache.reminder2;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    public static final CancelClickListener INSTANCE = new CancelClickListener();

    CancelClickListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        dialog.cancel();
    }
}
