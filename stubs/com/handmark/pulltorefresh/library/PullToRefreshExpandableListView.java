/*
 * Stand-in for the pull-to-refresh library's PullToRefreshExpandableListView
 * (com.handmark.pulltorefresh.library), written from this app's callers. Its list carries the start
 * loading layout as its one header view.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class PullToRefreshExpandableListView extends PullToRefreshBase<ExpandableListView> {

    public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
        ExpandableListView listView = new ExpandableListView(context, attrs);
        listView.setId(android.R.id.list);
        listView.addHeaderView(headerLayout, null, false);
        return listView;
    }
}
