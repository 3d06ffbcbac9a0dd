/*
 * Lists scan-exchange records in RecyclerView rows that show an amount, an order number and a
 * two-line use time, and reports row taps to an optional listener. The layout id from
 * getItemViewType is inflated directly as the view type. onBindViewHolder fills the views that
 * MyViewHolder looks up once per row.
 */
package com.branetra.jxf.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branetra.jxf.R;
import com.branetra.jxf.entity.ScanExchangeBean;
import com.branetra.jxf.utils.DateUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ScanListAdapter extends ListBaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<ScanExchangeBean.DataBean.ListBean> data;
    private ImageLoader imageLoader;
    /**
     * Keeps the caller's list, which must be non-null because getItemCount calls size without a
     * check, and fetches the shared ImageLoader instance.
     */
    public ScanListAdapter(Context context, List<ScanExchangeBean.DataBean.ListBean> data) {
        this.context = context;
        this.data = data;
        inflater= LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(viewType, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder holderl= (MyViewHolder) holder;
       ScanExchangeBean.DataBean.ListBean result= data.get(position);
      // The amount gets its label and yuan sign only when a price exists; a null price leaves the
      // field blank.
      holderl.tvMoney.setText( result.getPrice()==null?"":"实际到账：￥"+result.getPrice());
      holderl.tvOrderSn.setText(result.getOrder_sn()==null?"":result.getOrder_sn());
            String time = result.getUsed_time();
            // A null or empty used_time blanks the field and never reaches DateUtils. Otherwise
            // the results of two DateUtils conversions of the same value are joined by a line
            // break.
            if (time == null || time.equals("")){
                holderl.tvTime.setText("");
            }else {
                holderl.tvTime.setText(DateUtils.getStrTime2(time)+"\n"+DateUtils.getHouseMinuteSecond(time));
            }

            holderl.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position from bind time goes to the listener, if one is set.
                    if (mOnSwipeListener!=null)mOnSwipeListener.onItemClickListener(position);
                }
            });

    }
    @Override
    public int getItemViewType(int position) {
        // Every row uses this layout, and its id is what onCreateViewHolder inflates.
        return R.layout.item_scan_record;
    }
    @Override
    public int getItemCount() {
        return data.size();
    }
    private class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout linearLayout;
        private TextView tvOrderSn, tvMoney,tvTime;

        public MyViewHolder(View convertView) {
            super(convertView);
            linearLayout = (LinearLayout) convertView.findViewById(R.id.llScanItem);
            tvOrderSn = (TextView) convertView.findViewById(R.id.tvScanOrderSn);
            tvMoney = (TextView) convertView.findViewById(R.id.tvScanMoney);
            tvTime= (TextView) convertView.findViewById(R.id.tvScanTime);
        }
    }
    public interface onItemListener {
        void onItemClickListener(int position);
    }
    private onItemListener mOnSwipeListener;
    public void setOnItemListener(onItemListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }
}
