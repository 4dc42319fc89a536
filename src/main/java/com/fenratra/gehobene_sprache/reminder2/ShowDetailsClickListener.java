package com.fenratra.gehobene_sprache.reminder2;

import android.view.View;

final class ShowDetailsClickListener implements View.OnClickListener {
    final ReminderFragment fragment;

    ShowDetailsClickListener(ReminderFragment reminderFragment) {
        this.fragment = reminderFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Calls showPreviousWordFromOutside; no details view is opened here.
        ReminderFragment.showPreviousWordFromOutside(fragment);
    }
}
