// Stand-in for the JPush Android SDK's cn.jpush.android.api.JPushInterface (not served: the push
// service). Both calls do nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }
}
