// Stands in for OkGo 2's com.lzy.okgo.request.BaseRequest: collects url, tag and params, builds the
// OkHttp request and runs it (see execute). Cache key and mode are only recorded (no cache here).
package com.lzy.okgo.request;

import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Builder methods return this cast to R, so a subclass's chain keeps its own type; all params
 * merge into one ordered HttpParams, and a later value for the same key replaces the earlier one.
 * Because buildRequest runs inside the start runnable, a RuntimeException it throws becomes
 * onError with a null call and response. The response is closed before onSuccess or onError runs,
 * and every callback after onBefore is posted through OkGo's main-looper handler.
 */
@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {
    protected String mUrl;
    protected Object mTag;
    protected String mCacheKey;
    protected CacheMode mCacheMode;
    protected HttpParams mParams = new HttpParams();

    public BaseRequest(String url) {
        mUrl = url;
    }

    public R tag(Object tag) {
        mTag = tag;
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        mCacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        mCacheMode = cacheMode;
        return (R) this;
    }

    public R params(HttpParams params) {
        mParams.getParams().putAll(params.getParams());
        return (R) this;
    }

    public R params(String key, String value) {
        mParams.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        mParams.put(key, String.valueOf(value));
        return (R) this;
    }

    public String getUrl() {
        return mUrl;
    }

    /** The OkHttp request: url, params and tag. */
    protected abstract Request buildRequest();

    /**
     * onBefore on the UI thread (directly when already on it), then the call on OkHttp, then on the
     * UI thread onSuccess (2xx reply converted) or onError (failure, non-2xx reply, conversion
     * error), then onAfter.
     */
    public <T> void execute(final AbsCallback<T> callback) {
        Runnable start = new Runnable() {
            @Override
            public void run() {
                callback.onBefore(BaseRequest.this);
                Request request;
                try {
                    request = buildRequest();
                } catch (RuntimeException e) {
                    deliverError(callback, null, null, e);
                    return;
                }
                OkGo okGo = OkGo.getInstance();
                if (okGo.getDebugTag() != null) {
                    Log.d(okGo.getDebugTag(), request.method() + " " + request.url());
                }
                okGo.getOkHttpClient().newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        deliverError(callback, call, null, e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        if (!response.isSuccessful()) {
                            response.close();
                            deliverError(callback, call, response, new IOException("HTTP " + response.code()));
                            return;
                        }
                        try {
                            T data = callback.convertSuccess(response);
                            response.close();
                            deliverSuccess(callback, data, call, response);
                        } catch (Exception e) {
                            response.close();
                            deliverError(callback, call, response, e);
                        }
                    }
                });
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            OkGo.getHandler().post(start);
        }
    }

    private static <T> void deliverSuccess(final AbsCallback<T> callback, final T data, final Call call,
                                           final Response response) {
        OkGo.getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onSuccess(data, call, response);
                } finally {
                    callback.onAfter(data, null);
                }
            }
        });
    }

    private static <T> void deliverError(final AbsCallback<T> callback, final Call call, final Response response,
                                         final Exception e) {
        OkGo.getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onError(call, response, e);
                } finally {
                    callback.onAfter(null, e);
                }
            }
        });
    }
}
