// Stand-in for OkGo's request base class (com.lzy.okgo.request.base.Request): only the members this
// app calls; hands the work to OkHttp.
package com.lzy.okgo.request.base;

import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * One HTTP request to the URL exactly as given. Parameters keep their order; a null value is
 * skipped (nothing is sent for it). Subclasses decide the method and where the parameters go.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Request<T, R extends Request> {

    /** The one OkHttpClient every request shares. */
    static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    protected final String url;
    protected final LinkedHashMap<String, List<String>> params = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    public R params(HttpParams httpParams) {
        if (httpParams != null) {
            for (Map.Entry<String, List<String>> e : httpParams.urlParamsMap.entrySet()) {
                for (String v : e.getValue()) {
                    params(e.getKey(), v);
                }
            }
        }
        return (R) this;
    }

    public R params(String key, String value) {
        if (key != null && value != null) {
            List<String> values = params.get(key);
            if (values == null) {
                values = new ArrayList<>();
                params.put(key, values);
            }
            // A second value for the same key is kept beside the first, so both are sent. OkGo's
            // params replaces the earlier value by default.
            values.add(value);
        }
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, long value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, float value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, double value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, char value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, boolean value) {
        return params(key, String.valueOf(value));
    }

    /** "GET" or "POST". */
    protected abstract String method();

    /** The URL the call goes to. */
    protected abstract String requestUrl();

    /** The body to send, or null for none. */
    protected abstract RequestBody requestBody();

    /** The given URL with the parameters appended to its query, URL-encoded as UTF-8. */
    protected String urlWithParams() {
        if (params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        boolean first = url.indexOf('?') < 0;
        if (!first && !url.endsWith("?") && !url.endsWith("&")) {
            sb.append('&');
        }
        for (Map.Entry<String, List<String>> e : params.entrySet()) {
            for (String v : e.getValue()) {
                sb.append(first ? '?' : "").append(encode(e.getKey())).append('=').append(encode(v)).append('&');
                first = false;
            }
        }
        sb.setLength(sb.length() - 1);
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the request on the calling thread and returns OkHttp's reply; the caller closes it. */
    public okhttp3.Response execute() throws IOException {
        return CLIENT.newCall(new okhttp3.Request.Builder()
                .url(requestUrl())
                .method(method(), requestBody())
                .build()).execute();
    }
}
