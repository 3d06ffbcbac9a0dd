/*
 * Requests one goods order's detail with the caller's uid, key and order id, and hands the result
 * to the bound view. msgId is sent as an extra query parameter only when it is non-null. The
 * response's status field picks the path: success parses the data object into
 * GoodsOrderDetailBean.DataBean and delivers it, the login-error status clears the session through
 * AppUtils.reLogin, and any other status toasts the server message and delivers null.
 */
package com.branetra.jxf.presenter.order;

import android.content.Context;

import com.branetra.jxf.callback.StringDialogCallback;
import com.branetra.jxf.commen.Paramas;
import com.branetra.jxf.entity.GoodsOrderDetailBean;
import com.branetra.jxf.utils.AppUtils;
import com.branetra.jxf.view.order.IOrderDetailsView;
import com.branetra.jxf.widget.WinToast;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情，失败时回传 null（界面关闭）
 */
public class OrderDetailsPresenter {
    private IOrderDetailsView mView;

    public OrderDetailsPresenter(IOrderDetailsView view) {
        mView = view;
    }

    public void getGoodsOrderDetail(final Context context, int uid, String key, int orderId, String msgId) {
        GetRequest request = OkGo.get(Paramas.SERVICE_HEADER + Paramas.goods_order_detail)
                .params("user_id", uid)
                .params("key", key)
                .params("id", orderId);
        if (msgId != null) {
            request.params("msg_id", msgId);
        }
        request.execute(new StringDialogCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.optInt("status");
                    if (status == Paramas.OK) {
                        mView.onResult(new Gson().fromJson(jsonObject.optString("data"), GoodsOrderDetailBean.DataBean.class));
                    } else if (status == Paramas.LOFIN_ERROR) {
                        // On this path onResult is not called; the login screen replaces the
                        // current task instead.
                        AppUtils.reLogin(context);
                    } else {
                        WinToast.toast(context, jsonObject.optString("message"));
                        mView.onResult(null);
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON is only logged, so the view receives no
                    // onResult call at all.
                    e.printStackTrace();
                }
            }
        });
    }
}
