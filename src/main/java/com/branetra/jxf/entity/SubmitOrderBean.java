/*
 * Gson model for the submit-order data; each GoodsListBean is one line with title, price, spec,
 * quantity and image, all kept as strings.
 */
package com.branetra.jxf.entity;

/**
 * 提交订单
 */
public class SubmitOrderBean {

    public static class DataBean {

        /**
         * 订单中的一件商品
         */
        public static class GoodsListBean {
            private String title;
            private String price;
            /**
             * May be null or empty when the item has no spec.
             */
            private String attr_value;
            private String number;
            private String img;

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public String getAttr_value() {
                return attr_value;
            }

            public String getNumber() {
                return number;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
