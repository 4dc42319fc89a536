package com.fenratra.gehobene_sprache.reminder2;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    final ReminderFragment fragment;

    RefreshClickListener(ReminderFragment reminderFragment) {
        this.fragment = reminderFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Calls removeFromListFromOutside; nothing is refreshed here.
        ReminderFragment.removeFromListFromOutside(fragment);
    }
}
