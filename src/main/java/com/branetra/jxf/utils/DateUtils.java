/*
 * Turns a timestamp given as decimal seconds text into date or time text, using the default locale
 * and time zone; the three public methods share one helper.
 */
package com.branetra.jxf.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 秒级时间戳文字转日期文字
 */
public class DateUtils {

    /**
     * 月-日，如 12-01
     */
    public static String getMonthofDay(String time) {
        return format(time, "MM-dd");
    }

    /**
     * 年-月-日，如 2026-12-01
     */
    public static String getStrTime2(String time) {
        return format(time, "yyyy-MM-dd");
    }

    /**
     * 时:分:秒，如 12:30:00
     */
    public static String getHouseMinuteSecond(String time) {
        return format(time, "HH:mm:ss");
    }

    private static String format(String time, String pattern) {
        // Seconds are multiplied by 1000 for Date, e.g. "86400" becomes 86400000 ms; text that is
        // null or not a number makes Long.parseLong throw NumberFormatException.
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(time) * 1000));
    }
}
