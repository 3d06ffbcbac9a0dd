/*
 * Shows the same paged, pull-to-refresh order list as its sibling fragment, but asks the presenter
 * for orders with status 5. onCreateView loads the user id and key from preferences, builds the
 * adapter over groupData, registers refresh, load-more and item listeners, and requests the first
 * page. Results come back through onResult, which replaces or appends rows depending on isRefresh
 * and updates the activity's badges. Order buttons confirm and then call the server directly, and
 * a success or a RESULT_OK return from the details screen forces a reload from page 1.
 */
package com.branetra.jxf.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branetra.jxf.R;
import com.branetra.jxf.adapter.ShopOrderEListAdapter;
import com.branetra.jxf.callback.StringDialogCallback;
import com.branetra.jxf.commen.Paramas;
import com.branetra.jxf.entity.Order;
import com.branetra.jxf.entity.OrderButtom;
import com.branetra.jxf.entity.OrderTitle;
import com.branetra.jxf.presenter.order.GoodsOrderPresenter;
import com.branetra.jxf.utils.AppUtils;
import com.branetra.jxf.view.order.IGoodsOrderListView;
import com.branetra.jxf.view.order.OrderActivity;
import com.branetra.jxf.view.order.OrderDetailsActivity;
import com.branetra.jxf.widget.AlertDialog;
import com.branetra.jxf.widget.WinToast;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPublishFragment extends Fragment implements IGoodsOrderListView {
    View view;
    private LRecyclerView expandList;
    private View mEmptyView;
    private ShopOrderEListAdapter myAdapter;
    private List<Object> groupData;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    GoodsOrderPresenter goodsOrderPresenter;
    private OrderActivity orderActivity;
    /**
     * Calls initDate for what 1, as posted by onActivityResult; other message codes do nothing.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    initDate();
                    break;

            }
        }
    };
    /**
     * Request code for a screen whose status extra of 1 triggers a reload. Its value differs from
     * the one the sibling fragment uses.
     */
    private static final int CHOICE_STAFF = 126;
    private SharedPreferences sharedPreferences;
    /**
     * Title and order clicks both open OrderDetailsActivity with the order id, using this
     * fragment's TO_DETAILS_CODE so that the return can be matched.
     */
    ShopOrderEListAdapter.OnRecyclerViewItemClickListener onItemClickListener=new ShopOrderEListAdapter.OnRecyclerViewItemClickListener() {
        @Override
        public void onTitleClick(OrderTitle title) {
            int id= title.getId();
            Intent intent=new Intent(getActivity(), OrderDetailsActivity.class);
            intent.putExtra("id", id);
            startActivityForResult(intent, TO_DETAILS_CODE);
        }

        @Override
        public void onOrderClick(Order order) {
            Intent intent=new Intent(getActivity(), OrderDetailsActivity.class);
            intent.putExtra("id", order.getId());
            startActivityForResult(intent, TO_DETAILS_CODE);
        }

        @Override
        public void onButtonOneClick(List<OrderButtom> buttom) {
            // Uses the first OrderButtom's inner list only. Button one needs at least one entry
            // there.
            if(buttom.size() > 0 && buttom.get(0).getButtom().size() > 0){
                detalButton(buttom.get(0).getButtom(), 0);
            }

        }

        @Override
        public void onButtonTwoClick(List<OrderButtom> buttom) {
            // Button two reads index 1, so with fewer than two entries the click is dropped.
            if(buttom.size() > 0 && buttom.get(0).getButtom().size() > 1){
                detalButton(buttom.get(0).getButtom(), 1);
            }


        }
    };
    /**
     * While true, the next onResult clears groupData before adding rows and then resets the flag.
     */
    private boolean isRefresh = false;
    private boolean isSelfRefresh = false;
    private static final int TO_DETAILS_CODE = 22;
    private int page = 1;
    /**
     * Set by onResult when a page has rows and cleared by onLoadMore before requesting the next
     * one. An empty page therefore stops further page requests.
     */
    private boolean isloadmore = false;
    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Page goes back to 1 and isRefresh is set, so the reply replaces the current rows.
            isRefresh = true;
            if (isSelfRefresh) {
                page = 1;
                initDate();
            } else {
                page = 1;
                initDate();
            }
        }
    };
    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Example: after page 1 returns rows, a load-more asks for page 2 and blocks further
            // load-more until that reply lands. Otherwise the footer is marked as having no more
            // rows.
            if(isloadmore){
                page++;
                isloadmore=false;
                goodsOrderPresenter.getOrderList(getActivity(),getUid(),getKey(),getStatus(),getIsPay(),getShopStaus(),page);
            }else {
                expandList.setNoMore(true);
            }
        }
    };
    private int status;
    private int uid;

    private String key;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_shop, container, false);
        expandList = (LRecyclerView) view.findViewById(R.id.exLv_instoreroom);
        sharedPreferences = getActivity().getSharedPreferences("configuration", Context.MODE_PRIVATE);
        // Missing preferences give uid -1 and key null, which are then sent in every request.
        uid = sharedPreferences.getInt("user_id", -1);
        key = sharedPreferences.getString("key", null);
        goodsOrderPresenter = new GoodsOrderPresenter(this);
        // Ensures that the first reply clears the list before filling it.
        isRefresh = true;
        page = 1;
        expandList.setLayoutManager(new LinearLayoutManager(getActivity()));
        groupData = new ArrayList<>();
        // The adapter shares groupData, so onResult's clear and addAll change what is displayed
        // once the adapter is notified.
        myAdapter = new ShopOrderEListAdapter(getActivity(), groupData);
        mEmptyView = view.findViewById(R.id.empty_view);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(myAdapter);
        expandList.setAdapter(mLRecyclerViewAdapter);
        expandList.setRefreshProgressStyle(22);
        expandList.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        expandList.setLoadingMoreProgressStyle(22);
        expandList.setHeaderViewColor(R.color.colorAccent, R.color.text_color_black, R.color.background);
        expandList.setFooterViewColor(R.color.colorAccent, R.color.text_color_black, android.R.color.white);
        expandList.setFooterViewHint("拼命加载中", "到底啦", "网络不给力啊，点击再试一次吧");
        expandList.refresh();
        expandList.setOnRefreshListener(onRefreshListener);
        expandList.setOnLoadMoreListener(onLoadMoreListener);
        myAdapter.setmItemClickListener(onItemClickListener);
        initDate();
        // orderActivity receives badge counts in onResult and is assigned right after the first
        // request is issued.
        orderActivity= (OrderActivity) getActivity();
        return view;

    }

    /**
     * Builds a confirm dialog for the chosen button. On confirm, it sends a GET to the base
     * address plus the button's url, with user_id and key, and handles the server status in the
     * callback.
     */
    public void detalButton(List<OrderButtom.buttom> buttoms, final int position){
        final String url = buttoms.get(position).getUrl();

        final String msg = buttoms.get(position).getName();
        buttoms.get(position).getName();


        String url_finally = url;

        // action URLs are requested without their ".html" suffix
        if(url.endsWith(".html")) {
            // For example, a url ending in "x.html" becomes "x" by dropping the last five
            // characters; other urls are kept as they are.
            url_finally = url.substring(0, url.length() - 5);
        }


        final String main = "http://shop-api.example";

        final String urls = main+url_finally;



        final AlertDialog dialog = new AlertDialog(getActivity()).builder();
        dialog.setTitle("提示");
        dialog.setMsg("亲~是否" + msg + "？");
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Runs only when the user confirms. Cancel just closes the dialog without a
                // request.
                OkGo.get(urls).params("user_id",getUid()).params("key",getKey()).execute(new StringDialogCallback(getActivity()){
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject=new JSONObject(s);
                            int status=jsonObject.optInt("status");
                            String msg=jsonObject.optString("message");

                            // OK closes the dialog and forces a refresh from page 1. A login-error
                            // status triggers re-login, and other statuses show the server message
                            // while keeping the dialog open. JSON errors are only printed.
                            if(status==Paramas.OK){
                                dialog.dismiss();
                                isSelfRefresh=true;
                                expandList.forceToRefresh();

                            }else if(Paramas.LOFIN_ERROR==status){
                                AppUtils.reLogin(getActivity());
                            }else {
                                WinToast.toast(getActivity(), msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        });

        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    // loads the current page of orders for this tab's status
    private void initDate() {
        goodsOrderPresenter.getOrderList(getActivity(),getUid(),getKey(),getStatus(),getIsPay(),getShopStaus(),getPage());
    }
    @Override
    public int getUid() {
        return uid;
    }

    @Override
    public String getKey() {
        return key;
    }

    /**
     * Constant filters sent with each list request. This fragment differs from its sibling only in
     * getStatus, which returns 5 instead of 1.
     */
    @Override
    public int getShopStaus() {
        return 0;
    }

    @Override
    public int getIsPay() {
        return 1;
    }

    @Override
    public int getStatus() {
        return 5;
    }

    @Override
    public int getPage() {
        return page;
    }

    /**
     * Called per page by the presenter. It replaces or appends rows according to isRefresh,
     * re-enables load-more only for a non-empty page, shows mEmptyView for an empty one, ends the
     * animation, redraws and forwards the badge numbers.
     */
    @Override
    public void onResult(List<Object> orderContent, List<String> numbers) {
        if(isRefresh){
            isRefresh=false;
            groupData.clear();
        }
        if(orderContent.size()>0){
            isloadmore=true;
            groupData.addAll(orderContent);
        }else {
            expandList.setEmptyView(mEmptyView);
        }
        expandList.refreshComplete(10);
        myAdapter.notifyDataSetChanged();
        orderActivity.setBadgeNumber(numbers);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; anything else leaves the list untouched.
        if(getActivity().RESULT_OK==resultCode){
            if(data!=null && requestCode==CHOICE_STAFF){
                int status = data.getIntExtra("status", 0);
                if(status==1){
                    // Reload goes through handler at the current page without touching isRefresh,
                    // so the new rows append unless a refresh is already pending.
                    Message message = handler.obtainMessage();
                    message.what=1;
                    message.arg1=status;
                    handler.sendMessage(message);
                }
            }else if(requestCode==TO_DETAILS_CODE){
                // isRefresh is set first so that the forced reload replaces the rows instead of
                // appending them.
                isRefresh=true;
                expandList.forceToRefresh();
            }
        }
    }
}
