/*
 * Forwards a click on the previous button to loadPreviousWord, which takes the previously seen
 * word and refreshes the views.
 */
package com.fenratra.gehobene_sprache.profile;

import android.view.View;

class PreviousWordClickListener implements View.OnClickListener
{
    final SessionFragment fragment;

    PreviousWordClickListener(SessionFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.loadPreviousWord();
    }
}
