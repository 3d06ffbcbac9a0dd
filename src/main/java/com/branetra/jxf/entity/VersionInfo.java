/*
 * Gson model for the version-check data.
 */
package com.branetra.jxf.entity;

/**
 * 版本检测接口的data
 */
public class VersionInfo {
    /**
     * An integer, so it can be compared numerically, unlike the string fields.
     */
    private int version_code;
    private String android_num;
    private String android_content;
    private String file;
    /**
     * Gson leaves this false when the key is absent.
     */
    private boolean forced_update;

    public int getVersion_code() {
        return version_code;
    }

    public String getAndroid_num() {
        return android_num;
    }

    public String getAndroid_content() {
        return android_content;
    }

    public String getFile() {
        return file;
    }

    public boolean isForced_update() {
        return forced_update;
    }
}
