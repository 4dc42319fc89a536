package com.fenratra.gehobene_sprache.profile;

import android.view.MotionEvent;
import android.view.View;

class DeleteButtonTouchListener implements View.OnTouchListener
{
    final SessionFragment fragment;

    DeleteButtonTouchListener(SessionFragment fragment)
    {
        this.fragment = fragment;
    }

    /** Zeigt das Delete-Overlay an, wenn der Delete-Button gedrückt wird */
    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        // Any action other than ACTION_DOWN hides the overlay again, including a move while still
        // pressed.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            fragment.imageOut.setVisibility(View.VISIBLE);
        else
            fragment.imageOut.setVisibility(View.INVISIBLE);

        // Überlässt die Behandlung des Klick-Events dem click-Listener
        return false;
    }
}
