package com.lanrevia.utalksport.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lanrevia.utalksport.R;

/**
 * Shows its image cut to the largest centred circle, inside a ring of border_width in
 * border_color (XML attributes; no ring by default).
 */
public class CircularImageView extends ImageView {

    private final int borderWidth;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Path circle = new Path();

    public CircularImageView(Context context) {
        this(context, null);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularImageView);
        borderWidth = a.getDimensionPixelSize(R.styleable.CircularImageView_border_width, 0);
        borderPaint.setColor(a.getColor(R.styleable.CircularImageView_border_color, Color.WHITE));
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2.0f;
        float centerY = getHeight() / 2.0f;
        float radius = Math.min(centerX, centerY);

        circle.reset();
        circle.addCircle(centerX, centerY, radius - borderWidth, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restore();

        if (borderWidth > 0) {
            canvas.drawCircle(centerX, centerY, radius - borderWidth / 2.0f, borderPaint);
        }
    }
}
