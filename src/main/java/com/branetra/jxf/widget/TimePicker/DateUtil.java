/*
 * Small date helpers: split a dash-separated date into integers, read the current year, and format
 * today as year-month-day in the default time zone.
 */
package com.branetra.jxf.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日期工具
 */
public class DateUtil {

    //"yyyy-MM" 或 "yyyy-MM-dd" -> [年, 月(, 日)]
    public static List<Integer> getDateForString(String date) {
        List<Integer> list = new ArrayList<>();
        for (String part : date.split("-")) {
            // Each part goes through Integer.parseInt, so a non-numeric part throws
            // NumberFormatException; for example, "2025-05" gives [2025, 5].
            list.add(Integer.parseInt(part.trim()));
        }
        return list;
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    //今天 "yyyy-MM-dd"
    public static String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
