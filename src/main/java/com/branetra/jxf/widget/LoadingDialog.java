/*
 * Progress dialog whose message can be set before or after it is shown. The text is kept in
 * mMessage, onCreate copies it into the view, and setMessage also writes to the view once it
 * exists.
 */
package com.branetra.jxf.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.branetra.jxf.R;

/**
 * 加载中对话框：进度圈 + 提示文字（内容在onCreate中设置，调用方可先requestWindowFeature）
 */
public class LoadingDialog extends Dialog {
    private TextView mTvMessage;
    private String mMessage;

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        mTvMessage = (TextView) findViewById(R.id.tvLoadingMsg);
        mTvMessage.setText(mMessage);
    }

    public void setMessage(String message) {
        mMessage = message;
        // mTvMessage stays null until onCreate runs, so earlier calls only store the text.
        if (mTvMessage != null) {
            mTvMessage.setText(message);
        }
    }
}
