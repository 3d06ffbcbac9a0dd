/*
 * Shows one goods order's details and lets the user act on it. initView reads the user id and key
 * from the private "configuration" preferences and the order id and msg_id from the launching
 * intent, and initData asks OrderDetailsPresenter, which is given this activity as its view, for
 * the detail. onResult then fills the labels, header colors, goods list and up to two
 * server-defined action buttons. Tapping an action button asks for confirmation and sends a GET to
 * that button's URL; on success it either closes with RESULT_OK or posts handler message 1, which
 * sets is_refresh and requests the detail again. Tapping a phone label opens a confirm dialog that
 * leads to the dialer.
 */
package com.branetra.jxf.view.order;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branetra.jxf.R;
import com.branetra.jxf.adapter.GoodsOrderDetailAdapter;
import com.branetra.jxf.callback.StringDialogCallback;
import com.branetra.jxf.commen.BaseAppCompatActivity;
import com.branetra.jxf.commen.CircleImg;
import com.branetra.jxf.commen.ImageOpterHelper;
import com.branetra.jxf.commen.Paramas;
import com.branetra.jxf.entity.GoodsOrderDetailBean;
import com.branetra.jxf.presenter.order.OrderDetailsPresenter;
import com.branetra.jxf.utils.AppUtils;
import com.branetra.jxf.widget.AlertDialog;
import com.branetra.jxf.widget.WinToast;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailsActivity extends BaseAppCompatActivity implements IOrderDetailsView {

    /**
     * Set to this activity in onCreate; used as the context for presenter calls, dialogs, toasts
     * and the adapter.
     */
    private Context context;
    @Bind(R.id.tv_new_order_state)
    TextView tvState;
    @Bind(R.id.tvOrderPersonName)
    TextView tvNickName;
    @Bind(R.id.tvOrderTel)
    TextView tvPhone;
    @Bind(R.id.tvOrderTimes)
    TextView tvOrderSn;
    @Bind(R.id.tvOrderFinishTime)
    TextView tvTime;
    @Bind(R.id.tvCustomerName)
    TextView tvCustomerName;
    @Bind(R.id.tvCustomerTel)
    TextView tvCustomerTel;
    @Bind(R.id.tvCustomerAddress)
    TextView tvCustomerAddress;
    @Bind(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @Bind(R.id.tvFee)
    TextView tvFee;
    @Bind(R.id.tvMessage)
    TextView tvMessage;
    @Bind(R.id.btn1)
    Button btn1;
    @Bind(R.id.btn2)
    Button btn2;
    @Bind(R.id.llButton)
    LinearLayout llButton;
    @Bind(R.id.lvGoodsDetail)
    ListView listview;
    @Bind(R.id.llOrderStateBg)
    RelativeLayout llOrderBg;
    @Bind(R.id.imTopLine)
    ImageView topLine;
    @Bind(R.id.imBottomLine)
    ImageView bottomLine;
    @Bind(R.id.llSendInfo)
    LinearLayout llSendInfo;
    @Bind(R.id.tvpersions)
    TextView tvPersions;
    @Bind(R.id.imvator)
    CircleImg imavator;
    @Bind(R.id.tvSendNameTel)
    TextView tvSendNameTel;
    GoodsOrderDetailAdapter adapter;
    private OrderDetailsPresenter detailsPresenter;
    private SharedPreferences sharedPreferences;
    /**
     * uid is -1 when the preferences have no "user_id", and key is null when absent; both are sent
     * with every detail and action request.
     */
    private int uid;
    private String key;
    /**
     * msg_id and order_id come from the intent extras "msg_id" and "id" in initView; order_id
     * falls back to 0 when the extra is missing.
     */
    private String msg_id = null;
    private int order_id;
    private ImageLoader imageLoader;
    /**
     * Request code matched in onActivityResult; a result under this code with status 1 triggers a
     * refresh.
     */
    private final static int CHOICE_STAFF = 124;
    /**
     * Action buttons from the last detail result: index 0 backs btn1 and index 1 backs btn2, so
     * onClick checks the size before reading.
     */
    private List<GoodsOrderDetailBean.DataBean.BtnBean> btn = new ArrayList<>();
    /**
     * Backing list handed to the adapter; it accumulates across results unless is_refresh is set.
     */
    private List<GoodsOrderDetailBean.DataBean.GoodsList> goodsList = new ArrayList<>();


    /**
     * Stays false for the first load, so the empty goodsList is filled as is. Once a refresh has
     * been posted it stays true, and every later result clears the list first so rows are not
     * duplicated.
     */
    private boolean is_refresh = false;
    /**
     * Request code passed when asking for the call-phone permission.
     */
    private static final int CALL_PHONE = 135;
    /**
     * Courier phone kept from the last result that showed the sender row; it is null until then,
     * and tvSendNameTel taps are ignored while it is null.
     */
    private String phone = null;
    /**
     * Label of the action being confirmed, kept in a field so the network callback can tell
     * whether it was the delete-order action.
     */
    String btn_msg = "";


    /**
     * Message what 1 is the refresh signal posted after a successful action or a staff-choice
     * result. The Handler is created during construction, so it runs on that thread's looper and
     * the new request starts from there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    is_refresh = true;
                    detailsPresenter.getGoodsOrderDetail(context, getUid(), getKey(), getOrderId(), getMsg_id());
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = this;
        getToolbarTitle().setText(R.string.order_details);
        // initView must run before initData, which uses the presenter, ids and key that initView
        // sets.
        initView();
        initData();
    }

    @Override//显示返回
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ui_orders_details;
    }

    @Override
    protected void initView() {
        detailsPresenter = new OrderDetailsPresenter(this);
        sharedPreferences = getSharedPreferences("configuration", Context.MODE_PRIVATE);
        uid = sharedPreferences.getInt("user_id", -1);
        key = sharedPreferences.getString("key", null);
        imageLoader = ImageLoader.getInstance();
        msg_id = getIntent().getStringExtra("msg_id");
        order_id = getIntent().getIntExtra("id", 0);


    }

    @Override
    protected void initData() {
        // Same request as the handler's refresh, but is_refresh is still false here, so the first
        // result is appended without clearing.
        detailsPresenter.getGoodsOrderDetail(context, getUid(), getKey(), getOrderId(), getMsg_id());
    }

    @Override
    public int getOrderId() {
        return order_id;
    }

    @Override
    public String getMsg_id() {
        return msg_id;
    }

    @Override
    public void onResult(GoodsOrderDetailBean.DataBean result) {


        // A null result closes the screen; see the else branch below.
        if (result != null) {
            tvState.setText("订单号：");
            tvNickName.setText(result.getSend_name() == null ? "" : result.getSend_name());
            tvPhone.setText(result.getSend_mobile() == null ? "" : result.getSend_mobile());//send_mobile

            // An empty message or persons value hides the matching row; otherwise the value is
            // shown after its label.
            if (result.getMessage().equals("")) {
                tvMessage.setVisibility(View.GONE);
            } else {
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText("备注：" + result.getMessage());
            }
            if (result.getPersons().equals("")) {
                tvPersions.setVisibility(View.GONE);
            } else {
                tvPersions.setVisibility(View.VISIBLE);
                tvPersions.setText("用餐人数：" + result.getPersons());
            }

            // step_status picks the header style: "10" to "12" give yellow, "3" to "7" give red
            // with white text, and anything else gives gray. For example, "5" takes the red branch
            // and turns the state, order number and time text white.
            String state = result.getStep_status();
            if (state.equals("10") || state.equals("11") || state.equals("12")) {
                topLine.setImageResource(R.mipmap.icon_yellow);
                bottomLine.setImageResource(R.mipmap.icon_yellow);
                llOrderBg.setBackgroundColor(getResources().getColor(R.color.yellows));
            } else if (state.equals("3") || state.equals("4") || state.equals("5") || state.equals("6") || state.equals("7")) {
                topLine.setImageResource(R.mipmap.icon_red);
                bottomLine.setImageResource(R.mipmap.icon_red);
                llOrderBg.setBackgroundColor(getResources().getColor(R.color.red));
                tvState.setTextColor(getResources().getColor(R.color.white));
                tvOrderSn.setTextColor(getResources().getColor(R.color.white));
                tvTime.setTextColor(getResources().getColor(R.color.white));
            } else {
                topLine.setImageResource(R.mipmap.icon_gray);
                bottomLine.setImageResource(R.mipmap.icon_gray);
                llOrderBg.setBackgroundColor(getResources().getColor(R.color.greyE5));
            }

            // The courier row shows only when the sender mobile and name are non-null and
            // non-empty and run_photo is non-empty. The photo path is appended to the shop host
            // for the avatar, and the mobile is kept in phone for the tap handler.
            if (result.getSend_mobile() != null && result.getSend_name() != null && !result.getSend_mobile().equals("") && !result.getSend_name().equals("") && !result.getRun_photo().equals("")) {
                llSendInfo.setVisibility(View.VISIBLE);
                imageLoader.displayImage("http://shop.example/" + result.getRun_photo(), imavator, ImageOpterHelper.getAvatorOptions());
                tvSendNameTel.setText(result.getSend_name() + "    " + result.getSend_mobile());
                phone = result.getSend_mobile();
            } else {
                llSendInfo.setVisibility(View.GONE);
            }


            tvOrderSn.setText(result.getOrder_sn() == null ? "" : result.getOrder_sn());
            tvTime.setText(result.getAdd_time() == null ? "" : result.getAdd_time());
            tvCustomerName.setText(result.getConsignee() == null ? "" : result.getConsignee());
            tvCustomerTel.setText(result.getMobile() == null ? "" : result.getMobile());
            // Concatenating with "" turns whatever getZ_prices returns into a String for setText;
            // the fee line wraps fee_price in a fixed label.
            tvTotalMoney.setText("" + result.getZ_prices());
            tvFee.setText("(含配送费￥" + result.getFee_price() + ")");
            // The address is city, district and address joined with no separator.
            tvCustomerAddress.setText(result.getCity() + result.getDistrict() + result.getAddress());

            if (is_refresh) {
                goodsList.clear();
            }
            for (int i = 0; i < result.getGoods_list().size(); i++) {
                goodsList.add(result.getGoods_list().get(i));
            }

            // A new adapter is built over goodsList on each result rather than updating the old
            // one.
            adapter = new GoodsOrderDetailAdapter(context, goodsList);
            listview.setAdapter(adapter);

            // btn is refilled from this result so the click handlers index the latest buttons.
            if (btn.size() > 0) {
                btn.clear();
            }
            for (int i = 0; i < result.getBtn().size(); i++) {
                btn.add(result.getBtn().get(i));
            }
            // One button shows only btn1; two or more show btn1 and btn2, and any button past the
            // second gets no view. With no buttons the whole button bar is hidden.
            if (result.getBtn().size() > 0) {
                btn1.setVisibility(View.VISIBLE);
                btn1.setText(result.getBtn().get(0).getLang());

                if (result.getBtn().size() >= 2) {
                    btn2.setVisibility(View.VISIBLE);
                    btn2.setText(result.getBtn().get(1).getLang());
                } else {
                    btn2.setVisibility(View.GONE);
                }

            } else {
                llButton.setVisibility(View.GONE);
            }

        } else {
            finish();
        }


    }

    /**
     * Shared handler for the four clickable views; the binder forwards each debounced tap here,
     * and the switch picks the action by view id.
     */
    @OnClick({R.id.tvCustomerTel, R.id.btn1, R.id.btn2, R.id.tvSendNameTel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCustomerTel:    //客户电话
                // Empty customer phone text opens no dialog.
                if (!TextUtils.isEmpty(tvCustomerTel.getText().toString())) {
                    callMoile(tvCustomerTel.getText().toString());
                }
                break;
            case R.id.btn1:
                // The size checks keep a tap from indexing a button that the current result did
                // not provide.
                if (btn.size() >= 1) {
                    deal(btn, 0);
                }
                break;
            case R.id.btn2:
                if (btn.size() >= 2) {
                    deal(btn, 1);
                }
                break;
            case R.id.tvSendNameTel://配送人电话
                if (phone != null) {
                    callMoile(phone);
                }
                break;
        }
    }

    //打电话
    private void callMoile(final String phone) {
        // Confirms the number before dialing; nothing happens until the positive button is tapped.
        final AlertDialog dialog = new AlertDialog(OrderDetailsActivity.this).builder();
        dialog.setTitle("温馨提示");
        dialog.setMsg("是否拨打：" + phone);
        dialog.setPositiveButton("拨打", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Android6.0权限管理
                boolean hasPermission = (ContextCompat.checkSelfPermission(OrderDetailsActivity.this, Manifest.
                        permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED);
                // With CALL_PHONE granted, opens the dialer prefilled through a tel: URI;
                // ACTION_DIAL shows the number without placing the call.
                if (hasPermission) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phone);
                    intent.setData(data);
                    startActivity(intent);
                } else {
                    // Without the permission it requests it under request code CALL_PHONE; this
                    // branch does not dial.
                    ActivityCompat.requestPermissions(OrderDetailsActivity.this, new String[]{Manifest.
                            permission.CALL_PHONE}, CALL_PHONE);
                    ActivityCompat.shouldShowRequestPermissionRationale
                            (OrderDetailsActivity.this, android.Manifest.permission.CALL_PHONE);
                }
            }
        });
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Runs the action of btn[i]: it confirms with the user, then sends a GET with user_id and key
     * to the button's URL on the shop host.
     */
    public void deal(final List<GoodsOrderDetailBean.DataBean.BtnBean> btn, int i) {
        String msgs = btn.get(i).getLang();
        btn_msg = msgs;

        String url2 = btn.get(i).getUrl();

        // A trailing ".html" is stripped before the path is appended to the host; for example
        // "/o/pay.html" (length 11) becomes substring(0, 6), which is "/o/pay".
        if (url2.endsWith(".html")) {
            url2 = url2.substring(0, url2.length() - 5);
        }

        // Declared final so the click listener below can capture it.
        final String urls = "http://shop.example" + url2;

        final AlertDialog alertDialog = new AlertDialog(context).builder();
        alertDialog.setTitle("提示");
        alertDialog.setMsg("亲~是否" + msgs + "?");
        alertDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetRequest get = OkGo.get(urls)
                        .params("user_id", getUid())
                        .params("key", getKey());
                get.execute(new StringDialogCallback(context) {

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            int status = jsonObject.optInt("status");
                            String msg = jsonObject.optString("message");
                            // A status equal to Paramas.OK counts as success. Paramas.LOFIN_ERROR
                            // sends the user to log in again, and any other status shows the
                            // server message as a toast. A body that is not JSON is only printed.
                            if (status == Paramas.OK) {
                                alertDialog.dismiss();
                                // A successful delete closes the screen with RESULT_OK instead of
                                // reloading an order that was removed; other actions post a
                                // refresh.
                                if (TextUtils.equals("删除订单", btn_msg)) {
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    // Posting message 1 sends this refresh through the handler,
                                    // which also sets is_refresh before requesting the detail
                                    // again.
                                    Message message = handler.obtainMessage();
                                    message.what = 1;
                                    message.arg1 = status;
                                    handler.sendMessage(message);
                                }
                            } else if (Paramas.LOFIN_ERROR == status) {
                                AppUtils.reLogin(context);
                            } else {
                                WinToast.toast(context, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
            }
        });
        alertDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

    }

    @Override
    public int getUid() {
        return uid;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK with non-null data under CHOICE_STAFF is acted on; status defaults to 0,
        // and only 1 triggers a refresh.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case CHOICE_STAFF:
                    int status = data.getIntExtra("status", 0);
                    if (status == 1) {
                        Message message = handler.obtainMessage();
                        message.what = 1;
                        message.arg1 = status;
                        handler.sendMessage(message);
                    }

                    break;
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK to the caller, whether or not anything changed.
        setResult(RESULT_OK);
        finish();
        super.onBackPressed();
    }

}
