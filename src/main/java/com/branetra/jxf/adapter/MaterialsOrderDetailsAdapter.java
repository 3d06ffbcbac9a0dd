/*
 * Shows the goods of a submitted order as RecyclerView rows, one for each entry in the list given
 * to the constructor, and passes row taps to an optional listener. getItemViewType returns the row
 * layout id, and onCreateViewHolder inflates that id directly. onBindViewHolder then fills the
 * views that MyViewHolder cached from the entry at that position.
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
import com.branetra.jxf.entity.SubmitOrderBean;

import java.util.List;

public class MaterialsOrderDetailsAdapter extends ListBaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<SubmitOrderBean.DataBean.GoodsListBean> data;
    /**
     * Keeps the caller's list itself, so the list must be non-null: getItemCount calls size on it
     * without a check.
     */
    public MaterialsOrderDetailsAdapter(Context context, List<SubmitOrderBean.DataBean.GoodsListBean> data){
        this.context=context;
        this.data=data;
        inflater= LayoutInflater.from(context);
    }

    /**
     * viewType is the layout id from getItemViewType, so it goes straight to inflate; attachToRoot
     * is false because RecyclerView attaches the row itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(viewType,parent,false);
        MyViewHolder holder=new MyViewHolder(view);
        return holder;
    }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder holderl= (MyViewHolder) holder;
        SubmitOrderBean.DataBean.GoodsListBean result=data.get(position);
            // Every field is set on each bind, and a null value shows as empty text, so a recycled
            // row keeps nothing from its previous entry.
            holderl.tvName.setText(result.getTitle()==null?"":result.getTitle());
            holderl.tvPrice.setText(result.getPrice()==null?"":result.getPrice());
            // A null or empty attribute leaves the text blank; any other value gets the label
            // prefix, e.g. Red shows as 规格:Red.
            holderl.tvAttr.setText(result.getAttr_value()==null||result.getAttr_value().equals("")?"":"规格:"+result.getAttr_value());
            holderl.tvNums.setText(result.getNumber()==null?"":"x"+result.getNumber());
            // Glide loads the entry's image path, appended to a fixed host prefix, into the row
            // image.
            Glide.with(context).load("http://shop.example/"+result.getImg()).into(holderl.image);
            holderl.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when the row was bound, and does nothing while
                    // no listener is set.
                    if (mOnItemClickListener!=null)mOnItemClickListener.onItemClickListener(position);
                }
            });
        }

        @Override
    public int getItemViewType(int position) {
        return R.layout.item_material_order;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
  private class MyViewHolder extends RecyclerView.ViewHolder {
      private View contentView;
      private TextView tvName;
      private TextView tvPrice;
      private TextView tvNums;
      private TextView tvAttr;
      private ImageView image;

        MyViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.materialOrder);
            tvName = (TextView)itemView. findViewById(R.id.tvMaterialTitle);
            image = (ImageView) itemView.findViewById(R.id.imMaterialAvatar);
            tvPrice = (TextView) itemView.findViewById(R.id.tvMaterialPrice);
            tvAttr=(TextView)itemView.findViewById(R.id.tvAttrInfo);
            tvNums=(TextView)itemView.findViewById(R.id.tvNums);
        }
    }
    public interface mOnItemClickListener{
        void  onEdit(int position);
        void  onDel(int position);
        void onItemClickListener(int position);
    }
    private mOnItemClickListener mOnItemClickListener;

    public MaterialsOrderDetailsAdapter.mOnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    /**
     * Replaces any earlier listener; passing null makes row taps do nothing.
     */
    public void setmOnItemClickListener(MaterialsOrderDetailsAdapter.mOnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
