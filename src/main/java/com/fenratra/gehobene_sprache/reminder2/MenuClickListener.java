/*
 * Opens a popup menu anchored to the clicked view, fills it from the reminder_list_menu resource,
 * and hands item clicks to the fragment, which serves as the popup's item click listener. The
 * fragment must be attached to a context when clicked, otherwise the click throws before any menu
 * is built.
 */
package com.fenratra.gehobene_sprache.reminder2;

import android.content.Context;
import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.fenratra.gehobene_sprache.R;

final class MenuClickListener implements View.OnClickListener {
    final ReminderFragment fragment;

    MenuClickListener(ReminderFragment reminderFragment) {
        this.fragment = reminderFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context = fragment.getContext();
        if (context == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        PopupMenu popup = new PopupMenu(context, view);
        MenuInflater menuInflater = popup.getMenuInflater();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(menuInflater, "popup.menuInflater");
        menuInflater.inflate(R.menu.reminder_list_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(fragment);
        popup.show();
    }
}
