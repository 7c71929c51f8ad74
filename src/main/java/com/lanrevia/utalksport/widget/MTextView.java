/*
 * A TextView that adds a single setter.
 */
package com.lanrevia.utalksport.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Multi-line text view for slogans.
 */
public class MTextView extends TextView {

    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passes the text straight to setText; no line breaking or spacing is applied here.
     */
    public void setMText(CharSequence text) {
        setText(text);
    }
}
