/*
 * Shows the remove image while a touch is pressed down on the view this listener is attached to,
 * and hides it on every other touch event, moves included, so it stays visible only until the
 * finger moves or lifts. The image is found through the fragment's root view on each event, and a
 * missing root view or image throws.
 */
package com.fenratra.gehobene_sprache.reminder2;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.fenratra.gehobene_sprache.ViewIds;

final class RemoveImageTouchListener implements View.OnTouchListener {
    final ReminderFragment fragment;

    RemoveImageTouchListener(ReminderFragment reminderFragment) {
        this.fragment = reminderFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(motionEvent, "event");
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            View view2 = fragment.getView();
            if (view2 == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view2, "view!!");
            ImageView imageView = view2.findViewById(ViewIds.reminder_image_remove);
            if (imageView == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
            imageView.setVisibility(View.VISIBLE);
        } else {
            View view3 = fragment.getView();
            if (view3 == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view3, "view!!");
            ImageView imageView2 = view3.findViewById(ViewIds.reminder_image_remove);
            if (imageView2 == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
            imageView2.setVisibility(View.INVISIBLE);
        }
        // Returning false leaves the event to the view's own handling. Later events of the same
        // gesture reach this listener only if that handling consumes the down event, as a
        // clickable view does.
        return false;
    }
}
