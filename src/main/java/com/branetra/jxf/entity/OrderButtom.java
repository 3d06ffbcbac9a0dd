/*
 * Gson model for an order's footer; GoodsOrderPresenter parses it from the same order JSON as
 * OrderTitle, and only prices, time and buttom are read.
 */
package com.branetra.jxf.entity;

import java.util.List;

/**
 * 订单列表中的订单底部：合计、时间和操作按钮
 */
public class OrderButtom {
    private String prices;
    private String time;
    /**
     * The field must stay named buttom to match the JSON key.
     */
    private List<buttom> buttom;

    public String getPrices() {
        return prices;
    }

    public String getTime() {
        return time;
    }

    public List<buttom> getButtom() {
        return buttom;
    }

    /**
     * 操作按钮：文字和地址
     */
    public static class buttom {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
