// Stands in for OkGo 2's com.lzy.okgo.callback.AbsCallback. Order: onBefore (UI thread), then
// convertSuccess (OkHttp's thread), then onSuccess or onError, then onAfter (both on the UI thread).
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    public void onBefore(BaseRequest request) {
    }

    /** Turns the response into the result; runs off the UI thread. */
    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** call/response may be null (no call made / no response). */
    public void onError(Call call, Response response, Exception e) {
    }

    /** Always runs last: t is null and e set after an error. */
    public void onAfter(T t, Exception e) {
    }
}
