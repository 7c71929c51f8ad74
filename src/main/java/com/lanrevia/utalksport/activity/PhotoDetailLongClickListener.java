package com.lanrevia.utalksport.activity;

import android.content.Context;
import android.view.View;

class PhotoDetailLongClickListener implements View.OnLongClickListener {
    final PhotoDetailActivity activity;

    PhotoDetailLongClickListener(PhotoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        // Opens the share options on a long press.
        activity.shareHelper.showUserCenter((Context) activity);
        // Returning false leaves the long press unconsumed, so the release may still count as a
        // click.
        return false;
    }
}
