/*
 * Lists system messages in swipeable rows, each with a date, a title, an unread dot and a delete
 * button. Row taps and deletes both go by position to one optional onSwipeListener. Every row
 * inflates the layout id that getItemViewType returns, and the root of that layout must be a
 * SwipeMenuView because onBindViewHolder casts the item view to that type.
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

import com.branetra.jxf.R;
import com.branetra.jxf.entity.Message;
import com.branetra.jxf.utils.DateUtils;
import com.branetra.jxf.widget.SwipeMenuView;

import java.util.List;

public class MessageAdapter extends ListBaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<Message.DataBean> datas;

    public MessageAdapter(Context context, List<Message.DataBean> datas) {
        this.context = context;
        this.datas = datas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(viewType, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder holderl = (MyViewHolder) holder;
        // Throws a ClassCastException unless the root view of item_system_message is a
        // SwipeMenuView.
        SwipeMenuView swipeMenuView = (SwipeMenuView) holderl.itemView;
        swipeMenuView.setIos(false).setLeftSwipe(true);
        holderl.tvTime.setText(DateUtils.getMonthofDay(datas.get(position).getAdd_time()) );
        holderl.tvMessage.setText(datas.get(position).getTitle());
        // An is_read of "0" shows the unread dot and any other value hides it; a null is_read
        // throws here, so the value must be present. Both branches set the visibility because a
        // recycled row may carry the other state.
        if (datas.get(position).getIs_read().equals("0")){
            holderl.imageView.setVisibility(View.VISIBLE);
        }else {
            holderl.imageView.setVisibility(View.GONE);
        }
        holderl.tvMessageParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the row body reports the position from bind time when a listener is set.
                if (mOnSwipeListener!=null)mOnSwipeListener.onItemClickListener(position);
            }
        });
        holderl.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a delete tap does nothing and the menu stays open.
                if (mOnSwipeListener != null) {
                    // close the swipe menu before the item is removed
                    ((SwipeMenuView) holder.itemView).quickClose();
                    mOnSwipeListener.onDel(position);
                }
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_system_message;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return datas == null ? 0 : datas.size();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private View tvMessageParent;
        public TextView tvMessage;
        public TextView tvTime;
        private Button btnDelete;
        private ImageView  imageView;
        MyViewHolder(View itemView) {
            super(itemView);
            tvMessage = (TextView) itemView.findViewById(R.id.tvMessageTitle);
            tvTime = (TextView) itemView.findViewById(R.id.tvMessageTime);
            tvMessageParent = itemView.findViewById(R.id.tvMessageParent);
            btnDelete = (Button) itemView.findViewById(R.id.btnDelete);
            imageView=(ImageView) itemView.findViewById(R.id.im_msg_dot);
        }

    }

    /**
     * One callback handles both row taps and deletes; setOnDelListener sets it and replaces it on
     * each call.
     */
    private onSwipeListener mOnSwipeListener;

    public interface onSwipeListener {
        void onDel(int pos);
        void onItemClickListener(int position);
    }

    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }
}
