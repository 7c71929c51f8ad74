/*
 * Clips the canvas to a circle before ImageView draws the image, then restores the canvas.
 */
package com.lanrevia.utalksport.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows its image cut to the largest centred circle.
 */
public class CircularImageView extends ImageView {

    /**
     * Reused and reset on each draw rather than allocated anew.
     */
    private final Path circle = new Path();

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2.0f;
        float centerY = getHeight() / 2.0f;

        circle.reset();
        // Radius is half the shorter side: 200 by 100 gives centre (100, 50) and radius 50.
        circle.addCircle(centerX, centerY, Math.min(centerX, centerY), Path.Direction.CW);
        canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restore();
    }
}
