/*
 * Shows a finance summary and a paged bill list, loaded from a statistics endpoint with the stored
 * user id and key. onCreate binds the views, then initView wires the list, its pull-to-refresh and
 * load-more listeners and a three-entry filter popup, and initData sends one request for the
 * current page and type. A successful reply goes through dealData, which fills the summary labels
 * by type and adds the page's rows to datas. Request errors, bad JSON and non-OK statuses other
 * than the login error go through loadFailed. The page, isRefresh and isloadmore fields are shared
 * by all listeners and callbacks and decide whether a reply replaces or extends the list.
 */
package com.branetra.jxf.view.financ;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branetra.jxf.R;
import com.branetra.jxf.adapter.MonthBillDdapter;
import com.branetra.jxf.callback.StringDialogCallback;
import com.branetra.jxf.commen.BaseActivity;
import com.branetra.jxf.commen.Paramas;
import com.branetra.jxf.entity.FinanceBean;
import com.branetra.jxf.utils.AppUtils;
import com.branetra.jxf.widget.TitlePopup;
import com.branetra.jxf.widget.WinToast;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FinanceActivity extends BaseActivity {
    @Bind(R.id.finance)
    LRecyclerView recycleView;
    @Bind(R.id.tvTotalMoney)
    TextView tvMoney;
    @Bind(R.id.tv_finance_month_num)
    TextView tvMonthNum;
    @Bind(R.id.tv_finance_month_money)
    TextView tvMonthMoney;
    @Bind(R.id.tv_finance_month_num_desc)
    TextView num_desc;
    @Bind(R.id.tv_finance_month_money_desc)
    TextView money_desc;
    @Bind(R.id.tvOrderNum)
    TextView tvOrderNum;
    /**
     * The adapter is wrapped by mLRecyclerViewAdapter, so rows change by editing datas and then
     * notifying mAdapter.
     */
    MonthBillDdapter mAdapter;
    TextView tvMonth;
    TextView tv_filtrate;
    private int uid;
    private SharedPreferences sharedPreferences;
    private String key;
    private Context context;
    View mEmptyView;
    /**
     * This is the page to request next. Refresh and the filter reset it to 1, load more raises it,
     * and loadFailed lowers it again when a later page fails.
     */
    private int page = 1;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Marks that the next successful reply replaces the list instead of extending it; dealData
     * clears the flag.
     */
    private boolean isRefresh = false;
    /**
     * Gates whether load more fetches another page. dealData sets it after a page with rows, and
     * loadFailed sets it after a page above 1 fails.
     */
    private boolean isloadmore = false;
    private List<FinanceBean.DataBean.ListBean> datas = new ArrayList<>();
    private int type = 0;//0全部订单、1外卖订单、2团购订单
    private TitlePopup titlePopup;
    /**
     * Holds the month text of the last successful reply, handed to the monthly bill screen when
     * the subtitle is tapped; it is null until a reply arrives.
     */
    private String month;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initView, which configures recycleView at once; context is
        // set before initView because the adapter is built from it.
        ButterKnife.bind(this);
        getToolbarTitle().setText(R.string.finance);
        getSubTitle().setText("全部账单");
        getSubTitle().setVisibility(View.VISIBLE);
        getSubTitle().setOnClickListener(onClckListener);
        context = this;
        initView();
        initData();
    }

    View.OnClickListener onClckListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the monthly bill screen, passing the month from the last successful reply as
            // the month extra.
            Intent intent = new Intent(getApplicationContext(), MonthBillActivity.class);
            intent.putExtra("month", month);
            startActivity(intent);
        }
    };

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ui_finance_layout;
    }

    @Override
    protected void initView() {
        mEmptyView = findViewById(R.id.empty_view);
        // User id and key come from the configuration preferences. A missing id reads as -1 and a
        // missing key as null, and both are sent as they are with every request.
        sharedPreferences = getSharedPreferences("configuration", MODE_PRIVATE);
        uid = sharedPreferences.getInt("user_id", -1);
        key = sharedPreferences.getString("key", null);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // The inner adapter is given the datas list itself, so dealData and the filter handler
        // change rows by editing datas.
        mAdapter = new MonthBillDdapter(context, datas);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recycleView.setAdapter(mLRecyclerViewAdapter);


        //设置刷新动画样式
        recycleView.setRefreshProgressStyle(22);
        recycleView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recycleView.setHeaderViewColor(R.color.colorAccent, R.color.text_color_black, R.color.background);
        recycleView.setFooterViewColor(R.color.colorAccent, R.color.text_color_black, android.R.color.white);
        //设置底部加载文字提示
        recycleView.setFooterViewHint("拼命加载中", "别扯了！我是有底线的", "网络不给力啊，点击再试一次吧");
        recycleView.refresh();
        tvMonth = (TextView) findViewById(R.id.tvMonth);
        tv_filtrate = (TextView) findViewById(R.id.tv_filtrate);

        recycleView.setOnRefreshListener(onRefreshListener);

        recycleView.setOnLoadMoreListener(onLoadMoreListener);

        // Entries are added in the order all, takeaway, group-buy, so the position reported on
        // click equals the type code sent to the server.
        titlePopup = new TitlePopup(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titlePopup.addAction("全部");
        titlePopup.addAction("外卖");
        titlePopup.addAction("团购");

        tv_filtrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titlePopup.show(v);
            }
        });

        // Dismissing the popup restores full window opacity through backgroundAlpha(1f).
        titlePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
            @Override
            public void onItemClick(String title, int position) {
                // Choosing a filter starts over from page 1 of the new type. Rows are dropped at
                // once, and isRefresh makes dealData clear again before adding the reply.
                datas.clear();
                tv_filtrate.setText(title);
                type = position;
                isRefresh = true;
                page = 1;
                initData();
            }
        });

    }

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Pull-to-refresh reloads page 1. The old rows stay until the reply arrives, since
            // dealData clears them only on success.
            isRefresh = true;
            page = 1;
            initData();
        }
    };



    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The flag is cleared before the request, so a second trigger while it runs shows the
            // no-more footer instead of asking for another page. dealData or loadFailed sets the
            // flag again.
            if (isloadmore) {
                page++;
                isloadmore = false;
                initData();
            } else {
                recycleView.setNoMore(true);
            }

        }

    };

    @Override
    protected void initData() {
        // Sends user_id, key, page and type. The tag names the request so OkGo can cancel it by
        // that tag.
        OkGo.get("http://shop-api.example/app.php/Member/statistics")
                .tag("财务管理")
                .params("user_id", uid)
                .params("key", key)
                .params("page", page)
                .params("type", type)
                .execute(new StringDialogCallback(context) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // optInt and optString return defaults instead of throwing when a
                            // field is missing, so only a body that is not valid JSON reaches the
                            // catch.
                            int status = jsonObject.optInt("status");
                            String msg = jsonObject.optString("message");
                            if (status == Paramas.OK) {
                                String data = jsonObject.optString("data");
                                Gson gson = new Gson();
                                FinanceBean.DataBean result = gson.fromJson(data, FinanceBean.DataBean.class);
                                dealData(result);
                            } else if (status == Paramas.LOFIN_ERROR) {
                                // A login error hands off to AppUtils.reLogin. This branch does
                                // not call loadFailed, so page and isloadmore are left unchanged.
                                AppUtils.reLogin(context);
                            } else {
                                WinToast.toast(context, msg);
                                loadFailed();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            WinToast.toast(context, "网络请求数据出错");
                            loadFailed();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        loadFailed();
                    }

                });
    }

    /**
     * 请求失败：结束刷新/加载；加载更多失败时页码退回，下次再加载这一页，刷新失败时等待再次刷新
     */
    private void loadFailed() {
        // Example: if page 3 fails, isloadmore becomes true and page drops to 2, so the next load
        // more raises it back to 3 and retries. If page 1 fails, isloadmore is false and load more
        // reports no more until a reply with rows arrives.
        isloadmore = page > 1;
        if (isloadmore) {
            page--;
        }
        recycleView.refreshComplete(10);
    }

    private void dealData(FinanceBean.DataBean result) {
        if (result != null) {
            // A null total shows as 0.00, and the null or empty counts below show as 0. For
            // example, an empty user count and an order count of 12 give 共0位客户，12笔订单.
            tvMoney.setText(result.getTotal_amount() == null ? "0.00" : result.getTotal_amount());
            String userCount = result.getUser_count();
            String orderCount = result.getOrder_count();
            if (userCount ==null || userCount.equals("")){
                userCount = "0";
            }
            if (orderCount == null || orderCount.equals("")){
                orderCount = "0";
            }
            tvOrderNum.setText("共" + userCount + "位客户，" + orderCount + "笔订单");
            tvMonth.setText(result.getMonth());
            month = result.getMonth();
            // The filter type picks what fills the two summary slots. Type 0 shows takeaway and
            // group-buy turnover, while types 1 and 2 show this month's order count and turnover
            // for that kind; any other value leaves the slots unchanged.
            switch (type) {
                case 0:
                    num_desc.setText("外卖订单总营业额");
                    money_desc.setText("团购订单总营业额");
                    tvMonthNum.setText("￥" + result.getOrder_amount());
                    tvMonthMoney.setText("￥" + result.getGroup_amount());
                    break;
                case 1:
                    num_desc.setText("本月外卖订单量");
                    money_desc.setText("本月外卖营业额");
                    tvMonthNum.setText(result.getMonth_number() + "单");
                    tvMonthMoney.setText("￥" + result.getMonth_amount());
                    break;
                case 2:
                    num_desc.setText("本月团购订单量");
                    money_desc.setText("本月团购营业额");
                    tvMonthNum.setText(result.getMonth_group_number() + "单");
                    tvMonthMoney.setText("￥" + result.getMonth_group_amount());
                    break;
            }

            // A refresh or filter change clears the old rows here, only once the new reply is in.
            if (isRefresh) {
                isRefresh = false;
                datas.clear();
            }
            // Rows are appended in reply order. A page with rows re-enables load more, while an
            // empty page hands mEmptyView to the list.
            if (result.getList().size() > 0) {
                for (int i = 0; i < result.getList().size(); i++) {
                    datas.add(result.getList().get(i));
                }
                isloadmore = true;

            } else {
                recycleView.setEmptyView(mEmptyView);
            }
            // The indicator is ended and the adapter notified after the list has changed, so the
            // redraw includes the new rows.
            recycleView.refreshComplete(10);
            mAdapter.notifyDataSetChanged();
        }
    }

    /** 设置添加屏幕的背景透明度
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha)
    {
        // The alpha is changed on the window's attribute object, and setAttributes must be called
        // again for the change to take effect.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
}
