/*
 * Gson model for one category, holding only its title.
 */
package com.branetra.jxf.entity;

/**
 * 分类管理
 */
public class TypeBean {

    public static class DataBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
