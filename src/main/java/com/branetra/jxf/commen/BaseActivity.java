/*
 * Gives access to the text subtitle of the shared title bar; the view is looked up on every call.
 */
package com.branetra.jxf.commen;

import android.widget.TextView;

import com.branetra.jxf.R;

/**
 * 带标题栏的Activity基类：右侧文字副标题（默认隐藏）
 */
public abstract class BaseActivity extends TitleBarActivity {

    public TextView getSubTitle() {
        return (TextView) findViewById(R.id.tvBaseSubTitle);
    }
}
