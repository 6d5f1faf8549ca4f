package com.solveto.lebuy.utils.wechatpay;

/**
 * 微信支付结果回调，由 PayListenerUtils 在主线程分发
 */
public interface PayResultListener {

    //支付成功
    void onPaySuccess();

    //支付失败
    void onPayError();

    //用户取消
    void onPayCancel();
}
