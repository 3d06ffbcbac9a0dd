/*
 * Requests one page of material items filtered by type and category and passes the parsed DataBean
 * to IMaterialView.onResult. The key comes from the view, not from the caller. A login-error
 * status starts re-login, other statuses toast the server message, and a parse failure is only
 * logged, so the view gets no callback in that case.
 */
package com.branetra.jxf.presenter.material;

import android.content.Context;

import com.branetra.jxf.commen.Paramas;
import com.branetra.jxf.entity.MaterialListBean;
import com.branetra.jxf.utils.AppUtils;
import com.branetra.jxf.view.material.IMaterialView;
import com.branetra.jxf.widget.WinToast;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 素材列表
 */
public class MaterialPresenter {
    private IMaterialView mView;

    public MaterialPresenter(IMaterialView view) {
        mView = view;
    }

    public void getMaterialList(final Context context, String type, int page, String cat_id, int uid) {
        OkGo.get(Paramas.SERVICE_HEADER + Paramas.material_list)
                .params("type", type)
                .params("page", page)
                .params("cat_id", cat_id)
                .params("user_id", uid)
                .params("key", mView.getKey())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int status = jsonObject.optInt("status");
                            if (status == Paramas.OK) {
                                // optString gives an empty string when data is missing, and Gson
                                // returns null for empty input, so onResult can receive null.
                                mView.onResult(new Gson().fromJson(jsonObject.optString("data"), MaterialListBean.DataBean.class));
                            } else if (status == Paramas.LOFIN_ERROR) {
                                AppUtils.reLogin(context);
                            } else {
                                WinToast.toast(context, jsonObject.optString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
