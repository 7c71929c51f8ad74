package com.lanrevia.utalksport.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view for the length of a voice message.
 */
public class WidthTextView extends TextView {

    public WidthTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
