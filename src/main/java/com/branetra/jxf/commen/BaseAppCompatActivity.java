/*
 * Gives access to the image subtitle of the shared title bar; the view is looked up on every call.
 */
package com.branetra.jxf.commen;

import android.widget.ImageView;

import com.branetra.jxf.R;

/**
 * 带标题栏的Activity基类：右侧图标副标题（默认隐藏）
 */
public abstract class BaseAppCompatActivity extends TitleBarActivity {

    public ImageView getSubTitle() {
        return (ImageView) findViewById(R.id.imBaseSubTitle);
    }
}
