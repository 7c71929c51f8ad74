/*
 * Before every draw, sets a view's height to three quarters of its measured width. A
 * 400-pixel-wide view gets height 300. Returning true lets each draw go ahead.
 */
package com.lanrevia.utalksport.listener;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class ImageHeightListener implements ViewTreeObserver.OnPreDrawListener {
	private View imageView;

	public ImageHeightListener(View imageView) {
		this.imageView = imageView;
	}

	@Override
	public boolean onPreDraw() {
		if (imageView != null) {
			int width = imageView.getMeasuredWidth();
			ViewGroup.LayoutParams lp = imageView.getLayoutParams();
			lp.height = (int) (width * 0.75);
			imageView.setLayoutParams(lp);
		}		
		return true;
	}
}
