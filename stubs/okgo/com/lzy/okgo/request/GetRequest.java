// Stand-in for OkGo's GET request (com.lzy.okgo.request.GetRequest): hands the work to OkHttp.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import okhttp3.RequestBody;

/** GET: the parameters are appended to the URL's query. */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected String method() {
        return "GET";
    }

    @Override
    protected String requestUrl() {
        return urlWithParams();
    }

    @Override
    protected RequestBody requestBody() {
        return null;
    }
}
