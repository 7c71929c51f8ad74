/*
 * Retry handler: hides the tapped button and reloads the column with COLUMN_DEFAULT. Unlike the
 * pull-to-refresh loads, it passes the activity's progress bar.
 */
package com.lanrevia.utalksport.activity;

import android.view.View;

import com.lanrevia.utalksport.service.PageType;

class ColumnRetryClickListener implements View.OnClickListener {
    final ColumnActivity activity;

	ColumnRetryClickListener(ColumnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setVisibility(View.GONE);
        activity.new LoadColumnTask(PageType.COLUMN_DEFAULT, activity.progressBar).execute(activity.columnId);
    }
}
