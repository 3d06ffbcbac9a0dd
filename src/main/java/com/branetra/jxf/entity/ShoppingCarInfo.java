/*
 * Gson model for the shopping cart and its goods lines.
 */
package com.branetra.jxf.entity;

/**
 * 购物车
 */
public class ShoppingCarInfo {

    public static class DataBean {

        /**
         * 购物车中的一件商品
         */
        public static class ListBean {
            private String title;
            private String attr_value;
            private String number;
            private String price;
            private String img;
            /**
             * Selection state for the cart line; it is false after parsing unless the JSON sets
             * it, and setChoosed is the only setter.
             */
            private boolean choosed;

            public String getTitle() {
                return title;
            }

            public String getAttr_value() {
                return attr_value;
            }

            public String getNumber() {
                return number;
            }

            public String getPrice() {
                return price;
            }

            public String getImg() {
                return img;
            }

            public boolean isChoosed() {
                return choosed;
            }

            public void setChoosed(boolean choosed) {
                this.choosed = choosed;
            }
        }
    }
}
