/*
 * Hosts the bottom tab bar. There are three tabs (home, order, settings), each backed by an Intent
 * for its own activity, and a custom row of RelativeLayouts switches between them on click.
 * onCreate must run initView before setupIntent, because setupIntent selects a tab and tabChanged
 * restyles the logo and label views that initView looks up. initIntent must also run before
 * setupIntent, because the tab specs need the intents it builds. The selected index (0, 1 or 2)
 * lives in the static curTag, so it persists across instances of this activity within the process.
 * Each selection first greys out every bar item and then highlights only the chosen one.
 */
package com.branetra.jxf.view.main;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.branetra.jxf.R;
import com.branetra.jxf.view.order.OrderActivity;
import com.branetra.jxf.view.setting.SettingActivity;

import org.lzh.framework.updatepluginlib.UpdateBuilder;

public class TabbarActivity extends TabActivity implements View.OnClickListener {

    /**
     * Clickable containers of the custom bar; onClick maps their ids to the tab indices 0, 1 and
     * 2.
     */
    private RelativeLayout tab_home_rel, tab_user_rel, tab_order_rel;
    private TabHost tabhost;
    private long exitTime = 0;
    /**
     * Index of the selected tab: 0 home, 1 order, 2 settings. It is static, so a later instance of
     * this activity starts from the last selection instead of reading its launch extras.
     */
    private static int curTag = 0;
    private TextView badgeView;
    // 首页Home
    private static String TAB_HOME = "tab_home";
    /**
     * Content intents built in initIntent; each must be set before setupIntent hands it to
     * buildTabSpec.
     */
    private Intent homeIntent;
    // 订单消息Order
    private static String TAB_ORDER = "tab_order";
    private Intent orderIntent;
    // 我的我的 Me
    private static String TAB_USER = "tab_user";
    private Intent userIntent;
    private ImageView tab_home_logo, tab_user_logo, tab_order_logo;
    private TextView tab_home_name, tab_user_name, tab_order_name;
    /**
     * Process-wide flag: only the first instance reads curTag from its launch Intent, and
     * setupIntent flips it to false afterwards.
     */
    private static boolean isFirstSetup = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first so that findViewById in initView can resolve the bar views.
        setContentView(R.layout.ui_bottom_tab);
        initView();
        initIntent();
        setupIntent();
        UpdateBuilder.create().check(); //启动更新
    }

    private void setupIntent() {
        tabhost = this.getTabHost();
        // On first setup the launching Intent must carry extras, because getExtras returns null
        // when none were put. WelcomeActivity supplies curTag 0.
        if (isFirstSetup) {
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            // Bundle.getInt yields 0 (home) when the extras have no curTag key.
            curTag = bundle.getInt("curTag");
            tabhost.addTab(buildTabSpec(TAB_HOME, R.string.tabbar_homepage,
                    R.mipmap.ic_main_home_normal, homeIntent));
            tabChanged(curTag);
            popConfirmDialog();
            // After this toggle, every later call, including calls from new instances, skips the
            // extras and keeps the static curTag.
            isFirstSetup = !isFirstSetup;
        }
        try {
            tabhost.addTab(buildTabSpec(TAB_HOME, R.string.tabbar_homepage,
                    R.mipmap.ic_main_home_normal, homeIntent));
            tabhost.addTab(buildTabSpec(TAB_ORDER, R.string.tabbar_order,
                    R.mipmap.ic_main_order_normal, orderIntent));
            tabhost.addTab(buildTabSpec(TAB_USER, R.string.tabbar_me,
                    R.mipmap.ic_setting_normal, userIntent));
            tabhost.addTab(buildTabSpec(TAB_HOME, R.string.tabbar_homepage,
                    R.mipmap.ic_main_home_normal, homeIntent));
            tabhost.addTab(buildTabSpec(TAB_ORDER, R.string.tabbar_order,
                    R.mipmap.ic_main_order_normal, orderIntent));
            tabhost.addTab(buildTabSpec(TAB_USER, R.string.tabbar_me,
                    R.mipmap.ic_setting_normal, userIntent));
            // Reapplies the stored index so the TabHost and the custom bar show the same
            // selection.
            tabChanged(curTag);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The tag given here is what setCurrentTabByTag later looks up. The label and icon are loaded
     * from resources, and the content is the activity the intent launches.
     */
    private TabHost.TabSpec buildTabSpec(String tag, int resLabel, int resIcon,
                                         final Intent content) {
        return tabhost
                .newTabSpec(tag)
                .setIndicator(getString(resLabel),
                        getResources().getDrawable(resIcon))
                .setContent(content);
    }

    /**
     * Explicit intents for the activity behind each tab: MainActivity for home, OrderActivity for
     * order and SettingActivity for the user tab.
     */
    private void initIntent() {
        homeIntent = new Intent(this, MainActivity.class);
        orderIntent = new Intent(this, OrderActivity.class);
        userIntent = new Intent(this, SettingActivity.class);

    }


    public Context getContext() {
        return null;
    }


    /**
     * Looks up the bar views and registers this activity as their click listener. It then draws
     * the starting state: home focused in black, order and user with their normal icons in grey.
     */
    public void initView() {
        badgeView = (TextView) findViewById(R.id.messge_badge);
        tab_home_rel = (RelativeLayout) findViewById(R.id.tab_bar_rel_home);
        tab_order_rel = (RelativeLayout) findViewById(R.id.tab_bar_rel_order);
        tab_user_rel = (RelativeLayout) findViewById(R.id.tab_bar_rel_user);
        // 添加监听
        tab_home_rel.setOnClickListener(this);
        tab_order_rel.setOnClickListener(this);
        tab_user_rel.setOnClickListener(this);

        tab_home_logo = (ImageView) findViewById(R.id.tab_bar_home_logo);
        tab_user_logo = (ImageView) findViewById(R.id.tab_bar_user_logo);
        tab_order_logo = (ImageView) findViewById(R.id.tab_bar_order_logo);

        tab_home_name = (TextView) findViewById(R.id.tab_bar_tv_home);
        tab_user_name = (TextView) findViewById(R.id.tab_bar_tv_user);
        tab_order_name = (TextView) findViewById(R.id.tab_bar_tv_order);

        tab_home_logo.setBackgroundDrawable(getResources().getDrawable(
                R.mipmap.ic_main_home_focus));
        tab_home_name.setTextColor(getResources().getColor(
                R.color.colorTextBlack));

        tab_order_logo.setBackgroundDrawable(getResources().getDrawable(
                R.mipmap.ic_main_order_normal));

        tab_order_name.setTextColor(getResources().getColor(
                R.color.grey));


        tab_user_logo.setBackgroundDrawable(getResources().getDrawable(
                R.mipmap.ic_setting_normal));

        tab_user_name.setTextColor(getResources().getColor(
                R.color.grey));


    }

    /**
     * 初始化Button按钮
     */
    private void initButtonView() {

        // Resets all three items to the unselected look, so callers only have to highlight one.
        tab_home_logo.setBackgroundDrawable(getResources().getDrawable(
                R.mipmap.ic_main_home_normal));

        tab_home_name.setTextColor(getResources().getColor(
                R.color.grey));


        tab_order_logo.setBackgroundDrawable(getResources().getDrawable(
                R.mipmap.ic_main_order_normal));

        tab_order_name.setTextColor(getResources().getColor(
                R.color.grey));

        tab_user_logo.setBackgroundDrawable(getResources().getDrawable(
                R.mipmap.ic_setting_normal));

        tab_user_name.setTextColor(getResources().getColor(
                R.color.grey));
    }

    @Override
    public void onClick(View v) {
        // The reset must come first so the previously selected item loses its highlight before the
        // clicked one gains it.
        initButtonView();

        // Any id other than the three containers matches no case and leaves every item grey.
        switch (v.getId()) {
            case R.id.tab_bar_rel_home:
                // Keeps curTag in step with the tag-based switch, so a later tabChanged(curTag)
                // restores this same tab.
                curTag = 0;
                tabhost.setCurrentTabByTag(TAB_HOME);
                tab_home_logo.setBackgroundDrawable(getResources().getDrawable(
                        R.mipmap.ic_main_home_focus));
                tab_home_name.setTextColor(getResources().getColor(
                        R.color.colorTextBlack));

                tab_home_logo.setBackgroundDrawable(getResources().getDrawable(
                        R.mipmap.ic_main_home_focus));
                tab_home_name.setTextColor(getResources().getColor(
                        R.color.colorTextBlack));

                break;
            case R.id.tab_bar_rel_order:
                curTag = 1;
                tabhost.setCurrentTabByTag(TAB_ORDER);
                tab_order_logo.setBackgroundDrawable(getResources().getDrawable(
                        R.mipmap.ic_main_order_focus));
                tab_order_name.setTextColor(getResources().getColor(
                        R.color.colorTextBlack));

                tab_order_logo.setBackgroundDrawable(getResources().getDrawable(
                        R.mipmap.ic_main_order_focus));
                tab_order_name.setTextColor(getResources().getColor(
                        R.color.colorTextBlack));

                break;
            case R.id.tab_bar_rel_user:
                curTag = 2;
                tabhost.setCurrentTabByTag(TAB_USER);
                tab_user_logo.setBackgroundDrawable(getResources().getDrawable(
                        R.mipmap.ic_setting_focus));
                tab_user_name.setTextColor(getResources().getColor(
                        R.color.colorTextBlack));

                tab_user_logo.setBackgroundDrawable(getResources().getDrawable(
                        R.mipmap.ic_setting_focus));
                tab_user_name.setTextColor(getResources().getColor(
                        R.color.colorTextBlack));

                break;
        }
    }

    /**
     * Index-driven counterpart of onClick: it maps 0, 1 or 2 to its tag, selects that tab and
     * highlights its bar item. Example: tabChanged(1) selects TAB_ORDER and shows the order focus
     * icon with black text. Any other value leaves the TabHost selection unchanged and every item
     * grey.
     */
    private void tabChanged(int toTab) {
        curTag = toTab;
        initButtonView();
        switch (curTag) {
            case 0:
                tabhost.setCurrentTabByTag(TAB_HOME);
                tab_home_logo.setBackgroundDrawable(getResources().getDrawable(
                        R.mipmap.ic_main_home_focus));
                tab_home_name.setTextColor(getResources().getColor(
                        R.color.colorTextBlack));
                break;
            case 1:
                tabhost.setCurrentTabByTag(TAB_ORDER);
                tab_order_logo.setBackgroundDrawable(getResources().getDrawable(
                        R.mipmap.ic_main_order_focus));
                tab_order_name.setTextColor(getResources().getColor(
                        R.color.colorTextBlack));
                break;
            case 2:
                tabhost.setCurrentTabByTag(TAB_USER);

                tab_user_logo.setBackgroundDrawable(getResources().getDrawable(
                        R.mipmap.ic_setting_focus));
                tab_user_name.setTextColor(getResources().getColor(
                        R.color.colorTextBlack));

                break;
        }
    }


    private void popConfirmDialog() {

    }

    /**
     * Starts a new thread, but the work is posted to tabhost, so setCurrentTab and tabChanged run
     * on the thread that owns the views, as Android requires for view changes.
     */
    private void switchTabActivity(final int toTab) {
        // 在新线程中处理切换显示
        new Thread(new Runnable() {
            @Override
            public void run() {
                tabhost.post(new Runnable() {
                    @Override
                    public void run() {
                        tabhost.setCurrentTab(toTab);
                        // 改变TabChange
                        tabChanged(toTab);
                    }
                });

            }
        }).start();
    }

}
