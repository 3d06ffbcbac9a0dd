/*
 * Loads one page of orders and flattens them into one mixed list for IGoodsOrderListView: for each
 * order an OrderTitle, then one Order per goods entry, then a one-element List<OrderButtom>. The
 * view must tell rows apart by their runtime type. The numbers array is passed along as strings. A
 * login-error status starts re-login, other statuses toast the server message, and parse errors
 * are only logged.
 */
package com.branetra.jxf.presenter.order;

import android.content.Context;

import com.branetra.jxf.commen.Paramas;
import com.branetra.jxf.entity.Order;
import com.branetra.jxf.entity.OrderButtom;
import com.branetra.jxf.entity.OrderTitle;
import com.branetra.jxf.utils.AppUtils;
import com.branetra.jxf.view.order.IGoodsOrderListView;
import com.branetra.jxf.widget.WinToast;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单列表：每个订单拆成 标题、商品行、底部(一个元素的 List<OrderButtom>)
 */
public class GoodsOrderPresenter {
    private IGoodsOrderListView mView;

    public GoodsOrderPresenter(IGoodsOrderListView view) {
        mView = view;
    }

    public void getOrderList(final Context context, int uid, String key, int status, int isPay, int shopStatus, int page) {
        OkGo.get(Paramas.SERVICE_HEADER + Paramas.goods_order_list)
                .params("user_id", uid)
                .params("key", key)
                .params("status", status)
                .params("is_pay", isPay)
                .params("shop_status", shopStatus)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Named result because status is already the request's filter
                            // parameter.
                            int result = jsonObject.optInt("status");
                            if (result == Paramas.OK) {
                                // getJSONObject and getJSONArray throw when data, list or numbers
                                // is missing, so the view then gets nothing at all.
                                JSONObject data = jsonObject.getJSONObject("data");
                                Gson gson = new Gson();
                                List<Object> rows = new ArrayList<>();
                                JSONArray list = data.getJSONArray("list");
                                for (int i = 0; i < list.length(); i++) {
                                    // The same order JSON feeds both OrderTitle and OrderButtom;
                                    // Gson fills only the fields each class declares.
                                    String order = list.getJSONObject(i).toString();
                                    rows.add(gson.fromJson(order, OrderTitle.class));
                                    // An order without a goods array throws and aborts the whole
                                    // page.
                                    JSONArray goods = list.getJSONObject(i).getJSONArray("goods");
                                    for (int j = 0; j < goods.length(); j++) {
                                        rows.add(gson.fromJson(goods.getJSONObject(j).toString(), Order.class));
                                    }
                                    // Wrapping the footer in a list gives it a type distinct from
                                    // OrderTitle and Order; e.g. an order with two goods adds four
                                    // rows: title, goods, goods, footer list.
                                    List<OrderButtom> buttoms = new ArrayList<>();
                                    buttoms.add(gson.fromJson(order, OrderButtom.class));
                                    rows.add(buttoms);
                                }
                                List<String> numbers = new ArrayList<>();
                                JSONArray nums = data.getJSONArray("numbers");
                                for (int i = 0; i < nums.length(); i++) {
                                    // getString turns numeric elements into their text form, so
                                    // numbers always holds strings.
                                    numbers.add(nums.getString(i));
                                }
                                mView.onResult(rows, numbers);
                            } else if (result == Paramas.LOFIN_ERROR) {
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
