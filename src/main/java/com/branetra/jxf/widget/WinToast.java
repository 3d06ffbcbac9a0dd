/*
 * Shows a message as a short toast.
 */
package com.branetra.jxf.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示
 */
public class WinToast {

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
