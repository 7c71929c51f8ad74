/*
 * Sizes a view once, on its first pre-draw, to the full width of the root activity's window and a
 * height of 1.53125 times that width. A 640-pixel window gives 640 by 980.
 */
package com.lanrevia.utalksport.listener;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.lanrevia.utalksport.json.ActivityStack;

public class WindowWidthAspectListener implements ViewTreeObserver.OnPreDrawListener {
	private View target;
	private double aspect;
	private boolean isLayoutComplete = false;
	
	public WindowWidthAspectListener(View target) {
		this.target = target;
		this.aspect = 1.53125;
	}

	@Override
	public boolean onPreDraw() {
		if(!isLayoutComplete){
			// The flag is set first, so later pre-draws, including the one caused by
			// setLayoutParams, skip resizing.
			isLayoutComplete = true;
			int windowWidth = ActivityStack.rootActivity().getWindow().getDecorView().getWidth();
			ViewGroup.LayoutParams lp = target.getLayoutParams();
			lp.width = windowWidth;
			lp.height = (int)(aspect * lp.width);
			target.setLayoutParams(lp);
		}
		return true;
	}
}
