package com.lanrevia.utalksport.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: the current item sits in the middle band with its neighbours above and
 * below. Dragging moves the items with the finger, a fling keeps them turning, and on release the
 * wheel settles on the item nearest the middle. A cyclic wheel goes on from the last item to the
 * first (and back); otherwise it stops at the ends.
 */
public class WheelView extends View {

    /**
     * Items shown: the current one and two on each side.
     */
    private static final int VISIBLE_ITEMS = 5;

    private static final int SNAP_DURATION = 400;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint bandPaint = new Paint();

    private final int itemHeight;

    private final int minFlingVelocity;

    private final List<WheelChangedListenerApi> changingListeners = new ArrayList<WheelChangedListenerApi>();

    private final List<WheelScrollListenerApi> scrollingListeners = new ArrayList<WheelScrollListenerApi>();

    private final Runnable scrollStep = this::stepScroll;

    private WheelNumericAdapter adapter;

    private int currentItem;

    private boolean cyclic;

    private Scroller scroller;

    /**
     * How far the items are moved from their rest position, in pixels; positive is downwards,
     * toward the previous items. Kept within one item height.
     */
    private int scrollOffset;

    private boolean scrolling;

    private VelocityTracker velocityTracker;

    private float lastTouchY;

    private int lastScrollerY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        bandPaint.setColor(0x20000000);
        itemHeight = (int) (textPaint.getTextSize() * 2);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        scroller = new Scroller(context);
    }

    public void setAdapter(WheelNumericAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setCurrentItem(int index) {
        if (index == currentItem) {
            return;
        }
        int oldItem = currentItem;
        currentItem = index;
        for (WheelChangedListenerApi listener : changingListeners) {
            listener.onChanged(this, oldItem, index);
        }
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void addChangingListener(WheelChangedListenerApi listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(WheelScrollListenerApi listener) {
        scrollingListeners.add(listener);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /**
     * Used for the settling move after a drag or fling.
     */
    public void setInterpolator(Interpolator interpolator) {
        scroller.forceFinished(true);
        scroller = new Scroller(getContext(), interpolator);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(VISIBLE_ITEMS * itemHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float middle = getHeight() / 2.0f;
        canvas.drawRect(0, middle - itemHeight / 2.0f, getWidth(), middle + itemHeight / 2.0f, bandPaint);
        float textOffset = -(textPaint.ascent() + textPaint.descent()) / 2;
        // One more item on each side fills the edge while the items move.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = itemIndex(currentItem + i);
            if (index < 0) {
                continue;
            }
            textPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(adapter.getItem(index), getWidth() / 2.0f,
                    middle + scrollOffset + i * itemHeight + textOffset, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                removeCallbacks(scrollStep);
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = (int) (event.getY() - lastTouchY);
                if (dy != 0) {
                    startScrolling();
                    scrollBy(dy);
                    lastTouchY += dy;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    startScrolling();
                    lastScrollerY = 0;
                    scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                    postOnAnimation(scrollStep);
                } else {
                    snap();
                }
                break;
        }
        return true;
    }

    /**
     * The adapter index shown at position index, or -1 when a non-cyclic wheel has none there.
     */
    private int itemIndex(int index) {
        int count = adapter.getItemsCount();
        if (cyclic) {
            return (index % count + count) % count;
        }
        return index >= 0 && index < count ? index : -1;
    }

    /**
     * Moves the items by dy pixels; every whole item height passed changes the current item.
     */
    private void scrollBy(int dy) {
        scrollOffset += dy;
        int passed = scrollOffset / itemHeight;
        scrollOffset -= passed * itemHeight;
        int item = itemIndex(currentItem - passed);
        if (item < 0) {
            // A non-cyclic wheel stops at its first or last item.
            item = currentItem - passed < 0 ? 0 : adapter.getItemsCount() - 1;
            scrollOffset = 0;
            scroller.forceFinished(true);
        }
        setCurrentItem(item);
        invalidate();
    }

    /**
     * Moves to the item nearest the middle, or ends the scrolling if one is already there.
     */
    private void snap() {
        int dy = -scrollOffset;
        if (scrollOffset > itemHeight / 2 && itemIndex(currentItem - 1) >= 0) {
            dy += itemHeight;
        } else if (scrollOffset < -itemHeight / 2 && itemIndex(currentItem + 1) >= 0) {
            dy -= itemHeight;
        }
        if (dy == 0) {
            finishScrolling();
            return;
        }
        lastScrollerY = 0;
        scroller.startScroll(0, 0, 0, dy, SNAP_DURATION);
        postOnAnimation(scrollStep);
    }

    /**
     * One animation frame of a fling or snap.
     */
    private void stepScroll() {
        boolean moving = scroller.computeScrollOffset();
        scrollBy(scroller.getCurrY() - lastScrollerY);
        lastScrollerY = scroller.getCurrY();
        if (moving) {
            postOnAnimation(scrollStep);
        } else {
            snap();
        }
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (WheelScrollListenerApi listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (scrolling) {
            scrolling = false;
            for (WheelScrollListenerApi listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }
}
