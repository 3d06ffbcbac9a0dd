/*
 * Lists category entries (TypeBean.DataBean) as swipe rows with a title, a content area and Delete
 * and Edit buttons. Each bind sets the swipe mode and registers three listeners that capture the
 * bound position and forward it to the single OnRecyclerViewItemClickListener. That listener is
 * checked for null at click time, so it may be set before or after binding.
 */
package com.branetra.jxf.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.branetra.jxf.R;
import com.branetra.jxf.entity.TypeBean;
import com.branetra.jxf.widget.SwipeMenuView;

import java.util.List;

public class TypeManageAdapter extends ListBaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept by reference; it must be non-null, because getItemCount reads its size without a check.
     */
    private List<TypeBean.DataBean> data;
    private OnRecyclerViewItemClickListener mItemClickListener;

    public TypeManageAdapter(Context context, List<TypeBean.DataBean> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id returned by getItemViewType, so it is inflated directly.
        View view = inflater.inflate(viewType, parent, false);
        RecyclerView.ViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder holder1 = (MyViewHolder) holder;
        ((SwipeMenuView) holder1.itemView).setIos(false).setLeftSwipe(true);
        holder1.tvTitle.setText(data.get(position).getTitle());
        // Listeners are replaced on every bind, so a recycled holder reports the position of the
        // row it most recently showed.
        holder1.btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onDel(position);
                }
            }
        });
        holder1.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onEdit(position);
                }
            }
        });
        holder1.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // The tapped content view is passed along with the position.
                    mItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // A single layout is used for every row, and its id doubles as the view type.
        return R.layout.item_type_manage;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnRecyclerViewItemClickListener {
        //        条目点击
        void onItemClick(View view, int pos);

        //        删除
        void onDel(int pos);

        //     编辑
        void onEdit(int pos);
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        private Button btnDel, btnEdit;
        /**
         * The row body found by the goods_item id; its clicks become onItemClick calls.
         */
        private View contentView;

        public MyViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tvShopManageName);
            contentView = view.findViewById(R.id.goods_item);
            // Looked up through itemView, which is the same view passed to the constructor through
            // super.
            btnDel = (Button) itemView.findViewById(R.id.btnDelete);
            btnEdit = (Button) itemView.findViewById(R.id.btnEdit);
        }

    }
}
