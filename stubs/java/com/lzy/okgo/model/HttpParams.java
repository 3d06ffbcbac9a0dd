// Stands in for OkGo 2's com.lzy.okgo.model.HttpParams: request parameters in insertion order.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {
    private final LinkedHashMap<String, String> mParams = new LinkedHashMap<String, String>();

    public void put(String key, String value) {
        mParams.put(key, value);
    }

    public Map<String, String> getParams() {
        return mParams;
    }
}
