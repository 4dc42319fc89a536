/*
 * Forwards a click on the reverse button to reverseWord, which restores the last hidden word
 * through InvisibleWordStore and refreshes the views.
 */
package com.fenratra.gehobene_sprache.profile;

import android.view.View;

/** Blendet das zuletzt ausgeblendete Wort wieder ein */
class ReverseWordClickListener implements View.OnClickListener
{
    final SessionFragment fragment;

    ReverseWordClickListener(SessionFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.reverseWord();
    }
}
