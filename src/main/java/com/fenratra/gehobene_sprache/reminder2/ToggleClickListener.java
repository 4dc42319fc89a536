package com.fenratra.gehobene_sprache.reminder2;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {
    final ReminderFragment fragment;

    ToggleClickListener(ReminderFragment reminderFragment) {
        this.fragment = reminderFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Same action as ToggleAltClickListener; both call reloadReminders.
        ReminderFragment.reloadReminders(fragment);
    }
}
