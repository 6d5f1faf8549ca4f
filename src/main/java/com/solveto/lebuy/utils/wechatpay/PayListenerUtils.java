/*
 * Keeps one process-wide list of payment-result listeners and passes each WeChat result code on to
 * them. Pages register and unregister through the instance that getInstance returns. notifyResult
 * first moves itself onto the main thread. It then copies the list under the list's own lock and
 * calls exactly one of the three PayResultListener methods on each listener, chosen by the code.
 * Because every access holds that lock, add, remove and notify may come from different threads.
 */
package com.solveto.lebuy.utils.wechatpay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付结果监听管理：页面在 initView 里 addListener、onDestroy 里 removeListener，
 * WXPayEntryActivity 收到微信的结果后调 notifyResult 分发给当前登记的页面
 */
public class PayListenerUtils {

    /** 微信返回码：0 成功，-2 用户取消，其余为失败 */
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_CANCEL = -2;

    /**
     * Created on the first getInstance call and never reset, so every caller shares the same
     * listener list.
     */
    private static PayListenerUtils instance;

    private final List<PayResultListener> listeners = new ArrayList<>();

    private PayListenerUtils() {
    }

    /**
     * context 只为与调用处一致，不保存
     */
    public static synchronized PayListenerUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PayListenerUtils();
        }
        return instance;
    }

    public void addListener(PayResultListener listener) {
        synchronized (listeners) {
            // Null and already registered listeners are ignored, so a page that adds itself twice
            // is still called only once per result.
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(PayResultListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * 按微信返回码通知所有监听：0 成功，-2 取消，其余失败；不在主线程时转到主线程
     */
    public void notifyResult(final int errCode) {
        // Off the main thread (Looper.myLooper() is null or another looper), the same call is
        // re-posted to the main looper and this run returns. The re-run passes this check, so
        // listeners are always called on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    notifyResult(errCode);
                }
            });
            return;
        }
        List<PayResultListener> copy;
        synchronized (listeners) {
            // 回调里可能移除监听，先复制一份
            copy = new ArrayList<>(listeners);
        }
        for (PayResultListener listener : copy) {
            // Example: errCode 0 calls onPaySuccess, -2 calls onPayCancel, and -1 or any other
            // value calls onPayError.
            if (errCode == CODE_SUCCESS) {
                listener.onPaySuccess();
            } else if (errCode == CODE_CANCEL) {
                listener.onPayCancel();
            } else {
                listener.onPayError();
            }
        }
    }
}
