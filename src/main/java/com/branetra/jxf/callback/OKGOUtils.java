package com.branetra.jxf.callback;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

public class OKGOUtils {
    private static OKGOUtils okgoUtils = null;

    /**
     * OKGOGet 封装了ok的get请求
     *
     * @param url        get请求的url
     * @param mContext   请求可取消的上下文
     * @param cacheKey   请求的缓存key
     * @param params     参数
     * @param absCallback 回调
     */
    public void OKGOGet(String url, Context mContext, String cacheKey, HttpParams params, AbsCallback absCallback) {
        OkGo.get(url)
                .tag(mContext)
                .cacheKey(cacheKey)
                .cacheMode(CacheMode.DEFAULT)
                .params(params)
                .execute(absCallback);
    }

    /**
     * OKGOPost 封装了ok的post请求
     *
     * @param url        post请求的url
     * @param mContext   请求可取消的上下文
     * @param cacheKey   请求的缓存key
     * @param params     参数
     * @param absCallback 回调
     */
    public void OKGOPost(String url, Context mContext, String cacheKey, HttpParams params, AbsCallback absCallback) {
        OkGo.post(url)
                .tag(mContext)
                .cacheKey(cacheKey)
                .cacheMode(CacheMode.DEFAULT)
                .params(params)
                .execute(absCallback);
    }
}
