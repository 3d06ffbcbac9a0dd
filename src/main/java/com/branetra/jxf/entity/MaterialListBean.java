/*
 * Gson model for a page of material items; MaterialPresenter parses the response's data object
 * into DataBean.
 */
package com.branetra.jxf.entity;

import java.util.List;

/**
 * 物料列表（详情接口的data即一个ListBean）
 */
public class MaterialListBean {

    public static class DataBean {
        /**
         * Gson leaves this null when the data object has no list key.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * 一件物料
         */
        public static class ListBean {
            /**
             * The only numeric field; the rest stay strings as sent, so prices and sale_num need
             * parsing before arithmetic.
             */
            private int id;
            private String title;
            private String prices;
            private String unit;
            private String sale_num;
            private String img;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPrices() {
                return prices;
            }

            public String getUnit() {
                return unit;
            }

            public String getSale_num() {
                return sale_num;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
