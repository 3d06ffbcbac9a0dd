/*
 * Gson model for one order's detail: order number, status text, sender and recipient, prices and
 * address, plus the goods lines that GoodsOrderDetailAdapter shows and the order's action buttons.
 * Field names match the JSON keys, so renaming a field breaks parsing unless it gets a
 * SerializedName.
 */
package com.branetra.jxf.entity;

import java.util.List;

/**
 * 订单详情
 */
public class GoodsOrderDetailBean {

    public static class DataBean {
        private String order_sn;
        private String add_time;
        private String step_status;
        private String send_name;
        private String send_mobile;
        private String run_photo;
        private String message;
        private String persons;
        private String consignee;
        private String mobile;
        /**
         * Price fields stay strings as sent; parse them before any arithmetic.
         */
        private String z_prices;
        private String fee_price;
        private String city;
        private String district;
        private String address;
        /**
         * Rows for GoodsOrderDetailAdapter; Gson leaves this null when the key is absent, and the
         * adapter calls size on it.
         */
        private List<GoodsList> goods_list;
        /**
         * Action buttons, each with a label and a url.
         */
        private List<BtnBean> btn;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getStep_status() {
            return step_status;
        }

        public String getSend_name() {
            return send_name;
        }

        public String getSend_mobile() {
            return send_mobile;
        }

        public String getRun_photo() {
            return run_photo;
        }

        public String getMessage() {
            return message;
        }

        public String getPersons() {
            return persons;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getZ_prices() {
            return z_prices;
        }

        public String getFee_price() {
            return fee_price;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getAddress() {
            return address;
        }

        public List<GoodsList> getGoods_list() {
            return goods_list;
        }

        public List<BtnBean> getBtn() {
            return btn;
        }

        /**
         * 操作按钮：文字和地址
         */
        public static class BtnBean {
            private String lang;
            private String url;

            public String getLang() {
                return lang;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * 订单中的商品
         */
        public static class GoodsList {
            private String title;
            /**
             * number and price are strings; the adapter prefixes them with x and ￥ without parsing
             * them.
             */
            private String number;
            private String price;
            /**
             * May be null or empty; the adapter hides the spec line in both cases.
             */
            private String attr_value;

            public String getTitle() {
                return title;
            }

            public String getNumber() {
                return number;
            }

            public String getPrice() {
                return price;
            }

            public String getAttr_value() {
                return attr_value;
            }
        }
    }
}
