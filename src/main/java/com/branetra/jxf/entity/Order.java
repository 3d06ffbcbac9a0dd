/*
 * Gson model for one goods row in the order list; GoodsOrderPresenter parses each element of an
 * order's goods array into it.
 */
package com.branetra.jxf.entity;

/**
 * 订单列表中的一件商品（id为订单id）
 */
public class Order {
    private int id;
    private String url;
    private String name;
    private String count;
    private String price;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }

    public String getPrice() {
        return price;
    }
}
