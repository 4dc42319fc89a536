package com.fenratra.gehobene_sprache.reminder2;

import android.view.View;
import android.widget.Toast;

import com.fenratra.gehobene_sprache.AppState;
import com.fenratra.gehobene_sprache.MainApplication;
import com.fenratra.gehobene_sprache.model.Word;

final class LikeClickListener implements View.OnClickListener {
    final ReminderFragment fragment;

    LikeClickListener(ReminderFragment reminderFragment) {
        this.fragment = reminderFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Word word;
        // When liking is allowed, the current word's liked flag is inverted; a null current
        // word throws.
        if (ReminderFragment.isLikeAllowed(fragment)) {
            word = ReminderFragment.getCurrentWord(fragment);
            if (word == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
            ReminderFragment.setLiked(fragment, !word.isLiked());
            return;
        }

        // Otherwise the toast depends on AppState.likeInTransfer: a like still in transfer, or no
        // likes left.
        if (AppState.likeInTransfer) {
            Toast.makeText(MainApplication.Companion.getInstance(), "Es wird gerade schon ein Like übertragen", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(MainApplication.Companion.getInstance(), "Keine Likes mehr übrig.", Toast.LENGTH_SHORT).show();
        }
    }
}
