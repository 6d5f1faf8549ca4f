/*
 * Adapts OkGo's AbsCallback so that each response is unwrapped from an OkGoBean envelope and
 * handed to success or error hooks that subclasses override. convertResponse runs first: it reads
 * the body text, stores the envelope's code and message in fields and returns its data. onSuccess
 * then reads those fields, treats only code "200" as success and parses the data again through the
 * Class or the TypeReference given to the constructor. An optional ProgressDialogWidget is shown
 * by onStart after a short delay and dismissed by onFinish, with loadingOver shared between the
 * two. Transport failures reach onError, which maps a few exception types to fixed messages.
 */
package com.solveto.lebuy.callback;

import android.app.Activity;
import android.os.Handler;

import com.alibaba.fastjson.JSONReader;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.LogUtils;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.ProgressDialogWidget;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class OkGoCallback<T> extends AbsCallback<T> {
    private final boolean isShow;
    private boolean loadingOver;
    private ProgressDialogWidget dialog;
    /**
     * Only one of ct and type is set, depending on which constructor ran; onSuccess uses ct when
     * it is non-null and falls back to type otherwise.
     */
    private Class<T> ct;
    private TypeReference<T> type;
    /**
     * code and msg are written in convertResponse and read later in onSuccess, so they always
     * reflect the last response this callback converted.
     */
    private String code;
    private String msg;

    /**
     * When isShow is false no dialog is created, so the show and dismiss checks later find dialog
     * null and skip it.
     */
    public OkGoCallback(Activity activity, boolean isShow, Class<T> ct) {
        this.isShow = isShow;
        this.ct = ct;
        if (isShow) {
            initDialog(activity);
        }
    }

    public OkGoCallback(Activity activity, boolean isShow, TypeReference<T> type) {
        this.isShow = isShow;
        this.type = type;
        if (isShow) {
            initDialog(activity);
        }
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        JSONReader reader = new JSONReader(body.charStream());
        OkGoBean<T> result = JsonHelper.parse(reader.readString(), new TypeReference<OkGoBean<T>>() {
        });
        LogUtils.i("result === " + result.getData() + "  " + result.getMessage());
        code = result.getCode();
        msg = result.getMessage();
        return result.getData();
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<T> cdResponse) {
        // Any code other than "200", including a null code, goes to error with the server's
        // message, which may itself be null.
        if ("200".equals(code)) {
            T body = cdResponse.body();
            if (body == null) {
                success(null, msg);
            } else {
                // The converted data is turned back into text and parsed a second time, through ct
                // for a plain class or through type for generic targets.
                String s = body.toString();
                if (ct != null) {
                    T t = JsonHelper.parseObject(s, ct);
                    success(t, msg);
                } else {
                    T t = JsonHelper.parse(s, type);
                    success(t, msg);
                }
            }
        } else {
            error(msg);
        }
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        loadingOver = false;//请求开始，还原标识
        /**
         * 因为onFinish会紧跟着onStart后面执行，所以这里添加个延时再去判断是否loading还在加载中
         * 延时后 判断 loadingOver 的值，如果为false 说明请求还没结束才去显示，
         * 如果为 true 则说明加载已经结束，就没必要显示了
         */
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!loadingOver && isShow && dialog != null && !dialog.isShowing()) {
                    dialog.show();
                }
            }
        }, 10);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        loadingOver = true;//加载完毕 设置标识为true
        if (isShow && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void initDialog(Activity activity) {
        dialog = new ProgressDialogWidget(activity);
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        Throwable e = response.getException();
        String error;
        if (e instanceof HttpException) {
            error = "网络异常！请检查您的网络状态";
        } else if (e instanceof SocketTimeoutException) {
            error = "链接超时！请检查您的网络状态";
        } else if (e instanceof ConnectException) {
            error = "网络中断！请检查您的网络状态";
        } else if (e instanceof UnknownHostException) {
            error = "网络中断！请检查您的网络状态";
        } else {
            // Other exception types pass on the exception's own message, which may be null.
            error = e.getMessage();
        }
        error(error);
    }

    @Override
    public void uploadProgress(Progress progress) {
        super.uploadProgress(progress);
        upProgress(progress.currentSize, progress.totalSize, progress.fraction, progress.speed);
    }

    /**
     * error, success and upProgress do nothing by default, so a subclass overrides only the hooks
     * it needs.
     */
    public void error(String msg) {

    }

    public void success(T data, String msg) {

    }

    public void upProgress(long currentSize, long totalSize, float fraction, long speed) {

    }
}
