/*
 * Stand-in for the pull-to-refresh library's loading layout, written from this app's callers: a
 * small view with a state label and a last-updated label, whose content is as tall as the pull and
 * hidden when not pulled.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * This stub shows only text: a pull shows the state label and an optional last-updated label,
 * whereas the library's loading layout also shows an arrow or spinner image and animates it.
 */
class LoadingLayout extends LinearLayout {

    private static final int REFRESH_HEIGHT_DP = 60;

    private final LinearLayout content;
    private final TextView stateLabel;
    private final TextView lastUpdatedLabel;
    private final CharSequence pullLabel;
    private final int refreshHeight;

    LoadingLayout(Context context, CharSequence pullLabel) {
        super(context);
        setOrientation(VERTICAL);
        this.pullLabel = pullLabel;
        refreshHeight = Math.round(REFRESH_HEIGHT_DP * getResources().getDisplayMetrics().density);
        content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        content.setGravity(Gravity.CENTER);
        stateLabel = new TextView(context);
        lastUpdatedLabel = new TextView(context);
        lastUpdatedLabel.setVisibility(GONE);
        content.addView(stateLabel);
        content.addView(lastUpdatedLabel);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        setPullHeight(0);
    }

    void setPullHeight(int height) {
        content.getLayoutParams().height = height;
        content.setVisibility(height > 0 ? VISIBLE : GONE);
        content.requestLayout();
        stateLabel.setText(height >= refreshHeight ? "松开刷新" : pullLabel);
    }

    boolean isPastRefreshHeight() {
        return content.getLayoutParams().height >= refreshHeight;
    }

    void setRefreshing() {
        setPullHeight(refreshHeight);
        stateLabel.setText("正在刷新…");
    }

    void setLastUpdatedLabel(CharSequence label) {
        lastUpdatedLabel.setText(label);
        lastUpdatedLabel.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
    }
}
