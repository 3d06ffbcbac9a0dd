/*
 * Shows shop orders in one RecyclerView whose backing list mixes three kinds of rows: an
 * OrderTitle header, Order goods rows, and a List<OrderButtom> footer with subtotal, time and up
 * to two action buttons. getItemViewType picks a layout resource id from the runtime type of each
 * element. onCreateViewHolder inflates that id and chooses the matching holder, and
 * onBindViewHolder casts the element back according to the holder's class. Each holder stores its
 * bound item as a view tag, so a click reads the tag and passes that item to the single
 * OnRecyclerViewItemClickListener. The listener should be set before holders are created, because
 * each holder copies it in its constructor and later changes do not reach existing holders.
 */
package com.branetra.jxf.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.branetra.jxf.R;
import com.branetra.jxf.entity.Order;
import com.branetra.jxf.entity.OrderButtom;
import com.branetra.jxf.entity.OrderTitle;
import com.branetra.jxf.utils.HUtil;

import java.util.List;

public class ShopOrderEListAdapter extends ListBaseAdapter {

    public Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list, kept by reference; its order is the row order. For example, [title,
     * order, order, buttons] gives four rows with a header, two goods rows and a footer.
     */
    private List<Object> data;
    /**
     * Handed to every holder when it is created, not read again at click time.
     */
    public OnRecyclerViewItemClickListener mItemClickListener;


    public void setmItemClickListener(OnRecyclerViewItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public ShopOrderEListAdapter(Context mContxt, List<Object> groupTitle) {
        context = mContxt;
        data = groupTitle;
        inflater = LayoutInflater.from(mContxt);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is itself a layout resource id, so it can be inflated directly; attachToRoot is
        // false so RecyclerView attaches the view itself.
        View view = inflater.inflate(viewType, parent, false);
        // Any id other than the title and goods layouts gets a ButtonViewHolder, which matches the
        // fallback in getItemViewType.
        RecyclerView.ViewHolder vh = viewType == R.layout.item_order_title ? new TitleViewHolder(view, mItemClickListener) :
                viewType == R.layout.item_shop_order ?
                        new OrderViewHolder(view, mItemClickListener) : new ButtonViewHolder(view, mItemClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).bind((OrderTitle) data.get(position));
        } else if (holder instanceof ButtonViewHolder) {
            // Footer rows are raw lists, so this cast is unchecked; an element of another type
            // fails with ClassCastException only when its items are read.
            List<OrderButtom> orderButtoms = (List<OrderButtom>) data.get(position);
            ((ButtonViewHolder) holder).bind(orderButtoms);
        } else {
            ((OrderViewHolder) holder).bind((Order) data.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object c = data.get(position);
        // Anything that is neither an OrderTitle nor an Order, including the footer list, falls
        // through to the button layout.
        return (c instanceof OrderTitle) ? R.layout.item_order_title : (c instanceof Order) ? R.layout.item_shop_order : R.layout.item_order_button;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return data == null ? 0 : data.size();
    }


    private class TitleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvOrderSn, tvState;
        private LinearLayout llTitle;
        public OnRecyclerViewItemClickListener mListener;

        public TitleViewHolder(View itemView, OnRecyclerViewItemClickListener mOnItemClickListener) {
            super(itemView);
            tvOrderSn = (TextView) itemView.findViewById(R.id.tvOrderDay);
            tvState = (TextView) itemView.findViewById(R.id.tvOrderState);
            llTitle = (LinearLayout) itemView.findViewById(R.id.llOrderTitle);

            mListener = mOnItemClickListener;
            itemView.setOnClickListener(this);

        }

        public void bind(OrderTitle title) {
            // The title is stored on llTitle so that onClick can recover it from the clicked view
            // without asking for the adapter position.
            llTitle.setTag(title);
            // A missing order number gives empty text rather than the label followed by null.
            tvOrderSn.setText(title.getOrder_sn() == null ? "" : "订单号：" + title.getOrder_sn());
            String state = title.getState();
            tvState.setText(title.getState() == null ? "" : state);
            // getStep_color must hold a string that Color.parseColor accepts, such as the #RRGGBB
            // form; an unknown colour string makes it throw IllegalArgumentException.
            tvState.setTextColor(Color.parseColor(title.getStep_color()));
            llTitle.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onTitleClick((OrderTitle) v.getTag());
            }
        }
    }

    private class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView imageView;
        private TextView tvName, tvAmount, tvAttr, tvPrice;
        private LinearLayout llOrder;
        public OnRecyclerViewItemClickListener onOrderClick;

        public OrderViewHolder(View view, OnRecyclerViewItemClickListener mItemClickListener) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.imOrderAvatar);
            tvName = (TextView) view.findViewById(R.id.tvOrderShopName);
            tvAmount = (TextView) view.findViewById(R.id.tvOrderShopCount);
            tvPrice = (TextView) view.findViewById(R.id.tvOrderShopPrice);
            llOrder = (LinearLayout) view.findViewById(R.id.llOrderList);
            tvAttr = (TextView) view.findViewById(R.id.tvOderAttr);
            this.onOrderClick = mItemClickListener;
            llOrder.setOnClickListener(this);


        }


        public void bind(Order order) {
            // The order's image path is appended to a fixed server base, and Glide loads the
            // result into this row's ImageView using the adapter's context.
            Glide.with(context).load("http://shop-server.example/" + order.getUrl()).into(imageView);
            tvName.setText(order.getName() == null ? "" : order.getName());
            // The count is shown in the attribute view with an x prefix; for example, count 3
            // displays x3. The separate amount view is hidden below.
            tvAttr.setText(order.getCount() == null ? "" : "x" + order.getCount());
            tvPrice.setText(order.getPrice());
            llOrder.setTag(order);
            tvAmount.setVisibility(View.GONE);

        }

        @Override
        public void onClick(View v) {
            // The tag was set in bind, and llOrder is the only view registered with this listener.
            Order order = (Order) v.getTag();
            if (onOrderClick != null) {
                onOrderClick.onOrderClick(order);
            }
        }
    }

    private class ButtonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public OnRecyclerViewItemClickListener onButtonClick;
        private Button btn1, btn2;
        private TextView tvTime, tvSubPrice;
        private LinearLayout llButtom;

        public ButtonViewHolder(View view, OnRecyclerViewItemClickListener mItemClickListener) {
            super(view);
            btn1 = (Button) view.findViewById(R.id.btnOrder1);
            btn2 = (Button) view.findViewById(R.id.btnOrder2);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvSubPrice = (TextView) view.findViewById(R.id.tvSubPrice);
            llButtom = (LinearLayout) view.findViewById(R.id.llButtom);
            this.onButtonClick = mItemClickListener;
            btn1.setOnClickListener(this);
            btn2.setOnClickListener(this);

        }

        /**
         * Only the first element of the list is read for display, but the whole list is tagged on
         * both buttons and passed on click.
         */
        public void bind(List<OrderButtom> bb) {
            btn1.setTag(bb);
            btn2.setTag(bb);
            tvSubPrice.setText("￥" + bb.get(0).getPrices());
            // The time string is treated as seconds and multiplied by 1000 to get milliseconds
            // before formatting; for example, 1500000000 becomes 1500000000000. A non-numeric
            // string makes Long.parseLong throw NumberFormatException.
            tvTime.setText(HUtil.time2Date(Long.parseLong(bb.get(0).getTime()) * 1000, "yyyy-MM-dd HH:mm:ss"));
            // Visibility follows the size of the first element's button list: 0 hides both
            // buttons, 1 shows only btn1, and 2 or more shows both with the first two names. Every
            // branch sets visibility explicitly, so a recycled holder does not keep the previous
            // row's buttons.
            if (bb.get(0).getButtom().size() > 0) {
                btn1.setVisibility(View.VISIBLE);
                btn1.setText(bb.get(0).getButtom().get(0).getName());
                if (bb.get(0).getButtom().size() >= 2) {
                    btn2.setVisibility(View.VISIBLE);
                    btn2.setText(bb.get(0).getButtom().get(1).getName());
                } else
                    btn2.setVisibility(View.GONE);

            } else {
                btn1.setVisibility(View.GONE);
                btn2.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            List<OrderButtom> buttom = (List<OrderButtom>) v.getTag();
            // The view id tells which of the two buttons was pressed; both carry the same tagged
            // list.
            switch (v.getId()) {
                case R.id.btnOrder1:
                    onButtonClick.onButtonOneClick(buttom);
                    break;
                case R.id.btnOrder2:
                    onButtonClick.onButtonTwoClick(buttom);
                    break;
            }
        }
    }

    //    recycleviewitem点击事件
    public interface OnRecyclerViewItemClickListener {
        void onTitleClick(OrderTitle title);

        void onOrderClick(Order order);

        /**
         * Both button callbacks receive the whole footer list, not a single button entry.
         */
        void onButtonOneClick(List<OrderButtom> buttoms);

        void onButtonTwoClick(List<OrderButtom> buttoms);
    }
}
