/*
 * Parses a JSON string into the given type, with a new Gson instance on each call.
 */
package com.branetra.jxf.callback;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson解析
 */
public class GsonUtils {

    public static <T> T fromJson(String json, Type type) {
        return new Gson().fromJson(json, type);
    }
}
