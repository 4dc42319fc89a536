/*
 * Click handler that steps the fragment on through the static advanceWordFromOutside, which needs
 * the fragment instance passed in because it is static.
 */
package com.fenratra.gehobene_sprache.reminder2;

import android.view.View;

final class NextWordClickListener implements View.OnClickListener {
    final ReminderFragment fragment;

    NextWordClickListener(ReminderFragment reminderFragment) {
        this.fragment = reminderFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Delegates to advanceWordFromOutside, the same step run after a list is selected.
        ReminderFragment.advanceWordFromOutside(fragment);
    }
}
