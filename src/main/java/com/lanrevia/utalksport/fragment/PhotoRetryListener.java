/*
 * Hides the tapped view and starts a PhotoLoadTask for the current page, whether or not photos
 * already holds items.
 */
package com.lanrevia.utalksport.fragment;

import android.view.View;

/**
 * 重新请求加载数据的回调
 */
class PhotoRetryListener implements View.OnClickListener {

    final PhotoListFragment fragment;

    PhotoRetryListener(PhotoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        v.setVisibility(View.GONE);
        fragment.new PhotoLoadTask(null, fragment.progressBar).execute("");
    }

}
