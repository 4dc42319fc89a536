/*
 * A LinearLayoutCompat that draws an optional foreground drawable over its children. The
 * constructor reads the gravity, the drawable and an inside-padding flag from styled attributes.
 * Layout and size changes set a dirty flag, and draw recomputes the drawable's bounds with
 * Gravity.apply only while that flag is set, then paints it after the children. State, hotspot and
 * jump-to-state changes are forwarded to the drawable, and verifyDrawable accepts it so its
 * animations can invalidate this view.
 */
package com.google.android.material.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.R;

public class d extends LinearLayoutCompat {
    private final Rect selfBounds = new Rect();
    private final Rect overlayBounds = new Rect();
    private Drawable foreground;
    /**
     * Defaults to FILL, which Gravity.apply turns into bounds equal to the whole container rect.
     */
    private int foregroundGravity = Gravity.FILL;
    protected boolean foregroundInsidePadding = true;
    /**
     * Set by layout and size changes; draw clears it after recomputing the bounds, so they are not
     * recalculated on every frame.
     */
    boolean foregroundBoundsChanged = false;

    public d(Context context) {
        this(context, null);
    }

    public d(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public d(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);

        TypedArray a = ThemeEnforcement.obtainStyledAttributes(
                context, attrs, R.styleable.ForegroundLinearLayout, defStyleAttrs, 0);

        // Keeps the FILL default when the attribute is absent; the raw value is stored without the
        // START/TOP completion that setForegroundGravity adds.
        foregroundGravity = a.getInt(R.styleable.ForegroundLinearLayout_android_foregroundGravity, foregroundGravity);

        final Drawable d = a.getDrawable(R.styleable.ForegroundLinearLayout_android_foreground);
        if (d != null) {
            // Going through setForeground registers the callback, syncs the drawable state and
            // enables drawing.
            setForeground(d);
        }

        foregroundInsidePadding = a.getBoolean(R.styleable.ForegroundLinearLayout_foregroundInsidePadding, true);

        // Returns the TypedArray for reuse; it must not be read afterwards.
        a.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        // The foreground is drawn after super.draw, so it appears above the background and the
        // children.
        super.draw(canvas);

        final Drawable foreground = this.foreground;
        if (foreground != null) {
            if (foregroundBoundsChanged) {
                foregroundBoundsChanged = false;

                final int w = getRight() - getLeft();
                final int h = getBottom() - getTop();

                // Example: a 100x50 view with 8 px padding on every side gets bounds (0,0,100,50)
                // when the flag is true and (8,8,92,42) when it is false.
                if (foregroundInsidePadding) {
                    selfBounds.set(0, 0, w, h);
                } else {
                    selfBounds.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
                }

                // Places the drawable's intrinsic size inside selfBounds according to the gravity
                // and writes the result into overlayBounds; with FILL the result is the whole
                // rect.
                Gravity.apply(foregroundGravity, foreground.getIntrinsicWidth(), foreground.getIntrinsicHeight(), selfBounds, overlayBounds);
                foreground.setBounds(overlayBounds);
            }

            foreground.draw(canvas);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);

        if (foreground != null) {
            // Passes the touch point on, so ripple-style drawables can centre their effect there.
            foreground.setHotspot(x, y);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (foreground != null && foreground.isStateful()) {
            // Keeps the foreground's pressed or focused look in step with the view's state.
            foreground.setState(getDrawableState());
        }
    }

    @Override
    public Drawable getForeground() {
        return foreground;
    }

    @Override
    public int getForegroundGravity() {
        return foregroundGravity;
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (foreground != null) {
            foreground.jumpToCurrentState();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // OR-ing keeps a pending true from onSizeChanged when this layout pass reports no change.
        foregroundBoundsChanged |= changed;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        foregroundBoundsChanged = true;
    }

    @Override
    public void setForeground(Drawable drawable) {
        if (foreground != drawable) {
            if (foreground != null) {
                // Detaching the old drawable stops its invalidations and scheduled animation
                // frames from reaching this view.
                foreground.setCallback(null);
                unscheduleDrawable(foreground);
            }

            foreground = drawable;

            if (drawable != null) {
                // ViewGroups skip their own draw call by default; clearing that flag makes the
                // overridden draw run.
                setWillNotDraw(false);
                drawable.setCallback(this);
                if (drawable.isStateful()) {
                    drawable.setState(getDrawableState());
                }
                if (foregroundGravity == Gravity.FILL) {
                    final Rect padding = new Rect();
                    drawable.getPadding(padding);
                }
            } else {
                // Without a foreground the view goes back to skipping its own draw call.
                setWillNotDraw(true);
            }
            requestLayout();
            invalidate();
        }
    }

    @Override
    public void setForegroundGravity(int gravity) {
        if (foregroundGravity != gravity) {
            // Missing horizontal or vertical parts default to START and TOP; for example
            // CENTER_VERTICAL alone becomes CENTER_VERTICAL|START.
            if ((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.START;
            }

            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.TOP;
            }

            foregroundGravity = gravity;

            if (foregroundGravity == Gravity.FILL && foreground != null) {
                final Rect padding = new Rect();
                foreground.getPadding(padding);
            }
            requestLayout();
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Accepting the foreground lets its invalidate and scheduling callbacks act on this view.
        return super.verifyDrawable(who) || who == foreground;
    }
}
