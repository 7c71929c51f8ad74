package com.lanrevia.utalksport.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A bar that takes the share own / (own + other) of the width it is offered, e.g. "60%" against
 * "40%" gives 60%. Two zeros give half. Before setValues it measures like a plain ImageView.
 */
public class WidthImageView extends ImageView {

    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");

    /**
     * Negative until setValues is called.
     */
    private float ratio = -1.0f;

    public WidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValues(String own, String other) {
        float ownValue = parseNumber(own);
        float sum = ownValue + parseNumber(other);
        ratio = sum > 0 ? ownValue / sum : 0.5f;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratio >= 0) {
            setMeasuredDimension((int) (MeasureSpec.getSize(widthMeasureSpec) * ratio), getMeasuredHeight());
        }
    }

    /**
     * The first unsigned number in the text ("55%" gives 55, "12" gives 12); 0 when there is none.
     */
    static float parseNumber(String text) {
        if (text == null) {
            return 0;
        }
        Matcher matcher = NUMBER.matcher(text);
        return matcher.find() ? Float.parseFloat(matcher.group()) : 0;
    }
}
