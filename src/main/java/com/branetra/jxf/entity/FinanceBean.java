/*
 * Gson model for the finance data: overall totals, month totals and a list of income records.
 * Every amount and count is a string as the server sends it, so callers must parse it before any
 * arithmetic. Field names match the JSON keys, so renaming a field breaks parsing unless it gets a
 * SerializedName.
 */
package com.branetra.jxf.entity;

import java.util.List;

/**
 * 财务统计和月账单
 */
public class FinanceBean {

    public static class DataBean {
        private String total_amount;
        private String user_count;
        private String order_count;
        private String month;
        private String order_amount;
        private String group_amount;
        private String month_number;
        private String month_amount;
        private String month_group_number;
        private String month_group_amount;
        private String month_count;
        /**
         * Income records; Gson leaves this null when the key is absent from the JSON.
         */
        private List<ListBean> list;

        public String getTotal_amount() {
            return total_amount;
        }

        public String getUser_count() {
            return user_count;
        }

        public String getOrder_count() {
            return order_count;
        }

        public String getMonth() {
            return month;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getGroup_amount() {
            return group_amount;
        }

        public String getMonth_number() {
            return month_number;
        }

        public String getMonth_amount() {
            return month_amount;
        }

        public String getMonth_group_number() {
            return month_group_number;
        }

        public String getMonth_group_amount() {
            return month_group_amount;
        }

        public String getMonth_count() {
            return month_count;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * 一条收入记录
         */
        public static class ListBean {
            /**
             * Fields map to JSON keys by name; amount and add_time stay strings as sent.
             */
            private String order_sn;
            private String amount;
            private String add_time;

            public String getOrder_sn() {
                return order_sn;
            }

            public String getAmount() {
                return amount;
            }

            public String getAdd_time() {
                return add_time;
            }
        }
    }
}
