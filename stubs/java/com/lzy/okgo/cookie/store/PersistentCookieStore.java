// Stands in for OkGo 2's com.lzy.okgo.cookie.store.PersistentCookieStore: cookies kept in the
// SharedPreferences "okgo_cookies" (context from OkGo.init), so they outlive the app until they expire.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okgo.OkGo;

import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class PersistentCookieStore extends MemoryCookieStore {
    private final SharedPreferences mPrefs;

    public PersistentCookieStore() {
        mPrefs = OkGo.getContext().getSharedPreferences("okgo_cookies", Context.MODE_PRIVATE);
        // Each entry is a Set-Cookie line (Cookie.toString()); it is read back against its own domain.
        for (Map.Entry<String, ?> entry : mPrefs.getAll().entrySet()) {
            String domain = entry.getKey().substring(0, entry.getKey().indexOf('|'));
            HttpUrl url = HttpUrl.parse("http://" + domain + "/");
            Cookie cookie = url == null ? null : Cookie.parse(url, String.valueOf(entry.getValue()));
            if (cookie != null) {
                mCookies.put(entry.getKey(), cookie);
            }
        }
    }

    @Override
    protected void onChanged() {
        SharedPreferences.Editor editor = mPrefs.edit().clear();
        for (Map.Entry<String, Cookie> entry : mCookies.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue().toString());
        }
        editor.apply();
    }
}
