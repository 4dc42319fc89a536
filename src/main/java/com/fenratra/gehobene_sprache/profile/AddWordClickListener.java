/*
 * Forwards a click on the add button to addWordToList, which stores the shown word in the selected
 * list and then advances.
 */
package com.fenratra.gehobene_sprache.profile;

import android.view.View;

class AddWordClickListener implements View.OnClickListener
{
    final SessionFragment fragment;

    AddWordClickListener(SessionFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.addWordToList();
    }
}
