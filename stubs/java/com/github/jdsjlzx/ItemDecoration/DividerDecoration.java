// Stands in for LRecyclerView's com.github.jdsjlzx.ItemDecoration.DividerDecoration: a line of the
// given height and colour under every row but the last (the load-more footer), inset left and right
// by the padding.
package com.github.jdsjlzx.ItemDecoration;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Rows whose adapter position is NO_POSITION, or is the last one (state.getItemCount() - 1), get a
 * zero offset and no line; with ten items, positions 0 to 8 get mHeight pixels of bottom space,
 * painted from each child's bottom plus bottom margin and translationY.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final int mHeight;
    private final int mPadding;
    private final Paint mPaint = new Paint();

    private DividerDecoration(int height, int padding, int color) {
        mHeight = height;
        mPadding = padding;
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDivider(parent, view, state)) {
            outRect.set(0, 0, 0, mHeight);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + mPadding;
        int right = parent.getWidth() - parent.getPaddingRight() - mPadding;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(parent, child, state)) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(left, top, right, top + mHeight, mPaint);
            }
        }
    }

    private boolean hasDivider(RecyclerView parent, View child, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(child);
        return position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1;
    }

    public static class Builder {
        private final Resources mResources;
        private int mHeight = 1;
        private int mPadding;
        private int mColor = 0xFFDDDDDD;

        public Builder(Context context) {
            mResources = context.getResources();
        }

        public Builder setHeight(int dimenRes) {
            mHeight = mResources.getDimensionPixelSize(dimenRes);
            return this;
        }

        public Builder setPadding(int dimenRes) {
            mPadding = mResources.getDimensionPixelSize(dimenRes);
            return this;
        }

        @SuppressWarnings("deprecation")
        public Builder setColorResource(int colorRes) {
            mColor = mResources.getColor(colorRes);
            return this;
        }

        public DividerDecoration build() {
            return new DividerDecoration(mHeight, mPadding, mColor);
        }
    }
}
