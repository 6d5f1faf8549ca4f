// Stand-in for OkGo's AbsCallback (com.lzy.okgo.callback): the callback type OkGoCallback extends.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * OkGo's callback type also has onCacheSuccess and downloadProgress, and this stub has neither.
 */
public abstract class AbsCallback<T> {

    /** Turns the raw OkHttp reply into the body handed to onSuccess. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public void onStart(Request<T, ? extends Request> request) {
    }

    public void onSuccess(Response<T> response) {
    }

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }

    public void uploadProgress(Progress progress) {
    }
}
