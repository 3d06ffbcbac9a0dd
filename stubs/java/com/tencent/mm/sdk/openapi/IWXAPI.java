// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.openapi.IWXAPI (not served).
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    boolean registerApp(String appId);
}
