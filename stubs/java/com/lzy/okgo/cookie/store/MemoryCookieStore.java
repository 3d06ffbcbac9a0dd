// Stands in for OkGo 2's com.lzy.okgo.cookie.store.MemoryCookieStore: cookies kept in memory only
// (gone when the app exits).
package com.lzy.okgo.cookie.store;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class MemoryCookieStore implements CookieStore {
    /** Keyed by domain|path|name, so a newer cookie replaces the older one. */
    protected final Map<String, Cookie> mCookies = new LinkedHashMap<String, Cookie>();

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            mCookies.put(cookie.domain() + "|" + cookie.path() + "|" + cookie.name(), cookie);
        }
        onChanged();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<Cookie>();
        long now = System.currentTimeMillis();
        boolean removed = false;
        Iterator<Cookie> it = mCookies.values().iterator();
        while (it.hasNext()) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() < now) {
                it.remove();
                removed = true;
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        if (removed) {
            onChanged();
        }
        return result;
    }

    /** Called after the cookies changed (under the lock). */
    protected void onChanged() {
    }
}
