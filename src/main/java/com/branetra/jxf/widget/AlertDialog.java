/*
 * Wraps a plain Dialog around an inflated layout with a title, a message and two buttons, set up
 * through chained setters. builder() has to run before any setter, show() or dismiss(), because it
 * creates the dialog and finds the views they use; calling them earlier throws
 * NullPointerException. Button listeners are attached exactly as given, so only the caller's
 * dismiss() closes the dialog from a button.
 */
package com.branetra.jxf.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.branetra.jxf.R;

/**
 * 提示对话框：标题、内容、两个按钮（按钮只执行自己的监听，不自动关闭；未设置的按钮不显示）
 */
public class AlertDialog {
    private Context mContext;
    private Dialog mDialog;
    private TextView mTvTitle;
    private TextView mTvMsg;
    private Button mBtnPos;
    private Button mBtnNeg;

    public AlertDialog(Context context) {
        mContext = context;
    }

    public AlertDialog builder() {
        // Inflated without a parent, so layout attributes on the root element of the layout are
        // not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_alert_dialog, null);
        mTvTitle = (TextView) view.findViewById(R.id.tvAlertTitle);
        mTvMsg = (TextView) view.findViewById(R.id.tvAlertMsg);
        mBtnPos = (Button) view.findViewById(R.id.btnAlertPos);
        mBtnNeg = (Button) view.findViewById(R.id.btnAlertNeg);
        mDialog = new Dialog(mContext);
        // Has to come before setContentView, because a window feature cannot be requested once
        // content has been added.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        return this;
    }

    public AlertDialog setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        mTvMsg.setText(msg);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        mBtnPos.setText(text);
        mBtnPos.setVisibility(View.VISIBLE);
        mBtnPos.setOnClickListener(listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        mBtnNeg.setText(text);
        mBtnNeg.setVisibility(View.VISIBLE);
        mBtnNeg.setOnClickListener(listener);
        return this;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
