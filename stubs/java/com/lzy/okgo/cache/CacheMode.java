// Stands in for OkGo 2's com.lzy.okgo.cache.CacheMode. This replacement keeps no cache: the mode is
// only recorded on the request.
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT
}
