package com.branetra.jxf.commen;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.branetra.jxf.R;

/**
 * 带标题栏的Activity基类：标题居中，右侧图标副标题（默认隐藏），左侧返回
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {
    private TextView mToolbarTitle;
    private ImageView mSubTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_appcompat_activity);
        mToolbarTitle = (TextView) findViewById(R.id.tvBaseTitle);
        mSubTitle = (ImageView) findViewById(R.id.imBaseSubTitle);
        FrameLayout content = (FrameLayout) findViewById(R.id.flBaseContent);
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

    public ImageView getSubTitle() {
        return mSubTitle;
    }

    //是否显示返回
    protected boolean isShowBacking() {
        return false;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();
}
