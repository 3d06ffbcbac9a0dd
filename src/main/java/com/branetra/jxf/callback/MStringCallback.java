/*
 * Handles OkGo string responses for one screen: it shows a loading dialog when a request starts,
 * hides it when the request ends, and parses the body as JSON. Only an HTTP 200 reply whose
 * "status" equals Paramas.OK reaches OnSuccessListener; every other outcome becomes a toast
 * through BaseView. OkGo calls onBefore first, then onSuccess or onError, then onAfter, so the
 * dialog is always opened and closed around the result.
 */
package com.branetra.jxf.callback;

import android.content.Context;
import android.view.Window;

import com.branetra.jxf.commen.Paramas;
import com.branetra.jxf.widget.LoadingDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MStringCallback extends StringCallback {

    //请求所用的Context
    private Context mContext;
    //需要操作的view
    private BaseView baseView;
    //请求成功的回调
    private OnSuccessListener onSuccessListener;

    /**
     * Created once per callback, so each request that uses a new callback gets its own dialog.
     */
    private LoadingDialog dialog;

    public MStringCallback(Context mContext, BaseView baseView, OnSuccessListener onSuccessListener) {
        this.mContext = mContext;
        this.baseView = baseView;
        this.onSuccessListener = onSuccessListener;
        // The dialog is built from the request Context, so that Context must be able to host a
        // window.
        this.dialog = new LoadingDialog(mContext);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setMessage("玩命加载中...");
    }

    /**
     * status:1    请求成功
     * status:-1   登录过期
     * message     服务器的错误返回
     */
    @Override
    public void onSuccess(String s, Call call, Response response) {
        // A body that is not valid JSON throws JSONException here and ends in the "request failed"
        // toast below.
        try {
            JSONObject jsonObject = new JSONObject(s);
            // The status field is only checked on HTTP 200; any other HTTP code shows the
            // server-error toast without reading the body.
            if (response.code() == 200) {
                if (jsonObject == null) {
                    baseView.showVToast("网络请求格式出错");
                } else if (jsonObject.has("status") && jsonObject.getInt("status") == Paramas.OK) {
                    onSuccessListener.onSuccess(jsonObject);
                } else if (jsonObject.optInt("status") == Paramas.LOFIN_ERROR) {
                    baseView.showVToast("登录过期，请重新登录");
                } else {
                    // Any other status, such as 0, shows the server's "message" when present,
                    // otherwise a generic data-error toast.
                    baseView.showVToast(jsonObject.has("message") ? jsonObject.getString("message") : "网络请求数据出错");
                }
            } else {
                baseView.showVToast("服务器请求出错");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            baseView.showVToast("网络请求失败");
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        // Network failures and non-success replies that OkGo routes here show the same toast as a
        // parse failure.
        super.onError(call, response, e);
        baseView.showVToast("网络请求失败");
    }

    @Override
    public void onAfter(String s, Exception e) {
        super.onAfter(s, e);
        // Runs after both success and error, so the dialog is closed on every path.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        // The isShowing check stops a second show if the same callback is reused while its dialog
        // is open.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }


    //json解析器解析完成的接口回调
    public interface OnSuccessListener {
        /**
         * Receives the whole parsed reply, including "status", not just a data field.
         */
        void onSuccess(JSONObject jsonObject);
    }


}
