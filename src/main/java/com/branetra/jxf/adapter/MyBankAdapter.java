/*
 * Lists saved bank cards in swipeable rows that show the bank name, card number, logo and default
 * status. The edit, delete and row-tap actions go by position to one optional onSwipeListener.
 * getItemViewType supplies the layout id that onCreateViewHolder inflates, and MyViewHolder caches
 * its views. onBindViewHolder fills those views and wires the three click handlers on each bind.
 */
package com.branetra.jxf.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.branetra.jxf.R;
import com.branetra.jxf.entity.BankListBean;
import com.branetra.jxf.widget.SwipeMenuView;

import java.util.List;

public class MyBankAdapter extends ListBaseAdapter {
  private LayoutInflater inflater;
    private Context context;
    private List<BankListBean.DataBean> data;
    /**
     * The list must be non-null, because getItemCount calls size on it directly.
     */
    public MyBankAdapter(Context context, List<BankListBean.DataBean> data){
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
        final BankListBean.DataBean  result=data.get(position);
            // The root of the row layout has to be a SwipeMenuView, or this cast throws.
            SwipeMenuView swipeMenuView= (SwipeMenuView) holderl.itemView;
            swipeMenuView.setIos(false).setLeftSwipe(true);
            holderl.tvName.setText(result.getOpen_bank()==null?"":result.getOpen_bank());
        // Numbers longer than four characters get one label and shorter ones get the other:
        // 123456789 shows as 账号：123456789 and 5678 as 尾号：5678. An empty string falls into the
        // short case, with nothing after the label.
        if (result.getCard_number()==null){
            holderl.tvNum.setText("");
        }else if (result.getCard_number().length()>4){
            holderl.tvNum.setText("账号："+result.getCard_number());
        }else {
            holderl.tvNum.setText("尾号："+result.getCard_number());
        }

            // Glide places the logo without its transition animation; the image path is appended
            // to a fixed host prefix.
            Glide.with(context).load("http://shop.example/"+result.getImg()).dontAnimate().into(holderl.image);
            // A default flag of 1 gives the button the default label and, further down, shows the
            // status icon. Any other value gives the set-as-default label and hides the icon.
            int defCard = result.getDefaultX();
        if (defCard == 1){
            holderl.btnEdit.setText("默认");
        }else {
            holderl.btnEdit.setText("设为默认");
        }
            holderl.btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The edit button reports its position from bind time through onEdit, whatever
                    // its current label says.
                    if (mOnSwipeListener!=null)mOnSwipeListener.onEdit(position);
                }
            });
            holderl.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSwipeListener!=null)mOnSwipeListener.onItemClickListener(position);
                }
            });
        if (result.getDefaultX()==1)
        {
            holderl.tvStatus.setVisibility(View.VISIBLE);
        }else
        {
            holderl.tvStatus.setVisibility(View.GONE);
        }
            holderl.btnDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion is left to the listener; this adapter neither removes the entry nor
                    // closes the swipe menu.
                    if (mOnSwipeListener!=null)mOnSwipeListener.onDel(position);
                }
            });
        }
        @Override
    public int getItemViewType(int position) {
        return R.layout.item_bank_list;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
  private class MyViewHolder extends RecyclerView.ViewHolder {
      private View contentView;
      private TextView tvName;
      private TextView tvNum;
      private ImageView image;
      private Button btnEdit;
      private ImageView tvStatus;
      private Button btnDel;
      MyViewHolder(View itemView) {
          super(itemView);
          contentView = itemView.findViewById(R.id.bank_item);
          tvName = (TextView) itemView.findViewById(R.id.tv_deposit_bank_name);
          tvNum = (TextView) itemView.findViewById(R.id.tv_deposit_bank_number);
          image = (ImageView) itemView.findViewById(R.id.im_deposit_avator);
          btnEdit = (Button) itemView.findViewById(R.id.btnTop);
          tvStatus = (ImageView) itemView.findViewById(R.id.im_gow);
          btnDel = (Button) itemView.findViewById(R.id.btnDelete);
      }
    }
    public interface onSwipeListener{
        void  onEdit(int position);
        void  onDel(int position);
        void onItemClickListener(int position);
    }
    private onSwipeListener mOnSwipeListener;

    /**
     * Replaces any earlier listener; with null, all three actions do nothing.
     */
    public void setOnItemListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }
}
