/*
 * Ends a login session from any screen by dropping the saved login fields from the configuration
 * preferences and starting the login screen on a fresh task.
 */
package com.branetra.jxf.utils;

import android.content.Context;
import android.content.Intent;

import com.branetra.jxf.commen.Paramas;
import com.branetra.jxf.view.login.LoginActivity;

/**
 * 应用级操作
 */
public class AppUtils {

    /**
     * 登录过期：清除保存的登录，回到登录页
     */
    public static void reLogin(Context context) {
        context.getSharedPreferences(Paramas.CONFIGURATION, Context.MODE_PRIVATE).edit()
                .putBoolean(Paramas.ISLOGIN, false)
                .remove(Paramas.UID)
                .remove(Paramas.KEY)
                .remove(Paramas.NAME)
                .apply();
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets a non-activity context start it, and CLEAR_TASK removes all existing
        // activities so Back cannot return to a logged-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
