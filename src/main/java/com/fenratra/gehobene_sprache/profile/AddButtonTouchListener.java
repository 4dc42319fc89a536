package com.fenratra.gehobene_sprache.profile;

import android.view.MotionEvent;
import android.view.View;

class AddButtonTouchListener implements View.OnTouchListener
{
    final SessionFragment fragment;

    AddButtonTouchListener(SessionFragment fragment)
    {
        this.fragment = fragment;
    }

    /** Zeigt das Plus-Overlay an, wenn der Add-Button gedrückt wird */
    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        // Any action other than ACTION_DOWN hides the overlay again, including a move while still
        // pressed.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            fragment.imageIn.setVisibility(View.VISIBLE);
        else
            fragment.imageIn.setVisibility(View.INVISIBLE);

        // Überlässt Behandlung des Klick-Events an den onClickListener
        return false;
    }
}
