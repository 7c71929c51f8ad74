/*
 * Plays the second half of a 3D flip. When the first rotation ends, it hides one view, shows and
 * focuses the other, and invalidates the adapter. It then rotates flipView from rotationAngles[1]
 * back to 0 degrees around the given centre. The callbacks for start and repeat do nothing.
 */
package com.lanrevia.utalksport.fragment;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.BaseAdapter;

import com.lanrevia.utalksport.widget.FlipAnimation;

/**
 * 动画将结束时，调用的翻转动画
 * 作用是让view翻转回来（也就是反转），进而实现所谓的3D效果
 */
class FlipEndListener implements Animation.AnimationListener {

    private final View          hideView, showView;

    private final BaseAdapter   adapter;

    /**
     * Only rotationAngles[1] is read, as the start angle of the return rotation. For example, an
     * array of {-90, 90} turns flipView from 90 back to 0.
     */
    private final float         rotationAngles[], centerX, centerY;

    private final View          flipView;

    final BaseFragment host;

    FlipEndListener(BaseFragment host, View hideView, View showView, BaseAdapter adapter, float rotationAngles[],
                           float centerX, float centerY, View flipView) {
        this.host = host;
        this.hideView = hideView;
        this.showView = showView;
        this.adapter = adapter;
        this.rotationAngles = rotationAngles;
        this.centerX = centerX;
        this.centerY = centerY;
        this.flipView = flipView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // hideView, showView and adapter may each be null and are then skipped. flipView and
        // rotationAngles are not checked, so they must be non-null.
        if (hideView != null) {
            hideView.setVisibility(View.GONE);
        }
        if (showView != null) {
            showView.setVisibility(View.VISIBLE);
            showView.requestFocus();
        }
        if (adapter != null) {
            // Invalidating, rather than notifying a change, makes the list drop its current rows
            // and build new ones for the content now shown.
            adapter.notifyDataSetInvalidated();
        }
        FlipAnimation rotation = new FlipAnimation(rotationAngles[1], 0, centerX, centerY, 310.0f, false);
        // The rotation lasts 300 ms. fillAfter keeps flipView at the final 0-degree position after
        // it ends, and the accelerating interpolator starts slowly and speeds up.
        rotation.setDuration(300);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        flipView.startAnimation(rotation);
    }

}
