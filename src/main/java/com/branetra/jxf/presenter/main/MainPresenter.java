/*
 * Loads a user's home statistics and reports the result to IMainView. On success, onHomePage gets
 * the parsed MainBean. Any other status goes to onStatus, and a network or parse failure calls
 * onError. The request is tagged with the context, so it can be cancelled through OkGo by that
 * tag.
 */
package com.branetra.jxf.presenter.main;

import android.content.Context;

import com.branetra.jxf.commen.Paramas;
import com.branetra.jxf.entity.MainBean;
import com.branetra.jxf.view.main.IMainView;
import com.branetra.jxf.widget.WinToast;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页数据：请求统计数据并交给IMainView
 */
public class MainPresenter {
    private IMainView mView;

    public MainPresenter(IMainView view) {
        mView = view;
    }

    public void getHomePage(final Context context, int uid, String key) {
        OkGo.get(Paramas.SERVICE_HEADER + Paramas.STATISTICS)
                .tag(context)
                .params("user_id", uid)
                .params("key", key)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // A missing status key reads as 0.
                            int status = jsonObject.optInt("status");
                            if (status == Paramas.OK) {
                                // getString throws JSONException when data is missing, which
                                // reaches the view as onError below.
                                MainBean bean = new Gson().fromJson(jsonObject.getString("data"), MainBean.class);
                                mView.onHomePage(bean);
                            } else {
                                // 登录过期之外的失败直接提示服务器信息
                                if (status != Paramas.LOFIN_ERROR) {
                                    WinToast.toast(context, jsonObject.optString("message"));
                                }
                                // onStatus runs for every non-OK status, the login error included,
                                // so the view decides how to react.
                                mView.onStatus(status);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mView.onError();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mView.onError();
                    }
                });
    }
}
