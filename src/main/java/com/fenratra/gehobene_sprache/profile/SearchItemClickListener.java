package com.fenratra.gehobene_sprache.profile;

import android.view.View;
import android.widget.AdapterView;

import com.fenratra.gehobene_sprache.model.Word;

class SearchItemClickListener implements AdapterView.OnItemClickListener
{
    final SearchFragment fragment;

    SearchItemClickListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    /** Reicht das gewählte Wort an die Activity weiter, wenn ein Item gedrückt wird */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        // position indexes words directly because the adapter is built on this same list.
        Word selectedWord = fragment.words.get(position);
        fragment.activity.onItemChanged(selectedWord);
    }
}
