/*
 * Click handler that passes its fragment to the static removeFromListFromOutside and keeps no
 * other state.
 */
package com.fenratra.gehobene_sprache.reminder2;

import android.view.View;

final class RemoveFromListClickListener implements View.OnClickListener {
    final ReminderFragment fragment;

    RemoveFromListClickListener(ReminderFragment reminderFragment) {
        this.fragment = reminderFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReminderFragment.removeFromListFromOutside(fragment);
    }
}
