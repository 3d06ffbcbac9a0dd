/*
 * Gson model for one bank card entry.
 */
package com.branetra.jxf.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 银行卡列表
 */
public class BankListBean {

    public static class DataBean {
        private String open_bank;
        private String card_number;
        private String img;
        /**
         * The JSON key default is a Java keyword, so it is mapped to the field defaultX.
         */
        @SerializedName("default")
        private int defaultX;

        public String getOpen_bank() {
            return open_bank;
        }

        public String getCard_number() {
            return card_number;
        }

        public String getImg() {
            return img;
        }

        public int getDefaultX() {
            return defaultX;
        }
    }
}
