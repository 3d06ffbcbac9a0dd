// Stands in for LRecyclerView's com.github.jdsjlzx.recyclerview.LRecyclerView: a RecyclerView with
// pull-down refresh, load-more at the end, a no-more footer and an empty view. It works with an
// LRecyclerViewAdapter, whose footer row shows the loading / no-more hint. There is no refresh header
// (the arrow, header colours and progress styles are accepted and not used): a pull-down at the top
// runs the OnRefreshListener.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {
    /** Downward drag (dp) that counts as a pull to refresh. */
    private static final int PULL_DISTANCE_DP = 60;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mNoMore;
    private View mEmptyView;
    private LRecyclerViewAdapter mWrapAdapter;
    private String mLoadingHint = "正在加载...";
    private String mNoMoreHint = "已经全部为你加载完毕";
    private int mFooterTextColor = Color.GRAY;
    private int mFooterBackground = Color.TRANSPARENT;
    private boolean mTracking;
    private float mStartY;

    private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }
    };

    public LRecyclerView(Context context) {
        super(context);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapAdapter != null) {
            mWrapAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mWrapAdapter = adapter instanceof LRecyclerViewAdapter ? (LRecyclerViewAdapter) adapter : null;
        super.setAdapter(adapter);
        if (mWrapAdapter != null) {
            mWrapAdapter.registerAdapterDataObserver(mDataObserver);
        }
        updateEmptyView();
    }

    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setArrowImageView(int drawableRes) {
    }

    public void setHeaderViewColor(int indicatorColor, int hintColor, int backgroundColor) {
    }

    /** Colour resources: hint text and footer background (the indicator colour is not used). */
    @SuppressWarnings("deprecation")
    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        mFooterTextColor = getResources().getColor(hintColor);
        mFooterBackground = getResources().getColor(backgroundColor);
        updateFooter();
    }

    /** The net-error hint is never shown (nothing reports a load-more failure). */
    public void setFooterViewHint(String loading, String noMore, String netError) {
        mLoadingHint = loading;
        mNoMoreHint = noMore;
        updateFooter();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /** Enters the refreshing state (clears loading and no-more) and runs the refresh listener. */
    public void refresh() {
        mRefreshing = true;
        mLoadingMore = false;
        mNoMore = false;
        updateFooter();
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    /** Scrolls to the top, then refreshes. */
    public void forceToRefresh() {
        scrollToPosition(0);
        refresh();
    }

    /** Ends the refresh or load-more in progress (pageSize is not used). */
    public void refreshComplete(int pageSize) {
        mRefreshing = false;
        mLoadingMore = false;
        updateFooter();
    }

    /** Ends any load-more; while no-more, the footer shows the no-more hint and load-more is off. */
    public void setNoMore(boolean noMore) {
        mLoadingMore = false;
        mNoMore = noMore;
        updateFooter();
    }

    /** The view is shown while the wrapped adapter has no rows, hidden (GONE) otherwise. */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (mEmptyView != null && mWrapAdapter != null) {
            mEmptyView.setVisibility(mWrapAdapter.getInnerItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    private void updateFooter() {
        if (mWrapAdapter != null) {
            mWrapAdapter.updateFooter();
        }
    }

    /** Footer: the no-more or loading hint, or zero height when neither. */
    void bindFooter(TextView footer) {
        String hint = mNoMore ? mNoMoreHint : (mLoadingMore ? mLoadingHint : null);
        footer.setText(hint);
        footer.setTextColor(mFooterTextColor);
        footer.setBackgroundColor(mFooterBackground);
        ViewGroup.LayoutParams lp = footer.getLayoutParams();
        lp.height = hint == null ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        footer.setLayoutParams(lp);
    }

    /** After a downward scroll that shows the last row, runs the load-more listener. */
    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy <= 0 || mLoadMoreListener == null || mRefreshing || mLoadingMore || mNoMore
                || getAdapter() == null || getChildCount() == 0) {
            return;
        }
        View last = getChildAt(getChildCount() - 1);
        // The last inner row (count - 2) or the footer (count - 1).
        if (getChildAdapterPosition(last) >= getAdapter().getItemCount() - 2) {
            mLoadingMore = true;
            updateFooter();
            mLoadMoreListener.onLoadMore();
        }
    }

    /** Pull-down: a drag (MOVE, UP) of PULL_DISTANCE_DP or more downwards while at the top refreshes. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTracking = true;
                mStartY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mTracking) {
                    mTracking = true;
                    mStartY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                float distance = ev.getY() - mStartY;
                if (mTracking && distance >= PULL_DISTANCE_DP * getResources().getDisplayMetrics().density
                        && !canScrollVertically(-1) && !mRefreshing && !mLoadingMore) {
                    refresh();
                }
                mTracking = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mTracking = false;
                break;
            default:
                break;
        }
        return handled;
    }
}
