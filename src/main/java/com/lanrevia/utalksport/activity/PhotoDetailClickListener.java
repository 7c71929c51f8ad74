/*
 * On any click, shares the photo detail screen's news model through its share helper, whichever
 * view was tapped.
 */
package com.lanrevia.utalksport.activity;

import android.view.View;

class PhotoDetailClickListener implements View.OnClickListener {
    final PhotoDetailActivity activity;

    PhotoDetailClickListener(PhotoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareHelper.sharePhoto(activity, activity.newsModel);
    }
}
