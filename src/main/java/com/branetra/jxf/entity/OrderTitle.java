/*
 * Gson model for an order's header row, parsed from each order object in the list; step_color is
 * kept as the string sent.
 */
package com.branetra.jxf.entity;

/**
 * 订单列表中的订单头
 */
public class OrderTitle {
    private int id;
    private String order_sn;
    private String state;
    private String step_color;

    public int getId() {
        return id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getState() {
        return state;
    }

    public String getStep_color() {
        return step_color;
    }
}
