/*
 * Settings tab that shows the saved user name and has a logout button ending the session through
 * AppUtils.reLogin.
 */
package com.branetra.jxf.view.setting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.branetra.jxf.R;
import com.branetra.jxf.utils.AppUtils;

/**
 * des:设置（TabbarActivity中的设置标签）
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        TextView tvName = (TextView) findViewById(R.id.tv_setting_name);
        // The literal file and key names have to match where login stores the name; a missing name
        // shows as empty text.
        tvName.setText(getSharedPreferences("configuration", MODE_PRIVATE).getString("name", ""));
        findViewById(R.id.btn_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.reLogin(SettingActivity.this);
            }
        });
    }
}
