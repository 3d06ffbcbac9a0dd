/*
 * First-start guide screen whose single button leads to the login screen.
 */
package com.branetra.jxf.view.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.branetra.jxf.R;
import com.branetra.jxf.view.login.LoginActivity;

/**
 * des:首次启动的引导页
 */
public class WelcomeGuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_guide);
        findViewById(R.id.btn_guide_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WelcomeGuideActivity.this, LoginActivity.class));
                // finish() removes the guide, so Back from the login screen does not come back
                // here.
                finish();
            }
        });
    }
}
