/*
 * Forwards a tap on a list row to the fragment, which shows the word at the tapped position; the
 * row view and id are ignored.
 */
package com.fenratra.gehobene_sprache.reminder2;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final ReminderFragment fragment;

    ItemClickListener(ReminderFragment reminderFragment) {
        this.fragment = reminderFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        fragment.showWordAt(i);
    }
}
