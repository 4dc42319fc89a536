/*
 * When the animation it listens to ends, first asks the fragment to remove the current word, then
 * restores the content panel to full opacity. It then resets the "out" image: its running
 * animation is cancelled, it is made opaque again and it is hidden. Each view is looked up again
 * through findViewOrNull right before use.
 */
package com.fenratra.gehobene_sprache.reminder2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenratra.gehobene_sprache.ViewIds;

public final class FadeOutAnimatorListener extends AnimatorListenerAdapter {
    final ReminderFragment fragment;

    FadeOutAnimatorListener(ReminderFragment reminderFragment) {
        this.fragment = reminderFragment;
    }

    @Override // android.animation.AnimatorListenerAdapter
    public void onAnimationEnd(Animator animator) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(animator, "animation");
        ReminderFragment.removeCurrentWordFromOutside(fragment);
        RelativeLayout relativeLayout = (RelativeLayout) fragment.findViewOrNull(ViewIds.reminder_relative_content_panel);
        // A missing view throws after the word has already been removed.
        if (relativeLayout != null) {
            // Brings the panel back to full opacity so the next content shows at full strength.
            relativeLayout.setAlpha(1.0f);
            ImageView imageView = (ImageView) fragment.findViewOrNull(ViewIds.reminder_image_out);
            if (imageView != null) {
                // Cancelling first stops any animation still running on the image, so it cannot
                // overwrite the alpha and visibility set just after.
                imageView.animate().cancel();
                ImageView imageView2 = (ImageView) fragment.findViewOrNull(ViewIds.reminder_image_out);
                if (imageView2 != null) {
                    imageView2.setAlpha(1.0f);
                    ImageView imageView3 = (ImageView) fragment.findViewOrNull(ViewIds.reminder_image_out);
                    if (imageView3 != null) {
                        // INVISIBLE hides the image but keeps its place in the layout.
                        imageView3.setVisibility(View.INVISIBLE);
                        return;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
    }
}
