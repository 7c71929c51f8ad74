/*
 * On any click, shares the activity's current column through its share helper, whichever view was
 * tapped.
 */
package com.lanrevia.utalksport.activity;

import android.view.View;

class ColumnInsidePagesClickListener implements View.OnClickListener {
    final ColumnInsidePagesActivity activity;

	ColumnInsidePagesClickListener(ColumnInsidePagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.shareHelper.shareSong(activity, activity.column);
    }
}
