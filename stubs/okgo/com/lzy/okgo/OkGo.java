// Stand-in for the OkGo HTTP library: only the members this app calls; hands the work to OkHttp.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

/**
 * Entry point: OkGo.<T>get(url) / OkGo.<T>post(url) build a request for the URL exactly as given.
 * Every request runs on the one shared OkHttpClient held by request.base.Request.
 */
public final class OkGo {

    private OkGo() {
    }

    /**
     * Requests here get none of OkGo's global common headers or params; only what is set on the
     * request is sent.
     */
    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
