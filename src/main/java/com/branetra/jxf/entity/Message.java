/*
 * Gson model for one system message.
 */
package com.branetra.jxf.entity;

/**
 * 系统消息
 */
public class Message {

    public static class DataBean {
        private String add_time;
        private String title;
        /**
         * is_read is a string, not a boolean, so it must be compared as text.
         */
        private String is_read;

        public String getAdd_time() {
            return add_time;
        }

        public String getTitle() {
            return title;
        }

        public String getIs_read() {
            return is_read;
        }
    }
}
