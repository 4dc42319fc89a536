/*
 * When a spinner entry is selected, the presenter selects the list name at the same position in
 * getListNames(), so the spinner's items must be in that order. The fragment then advances its
 * word. Clearing the selection does nothing.
 */
package com.fenratra.gehobene_sprache.reminder2;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    final ReminderFragment fragment;

    SpinnerSelectListener(ReminderFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        ReminderFragment.getPresenter(fragment).selectList(ReminderFragment.getPresenter(fragment).getListNames().get(i));
        ReminderFragment.advanceWordFromOutside(fragment);
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
