// Stands in for LRecyclerView's com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter: wraps the
// screen's adapter. Positions: [header views] + inner rows + one footer row. Inner view types pass
// through unchanged; headers are types -1000, -1001, ... and the footer -1. Inner holders are bound
// with the inner position (position - header count). Any change the inner adapter announces is
// passed on as notifyDataSetChanged.
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * With two headers and three inner rows, getItemCount is 6: positions 0 and 1 get types -1000 and
 * -1001, which onCreateViewHolder turns back into header index TYPE_HEADER_FIRST - viewType;
 * positions 2 to 4 bind inner rows 0 to 2; position 5 is the footer, whose TextView is kept in
 * mFooterView so updateFooter can restyle it later. Footer state reaches that view only once
 * onAttachedToRecyclerView has stored an LRecyclerView.
 */
@SuppressWarnings("unchecked")
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = -1;
    private static final int TYPE_HEADER_FIRST = -1000;

    private final RecyclerView.Adapter mInnerAdapter;
    private final List<View> mHeaderViews = new ArrayList<View>();
    private TextView mFooterView;
    private LRecyclerView mRecyclerView;

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        notifyDataSetChanged();
    }

    int getInnerItemCount() {
        return mInnerAdapter.getItemCount();
    }

    /** Shows the LRecyclerView's current footer state (hint or nothing). */
    void updateFooter() {
        if (mFooterView != null && mRecyclerView != null) {
            mRecyclerView.bindFooter(mFooterView);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView instanceof LRecyclerView) {
            mRecyclerView = (LRecyclerView) recyclerView;
        }
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + mInnerAdapter.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int inner = position - mHeaderViews.size();
        if (inner < 0) {
            return TYPE_HEADER_FIRST - position;
        }
        if (inner < mInnerAdapter.getItemCount()) {
            return mInnerAdapter.getItemViewType(inner);
        }
        return TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            footer.setPadding(0, padding, 0, padding);
            footer.setGravity(Gravity.CENTER);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        if (viewType <= TYPE_HEADER_FIRST) {
            View header = mHeaderViews.get(TYPE_HEADER_FIRST - viewType);
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new RecyclerView.ViewHolder(header) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int inner = position - mHeaderViews.size();
        if (inner >= 0 && inner < mInnerAdapter.getItemCount()) {
            mInnerAdapter.onBindViewHolder(holder, inner);
        } else if (holder.getItemViewType() == TYPE_FOOTER) {
            mFooterView = (TextView) holder.itemView;
            updateFooter();
        }
    }
}
