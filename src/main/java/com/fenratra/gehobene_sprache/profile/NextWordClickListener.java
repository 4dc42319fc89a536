/*
 * Forwards a click on the next button to loadNextWord, which takes the dictionary's next word and
 * refreshes the views.
 */
package com.fenratra.gehobene_sprache.profile;

import android.view.View;

class NextWordClickListener implements View.OnClickListener
{
    final SessionFragment fragment;

    NextWordClickListener(SessionFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.loadNextWord();
    }
}
