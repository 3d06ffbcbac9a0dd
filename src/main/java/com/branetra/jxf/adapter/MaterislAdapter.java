/*
 * Lists materials as RecyclerView rows built from the list passed in, each with a name, price,
 * unit, sales count and image, and reports row taps to an optional listener. The layout id
 * returned by getItemViewType also serves as the view type, so onCreateViewHolder inflates it
 * directly. MyViewHolder caches the child views for onBindViewHolder to fill.
 */
package com.branetra.jxf.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.branetra.jxf.R;
import com.branetra.jxf.entity.MaterialListBean;
import com.branetra.jxf.entity.MaterislModel;

import java.util.List;

public class MaterislAdapter extends ListBaseAdapter<MaterislModel> {
    private LayoutInflater inflater;
    private Context context;
    private List<MaterialListBean.DataBean.ListBean> data;
    /**
     * The list is stored as given and read on every bind and count, so it must not be null.
     */
    public MaterislAdapter(Context context, List<MaterialListBean.DataBean.ListBean> data){
        this.context=context;
        this.data=data;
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
       final MaterialListBean.DataBean.ListBean result=data.get(position);
            holderl.tvName.setText(result.getTitle()==null?"":result.getTitle());
            // A missing price shows as 0 rather than blank; the other fields fall back to empty
            // text instead.
            holderl.tvPrice.setText(result.getPrices()==null?"0":result.getPrices());
            holderl.tvUnit.setText(result.getUnit()==null?"":result.getUnit());
            // The sales count gets a label prefix only when present, e.g. a sale_num of 12 shows
            // as 已售：12.
            holderl.tvSales.setText(result.getSale_num()==null?"" :"已售："+result.getSale_num());
            // Glide loads the image from a fixed host prefix followed by the entry's image path.
            Glide.with(context).load("http://shop.example/"+result.getImg()).into(holderl.image);
            holderl.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the position from bind time and is skipped while it is
                    // unset.
                    if (mOnItemClickListener!=null)mOnItemClickListener.onItemClickListener(position);
                }
            });
        }

        @Override
    public int getItemViewType(int position) {
        // All rows use one layout, and its resource id is the value onCreateViewHolder inflates.
        return R.layout.item_material;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
  /**
   * Finds the row's child views once for each inflated layout; an id missing from item_material
   * leaves its field null.
   */
  private class MyViewHolder extends RecyclerView.ViewHolder {
      private View contentView;
      private TextView tvName;
      private TextView tvPrice;
      private TextView tvUnit;
      private TextView tvSales;
      private ImageView image;

        MyViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.llMaterial);
            tvName = (TextView)itemView. findViewById(R.id.tv_material_name);
            image = (ImageView) itemView.findViewById(R.id.im_material);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_material_price);
            tvUnit=(TextView)itemView.findViewById(R.id.tv_material_unit);
            tvSales=(TextView)itemView.findViewById(R.id.tvSales);
        }
    }
    public interface mOnItemClickListener{
        void  onEdit(int position);
        void  onDel(int position);
        void onItemClickListener(int position);
    }
    private mOnItemClickListener mOnItemClickListener;

    public MaterislAdapter.mOnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setmOnItemClickListener(MaterislAdapter.mOnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
