// Stands in for OkGo 2's com.lzy.okgo.model.HttpHeaders: header names and values in insertion order.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpHeaders {
    private final LinkedHashMap<String, String> mHeaders = new LinkedHashMap<String, String>();

    public void put(String key, String value) {
        mHeaders.put(key, value);
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }
}
