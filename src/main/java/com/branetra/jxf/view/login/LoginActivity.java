/*
 * Login screen that checks both fields are filled, posts name and password to the login endpoint,
 * and on a success status stores the returned user id, key and name before opening the tab screen.
 * These are the same preference keys AppUtils.reLogin removes, so the two bracket one session. Any
 * other status toasts the server message and keeps the user here.
 */
package com.branetra.jxf.view.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.branetra.jxf.R;
import com.branetra.jxf.callback.StringDialogCallback;
import com.branetra.jxf.commen.Paramas;
import com.branetra.jxf.view.main.TabbarActivity;
import com.branetra.jxf.widget.WinToast;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * des:登录界面
 */
public class LoginActivity extends AppCompatActivity {
    private EditText etName;
    private EditText etPassword;
    /**
     * Kept so the anonymous click listener and request callback can reach the activity as a
     * Context.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context = this;
        etName = (EditText) findViewById(R.id.et_login_name);
        etPassword = (EditText) findViewById(R.id.et_login_password);
        Button btnLogin = (Button) findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // The name is trimmed, so whitespace-only input counts as empty; the password is taken
        // exactly as typed.
        String name = etName.getText().toString().trim();
        String pwd = etPassword.getText().toString();
        if (name.equals("")) {
            WinToast.toast(context, "请输入用户名");
            return;
        }
        if (pwd.equals("")) {
            WinToast.toast(context, "请输入密码");
            return;
        }
        // Tagging the request with this activity lets OkGo cancel it by that tag.
        OkGo.post(Paramas.SERVICE_HEADER + Paramas.LOGIN)
                .tag(this)
                .params(Paramas.NAME, name)
                .params(Paramas.PASSWORD, pwd)
                .execute(new StringDialogCallback(context) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int status = jsonObject.optInt("status");
                            if (status == Paramas.OK) {
                                // getJSONObject, getInt and getString throw when data, user_id or
                                // key is missing, so in that case nothing is saved and no screen
                                // opens; name uses optString and falls back to empty text.
                                JSONObject data = jsonObject.getJSONObject("data");
                                // 保存登录信息
                                SharedPreferences.Editor editor = getSharedPreferences(Paramas.CONFIGURATION, MODE_PRIVATE).edit();
                                editor.putBoolean(Paramas.ISLOGIN, true);
                                editor.putInt(Paramas.UID, data.getInt("user_id"));
                                editor.putString(Paramas.KEY, data.getString("key"));
                                editor.putString(Paramas.NAME, data.optString("name"));
                                // commit() writes synchronously, so the login fields are on disk
                                // before the next screen starts.
                                editor.commit();
                                Intent intent = new Intent(context, TabbarActivity.class);
                                intent.putExtra(Paramas.CURTAG, 0);
                                startActivity(intent);
                                // Finishing removes the login screen, so Back from the tab screen
                                // does not return to it.
                                finish();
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
