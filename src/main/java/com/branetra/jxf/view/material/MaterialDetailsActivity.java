/*
 * Shows one material's title, price, unit, sales and image. onCreate sets the toolbar title and
 * then calls initView, which binds the views and reads the login and the id extra, followed by
 * initData, which requests the detail for that id. The response status chooses between showing the
 * parsed item, clearing the session through AppUtils.reLogin, and toasting the server message.
 */
package com.branetra.jxf.view.material;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.branetra.jxf.R;
import com.branetra.jxf.callback.StringDialogCallback;
import com.branetra.jxf.commen.BaseAppCompatActivity;
import com.branetra.jxf.commen.Paramas;
import com.branetra.jxf.entity.MaterialListBean;
import com.branetra.jxf.utils.AppUtils;
import com.branetra.jxf.widget.WinToast;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 素材详情：标题、价格、单位、销量、图片
 */
public class MaterialDetailsActivity extends BaseAppCompatActivity {
    private ImageView mImage;
    private TextView mTvTitle, mTvPrice, mTvUnit, mTvSales;
    /**
     * Material id taken from the intent extra "id"; it is 0 when the extra is missing.
     */
    private int mId;
    private int mUid;
    private String mKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar title view has to exist once super.onCreate returns, because it is used
        // before initView runs.
        getToolbarTitle().setText("素材详情");
        initView();
        // initData reads mId, mUid and mKey, so it has to run after initView has set them.
        initData();
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_details;
    }

    @Override
    protected void initView() {
        mImage = (ImageView) findViewById(R.id.im_material_detail);
        mTvTitle = (TextView) findViewById(R.id.tv_material_detail_title);
        mTvPrice = (TextView) findViewById(R.id.tv_material_detail_price);
        mTvUnit = (TextView) findViewById(R.id.tv_material_detail_unit);
        mTvSales = (TextView) findViewById(R.id.tv_material_detail_sales);
        SharedPreferences sp = getSharedPreferences("configuration", MODE_PRIVATE);
        // With no saved login these are -1 and null, and they are still sent with the request.
        mUid = sp.getInt("user_id", -1);
        mKey = sp.getString("key", null);
        mId = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected void initData() {
        OkGo.get(Paramas.SERVICE_HEADER + Paramas.material_detail)
                .params("id", mId)
                .params("user_id", mUid)
                .params("key", mKey)
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int status = jsonObject.optInt("status");
                            if (status == Paramas.OK) {
                                // The data object is parsed as a list item bean, so the detail is
                                // read with the same fields as a list entry.
                                show(new Gson().fromJson(jsonObject.optString("data"), MaterialListBean.DataBean.ListBean.class));
                            } else if (status == Paramas.LOFIN_ERROR) {
                                // No fields are filled on this path; the login screen takes over
                                // the task.
                                AppUtils.reLogin(MaterialDetailsActivity.this);
                            } else {
                                WinToast.toast(MaterialDetailsActivity.this, jsonObject.optString("message"));
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON is only logged, and the views keep
                            // their layout defaults.
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void show(MaterialListBean.DataBean.ListBean bean) {
        // Each null field has a fallback: empty text for title and unit, "0" for price, and a
        // blank sales line unless sale_num is set, e.g. 12 shows as 已售：12.
        mTvTitle.setText(bean.getTitle() == null ? "" : bean.getTitle());
        mTvPrice.setText(bean.getPrices() == null ? "0" : bean.getPrices());
        mTvUnit.setText(bean.getUnit() == null ? "" : bean.getUnit());
        mTvSales.setText(bean.getSale_num() == null ? "" : "已售：" + bean.getSale_num());
        // The bean's image path is appended to a fixed host prefix, and Glide loads it into the
        // view tied to this activity.
        Glide.with(this).load("http://shop.example/" + bean.getImg()).into(mImage);
    }
}
