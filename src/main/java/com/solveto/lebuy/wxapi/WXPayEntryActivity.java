/*
 * Receives WeChat SDK callbacks. Every intent that reaches the activity, first or repeated, goes
 * through the API's handleIntent, which calls onResp for a response. Pay responses pass their
 * error code to PayListenerUtils, and the activity finishes after any response.
 */
package com.solveto.lebuy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solveto.lebuy.utils.Config;
import com.solveto.lebuy.utils.wechatpay.PayListenerUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调页（微信按 包名.wxapi.WXPayEntryActivity 找到它）：
 * 把返回码交给 PayListenerUtils 分发后关闭，本身不显示内容
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object must exist before handle runs, since handle uses it.
        api = WXAPIFactory.createWXAPI(this, Config.APP_ID);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the newer intent makes later getIntent calls return it instead of the launch
        // intent.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // 不是微信发来的数据时不会回调 onResp，直接关闭
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types are not forwarded but still close the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayListenerUtils.getInstance(this).notifyResult(resp.errCode);
        }
        finish();
    }
}
