package com.lanrevia.utalksport.widget.iphonetree;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An expandable list whose top keeps showing the row of the expanded group being scrolled
 * through (a pinned header). The next group's row pushes it up as it arrives.
 */
public class ExpandableListViewIphoneTree extends ExpandableListView {

    private View headerView;

    private boolean headerVisible;

    /**
     * 0 or negative while the next group's row pushes the header up.
     */
    private int headerTop;

    public ExpandableListViewIphoneTree(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The header is filled through the adapter's getGroupView with the header as the view to
     * reuse, so it should be the adapter's group row layout.
     */
    public void setHeaderView(View view) {
        headerView = view;
        requestLayout();
    }

    /**
     * AbsListView calls this after every layout and scroll of its rows.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateHeader();
    }

    private void updateHeader() {
        ExpandableListAdapter adapter = getExpandableListAdapter();
        int first = getFirstVisiblePosition();
        int group = getPackedPositionGroup(getExpandableListPosition(first));
        headerVisible = headerView != null && adapter != null && getChildCount() > 0 && group >= 0
                && group < adapter.getGroupCount() && isGroupExpanded(group);
        if (headerVisible) {
            headerView = adapter.getGroupView(group, true, headerView, this);
            headerView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            headerView.layout(0, 0, getWidth(), headerView.getMeasuredHeight());

            headerTop = 0;
            long next = getExpandableListPosition(first + 1);
            if (getChildCount() > 1 && getPackedPositionType(next) == PACKED_POSITION_TYPE_GROUP) {
                headerTop = Math.min(0, getChildAt(1).getTop() - headerView.getMeasuredHeight());
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            canvas.save();
            canvas.translate(0, headerTop);
            headerView.draw(canvas);
            canvas.restore();
        }
    }
}
