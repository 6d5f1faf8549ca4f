/*
 * Builds a WeChat Open SDK PayReq from the order fields in WechatInfoBean and hands it to the
 * WeChat app through an IWXAPI registered with Config.APP_ID. Each getInstance call makes a fresh
 * PayUtils, which creates and registers its own IWXAPI. wechatPay only starts the request. When a
 * check fails it shows a toast and returns, so no listener ever hears about that attempt.
 */
package com.solveto.lebuy.utils.wechatpay;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.solveto.lebuy.bean.WechatInfoBean;
import com.solveto.lebuy.utils.Config;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 调起微信支付：把服务端返回的支付参数组成 PayReq 发给微信，
 * 结果由微信回到 wxapi.WXPayEntryActivity，再经 PayListenerUtils 通知页面
 */
public class PayUtils {

    private final IWXAPI api;

    private PayUtils(Context context) {
        // 用应用上下文，不持有页面
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), Config.APP_ID);
        api.registerApp(Config.APP_ID);
    }

    /**
     * 每次按当前上下文取一个实例
     */
    public static PayUtils getInstance(Context context) {
        return new PayUtils(context);
    }

    /**
     * 发起支付；参数不全或未装微信时只提示，不产生支付结果
     */
    public void wechatPay(WechatInfoBean bean) {
        // A missing bean or an empty prepay id stops before the install check, so nothing is sent
        // to WeChat.
        if (bean == null || TextUtils.isEmpty(bean.getPrepayid())) {
            ToastUtils.showShort("支付信息获取失败");
            return;
        }
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort("请先安装微信");
            return;
        }
        PayReq req = new PayReq();
        // 服务端没给 appid 时用本地配置
        req.appId = TextUtils.isEmpty(bean.getAppid()) ? Config.APP_ID : bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.packageValue = bean.getPackage();
        req.sign = bean.getSign();
        // A false return only shows a toast; nothing is reported to PayListenerUtils from here.
        if (!api.sendReq(req)) {
            ToastUtils.showShort("调起微信支付失败");
        }
    }
}
