/*
 * Splash screen that waits 1.5 seconds and then routes the user once, finishing itself afterwards.
 * On first start it opens the guide; otherwise a saved login flag chooses between the tab bar and
 * the login screen.
 */
package com.branetra.jxf.view.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;

import com.branetra.jxf.R;
import com.branetra.jxf.utils.SharedUtils;
import com.branetra.jxf.view.login.LoginActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * des:启动界面
 */
public class WelcomeActivity extends AppCompatActivity {
    private IWXAPI api;
    private SharedPreferences sharedPreferences;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // 将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        //存储文件的名称
        sharedPreferences = getSharedPreferences("configuration", MODE_PRIVATE);
        //创建了一个延迟的消息
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (SharedUtils.isFirstStart(WelcomeActivity.this.getBaseContext())) {
                    startActivity(new Intent(getApplicationContext(), WelcomeGuideActivity.class));
                    // Stores false right after opening the guide; later launches reach the login
                    // check only if isFirstStart reads that value back.
                    SharedUtils.putIsFirstStart(WelcomeActivity.this.getBaseContext(), false);
                } else {
                    boolean isLogin = sharedPreferences.getBoolean("islogin", false);
                    //跳转到主页面
                    if (isLogin) {
                        intent = new Intent(WelcomeActivity.this, TabbarActivity.class);
                        // curTag 0 opens the home tab; TabbarActivity reads this extra on its
                        // first setup.
                        intent.putExtra("curTag", 0);
                        startActivity(intent);
                    }
                    //跳转到登录页面
                    else {
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(intent);
                    }
                }
                // Finishing in every branch removes the splash from the back stack, so Back from
                // the next screen does not return here.
                WelcomeActivity.this.finish();
                return false;
            }
        });
        // The callback ignores the message's what value; the 1500 ms delay is the splash duration.
        handler.sendEmptyMessageDelayed(0, 1500);
    }
}
