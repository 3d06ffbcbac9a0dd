// Stand-in for the Baidu map SDK's com.baidu.mapapi.SDKInitializer (not served: the map SDK is
// native and device-only). initialize does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
