package com.fenratra.gehobene_sprache.reminder2;

import android.view.View;

final class ToggleAltClickListener implements View.OnClickListener {
    final ReminderFragment fragment;

    ToggleAltClickListener(ReminderFragment reminderFragment) {
        this.fragment = reminderFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Same action as ToggleClickListener; both call reloadReminders.
        ReminderFragment.reloadReminders(fragment);
    }
}
