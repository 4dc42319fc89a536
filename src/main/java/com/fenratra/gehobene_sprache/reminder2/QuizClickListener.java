/*
 * Click handler that passes the fragment it was created with to the static
 * startPracticeFromOutside and holds no other state.
 */
package com.fenratra.gehobene_sprache.reminder2;

import android.view.View;

final class QuizClickListener implements View.OnClickListener {
    final ReminderFragment fragment;

    QuizClickListener(ReminderFragment reminderFragment) {
        this.fragment = reminderFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Same action as ListQuizClickListener; both start practice.
        ReminderFragment.startPracticeFromOutside(fragment);
    }
}
