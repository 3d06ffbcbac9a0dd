/*
 * Binds SystemBean entries from the inherited visibleItems list to two row layouts: a title row
 * with phone, reason and time, and a child row with address, name and price. onCreateViewHolder
 * chooses the holder by view type, and onBindViewHolder dispatches on getItemViewType for the same
 * position, so both must agree. The header holder receives the LRecyclerView and the arrow image
 * from its layout, and it calls the inherited bind before filling its own text.
 */
package com.branetra.jxf.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.branetra.jxf.R;
import com.branetra.jxf.entity.SystemBean;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

/**
 * An expandable list built from visibleItems. TYPE_HEADER rows are headers that expand or collapse,
 * and TYPE_PERSON rows are the child details.
 */
public class SystemMsgAdapter extends ExpandableRecyclerAdapter<SystemBean> {
    /**
     * Passed to every header holder when it is created.
     */
    private LRecyclerView recyclerView;


    /**
     * View type for child rows; it must differ from TYPE_HEADER, since both are cases of the same
     * switch.
     */
    public static final int TYPE_PERSON = 1001;


    public SystemMsgAdapter(Context context, LRecyclerView recyclerView) {
        super(context);
        this.recyclerView = recyclerView;


    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        // Any view type other than TYPE_HEADER or TYPE_PERSON leaves the holder null.
        switch (viewType) {
            // header item
            case TYPE_HEADER:
                // inflate is the inherited helper, and the arrow ImageView inside
                // item_system_title is looked up in the SystemViewHolder constructor.
                holder = new SystemViewHolder(inflate(R.layout.item_system_title, parent), recyclerView);
                break;
            case TYPE_PERSON:
                holder = new SystemChildViewHolder(inflate(R.layout.item_system_child, parent));
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Dispatch uses the position's view type rather than the holder's class, so a holder of
        // the wrong class for that position would throw ClassCastException.
        switch (getItemViewType(position)) {
            // header item
            case TYPE_HEADER:
                ((SystemViewHolder) holder).bind(position);
                break;
            case TYPE_PERSON:
                ((SystemChildViewHolder) holder).bind(position);
                break;
        }
    }

    public class SystemViewHolder extends HeaderViewHolder {
        private TextView tvTel, tvSystState, tvTime, tvState;
        private Button btn1, btn2;

        public SystemViewHolder(View view, LRecyclerView recyclerView) {
            super(view, (ImageView) view.findViewById(R.id.item_arrow), recyclerView);
            tvTel = (TextView) view.findViewById(R.id.tvSystemTel);
            tvSystState = (TextView) view.findViewById(R.id.tvSystemState);
            tvTime = (TextView) view.findViewById(R.id.tvSystemTime);
            tvState = (TextView) view.findViewById(R.id.tvState);
            btn1 = (Button) view.findViewById(R.id.btnSystem1);
            btn2 = (Button) view.findViewById(R.id.btnSystem2);
        }

        @Override
        public void bind(int position) {
            // The inherited header binding runs before the text fields are filled.
            super.bind(position);
            // Each field reads visibleItems at this position, so position must be a valid index
            // into that list.
            tvTel.setText(visibleItems.get(position).getPhone());
            tvState.setText(visibleItems.get(position).getRsason());
            tvTime.setText(visibleItems.get(position).getTime());
        }
    }

    public class SystemChildViewHolder extends ViewHolder {

        TextView tvAddress, tvName, tvPrice;

        public SystemChildViewHolder(View view) {
            super(view);
            tvAddress = (TextView) view.findViewById(R.id.tvSystemAddress);
            tvName = (TextView) view.findViewById(R.id.tvSystemTelName);
            tvPrice = (TextView) view.findViewById(R.id.tvSystemPrice);
        }

        /**
         * The child row reads the same visibleItems list as the header, at its own position.
         */
        public void bind(int position) {
            tvAddress.setText(visibleItems.get(position).getAddress());
            tvName.setText(visibleItems.get(position).getName());
            tvPrice.setText(visibleItems.get(position).getPrice());
        }
    }


}
