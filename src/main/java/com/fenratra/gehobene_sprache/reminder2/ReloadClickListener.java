package com.fenratra.gehobene_sprache.reminder2;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    final ReminderFragment fragment;

    ReloadClickListener(ReminderFragment reminderFragment) {
        this.fragment = reminderFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Delegates to advanceWordFromOutside, the same step run after a list is selected.
        ReminderFragment.advanceWordFromOutside(fragment);
    }
}
