package com.google.android.material.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.R;

/**
 * LinearLayout that paints a foreground drawable over its children. The drawable is placed by
 * gravity inside either the whole view or the padded area.
 */
public class d extends LinearLayoutCompat {
    private final Rect q = new Rect();
    private final Rect r = new Rect();
    private Drawable p;
    private int s = 119; // equivalent to Gravity.FILL
    /**
     * True makes the foreground span the full view and ignore padding. False keeps it inside the
     * padding.
     */
    protected boolean t_2 = true;
    /**
     * Marks the foreground bounds as stale. Size changes and changed layouts set it, and draw
     * clears it after recomputing.
     */
    boolean u = false;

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

        s = a.getInt(R.styleable.ForegroundLinearLayout_android_foregroundGravity, s);

        final Drawable d = a.getDrawable(R.styleable.ForegroundLinearLayout_android_foreground);
        if (d != null) {
            setForeground(d);
        }

        t_2 = a.getBoolean(R.styleable.ForegroundLinearLayout_foregroundInsidePadding, true);

        // Recycled only after every attribute above is read; the TypedArray must not be touched
        // afterwards.
        a.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        // Children are drawn first so the foreground ends up on top of them.
        super.draw(canvas);

        final Drawable foreground = this.p;
        if (foreground != null) {
            final Drawable foregroundDrawable = foreground;

            // Bounds are recomputed only when marked stale, so an ordinary redraw skips
            // Gravity.apply.
            if (u) {
                u = false;
                final Rect selfBounds = q;
                final Rect overlayBounds = r;

                // Sizes come from layout edges, so the local rectangle always starts at 0,0.
                final int w = getRight() - getLeft();
                final int h = getBottom() - getTop();

                if (t_2) {
                    selfBounds.set(0, 0, w, h);
                } else {
                    selfBounds.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
                }

                // Fits the intrinsic size into the container by gravity. For example, CENTER with
                // a 20x20 drawable in a 100x100 view gives 40,40,60,60.
                Gravity.apply(s, foregroundDrawable.getIntrinsicWidth(), foregroundDrawable.getIntrinsicHeight(), selfBounds, overlayBounds);
                foregroundDrawable.setBounds(overlayBounds);
            }

            foregroundDrawable.draw(canvas);
        }
    }

    @TargetApi(21)
    @Override
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);

        if (p != null) {
            // Passes the touch point on so hotspot-based drawables track it.
            p.setHotspot(x, y);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (p != null && p.isStateful()) {
            p.setState(getDrawableState());
        }
    }

    @Override
    public Drawable getForeground() {
        return p;
    }

    @Override
    public int getForegroundGravity() {
        return s;
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (p != null) {
            p.jumpToCurrentState();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // OR-ed in so a stale flag set by a size change survives a later unchanged layout pass.
        u |= changed;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        u = true;
    }

    @Override
    public void setForeground(Drawable drawable) {
        // Setting the same drawable again does nothing.
        if (p != drawable) {
            if (p != null) {
                // Detaches the old drawable so it can no longer invalidate or schedule on this
                // view.
                p.setCallback(null);
                unscheduleDrawable(p);
            }

            p = drawable;

            if (drawable != null) {
                // Drawing must be enabled, or draw would never run to paint the foreground.
                setWillNotDraw(false);
                drawable.setCallback(this);
                if (drawable.isStateful()) {
                    drawable.setState(getDrawableState());
                }
                if (s == 119) {
                    final Rect padding = new Rect();
                    drawable.getPadding(padding);
                }
            } else {
                setWillNotDraw(true);
            }
            requestLayout();
            invalidate();
        }
    }

    @Override
    public void setForegroundGravity(int gravity) {
        if (s != gravity) {
            // Missing horizontal or vertical parts default to START and TOP.
            if ((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.START;
            }

            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.TOP;
            }

            s = gravity;

            if (s == 119 && p != null) {
                final Rect padding = new Rect();
                p.getPadding(padding);
            }
            requestLayout();
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Accepting the foreground lets its invalidate and schedule calls reach this view.
        return super.verifyDrawable(who) || who == p;
    }
}
