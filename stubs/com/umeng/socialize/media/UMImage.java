/*
 * Stand-in for Umeng social's UMImage (com.umeng.socialize.media), written from this app's callers.
 * A plain-text share carries no picture, so an image adds no text.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage extends UMediaObject {

    public UMImage(Context context, Bitmap bitmap) {
    }

    @Override
    public String toShareText() {
        return "";
    }
}
