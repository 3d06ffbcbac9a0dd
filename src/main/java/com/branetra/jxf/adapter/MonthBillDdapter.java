/*
 * Lists finance records in RecyclerView rows that show an order number, an amount and a time, each
 * copied as is from the entry at that position. The layout id from getItemViewType is inflated as
 * the view type, and MyViewHolder holds the three text views that onBindViewHolder fills.
 */
package com.branetra.jxf.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branetra.jxf.R;
import com.branetra.jxf.entity.FinanceBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MonthBillDdapter extends ListBaseAdapter {
    private ImageLoader imageLoader;
    private LayoutInflater inflater;
    private Context context;
    private List<FinanceBean.DataBean.ListBean> data;
    public MonthBillDdapter(Context context, List<FinanceBean.DataBean.ListBean> data){
        this.context=context;
        this.data=data;
        // Keeps the caller's list and builds the inflater once from the context.
        inflater= LayoutInflater.from(context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(viewType,parent,false);
        MyViewHolder holder=new MyViewHolder(view);
        return holder;
    }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        MyViewHolder holderl= (MyViewHolder) holder;
     FinanceBean.DataBean.ListBean  result=data.get(position);
            // Server strings are shown exactly as received, with no prefix and no null fallback.
            holderl.order_sn.setText(result.getOrder_sn());
            holderl.amount.setText(result.getAmount());
            holderl.add_time.setText(result.getAdd_time());
        }
        @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, and onCreateViewHolder inflates this id.
        return R.layout.item_finance_layout;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return data == null ? 0 : data.size();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
       public TextView order_sn;
       public TextView amount;
       public TextView add_time;
        MyViewHolder(View itemView) {
            super(itemView);
            // The lookups run once for each inflated row, so binding only has to set text.
            order_sn = (TextView) itemView.findViewById(R.id.order_sn);
            add_time = (TextView) itemView.findViewById(R.id.add_time);
            amount = (TextView) itemView.findViewById(R.id.amount);
        }
    }

    public interface onItemClickListener{
        void onCommentListener(int position);
    }
    private onItemClickListener OnItemClickListener;
    /**
     * Stores the comment callback and replaces any earlier one.
     */
    public void OnItemClickListener(onItemClickListener OnItemClickListener){
        this.OnItemClickListener = OnItemClickListener;
    }
}
