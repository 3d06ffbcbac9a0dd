/*
 * Fills an adapter-backed list with one goods line per order item: title, an optional spec,
 * quantity and price. getView inflates item_goods_detail only for a new row and caches its four
 * TextViews in a ViewHolder stored as the view's tag, so recycled views skip findViewById.
 */
package com.branetra.jxf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branetra.jxf.R;
import com.branetra.jxf.entity.GoodsOrderDetailBean;

import java.util.List;

/**
 * 订单详情中的商品行：名称、规格、数量、价格
 */
public class GoodsOrderDetailAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Held by reference; getCount and getView read it directly, so the caller must call
     * notifyDataSetChanged after changing it.
     */
    private List<GoodsOrderDetailBean.DataBean.GoodsList> mData;

    public GoodsOrderDetailAdapter(Context context, List<GoodsOrderDetailBean.DataBean.GoodsList> data) {
        mInflater = LayoutInflater.from(context);
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // convertView is null for a new row; otherwise its tag is the holder set here, since every
        // view this adapter returns gets one.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_goods_detail, parent, false);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvGoodsTitle);
            holder.tvAttr = (TextView) convertView.findViewById(R.id.tvGoodsAttr);
            holder.tvNumber = (TextView) convertView.findViewById(R.id.tvGoodsNumber);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tvGoodsPrice);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsOrderDetailBean.DataBean.GoodsList goods = mData.get(position);
        holder.tvTitle.setText(goods.getTitle());
        // 没有规格时隐藏
        if (goods.getAttr_value() == null || goods.getAttr_value().equals("")) {
            holder.tvAttr.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches because a recycled view may still carry the
            // hidden state of an earlier row.
            holder.tvAttr.setVisibility(View.VISIBLE);
            holder.tvAttr.setText("规格:" + goods.getAttr_value());
        }
        // Number and price are shown as the server sent them; e.g. number 3 gives x3 and price
        // 12.50 gives ￥12.50.
        holder.tvNumber.setText("x" + goods.getNumber());
        holder.tvPrice.setText("￥" + goods.getPrice());
        return convertView;
    }

    private static class ViewHolder {
        TextView tvTitle;
        TextView tvAttr;
        TextView tvNumber;
        TextView tvPrice;
    }
}
