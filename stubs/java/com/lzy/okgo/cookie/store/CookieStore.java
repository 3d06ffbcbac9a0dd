// Stands in for OkGo 2's com.lzy.okgo.cookie.store.CookieStore: here simply an OkHttp CookieJar,
// which OkGo.setCookieStore installs on the client.
package com.lzy.okgo.cookie.store;

import okhttp3.CookieJar;

public interface CookieStore extends CookieJar {
}
