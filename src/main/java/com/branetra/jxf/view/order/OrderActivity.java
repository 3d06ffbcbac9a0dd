/*
 * Order screen with two lists, pending and accepted, stacked in one container and switched by two
 * tabs that carry count badges. Both fragments are added once under tags; after recreation they
 * are found again by those tags instead of being created again. selectTab is the single place that
 * shows one list, hides the other and recolors the labels. setBadgeNumber is public so counts can
 * be pushed into the badges from outside.
 */
package com.branetra.jxf.view.order;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.branetra.jxf.R;
import com.branetra.jxf.view.fragment.OrderNoPublishFragment;
import com.branetra.jxf.view.fragment.OrderPublishFragment;

import java.util.List;

/**
 * 订单页：待处理 / 已接单 两个列表，顶部两个标签带角标
 */
public class OrderActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Tags under which the fragments are added, so the restored instances can be found after
     * recreation.
     */
    private static final String TAG_NO_PUBLISH = "no_publish";
    private static final String TAG_PUBLISH = "publish";
    private TextView mTvNoPublish, mTvPublish;
    private TextView mBadgeNoPublish, mBadgePublish;
    private OrderNoPublishFragment mNoPublishFragment;
    private OrderPublishFragment mPublishFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        mTvNoPublish = (TextView) findViewById(R.id.tv_order_tab_no_publish);
        mTvPublish = (TextView) findViewById(R.id.tv_order_tab_publish);
        mBadgeNoPublish = (TextView) findViewById(R.id.tv_order_badge_no_publish);
        mBadgePublish = (TextView) findViewById(R.id.tv_order_badge_publish);
        findViewById(R.id.rl_order_tab_no_publish).setOnClickListener(this);
        findViewById(R.id.rl_order_tab_publish).setOnClickListener(this);

        FragmentManager fm = getSupportFragmentManager();
        if (savedInstanceState == null) {
            mNoPublishFragment = new OrderNoPublishFragment();
            mPublishFragment = new OrderPublishFragment();
            fm.beginTransaction()
                    .add(R.id.fl_order_content, mNoPublishFragment, TAG_NO_PUBLISH)
                    .add(R.id.fl_order_content, mPublishFragment, TAG_PUBLISH)
                    .hide(mPublishFragment)
                    .commit();
        } else {
            // 重建时沿用已恢复的两个列表
            mNoPublishFragment = (OrderNoPublishFragment) fm.findFragmentByTag(TAG_NO_PUBLISH);
            mPublishFragment = (OrderPublishFragment) fm.findFragmentByTag(TAG_PUBLISH);
        }
        // A fresh start selects tab 0; after recreation tab 1 is chosen only when the restored
        // accepted list is visible, so the last tab survives a rotation. isHidden is read only
        // when restoring, because the null check short-circuits first.
        selectTab(savedInstanceState == null || mPublishFragment.isHidden() ? 0 : 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_order_tab_no_publish:
                selectTab(0);
                break;
            case R.id.rl_order_tab_publish:
                selectTab(1);
                break;
        }
    }

    // 切换标签：显示对应列表，选中标签高亮
    private void selectTab(int index) {
        // Show and hide go into one transaction, so both lists are never visible at once;
        // selecting the tab that is already active repeats the same state.
        getSupportFragmentManager().beginTransaction()
                .show(index == 0 ? mNoPublishFragment : mPublishFragment)
                .hide(index == 0 ? mPublishFragment : mNoPublishFragment)
                .commit();
        // Only the selected index gets the accent color; an index other than 0 or 1 would show the
        // accepted list with neither label highlighted.
        mTvNoPublish.setTextColor(getResources().getColor(index == 0 ? R.color.colorAccent : R.color.text_color_black));
        mTvPublish.setTextColor(getResources().getColor(index == 1 ? R.color.colorAccent : R.color.text_color_black));
    }

    // numbers[0] 待处理数，numbers[1] 已接单数；"0" 或缺省时隐藏角标
    public void setBadgeNumber(List<String> numbers) {
        // The size checks cover short lists: a list with one entry ["3"] shows 3 on the pending
        // badge and hides the accepted badge, and a null list hides both.
        setBadge(mBadgeNoPublish, numbers != null && numbers.size() > 0 ? numbers.get(0) : null);
        setBadge(mBadgePublish, numbers != null && numbers.size() > 1 ? numbers.get(1) : null);
    }

    private void setBadge(TextView badge, String number) {
        // Null, empty and exactly "0" hide the badge; any other text, even "00", is shown as
        // given.
        if (TextUtils.isEmpty(number) || "0".equals(number)) {
            badge.setVisibility(View.GONE);
        } else {
            badge.setText(number);
            badge.setVisibility(View.VISIBLE);
        }
    }
}
