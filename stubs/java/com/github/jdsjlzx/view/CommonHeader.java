// Stands in for LRecyclerView's com.github.jdsjlzx.view.CommonHeader: a RelativeLayout holding the
// given layout, for LRecyclerViewAdapter.addHeaderView.
package com.github.jdsjlzx.view;

import android.content.Context;
import android.widget.RelativeLayout;

public class CommonHeader extends RelativeLayout {

    public CommonHeader(Context context, int layoutRes) {
        super(context);
        inflate(context, layoutRes, this);
    }
}
