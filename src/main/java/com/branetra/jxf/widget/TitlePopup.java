/*
 * A focusable drop-down popup with a white background and a vertical column of text rows. Each
 * addAction call appends one row. Clicking a row reports the row's title and index to the
 * listener, then dismisses the popup. Focusable and outside-touchable, together with a background
 * drawable, let a touch outside the popup close it.
 */
package com.branetra.jxf.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branetra.jxf.R;

/**
 * 下拉菜单：在锚点下方列出选项，点击选项回调并关闭，点外部关闭
 */
public class TitlePopup extends PopupWindow {
    private Context mContext;
    private LinearLayout mList;
    private OnItemOnClickListener mItemOnClickListener;

    public TitlePopup(Context context, int width, int height) {
        super(context);
        mContext = context;
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.white)));
        mList = new LinearLayout(context);
        mList.setOrientation(LinearLayout.VERTICAL);
        setContentView(mList);
    }

    public void addAction(final String title) {
        // The index is the child count before the add, so rows are numbered 0, 1, 2 in the order
        // they were added.
        final int position = mList.getChildCount();
        // The padding is given in dp and scaled to pixels: 24 dp at density 2 becomes 48 px.
        float density = mContext.getResources().getDisplayMetrics().density;
        TextView item = new TextView(mContext);
        item.setText(title);
        item.setTextSize(15);
        item.setTextColor(mContext.getResources().getColor(R.color.text_color_black));
        item.setPadding((int) (24 * density), (int) (10 * density), (int) (24 * density), (int) (10 * density));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set after the rows are added.
                if (mItemOnClickListener != null) {
                    mItemOnClickListener.onItemClick(title, position);
                }
                dismiss();
            }
        });
        mList.addView(item);
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    public void setItemOnClickListener(OnItemOnClickListener listener) {
        mItemOnClickListener = listener;
    }

    public interface OnItemOnClickListener {
        void onItemClick(String title, int position);
    }
}
