/*
 * Sets up a shared title-bar layout and inflates the subclass's getLayoutId layout into its
 * content frame under the bar. The back view is shown and wired to onBackPressed only when
 * isShowBacking returns true.
 */
package com.branetra.jxf.commen;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.branetra.jxf.R;

/**
 * 标题栏：标题居中，右侧副标题（文字或图标，默认隐藏），左侧返回；内容在标题栏下
 */
abstract class TitleBarActivity extends AppCompatActivity {
    private TextView mToolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout must be set before the lookups below and before the page layout is
        // inflated into flBaseContent.
        setContentView(R.layout.base_activity);
        mToolbarTitle = (TextView) findViewById(R.id.tvBaseTitle);
        FrameLayout content = (FrameLayout) findViewById(R.id.flBaseContent);
        // Attaching the page to the content frame places it under the title bar.
        getLayoutInflater().inflate(getLayoutId(), content, true);
        if (isShowBacking()) {
            View back = findViewById(R.id.tvBaseBack);
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    public TextView getToolbarTitle() {
        return mToolbarTitle;
    }

    //是否显示返回
    protected boolean isShowBacking() {
        // Subclasses return true to show the back button.
        return false;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();
}
