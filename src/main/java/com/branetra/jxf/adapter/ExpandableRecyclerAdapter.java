/*
 * Shows a flat list in which each row of type TYPE_HEADER owns the rows after it, up to the next
 * header. setItems keeps the full list, marks every header collapsed and fills visibleItems with
 * headers only. A click on a bound HeaderViewHolder calls expand or collapse, which splice the
 * header's children into or out of visibleItems and record the header in mExpanded. getItemCount
 * and getItemViewType read visibleItems, so subclasses must bind rows from visibleItems and not
 * from the full list.
 */
package com.branetra.jxf.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 可展开的列表：类型为TYPE_HEADER的行是头，点击展开/收起其后到下一个头之前的子行。
 * setItems给出全部行，开始时只显示头。
 */
public abstract class ExpandableRecyclerAdapter<T extends ExpandableRecyclerAdapter.ListItem>
        extends RecyclerView.Adapter<ExpandableRecyclerAdapter.ViewHolder> {
    /**
     * Row type value that marks a header; any other ItemType counts as a child row.
     */
    public static final int TYPE_HEADER = 1000;

    private Context mContext;
    // 全部行（头和子行）
    private List<T> mAllItems = new ArrayList<>();
    // 已展开的头
    private Set<T> mExpanded = new HashSet<>();
    // 当前显示的行
    protected List<T> visibleItems = new ArrayList<>();

    public ExpandableRecyclerAdapter(Context context) {
        mContext = context;
    }

    protected View inflate(int layout, ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(layout, parent, false);
    }

    /**
     * 设置全部行，头全部收起
     */
    public void setItems(List<T> items) {
        // The list is stored as given, not copied, and it is read again on every expand.
        mAllItems = items;
        // Clearing the expanded set and rebuilding visibleItems together keeps both in step, so
        // every header starts collapsed and no children are shown.
        mExpanded.clear();
        visibleItems = new ArrayList<>();
        for (T item : items) {
            if (item.ItemType == TYPE_HEADER) {
                visibleItems.add(item);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return visibleItems.get(position).ItemType;
    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    // 展开：把全部行中该头后面的子行插到它后面
    private void expand(T header) {
        int visiblePos = visibleItems.indexOf(header);
        List<T> children = new ArrayList<>();
        // Children are the rows after the header in mAllItems until the next header or the end;
        // e.g. for H1,a,b,H2, expanding H1 inserts a and b right after H1's visible position.
        for (int i = mAllItems.indexOf(header) + 1; i < mAllItems.size() && mAllItems.get(i).ItemType != TYPE_HEADER; i++) {
            children.add(mAllItems.get(i));
        }
        visibleItems.addAll(visiblePos + 1, children);
        mExpanded.add(header);
        notifyDataSetChanged();
    }

    // 收起：去掉该头后面显示的子行
    private void collapse(T header) {
        // Rows right after a header up to the next header are exactly the children expand
        // inserted, because a collapsed header never has children shown after it.
        int next = visibleItems.indexOf(header) + 1;
        while (next < visibleItems.size() && visibleItems.get(next).ItemType != TYPE_HEADER) {
            visibleItems.remove(next);
        }
        mExpanded.remove(header);
        notifyDataSetChanged();
    }

    /**
     * 行数据的基类，ItemType为行类型（头为TYPE_HEADER）
     */
    public static class ListItem {
        /**
         * Read by setItems, expand and collapse to tell headers from children, and returned as the
         * row's view type.
         */
        public int ItemType;

        public ListItem(int itemType) {
            ItemType = itemType;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * 头行：箭头随展开状态转向，点击展开或收起
     */
    public class HeaderViewHolder extends ViewHolder {
        private ImageView mArrow;
        private T mItem;

        public HeaderViewHolder(View view, ImageView arrow, LRecyclerView recyclerView) {
            super(view);
            mArrow = arrow;
            // The click checks mExpanded for the header last bound to this holder, so bind must
            // run before the first click.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mExpanded.contains(mItem)) {
                        collapse(mItem);
                    } else {
                        expand(mItem);
                    }
                }
            });
        }

        public void bind(int position) {
            mItem = visibleItems.get(position);
            // The arrow is turned 180 degrees while expanded and 0 while collapsed; expand and
            // collapse both call notifyDataSetChanged, which rebinds the holder and so updates the
            // arrow.
            mArrow.setRotation(mExpanded.contains(mItem) ? 180 : 0);
        }
    }
}
