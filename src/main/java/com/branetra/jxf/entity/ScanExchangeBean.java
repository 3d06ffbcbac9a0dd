/*
 * Gson model for scan-exchange records.
 */
package com.branetra.jxf.entity;

/**
 * 扫码兑换记录
 */
public class ScanExchangeBean {

    public static class DataBean {

        /**
         * 一条兑换记录（used_time为秒）
         */
        public static class ListBean {
            private String price;
            private String order_sn;
            /**
             * A string count of seconds per the class note; multiply by 1000 before using it as a
             * Java millisecond time.
             */
            private String used_time;

            public String getPrice() {
                return price;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public String getUsed_time() {
                return used_time;
            }
        }
    }
}
