/*
 * Touch handling decides when the row scrolls. Both onInterceptTouchEvent and onTouchEvent record
 * the down point and pass moves to checkDrag, which sets mDragging. While dragging, onTouchEvent
 * scrolls with the finger, clamped to mMenuWidth from onMeasure. On release the Scroller animates
 * to fully open or closed, advanced frame by frame in computeScroll.
 */
package com.branetra.jxf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 侧滑菜单行：第一个子View为内容（占满宽度），其余子View（菜单按钮）排在其右侧，左滑露出菜单。
 * 只有横向拖动超过touchSlop后才拦截触摸，点击仍交给子View。
 */
public class SwipeMenuView extends ViewGroup {
    private int mTouchSlop;
    private Scroller mScroller;
    private int mMenuWidth;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;
    private boolean mIos;
    /**
     * When false, checkDrag never starts a drag, so touch cannot open the row.
     */
    private boolean mLeftSwipe = true;

    public SwipeMenuView(Context context) {
        this(context, null);
    }

    public SwipeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
    }

    public SwipeMenuView setIos(boolean ios) {
        mIos = ios;
        return this;
    }

    public SwipeMenuView setLeftSwipe(boolean leftSwipe) {
        mLeftSwipe = leftSwipe;
        return this;
    }

    //立即关闭菜单
    public void quickClose() {
        // Stops any running open or close animation first; otherwise computeScroll would move the
        // row again.
        mScroller.forceFinished(true);
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        mMenuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            // Child 0 is forced to exactly the row width, while menu children are sized from their
            // own layout width up to the row width. For example, a button 80px wide measures 80
            // and adds 80 to mMenuWidth. The role comes from the index, so if child 0 is GONE no
            // child gets the full width.
            int childWidthSpec = i == 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), 0, lp.width);
            child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
            height = Math.max(height, child.getMeasuredHeight());
            if (i > 0) {
                mMenuWidth += child.getMeasuredWidth();
            }
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
        // 所有子View与行同高
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A second pass re-measures each child whose height differs, so every menu button
            // fills the row height.
            if (child.getVisibility() != GONE && child.getMeasuredHeight() != height) {
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children are placed from x=0 with no padding, so the menu starts at the row width,
            // off screen until the row scrolls left.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Down only resets state and is not intercepted, so taps still reach the child.
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastX = mDownX;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDrag(ev);
                break;
        }
        // Once this returns true, the rest of the gesture comes here and the child receives
        // ACTION_CANCEL.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastX = mDownX;
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    checkDrag(ev);
                } else {
                    // Moving the finger left raises scrollX, e.g. mLastX 300, new x 280 and
                    // scrollX 0 give 20. The clamp to 0..mMenuWidth keeps the row between closed
                    // and fully open.
                    int x = getScrollX() + (int) (mLastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(mMenuWidth, x)), 0);
                    mLastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    // 松手：过半打开，否则关闭
                    int target = getScrollX() > mMenuWidth / 2 ? mMenuWidth : 0;
                    // startScroll takes a distance. With scrollX 70 and mMenuWidth 120, 70 > 60
                    // gives a target of 120 and a distance of 50. At exactly half the row closes.
                    // invalidate leads to computeScroll.
                    mScroller.startScroll(getScrollX(), 0, target - getScrollX(), 0);
                    invalidate();
                    mDragging = false;
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    //横向拖动超过touchSlop开始滑动
    private void checkDrag(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        // Horizontal distance has to exceed both the slop and the vertical distance, so vertical
        // scrolling is left to a parent list. For example, slop 8, dx -12 and dy 5 start a drag.
        if (mLeftSwipe && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mDragging = true;
            // mLastX restarts here so the first scroll step does not jump by the slop distance.
            mLastX = ev.getX();
            mScroller.forceFinished(true);
            if (getParent() != null) {
                // Stops an enclosing list from taking the rest of the gesture once dragging has
                // begun.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    @Override
    public void computeScroll() {
        // While the animation runs, each call scrolls to its current x and asks for another frame.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            invalidate();
        }
    }
}
