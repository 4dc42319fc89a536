/*
 * Text watcher for the search field that ignores the before-change and during-change callbacks. It
 * reruns the fragment's search only after an edit has been applied, so runSearch sees the final
 * text.
 */
package com.fenratra.gehobene_sprache.profile;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher
{
    final SearchFragment fragment;

    SearchTextWatcher(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    /** Sucht bei jeder Änderung des Suchbegriffs neu */
    @Override
    public void afterTextChanged(Editable s)
    {
        fragment.runSearch();
    }
}
