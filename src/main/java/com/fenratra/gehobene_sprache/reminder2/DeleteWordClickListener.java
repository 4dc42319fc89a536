/*
 * Click handler that passes its fragment to the static fadeOutFeedbackFromOutside and keeps no
 * other state.
 */
package com.fenratra.gehobene_sprache.reminder2;

import android.view.View;

final class DeleteWordClickListener implements View.OnClickListener {
    final ReminderFragment fragment;

    DeleteWordClickListener(ReminderFragment reminderFragment) {
        this.fragment = reminderFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReminderFragment.fadeOutFeedbackFromOutside(fragment);
    }
}
