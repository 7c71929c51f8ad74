/*
 * Converts density-independent pixels to physical pixels.
 */
package com.lanrevia.utalksport.json;

import android.content.Context;

/**
 * dp 与像素换算。
 */
public class DensityUtil {

    public static int dipToPx(Context context, float dip) {
        // Adding 0.5 before the cast rounds positive values to nearest: 3 dp at density 1.5 is
        // 4.5, plus 0.5 gives 5.0, cast to 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
