/*
 * Reads and writes the first-start flag in the same configuration preferences file that holds the
 * login fields.
 */
package com.branetra.jxf.utils;

import android.content.Context;

import com.branetra.jxf.commen.Paramas;

/**
 * 配置存储（configuration）
 */
public class SharedUtils {
    private static final String IS_FIRST_START = "isFirstStart";

    /**
     * 是否第一次启动，默认是
     */
    public static boolean isFirstStart(Context context) {
        // A missing key reads as true, so a fresh install counts as a first start until false is
        // stored.
        return context.getSharedPreferences(Paramas.CONFIGURATION, Context.MODE_PRIVATE)
                .getBoolean(IS_FIRST_START, true);
    }

    public static void putIsFirstStart(Context context, boolean isFirstStart) {
        context.getSharedPreferences(Paramas.CONFIGURATION, Context.MODE_PRIVATE).edit()
                .putBoolean(IS_FIRST_START, isFirstStart).apply();
    }
}
