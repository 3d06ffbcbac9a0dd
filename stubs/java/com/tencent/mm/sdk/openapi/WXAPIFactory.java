// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory (not served): the API it
// returns only records the registered app id; nothing talks to WeChat.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            private String mRegisteredAppId;

            @Override
            public boolean registerApp(String appId) {
                mRegisteredAppId = appId;
                return true;
            }
        };
    }
}
