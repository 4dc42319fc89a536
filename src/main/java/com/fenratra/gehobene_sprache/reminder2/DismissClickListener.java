/*
 * One shared, stateless handler that dismisses the dialog on any button, without running a cancel
 * listener as cancel() would.
 */
package com.fenratra.gehobene_sprache.reminder2;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    DismissClickListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
