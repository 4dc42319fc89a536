/*
 * Starts a search when the keyboard's Go action is pressed: the soft keyboard is toggled and
 * SearchFragment.runSearch reads the search field.
 */
package com.fenratra.gehobene_sprache.profile;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener
{
    final SearchFragment fragment;

    SearchEditorActionListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    /** Startet Suche, wenn der Nutzer einen Enter-Button drückt */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_GO)
        {
            InputMethodManager imm = (InputMethodManager) fragment.activity.
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard's current state, which normally closes the
            // keyboard that was open for typing.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            fragment.runSearch();
        }
        // Returns true for every action, so actions other than Go are also reported as handled
        // even though nothing happens for them.
        return true;
    }
}
