/*
 * On click, deletes the list the presenter currently has selected. The name is read at click time,
 * not when the listener was built, so the deletion follows the latest selection.
 */
package com.fenratra.gehobene_sprache.reminder2;

import android.content.DialogInterface;

final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final ReminderFragment fragment;

    ConfirmDeleteListener(ReminderFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ReminderFragment.getPresenter(fragment).deleteList(ReminderFragment.getPresenter(fragment).getSelectedList().getName());
    }
}
