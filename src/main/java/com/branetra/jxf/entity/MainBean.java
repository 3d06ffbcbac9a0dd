/*
 * Gson model for the home page statistics that MainPresenter parses from the response's data
 * object; all three counts are strings as sent.
 */
package com.branetra.jxf.entity;

/**
 * 首页统计数据
 */
public class MainBean {
    private String total_amount;
    private String user_count;
    private String order_count;

    public String getTotal_amount() {
        return total_amount;
    }

    public String getUser_count() {
        return user_count;
    }

    public String getOrder_count() {
        return order_count;
    }
}
