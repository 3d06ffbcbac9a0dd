/*
 * Hosts a BusinessesMustFragment in its content container.
 */
package com.branetra.jxf.view.material;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.branetra.jxf.R;

/**
 * 商务必备：承载 BusinessesMustFragment
 */
public class MaterialActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material);
        // After recreation the fragment manager restores the fragment on its own, so adding it
        // only on a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_material_content, new BusinessesMustFragment())
                    .commit();
        }
    }
}
