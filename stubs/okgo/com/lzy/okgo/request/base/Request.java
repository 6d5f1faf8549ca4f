// Stand-in for OkGo's request base class (com.lzy.okgo.request.base.Request): only the members this
// app calls; hands the work to OkHttp.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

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

    /**
     * Runs the request in the background. onStart runs now on the calling thread; convertResponse
     * runs on OkHttp's thread; onSuccess (2xx reply converted without error) or onError (network
     * failure, non-2xx reply as HttpException, or an exception thrown by convertResponse), any
     * uploadProgress, and finally onFinish run on the main thread.
     */
    public void execute(final AbsCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        callback.onStart(this);
        okhttp3.Request request;
        try {
            RequestBody body = requestBody();
            if (body != null) {
                body = new ProgressBody(body, callback, main);
            }
            request = new okhttp3.Request.Builder().url(requestUrl()).method(method(), body).build();
        } catch (RuntimeException e) {
            deliver(main, callback, null, e);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(main, callback, null, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new HttpException(response.code(), response.message());
                    }
                    deliver(main, callback, callback.convertResponse(response), null);
                } catch (Throwable t) {
                    deliver(main, callback, null, t);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void deliver(Handler main, final AbsCallback<T> callback, final T body, final Throwable error) {
        main.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (error == null) {
                        callback.onSuccess(com.lzy.okgo.model.Response.success(body));
                    } else {
                        callback.onError(com.lzy.okgo.model.Response.<T>error(error));
                    }
                } finally {
                    callback.onFinish();
                }
            }
        });
    }

    /** Wraps a body and reports the bytes written to the callback's uploadProgress. */
    private static final class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final AbsCallback<?> callback;
        private final Handler main;

        ProgressBody(RequestBody delegate, AbsCallback<?> callback, Handler main) {
            this.delegate = delegate;
            this.callback = callback;
            this.main = main;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            final long start = SystemClock.elapsedRealtime();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;
                long lastReport;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    long now = SystemClock.elapsedRealtime();
                    if (now - lastReport >= 100 || written == total) {
                        lastReport = now;
                        report(written, total, now - start);
                    }
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }

        private void report(long written, long total, long elapsedMs) {
            final Progress p = new Progress();
            p.currentSize = written;
            p.totalSize = total;
            p.fraction = total > 0 ? (float) written / total : 0f;
            p.speed = elapsedMs > 0 ? written * 1000 / elapsedMs : written;
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.uploadProgress(p);
                }
            });
        }
    }
}
