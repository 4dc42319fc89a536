/*
 * Click handler for the list's quiz control that calls the static startPracticeFromOutside with
 * the fragment it was created with. It keeps no state of its own.
 */
package com.fenratra.gehobene_sprache.reminder2;

import android.view.View;

final class ListQuizClickListener implements View.OnClickListener {
    final ReminderFragment fragment;

    ListQuizClickListener(ReminderFragment reminderFragment) {
        this.fragment = reminderFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Same action as QuizClickListener; both start practice.
        ReminderFragment.startPracticeFromOutside(fragment);
    }
}
