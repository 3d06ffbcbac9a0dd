// Stands in for OkGo 2 (com.lzy.okgo.OkGo), which is not served: a small replacement, written from
// this app's calls, that hands every request on to OkHttp 3.
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cookie.store.CookieStore;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkGo {
    private static OkGo sInstance;
    private static Application sContext;
    private static Handler sHandler;

    private OkHttpClient.Builder mBuilder = new OkHttpClient.Builder();
    private OkHttpClient mClient;
    private String mDebugTag;

    private OkGo() {
    }

    public static void init(Application app) {
        sContext = app;
    }

    public static Context getContext() {
        return sContext;
    }

    public static synchronized OkGo getInstance() {
        if (sInstance == null) {
            sInstance = new OkGo();
        }
        return sInstance;
    }

    /** The UI thread's handler: callbacks are delivered through it. */
    public static synchronized Handler getHandler() {
        if (sHandler == null) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        return sHandler;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** Logs each request's method and url under this tag. */
    public OkGo debug(String tag) {
        mDebugTag = tag;
        return this;
    }

    public String getDebugTag() {
        return mDebugTag;
    }

    public synchronized OkGo setConnectTimeout(long ms) {
        mBuilder.connectTimeout(ms, TimeUnit.MILLISECONDS);
        mClient = null;
        return this;
    }

    public synchronized OkGo setReadTimeOut(long ms) {
        mBuilder.readTimeout(ms, TimeUnit.MILLISECONDS);
        mClient = null;
        return this;
    }

    public synchronized OkGo setWriteTimeOut(long ms) {
        mBuilder.writeTimeout(ms, TimeUnit.MILLISECONDS);
        mClient = null;
        return this;
    }

    /** The store becomes the client's CookieJar (the last one set wins). */
    public synchronized OkGo setCookieStore(CookieStore cookieStore) {
        mBuilder.cookieJar(cookieStore);
        mClient = null;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (mClient == null) {
            mClient = mBuilder.build();
        }
        return mClient;
    }
}
