/*
 * Forwards a tap on the tutorial image to advanceTutorial, which steps through the graphics and
 * then hides the tutorial.
 */
package com.fenratra.gehobene_sprache.profile;

import android.view.View;

class TutorialClickListener implements View.OnClickListener
{
    final SessionFragment fragment;

    TutorialClickListener(SessionFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.advanceTutorial();
    }
}
