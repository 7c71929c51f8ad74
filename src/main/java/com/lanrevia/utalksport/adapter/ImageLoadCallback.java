/*
 * Receives the shared loader's result for one ImageView: a bitmap is shown, and a null result
 * clears the view so a reused row does not keep an earlier picture.
 */
package com.lanrevia.utalksport.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lanrevia.utalksport.json.ImageLoader;

class ImageLoadCallback implements ImageLoader.ImageListener {

	final BaseHolder holder;
	private static final long serialVersionUID = -4223765068944065323L;
	private final ImageView imageView;
    ImageLoadCallback(BaseHolder holder, ImageView imageView) {
    	this.holder = holder;
        this.imageView = imageView;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, String url) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
        	imageView.setImageDrawable(null);
        }
    }
}
