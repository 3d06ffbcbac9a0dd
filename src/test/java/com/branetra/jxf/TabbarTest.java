/*
 * Covers the screens shown after login: the tab bar with its home tab, the home statistics, the
 * update dialog, tab switching, an expired login and the settings logout. setUp stores a login
 * (user 7, key k7, name 小店) before any activity reads it. It also starts a ShopMock with no
 * replies, which answers 404 to any path a test leaves unset. loggedOut checks that the stored
 * login was cleared and that the login screen was started.
 */
package com.branetra.jxf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.branetra.jxf.view.financ.FinanceActivity;
import com.branetra.jxf.view.login.LoginActivity;
import com.branetra.jxf.view.main.MainActivity;
import com.branetra.jxf.view.main.TabbarActivity;
import com.branetra.jxf.view.material.MaterialActivity;
import com.branetra.jxf.view.setting.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.branetra.jxf.StartAndLoginTest.started;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TabbarTest {
    private final Application mApp = RuntimeEnvironment.getApplication();
    private ShopMock mShop;

    @Before
    public void setUp() throws Exception {
        ShopMock.login(mApp);
        // The login is stored before any activity is built, because the screens read it on
        // creation.
        mShop = new ShopMock();
    }

    @After
    public void tearDown() throws Exception {
        mShop.close();
    }

    private void loggedOut() {
        // The defaults are the opposite of the expected values: islogin passes only if it was
        // stored as false, and user_id passes only if it is absent (or stored as -1).
        assertFalse(mApp.getSharedPreferences("configuration", 0).getBoolean("islogin", true));
        assertEquals(-1, mApp.getSharedPreferences("configuration", 0).getInt("user_id", -1));
        started(mApp, LoginActivity.class);
    }

    /**
     * Text colour shows which tab is selected: black for the current tab, grey for the others.
     */
    private static int colour(TabbarActivity a, int id) {
        return ((TextView) a.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void tabbarShowsHomeFiguresSwitchesTabsAndOffersUpdate() throws Exception {
        // The test expects the version reply to show an AlertDialog titled with android_num and
        // whose message is android_content.
        mShop.reply("Member/statistics", ShopMock.ok("{\"total_amount\":\"1234.00\",\"user_count\":\"3\",\"order_count\":\"5\"}"))
                .reply("index/version", ShopMock.ok("{\"version_code\":2,\"android_num\":\"1.1.0\","
                        + "\"android_content\":\"修复问题\",\"file\":\"/download/jxf.apk\",\"forced_update\":false}"));
        TabbarActivity a = Robolectric.buildActivity(TabbarActivity.class,
                new Intent(mApp, TabbarActivity.class).putExtra("curTag", 0)).setup().get();
        mShop.settle();
        // The home screen runs as the tab_home child of the tab bar, so its views are read from
        // that child activity.
        MainActivity home = (MainActivity) a.getLocalActivityManager().getActivity("tab_home");
        assertEquals("1234.00", ((TextView) home.findViewById(R.id.tv_main_total_amount)).getText().toString());
        assertEquals("5", ((TextView) home.findViewById(R.id.tv_main_order_count)).getText().toString());
        // The statistics query carries the stored login (user_id=7, key=k7) from setUp.
        assertTrue(mShop.last("Member/statistics").getRequestLine().contains("user_id=7&key=k7"));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("1.1.0", shadowOf(d).getTitle().toString());
        assertEquals("修复问题", shadowOf(d).getMessage().toString());

        int black = a.getResources().getColor(R.color.colorTextBlack), grey = a.getResources().getColor(R.color.grey);
        // After each click only the newly chosen tab turns black; the one left turns grey.
        a.findViewById(R.id.tab_bar_rel_order).performClick();
        assertEquals("tab_order", a.getTabHost().getCurrentTabTag());
        assertEquals(black, colour(a, R.id.tab_bar_tv_order));
        assertEquals(grey, colour(a, R.id.tab_bar_tv_home));
        a.findViewById(R.id.tab_bar_rel_user).performClick();
        assertEquals("tab_user", a.getTabHost().getCurrentTabTag());
        assertEquals(black, colour(a, R.id.tab_bar_tv_user));
        assertEquals(grey, colour(a, R.id.tab_bar_tv_order));
    }

    @Test
    public void homeExpiredLoginReturnsToLoginAndEntriesOpen() throws Exception {
        // A status -1 reply must clear the login and open the login screen.
        mShop.reply("Member/statistics", "{\"status\":-1,\"message\":\"请重新登录\"}");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        mShop.settle();
        loggedOut();
        // The home screen still exists after the logout, so its entry buttons still start their
        // screens.
        a.findViewById(R.id.tv_main_finance).performClick();
        started(mApp, FinanceActivity.class);
        a.findViewById(R.id.tv_main_material).performClick();
        started(mApp, MaterialActivity.class);
        mShop.reply("Member/statistics", "{\"status\":0,\"message\":\"服务忙\"}");
        // A new MainActivity sends the statistics request again, this time getting the status 0
        // reply.
        Robolectric.buildActivity(MainActivity.class).setup();
        mShop.settle();
        assertEquals("服务忙", ShadowToast.getTextOfLatestToast());
        // The earlier starts were all consumed by started, so null here means the status 0 reply
        // opened nothing.
        assertNull(shadowOf(mApp).getNextStartedActivity());
    }

    @Test
    public void settingsShowsNameAndLogsOut() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The name comes from ShopMock.login in setUp.
        assertEquals("小店", ((TextView) a.findViewById(R.id.tv_setting_name)).getText().toString());
        a.findViewById(R.id.btn_logout).performClick();
        loggedOut();
    }
}
