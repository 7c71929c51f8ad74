/*
 * Draws a view's current appearance into a new bitmap.
 */
package com.lanrevia.utalksport.json;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 视图截图。
 */
public class ImageUtils {

    /** 把视图按当前大小画进一张 ARGB_8888 位图；视图尚未布局（宽或高为 0）时返回 null。 */
    public static Bitmap getViewBitmap(Context context, View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        // ARGB_8888 takes four bytes per pixel, so a 1080 by 1920 view needs about 8.3 million
        // bytes.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
