package com.lanrevia.utalksport.activity;

import android.view.View;

/**
 * Opens the share options on a long press.
 */
class ColumnInsidePagesLongClickListener implements View.OnLongClickListener {
    final ColumnInsidePagesActivity activity;

	ColumnInsidePagesLongClickListener(ColumnInsidePagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.shareHelper.showUserCenter(activity);
        // Returning true consumes the long press, so the release does not also count as a click.
        return true;
    }
}
