/*
 * Wraps an OkGo StringCallback so a loading dialog shows when a request starts and closes when it
 * ends, and a toast appears on network error; subclasses supply onSuccess.
 */
package com.branetra.jxf.callback;

import android.content.Context;
import android.view.Window;

import com.branetra.jxf.widget.LoadingDialog;
import com.branetra.jxf.widget.WinToast;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 请求期间显示加载框的StringCallback，调用方重写onSuccess
 */
public abstract class StringDialogCallback extends StringCallback {
    private Context mContext;
    private LoadingDialog mDialog;

    public StringDialogCallback(Context context) {
        mContext = context;
        // The dialog is created with the callback's context; it has no title and does not close on
        // an outside touch.
        mDialog = new LoadingDialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setMessage("玩命加载中...");
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        // The isShowing checks stop show and dismiss from running twice on the same dialog.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        WinToast.toast(mContext, "网络请求失败");
    }

    @Override
    public void onAfter(String s, Exception e) {
        // OkGo calls onAfter after both success and error, so the dialog closes either way.
        super.onAfter(s, e);
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
