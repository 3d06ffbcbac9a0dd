/*
 * Helpers for reading this app's own package info and for formatting a millisecond time with a
 * pattern the caller chooses.
 */
package com.branetra.jxf.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 版本与时间工具
 */
public class HUtil {

    /**
     * 本应用的包信息（versionCode、versionName），取不到时为null
     */
    public static PackageInfo getVersion(Context context) {
        try {
            // Flag 0 requests the basic package info with no extra sections.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 毫秒时间按格式转成文字，如 yyyy-MM-dd HH:mm:ss
     */
    public static String time2Date(long ms, String pattern) {
        // A new formatter is built on each call with the default locale and time zone; an invalid
        // pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }
}
