/*
 * Tests the foreground placement of d by gravity. Each test builds a d with a 20x20
 * GradientDrawable as foreground, 10 px padding on every side and an exact 100x100 size, then
 * measures, lays out and draws it and reads the bounds the drawable ended with. The expected
 * rectangles show the default spanning the padding, and foregroundInsidePadding set to false
 * keeping the drawable inside it.
 */
package com.google.android.material.internal;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;

import com.google.android.material.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The foreground layout in d.java places its foreground by gravity. */
@RunWith(RobolectricTestRunner.class)
public class ForegroundLayoutTest {

    /**
     * Wrapped in Theme.AppCompat, so d is created with that theme's attributes.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat);

    /** Lays the view out at 100x100 with padding 10 on every side, draws it, returns the foreground bounds. */
    private static Rect drawn(d layout, int gravity) {
        GradientDrawable foreground = new GradientDrawable();
        foreground.setSize(20, 20);
        layout.setForeground(foreground);
        layout.setForegroundGravity(gravity);
        layout.setPadding(10, 10, 10, 10);
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 100, 100);
        layout.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        // The bounds are read only after measure, layout and draw have all run.
        return foreground.getBounds();
    }

    @Test
    public void drawsTheForegroundCentred() {
        // Centred in 100 px: (100 - 20) / 2 = 40, so 40 to 60 on both axes.
        assertEquals(new Rect(40, 40, 60, 60), drawn(new d(context), Gravity.CENTER));
    }

    /** foregroundInsidePadding (default true) lets the foreground cover the padding; false keeps it within. */
    @Test
    public void foregroundInOrWithinThePadding() {
        // By default the corners are the view's own: top-left starts at 0, and bottom-right starts
        // at 100 - 20 = 80.
        assertEquals(new Rect(0, 0, 20, 20), drawn(new d(context), Gravity.TOP | Gravity.LEFT));
        assertEquals(new Rect(80, 80, 100, 100), drawn(new d(context), Gravity.BOTTOM | Gravity.RIGHT));

        AttributeSet withinPadding = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.foregroundInsidePadding, "false").build();
        // Within the padding, top-left starts at 10, and bottom-right ends at 100 - 10 = 90, so it
        // spans 70 to 90.
        assertEquals(new Rect(10, 10, 30, 30), drawn(new d(context, withinPadding), Gravity.TOP | Gravity.LEFT));
        assertEquals(new Rect(70, 70, 90, 90), drawn(new d(context, withinPadding), Gravity.BOTTOM | Gravity.RIGHT));
    }
}
