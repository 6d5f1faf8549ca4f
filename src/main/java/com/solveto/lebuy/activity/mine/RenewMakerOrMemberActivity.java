/*
 * Renewal screen for the maker or member role. The real name and ID number come from intent
 * extras, and the "type" extra decides which of the two renewal buttons stays visible. A tapped
 * button stores the source role, target role, amount and number, but sends the renewal request
 * only once the protocol is agreed. Agreement comes from the checkbox or from the protocol screen
 * returning result 250. A "200" reply carries an order number, and getPayInfo turns it into WeChat
 * payment data for PayUtils. Payment results arrive through the PayResultListener callbacks,
 * registered in initView and removed in onDestroy.
 */
package com.solveto.lebuy.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SpanUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.solveto.lebuy.activity.login.UserProtocolActivity;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.WechatInfoBean;
import com.solveto.lebuy.controller.UserUpGradeController;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.utils.wechatpay.PayListenerUtils;
import com.solveto.lebuy.utils.wechatpay.PayResultListener;
import com.solveto.lebuy.utils.wechatpay.PayUtils;

public class RenewMakerOrMemberActivity extends ToolBarActivity implements PayResultListener {

    @BindView(R.id.tv_realName)
    TextView tvName;
    @BindView(R.id.tv_idNum)
    TextView tvNum;
    @BindView(R.id.maker_checkbox)
    ImageView ivBox;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.tv_maker)
    TextView tvMaker;
    @BindView(R.id.tv_member)
    TextView tvMember;
    /**
     * The "type" extra, which is also sent as the source role of the renewal.
     */
    private String type;
    /**
     * Tracks the checkbox image. In all the code shown it changes together with isReadProtocol.
     */
    private boolean isCheckBox;
    private boolean isReadProtocol;
    /**
     * These four hold the most recent button choice and are filled just before reNew is called.
     */
    private String fromRole;
    private String applyRole;
    private String appleyMoney;
    private String appleyNo;
    /**
     * Payment data for the current order. It is reset at the start of each getPayInfo call.
     */
    private WechatInfoBean wechatInfoBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_renew_maker_or_member;
    }

    @Override
    protected void initView() {
        setToolBarTitle("续费创客");
        type = getIntent().getStringExtra("type");
        String rela_name = getIntent().getStringExtra("rela_name");
        String id_card = getIntent().getStringExtra("id_card");
        // A missing extra is shown as the text "null".
        tvName.setText("真实姓名: "+rela_name);
        tvNum.setText("身份证号: "+id_card);
        // The "type" extra must be present, because switching on a null string throws
        // NullPointerException. With "1" both buttons stay visible, "2" hides the maker button,
        // "3" hides the member button, and any other value shows both.
        switch (type) {
            case "1":
                break;
            case "2":
                tvMaker.setVisibility(View.GONE);
                break;
            case "3":
                tvMember.setVisibility(View.GONE);
                break;
        }
        // The listener is registered here and removed in onDestroy, which stops payment callbacks
        // once the screen is gone.
        PayListenerUtils.getInstance(this).addListener(this);
        // Builds the protocol line from two differently coloured spans: the agreement prefix and
        // the protocol title.
        tvProtocol.setText(new SpanUtils().append("我已同意").setForegroundColor(Color.parseColor("#FFA1A6BB"))
                .append("《乐购乐享创客开通协议》").setForegroundColor(Color.parseColor("#FF120000")).create());
    }

    @OnClick({R.id.maker_checkbox, R.id.tv_maker, R.id.tv_member, R.id.tv_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.maker_checkbox:
                // Each tap toggles the box image and both agreement flags.
                if (isCheckBox) {
                    ivBox.setImageResource(R.drawable.ico_uncheck_grey_rec);
                    isCheckBox = false;
                    isReadProtocol = false;
                } else {
                    ivBox.setImageResource(R.drawable.ico_check_red_rec);
                    isCheckBox = true;
                    isReadProtocol = true;
                }
                break;
            // For example, with type "3" only the maker button is visible, and a tap with the box
            // checked calls reNew("3", "3", "399", "3").
            case R.id.tv_maker:
                fromRole = type;
                applyRole = "3";
                appleyMoney = "399";
                appleyNo = "3";
                // Without agreement, a prompt is shown instead of the request.
                if (isReadProtocol)
                    reNew(fromRole, applyRole, appleyMoney, appleyNo);
                else
                    showInfo("请阅读并同意《乐购乐享创客开通协议》");
                break;
            case R.id.tv_member:
                fromRole = type;
                applyRole = "2";
                appleyMoney = "199";
                appleyNo = "1";
                if (isReadProtocol)
                    reNew(fromRole, applyRole, appleyMoney, appleyNo);
                else
                    showInfo("请阅读并同意《乐购乐享会员创客开通协议》");
                break;
            case R.id.tv_protocol:
                Intent intent = new Intent(this, UserProtocolActivity.class);
                intent.putExtra("type", "4");
                // Request code 500 is what onActivityResult looks for.
                startActivityForResult(intent, 500);
                break;
        }
    }


    private void reNew(final String fromRole, final String applyRole, final String appleyMoney, final String appleyNo) {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The controller takes its arguments in a different order from reNew's parameters:
                // target role, amount, source role, number, and an empty trailing string.
                final String data = UserUpGradeController.reNewMakerOrMember(getTokenId(), getUser_2().getId(), applyRole, appleyMoney, fromRole, appleyNo,"");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // A null response only dismisses the loading indicator.
                        if (data != null) {
                            OkGoBean<OkGoBean> okGoBean = JsonHelper.parse(data, new TypeReference<OkGoBean<OkGoBean>>() {
                            });
                            if (okGoBean == null) {
                                checkBackService();
                                return;
                            }
                            // "200" continues to payment with the order number from the reply.
                            // "0002" is passed to checkError, and any other code shows the
                            // server's message.
                            if ("200".equals(okGoBean.getCode())) {
                                getPayInfo(okGoBean.getOrderNo());
                            } else if ("0002".equals(okGoBean.getCode())) {
                                checkError(okGoBean.getCode());
                                return;
                            } else {
                                showInfo(okGoBean.getMessage());
                            }
                        }
                    }
                });
            }
        }).start();
    }

    private void getPayInfo(final String orderNo) {
        // Cleared first so that payment data from an earlier order is never reused.
        wechatInfoBean = null;
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The order number from the renewal reply is the only input.
                final String webxinData = UserUpGradeController.getMakerAndMember(orderNo);
                if (webxinData != null) {
                    WechatInfoBean<WechatInfoBean> infoBean = JsonHelper.parse(webxinData, new TypeReference<WechatInfoBean<WechatInfoBean>>() {
                    });
                    // checkBackService dismisses the loading dialog on this early return.
                    if (infoBean == null) {
                        checkBackService();
                        return;
                    }
                    // If the response is null, no bean is kept and wechatPay() does nothing.
                    wechatInfoBean = infoBean;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // wechatPay runs on the main thread after the dialog is dismissed.
                        wechatPay();
                    }
                });
            }
        }).start();
    }

    private void wechatPay() {
        if (wechatInfoBean != null) {
            // Hands the bean to PayUtils, and the outcome comes back through onPaySuccess,
            // onPayError or onPayCancel.
            PayUtils.getInstance(this).wechatPay(wechatInfoBean);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 250 from the protocol screen counts as agreement. It sets a different check
        // drawable from the checkbox toggle, and because isCheckBox becomes true, the next tap on
        // the box unchecks it.
        if (requestCode == 500 && resultCode == 250) {
            ivBox.setImageResource(R.drawable.ico_check_select);
            isCheckBox = true;
            isReadProtocol = true;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPaySuccess() {
        showInfo("支付成功");
        // Result code 9 tells the calling screen that the payment succeeded.
        setResult(9);
        finish();
    }

    @Override
    public void onPayError() {
        showInfo("支付失败");
    }

    @Override
    public void onPayCancel() {
        showInfo("支付取消了");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PayListenerUtils.getInstance(this).removeListener(this);
    }
}
