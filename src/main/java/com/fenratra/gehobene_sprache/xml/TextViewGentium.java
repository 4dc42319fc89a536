/*
 * Each constructor first lets AppCompatTextView apply XML attributes and styles, then init
 * replaces the typeface, so any typeface set in XML is overridden.
 */
package com.fenratra.gehobene_sprache.xml;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView in the font assets/fonts/Gentium.ttf.
 */
public class TextViewGentium extends AppCompatTextView {

    public TextViewGentium(Context context) {
        super(context);
        init();
    }

    public TextViewGentium(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewGentium(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Loads the font from assets anew for every view created; a missing asset makes
        // createFromAsset throw a RuntimeException.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Gentium.ttf"));
    }
}
