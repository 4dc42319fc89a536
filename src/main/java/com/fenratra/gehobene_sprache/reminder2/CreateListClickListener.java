/*
 * Handles the confirming button of a dialog for naming a new list. It reads the text typed into
 * the dialog view's name field and shows a toast for blank names or names the presenter already
 * has; otherwise it creates the list and dismisses the dialog.
 */
package com.fenratra.gehobene_sprache.reminder2;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.fenratra.gehobene_sprache.AppState;
import com.fenratra.gehobene_sprache.ViewIds;

final class CreateListClickListener implements DialogInterface.OnClickListener {
    final ReminderFragment fragment;
    final View view;

    CreateListClickListener(ReminderFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(this.view, "view");
        EditText editText = this.view.findViewById(ViewIds.reminder_edit_created_list_name);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(editText, "view.reminder_edit_created_list_name");
        String listName = editText.getText().toString();
        // Blank means empty or whitespace only. The name is not trimmed and the duplicate check is
        // case-sensitive, so " Heute" and "heute" both count as different from "Heute".
        if (kotlin.text.StringsKt.isBlank(listName)) {
            AppState.showToast("Bitte einen Namen für die neue Merkliste eingeben.");
            return;
        }
        if (!ReminderFragment.getPresenter(fragment).getListNames().contains(listName)) {
            ReminderFragment.getPresenter(fragment).createList(listName);
            dialog.dismiss();
        } else {
            AppState.showToast("Diese Merkliste existiert bereits.");
        }
    }
}
