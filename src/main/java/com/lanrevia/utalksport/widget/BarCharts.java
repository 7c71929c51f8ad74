package com.lanrevia.utalksport.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * One row of a quiz trend: row[0] is the label (e.g. the score "2-1") and every later entry is a
 * count drawn as a horizontal bar, count / total of the room between the label and the count's
 * own text, which follows the bar.
 */
public class BarCharts extends View {

    private static final int BAR_COLOR = 0xFF3C8DDE;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private String[] row;

    private float total;

    public BarCharts(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setData(String[] row, String total) {
        this.row = row;
        this.total = WidthImageView.parseNumber(total);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (row == null || row.length < 2) {
            return;
        }
        float gap = paint.getTextSize() / 2;
        float barLeft = paint.measureText(row[0]) + gap;
        float barHeight = (float) getHeight() / (row.length - 1);
        float textOffset = -(paint.ascent() + paint.descent()) / 2;

        paint.setColor(Color.DKGRAY);
        canvas.drawText(row[0], 0, getHeight() / 2.0f + textOffset, paint);
        for (int i = 1; i < row.length; i++) {
            float share = total > 0 ? Math.min(WidthImageView.parseNumber(row[i]) / total, 1.0f) : 0;
            float top = (i - 1) * barHeight;
            float room = getWidth() - barLeft - gap - paint.measureText(row[i]);
            float barRight = barLeft + Math.max(room, 0) * share;
            paint.setColor(BAR_COLOR);
            canvas.drawRect(barLeft, top + barHeight / 4, barRight, top + barHeight * 3 / 4, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(row[i], barRight + gap / 2, top + barHeight / 2 + textOffset, paint);
        }
    }
}
