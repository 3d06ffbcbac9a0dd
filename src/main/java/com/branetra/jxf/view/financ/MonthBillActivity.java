/*
 * Shows one month's bill: a header with the month, its turnover and its order count, above a paged
 * list of bills loaded with the stored user id and key. initView starts at the current year and
 * month, adds the header to the list adapter and wires refresh and load-more. The subtitle icon
 * opens a month picker, and each pick restarts paging at page 1. initData requests the chosen
 * page, year and month. dealData fills the header and appends rows, while loadFailed rolls back
 * the page counter. The page, isRefresh and isLoadMore fields are shared between the listeners and
 * the request callbacks.
 */
package com.branetra.jxf.view.financ;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branetra.jxf.R;
import com.branetra.jxf.adapter.MonthBillDdapter;
import com.branetra.jxf.callback.StringDialogCallback;
import com.branetra.jxf.commen.BaseAppCompatActivity;
import com.branetra.jxf.commen.Paramas;
import com.branetra.jxf.entity.FinanceBean;
import com.branetra.jxf.widget.TimePicker.DatePickerDialog;
import com.branetra.jxf.widget.TimePicker.DateUtil;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.view.CommonHeader;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账单  ->  全部账单  -> 具体月账单
 */
public class MonthBillActivity extends BaseAppCompatActivity {
    @Bind(R.id.StickHeader)
    LRecyclerView listView;
    TextView tvMonth;
    TextView tvMonthMoney;
    TextView tvOrderNum;
    MonthBillDdapter stickyHeaderAdapter;
    LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private Context context;
    private int page = 1;
    private int uid;
    private String key;
    private SharedPreferences sharedPreferences;
    /**
     * Year and month are sent with each request as strings. The month is kept two-digit, either by
     * the MM pattern or by the padding in onDateSelected.
     */
    String choiceyear;
    String choicemonth;
    private List<FinanceBean.DataBean.ListBean> dataBeen = new ArrayList<>();
    View mEmptyView;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * Holds the current choice as yyyy-MM; it is read back when the picker opens so the picker
     * starts at that month.
     */
    private String date;
    private Dialog dateDialog;
    private boolean isClick = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSubTitle().setVisibility(View.VISIBLE);
        getSubTitle().setImageResource(R.mipmap.icon_month);
        getSubTitle().setOnClickListener(onClickListener);
        // Binding must come before initView, which configures listView; context is set before
        // initView because the header view is built from it.
        ButterKnife.bind(this);
        context = this;
        initView();
        initData();
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the picker at the month currently shown, parsed from date.
            showDateDialog(DateUtil.getDateForString(date));
        }
    };

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ui_month_bill;
    }

    @Override
    protected void initView() {
        // Starts on the current year and month: year and month as request parameters, yyyy-MM for
        // the picker, and a year-and-month title.
        SimpleDateFormat myFmtYear= new SimpleDateFormat("yyyy");
        this.choiceyear = myFmtYear.format(new Date());
        SimpleDateFormat myFmtMonth= new SimpleDateFormat("MM");
        this.choicemonth = myFmtMonth.format(new Date());
        SimpleDateFormat myFmtDate = new SimpleDateFormat("yyyy-MM");
        this.date = myFmtDate.format(new Date());
        SimpleDateFormat myFmt2=new SimpleDateFormat("yyyy年MM月");
        String times =myFmt2.format(new Date());
        getToolbarTitle().setText(times+"账单");
        sharedPreferences = this.getSharedPreferences("configuration", MODE_PRIVATE);
        // A missing user id reads as -1 and a missing key as null; both are sent unchanged with
        // every request.
        this.uid = sharedPreferences.getInt("user_id", -1);
        this.key = sharedPreferences.getString("key", null);
        mEmptyView = findViewById(R.id.empty_view);

        listView.setLayoutManager(new LinearLayoutManager(this));
        stickyHeaderAdapter = new MonthBillDdapter(this, dataBeen);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(stickyHeaderAdapter);
        listView.setAdapter(mLRecyclerViewAdapter);

        //设置刷新动画样式
        listView.setRefreshProgressStyle(22);
        listView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        listView.setHeaderViewColor(R.color.colorAccent, R.color.text_color_black, R.color.background);
        listView.setFooterViewColor(R.color.colorAccent, R.color.text_color_black, android.R.color.white);
        //设置底部加载文字提示
        listView.setFooterViewHint("拼命加载中", "别扯了！我是有底线的", "网络不给力啊，点击再试一次吧");
        listView.refresh();


        // The header carries the month summary. Its TextViews are looked up inside headerView
        // rather than the activity layout, because the header lives in the list adapter.
        CommonHeader headerView = new CommonHeader(context,R.layout.itme_finance_header);
        mLRecyclerViewAdapter.addHeaderView(headerView);

        tvMonth = (TextView) headerView.findViewById(R.id.tvMonths);
        tvOrderNum = (TextView) headerView.findViewById(R.id.tvOrderNums);
        tvMonthMoney = (TextView) headerView.findViewById(R.id.tvMonthMoneys);

        listView.setOnRefreshListener(onRefreshListener);

        listView.setOnLoadMoreListener(onLoadMoreListener);
    }


    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Refresh reloads page 1 of the chosen month. The old rows stay until a reply
            // succeeds, since dealData clears them.
            isRefresh = true;
            page = 1;
            initData();
        }
    };



    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The flag is cleared before the request, so a second trigger while it runs shows the
            // no-more footer instead of repeating the page. dealData or loadFailed sets the flag
            // again.
            if (isLoadMore) {
                isLoadMore = false;
                page++;

                initData();

            } else {
                listView.setNoMore(true);
            }

        }

    };

    @Override
    protected void initData() {
        // Sends user_id, key, page, year and month as query parameters.
        OkGo.get("http://shop-api.example/app.php/Member/all_statistics")
                .params("user_id", uid)
                .params("key", key)
                .params("page", page)
                .params("year", choiceyear)
                .params("month", choicemonth)
                .execute(new StringDialogCallback(context) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Any status other than OK, and any body that is not valid JSON, ends
                            // in loadFailed without a message to the user.
                            if (jsonObject.optInt("status") == Paramas.OK) {
                                String data=jsonObject.optString("data");
                                Gson gson=new Gson();
                                FinanceBean.DataBean result = gson.fromJson(data, FinanceBean.DataBean.class);
                                dealData(result);
                            } else {
                                loadFailed();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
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
        // Example: a failure on page 2 sets isLoadMore and steps page back to 1, so the next load
        // more asks for page 2 again. A failure on page 1 leaves isLoadMore false until a reply
        // with rows arrives.
        isLoadMore = page > 1;
        if (isLoadMore) {
            page--;
        }
        listView.refreshComplete(10);
    }


    private void dealData(FinanceBean.DataBean result) {

        if (result != null) {

            tvMonth.setText(result.getMonth());
            tvMonthMoney.setText(result.getMonth_amount());
            // The order count is concatenated with an empty string so setText receives text.
            tvOrderNum.setText(result.getMonth_count() + "");

            // A refresh or a month pick sets isRefresh, so old rows are dropped only once the new
            // reply succeeds. Both flags are reset here so that the following pages append.
            if (isRefresh || isClick) {
                dataBeen.clear();
                isRefresh = false;
                isClick = false;
            }
            // A page with rows hides the empty view and re-enables load more; an empty page hands
            // mEmptyView to the list.
            if (result.getList().size() > 0) {
                mEmptyView.setVisibility(View.GONE);
                isLoadMore = true;
                for (int i = 0; i < result.getList().size(); i++) {
                    dataBeen.add(result.getList().get(i));
                }
            } else {
                listView.setEmptyView(mEmptyView);
            }
            listView.refreshComplete(10);
            stickyHeaderAdapter.notifyDataSetChanged();
        }
    }


    /**
     * The year and month from DateUtil.getDateForString are each lowered by one before being
     * passed as the picker's starting selection.
     */
    private void showDateDialog(List<Integer> date) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {

            @Override
            public void onDateSelected(int[] selectedDate) {
                // A pick restarts at page 1 with isRefresh set, so the reply replaces the list
                // instead of extending it.
                isRefresh = true;
                page = 1;
                choiceyear = selectedDate[0] + "";
                // Months below 10 get a leading zero: 7 becomes 07, while 10 stays 10.
                choicemonth = selectedDate[1] > 9 ? selectedDate[1] + "" : ("0" + selectedDate[1]) + "";
                MonthBillActivity.this.date = choiceyear + "-" + choicemonth;
                getToolbarTitle().setText(choiceyear + "年" + choicemonth + "账单");
                initData();
            }

            @Override
            public void onCancel() {

            }

        }).setSelectYear(date.get(0) - 1).setSelectMonth(date.get(1) - 1);
        // The picker's upper bound is set to the current year and to the month value read from
        // today's date.
        builder.setMaxYear(DateUtil.getYear());
        builder.setMaxMonth(DateUtil.getDateForString(DateUtil.getToday()).get(1));
        dateDialog = builder.create(false);
        dateDialog.show();
    }
}
