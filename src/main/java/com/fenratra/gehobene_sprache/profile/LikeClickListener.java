package com.fenratra.gehobene_sprache.profile;

import android.view.View;
import android.widget.Toast;

import com.fenratra.gehobene_sprache.AppState;

class LikeClickListener implements View.OnClickListener
{
    final SessionFragment fragment;

    LikeClickListener(SessionFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        // Refused while AppState.likeInTransfer is set, or for a word not yet liked when no likes
        // are left.
        if (fragment.canLike())
        {
            // Kehrt den Like-Status des Wortes um
            fragment.applyLike(!fragment.currentWord.isLiked());
        }
        else if (AppState.likeInTransfer)
        {
            String message = "Es wird gerade schon ein Like übertragen. " +
                             "Warte auf Antwort des Servers.";
            Toast.makeText(fragment.activity, message, Toast.LENGTH_SHORT).show();
        }
        else
        {
            String message = "Keine Likes mehr übrig. Du erhältst täglich einen " +
                             "weiteren Like";
            Toast.makeText(fragment.activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
