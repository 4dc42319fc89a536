/*
 * Runs when the content panel's fade-out ends. It removes the shown word, which moves on to the
 * next one, then restores the alpha and visibility that the fade changed.
 */
package com.fenratra.gehobene_sprache.profile;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class FadeOutEndListener extends AnimatorListenerAdapter
{
    final SessionFragment fragment;

    FadeOutEndListener(SessionFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        fragment.removeWord();
        fragment.contentPanel.setAlpha(1);
        // Stops the overlay's own fade so it cannot keep lowering alpha after it is reset.
        fragment.imageOut.animate().cancel();
        fragment.imageOut.setAlpha(1);
        fragment.imageOut.setVisibility(View.INVISIBLE);
    }
}
