/*
 * Shows shopping-cart entries in a RecyclerView whose rows are SwipeMenuView swipe menus, each
 * with a checkbox, quantity minus and plus controls, a content area and a delete button. Binding
 * fills each row from one ListBean and registers fresh click listeners that capture the bound
 * position. The checkbox writes its state into the bean before calling CheckInterface, the
 * quantity controls hand the count view to ModifyCountInterface, and the content and delete
 * actions go to onSwipeListener. The three callbacks are set through separate setters and are read
 * only when a click happens, so they can be set after binding.
 */
package com.branetra.jxf.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.branetra.jxf.R;
import com.branetra.jxf.entity.ShoppingCarInfo;
import com.branetra.jxf.view.material.CheckInterface;
import com.branetra.jxf.view.material.ModifyCountInterface;
import com.branetra.jxf.widget.SwipeMenuView;

import java.util.List;

public class ShoppingCarAdapter extends ListBaseAdapter {
    private Context context;
    /**
     * The caller's list, kept by reference; a null list gives zero rows.
     */
    private List<ShoppingCarInfo.DataBean.ListBean> datas;
    private LayoutInflater inflater;
    private CheckInterface checkInterface;//单选接口
    private ModifyCountInterface modifyCountInterface;//改变商品数量的接口
    private onSwipeListener mOnSwipeListener;

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;

    }

    public ShoppingCarAdapter(Context context, List<ShoppingCarInfo.DataBean.ListBean> datas) {
        this.context = context;
        this.datas = datas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(viewType, parent, false);
        RecyclerView.ViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The item layout's root must be a SwipeMenuView because itemView is cast to it, and the
        // swipe settings are applied again on every bind so a recycled holder also gets them.
        final MyViewHolder holderl = (MyViewHolder) holder;
        ((SwipeMenuView)holderl.itemView).setIos(false).setLeftSwipe(true);
        final ShoppingCarInfo.DataBean.ListBean info = datas.get(position);
        holderl.tvTitle.setText(info.getTitle() == null ? "" : info.getTitle());
        holderl.tvAttr.setText(info.getAttr_value() == null ? "" : info.getAttr_value());
        // A missing quantity is shown as 1.
        holderl.etNums.setText(info.getNumber() == null ? "1" : info.getNumber());
        holderl.tvPrice.setText(info.getPrice() == null ? "" : "￥" + info.getPrice());
        Glide.with(context).load("http://shop-server.example/" + info.getImg()).into(holderl.imageView);
        holderl.checkBox.setChecked(info.isChoosed());
        holderl.checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The bean is updated before CheckInterface is called, so the model already holds
                // the box's post-click state when the callback runs.
                info.setChoosed(((CheckBox) v).isChecked());
                checkInterface.checkChild(position, ((CheckBox) v).isChecked()); //暴露子选项的position给接口
            }
        });
        // Neither quantity control changes the count itself; the ModifyCountInterface
        // implementation receives the position, the count view to update and whether the row is
        // checked.
        holderl.tvReduce.setOnClickListener(new View.OnClickListener() { // 商品减少

            @Override
            public void onClick(View v) {
                // 暴露商品减少接口
                modifyCountInterface.doDecrease(position, holderl.etNums, holderl.checkBox.isChecked());
            }
        });
        holderl.tvAdd.setOnClickListener(new View.OnClickListener() { // 商品增加

            @Override
            public void onClick(View v) {
                //  暴露商品增加接口
                modifyCountInterface.doIncrease(position, holderl.etNums, holderl.checkBox.isChecked());
            }
        });
        // Clicks on the row body reach onItemClickListener only when a swipe listener has been
        // set.
        holderl.tvMessageParent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onItemClickListener(position);
                }

            }
        });
        holderl.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    ((SwipeMenuView)holder.itemView).quickClose();
                    mOnSwipeListener.onDel(position);
                }
            }
        });


    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares this layout id, and onCreateViewHolder inflates it directly as the view
        // type.
        return R.layout.item_shoppingcar;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;
        private ImageView imageView;
        public TextView tvTitle, tvAttr;
        private TextView tvPrice;
        private TextView tvReduce;
        private TextView etNums;
        private TextView tvAdd;
        /**
         * The row body, found by the llShoppingCar id; its clicks become onItemClickListener
         * calls.
         */
        private View tvMessageParent;
        private Button btnDelete;

        MyViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_intro);
            tvAttr = (TextView) itemView.findViewById(R.id.tv_attr);
            tvMessageParent=itemView.findViewById(R.id.llShoppingCar);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            btnDelete = (Button) itemView.findViewById(R.id.btnDeleteGoods);
            imageView = (ImageView) itemView.findViewById(R.id.iv_adapter_list_pic);
            etNums = (TextView) itemView.findViewById(R.id.et_num);
            checkBox = (CheckBox) itemView.findViewById(R.id.check_box);
            tvReduce = (TextView) itemView.findViewById(R.id.tv_reduce);
            tvAdd = (TextView) itemView.findViewById(R.id.tv_add);
        }
    }

    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;

    }

    /**
     * Both callbacks receive the adapter position captured when the row was last bound.
     */
    public interface onSwipeListener {
          void onDel(int pos);

          void onItemClickListener(int pos);
    }
}
