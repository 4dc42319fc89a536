package com.fenratra.gehobene_sprache.reminder2;

import android.view.View;

final class ShowMenuClickListener implements View.OnClickListener {
    final ReminderFragment fragment;

    ShowMenuClickListener(ReminderFragment reminderFragment) {
        this.fragment = reminderFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Fades out the feedback; no menu is opened by this listener.
        ReminderFragment.fadeOutFeedbackFromOutside(fragment);
    }
}
