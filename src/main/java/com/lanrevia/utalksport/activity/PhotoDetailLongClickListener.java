package com.lanrevia.utalksport.activity;

import android.view.View;

class PhotoDetailLongClickListener implements View.OnLongClickListener {
    final PhotoDetailActivity activity;

    PhotoDetailLongClickListener(PhotoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        // Opens the share options on a long press.
        activity.shareHelper.showUserCenter(activity);
        // Returning true consumes the long press, so the release does not also count as a click.
        return true;
    }
}
