/*
 * Drives the app's entry screens (splash, guide and login) under Robolectric, with ShopMock as the
 * login server. started pops the next started activity and checks its class. splash builds
 * WelcomeActivity, advances the main looper clock and returns the next intent. The "configuration"
 * preferences persist within a test, so each splash call depends on the state left by the one
 * before. That is how the same splash leads first to the guide, then to login, then to the tab bar
 * once a login is stored.
 */
package com.branetra.jxf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.branetra.jxf.view.login.LoginActivity;
import com.branetra.jxf.view.main.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {
    private final Application mApp = RuntimeEnvironment.getApplication();
    private ShopMock mShop;

    @After
    public void tearDown() throws Exception {
        if (mShop != null) mShop.close();
    }

    /**
     * Shared with TabbarTest. getNextStartedActivity consumes the intent, so consecutive calls
     * check consecutive starts, and a missing start fails with a NullPointerException.
     */
    static Intent started(Application app, Class<?> c) {
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    private Intent splash(Class<?> next) {
        WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Nothing has started at 1400 ms but something has by 1500 ms, which pins the splash delay
        // between those two times.
        ShadowLooper.idleMainLooper(1400, MILLISECONDS);
        assertNull(shadowOf(mApp).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        assertTrue(a.isFinishing());
        return started(mApp, next);
    }

    @Test
    public void splashGoesToGuideThenLoginThenTabbar() {
        splash(WelcomeGuideActivity.class);
        splash(LoginActivity.class);
        ShopMock.login(mApp);
        // The -1 default makes a missing curTag extra fail rather than pass as 0.
        assertEquals(0, splash(TabbarActivity.class).getIntExtra("curTag", -1));
    }

    @Test
    public void guideButtonOpensLogin() {
        WelcomeGuideActivity a = Robolectric.buildActivity(WelcomeGuideActivity.class).setup().get();
        a.findViewById(R.id.btn_guide_start).performClick();
        started(mApp, LoginActivity.class);
        assertTrue(a.isFinishing());
    }

    @Test
    public void loginRefusesEmptyShowsErrorAndStoresLogin() throws Exception {
        // Any request line containing "Login/login" gets this failure reply until it is replaced
        // below.
        mShop = new ShopMock().reply("Login/login", "{\"status\":0,\"message\":\"用户名或密码错误\"}");
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText name = a.findViewById(R.id.et_login_name), pwd = a.findViewById(R.id.et_login_password);
        // An empty name is refused first, so only the name message appears even though the
        // password is empty too.
        a.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        name.setText("shop1");
        a.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        mShop.settle();
        // Confirms that neither refusal sent a request, which means validation happens before any
        // network call.
        assertTrue(mShop.requests.isEmpty());
        pwd.setText("bad");
        a.findViewById(R.id.btn_login).performClick();
        mShop.settle();
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // A status 0 reply only toasts the server message and opens no screen.
        assertNull(shadowOf(mApp).getNextStartedActivity());

        // The same key overwrites the earlier reply in ShopMock's map, so the next login succeeds.
        mShop.reply("Login/login", ShopMock.ok("{\"user_id\":1,\"key\":\"k1\",\"name\":\"好店\"}"));
        pwd.setText("123456");
        a.findViewById(R.id.btn_login).performClick();
        mShop.settle();
        assertEquals("POST", mShop.last("Login/login").getMethod());
        // The form body lists name before password, and both values are sent as typed.
        assertEquals("name=shop1&password=123456", mShop.last("Login/login").getBody().readUtf8());
        // The stored values come from the reply's data (user_id 1, key k1), not from what the user
        // typed.
        SharedPreferences p = mApp.getSharedPreferences("configuration", 0);
        assertTrue(p.getBoolean("islogin", false));
        assertEquals(1, p.getInt("user_id", 0));
        assertEquals("k1", p.getString("key", null));
        assertEquals("好店", p.getString("name", null));
        assertEquals(0, started(mApp, TabbarActivity.class).getIntExtra("curTag", -1));
    }
}
