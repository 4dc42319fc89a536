package com.fenratra.gehobene_sprache.profile;

import android.view.View;

/** Blendet das Wort aus, wenn der Delete-Button gedrückt wird */
class DeleteWordClickListener implements View.OnClickListener
{
    final SessionFragment fragment;

    DeleteWordClickListener(SessionFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * The word itself is removed only when the 1500 ms fade ends.
     */
    @Override
    public void onClick(View view)
    {
        // Blendet Karte aus
        fragment.fadeOutCard();
    }
}
