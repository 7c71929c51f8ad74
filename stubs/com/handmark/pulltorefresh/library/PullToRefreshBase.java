/*
 * Stand-in for the pull-to-refresh library's PullToRefreshBase (com.handmark.pulltorefresh.library),
 * written from this app's callers. A vertical LinearLayout around a refreshable view: a vertical drag
 * past the start edge (the subclass puts the start loading layout into its list as a header) or past
 * the end edge (the end loading layout sits below the view) grows that loading layout; let go past
 * its height, the view starts refreshing and calls the listener until onRefreshComplete().
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<V extends View> extends LinearLayout {

    /** The edges that may be pulled. */
    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** A loading layout grows by half the distance the finger moves. */
    private static final float FRICTION = 2f;

    /** Created before createRefreshableView runs, so that a subclass can put it into its view. */
    final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private final V refreshableView;
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<V> onRefreshListener;
    private boolean refreshing;
    /** The loading layout the current drag pulls, or null while no pull is under way. */
    private LoadingLayout pulledLayout;
    private float initialY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerLayout = new LoadingLayout(context, "下拉刷新");
        footerLayout = new LoadingLayout(context, "上拉刷新");
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract V createRefreshableView(Context context, AttributeSet attrs);

    public V getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<V> listener) {
        onRefreshListener = listener;
    }

    /** This stand-in draws no edge indicators, so there is nothing to show or hide. */
    public void setShowIndicator(boolean showIndicator) {
    }

    public ILoadingLayout getLoadingLayoutProxy() {
        return label -> {
            headerLayout.setLastUpdatedLabel(label);
            footerLayout.setLastUpdatedLabel(label);
        };
    }

    public void onRefreshComplete() {
        refreshing = false;
        headerLayout.setPullHeight(0);
        footerLayout.setPullHeight(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            initialY = event.getY();
            pulledLayout = null;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && pulledLayout == null) {
            startPull(event.getY());
        }
        return pulledLayout != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child takes the touch.
                initialY = event.getY();
                pulledLayout = null;
                return !refreshing;
            case MotionEvent.ACTION_MOVE:
                if (pulledLayout == null) {
                    startPull(event.getY());
                }
                if (pulledLayout != null) {
                    float distance = pulledLayout == headerLayout ? event.getY() - initialY : initialY - event.getY();
                    pulledLayout.setPullHeight(Math.round(Math.max(0f, distance) / FRICTION));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulledLayout != null) {
                    release();
                }
                return true;
            default:
                return false;
        }
    }

    private void startPull(float y) {
        float dy = y - initialY;
        if (refreshing) {
            return;
        }
        if (dy > touchSlop && mode != Mode.PULL_FROM_END && !refreshableView.canScrollVertically(-1)) {
            pulledLayout = headerLayout;
        } else if (dy < -touchSlop && mode != Mode.PULL_FROM_START && !refreshableView.canScrollVertically(1)) {
            pulledLayout = footerLayout;
        }
    }

    private void release() {
        LoadingLayout released = pulledLayout;
        pulledLayout = null;
        if (!released.isPastRefreshHeight()) {
            released.setPullHeight(0);
            return;
        }
        refreshing = true;
        released.setRefreshing();
        if (onRefreshListener != null) {
            if (released == headerLayout) {
                onRefreshListener.onPullDownToRefresh(this);
            } else {
                onRefreshListener.onPullUpToRefresh(this);
            }
        }
    }
}
