/*
 * Home tab showing total amount, user count and order count. onCreate reads the saved user id and
 * key, wires the finance and material shortcuts, and then asks MainPresenter for the home page
 * data. Results come back through onHomePage, onError or onStatus, and a login-error status clears
 * the session through AppUtils.reLogin.
 */
package com.branetra.jxf.view.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.branetra.jxf.R;
import com.branetra.jxf.commen.Paramas;
import com.branetra.jxf.entity.MainBean;
import com.branetra.jxf.presenter.main.MainPresenter;
import com.branetra.jxf.utils.AppUtils;
import com.branetra.jxf.view.financ.FinanceActivity;
import com.branetra.jxf.view.material.MaterialActivity;
import com.branetra.jxf.widget.WinToast;

/**
 * des:首页（TabbarActivity中的首页标签）
 */
public class MainActivity extends AppCompatActivity implements IMainView {
    private TextView tvTotalAmount;
    private TextView tvUserCount;
    private TextView tvOrderCount;
    private MainPresenter presenter;
    private int uid;
    private String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        SharedPreferences sharedPreferences = getSharedPreferences("configuration", MODE_PRIVATE);
        // These literal names have to equal the Paramas values login saves under, or the defaults
        // are read. A -1 id and a null key mean no saved login, and they are still sent to the
        // presenter.
        uid = sharedPreferences.getInt("user_id", -1);
        key = sharedPreferences.getString("key", null);
        tvTotalAmount = (TextView) findViewById(R.id.tv_main_total_amount);
        tvUserCount = (TextView) findViewById(R.id.tv_main_user_count);
        tvOrderCount = (TextView) findViewById(R.id.tv_main_order_count);
        findViewById(R.id.tv_main_finance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, FinanceActivity.class));
            }
        });
        findViewById(R.id.tv_main_material).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MaterialActivity.class));
            }
        });
        presenter = new MainPresenter(this);
        // Runs last, after the text views are bound, so the callbacks can write to them.
        presenter.getHomePage(this, getUid(), getKey());
    }

    @Override
    public void onHomePage(MainBean bean) {
        // A null bean leaves the texts already shown in place.
        if (bean == null) {
            return;
        }
        tvTotalAmount.setText(bean.getTotal_amount());
        tvUserCount.setText(bean.getUser_count());
        tvOrderCount.setText(bean.getOrder_count());
    }

    @Override
    public void onError() {
        WinToast.toast(this, "网络请求失败");
    }

    @Override
    public void onStatus(int result) {
        // 其他失败信息已由presenter提示
        if (result == Paramas.LOFIN_ERROR) {
            AppUtils.reLogin(this);
        }
    }

    @Override
    public int getUid() {
        return uid;
    }

    @Override
    public String getKey() {
        return key;
    }
}
