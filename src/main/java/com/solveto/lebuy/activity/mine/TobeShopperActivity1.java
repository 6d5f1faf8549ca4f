/*
 * Shows a read-only view of the signed-in user's merchant application and lets the user pay for
 * it. initView registers the activity as a pay listener and calls getData. getData fetches the
 * application status on a worker thread, keeps the first entry and hands it to disPlay on the UI
 * thread. The pay button's action depends on the entry's isPay flag: "0" fetches payment
 * parameters and starts WeChat Pay, and "1" just closes the screen. Pay results come back through
 * the PayResultListener callbacks, and onDestroy removes the listener.
 */
package com.solveto.lebuy.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.TobeShopperBean;
import com.solveto.lebuy.bean.WechatInfoBean;
import com.solveto.lebuy.controller.MassageController;
import com.solveto.lebuy.controller.ToBeShopperController;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.utils.wechatpay.PayListenerUtils;
import com.solveto.lebuy.utils.wechatpay.PayResultListener;
import com.solveto.lebuy.utils.wechatpay.PayUtils;

import java.util.List;

public class TobeShopperActivity1 extends ToolBarActivity implements PayResultListener {

    @BindView(R.id.tv_rn)
    TextView tvRN;
    @BindView(R.id.tv_id_num)
    TextView tvNum;
    @BindView(R.id.tv_storeName)
    TextView tvStoreName;
    @BindView(R.id.tv_business)
    TextView tvBusiness;
    @BindView(R.id.id_icon_ps)
    ImageView ivPs;
    @BindView(R.id.id_icon_ng)
    ImageView ivNg;
    @BindView(R.id.id_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_pay)
    TextView tv;

    /**
     * Set to this in initView and passed as the context for image loading in disPlay.
     */
    private TobeShopperActivity1 activity;
    /**
     * Written on the worker thread in getData and read on the UI thread by disPlay and onClick. It
     * stays null when the request fails or returns no entries, which leaves the labels empty and
     * the pay button without an action.
     */
    private TobeShopperBean tobeShopperBean;
    /**
     * Set only when getShopperInfo parses a reply; wechatPay does nothing while it is null.
     */
    private WechatInfoBean wechatInfoBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tobe_shopper1;
    }

    @Override
    protected void initView() {
        activity = this;
        // Registering here, before any payment can start, lets the pay callbacks reach this
        // screen; onDestroy removes the registration again.
        PayListenerUtils.getInstance(this).addListener(this);
        setToolBarTitle("查看申请");
        getData();
    }


    private void getData() {
        showLoading();
        new Thread(new Runnable() {//会员商家申请状态
            @Override
            public void run() {
                // Network call on the worker thread. A null reply skips parsing, but the UI step
                // below still runs with whatever bean is already held.
                String json  = MassageController.getMakerStoreStaus(getUser_2().getId(), getTokenId 
                ());
		        if(json!=null){
                    OkGoBean<List<TobeShopperBean>> okGoBean = JsonHelper.parse(json,new TypeReference<OkGoBean<List<TobeShopperBean>>>(){});
                    // An unparsable reply returns early, so the UI step below never runs on this
                    // path; checkBackService dismisses the loading indicator.
                    if (okGoBean == null) {
                        checkBackService();
                        return;
                    }
                    if (!"200".equals(okGoBean.getCode())) {
                        checkError(okGoBean.getCode());
                        return;
                    }
                    // Only the first entry of the returned list is used; an empty list leaves
                    // the bean unset.
                    if (okGoBean.getData()!=null && !okGoBean.getData().isEmpty()){
                        tobeShopperBean = okGoBean.getData().get(0);
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        disPlay();
                    }
                });
            }
        }).start();

    }

    /**
     * Fills the labels and three images from the loaded entry. The button reads "去支付" when isPay
     * is "0" and "返回" when it is "1"; any other value leaves the layout's text.
     */
    private void disPlay() {
            if (tobeShopperBean!=null){
                tvRN.setText(tobeShopperBean.getRealName());
                tvBusiness.setText(tobeShopperBean.getGoAroundMC());
                tvStoreName.setText(tobeShopperBean.getGoName());
                tvNum.setText(tobeShopperBean.getCardNo());
                if (tobeShopperBean.getIsPay().equals("0")){
                    tv.setText("去支付");
                }else if (tobeShopperBean.getIsPay().equals("1")){
                    tv.setText("返回");
                }
                GlideImgManager.loadImage(activity,tobeShopperBean.getGoPic1(),ivPs);
                GlideImgManager.loadImage(activity,tobeShopperBean.getGoPic2(),ivNg);
                GlideImgManager.loadImage(activity,tobeShopperBean.getGoPic3(),ivIcon);
            }
    }

    /**
     * Follows the same isPay rule as disPlay, so the button does what its label says. With no
     * entry loaded, a click does nothing.
     */
    @OnClick({R.id.tv_pay})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_pay:
                if (tobeShopperBean!=null){
                    if (tobeShopperBean.getIsPay().equals("0")){
                        getShopperInfo(tobeShopperBean.getId());
                    }else if (tobeShopperBean.getIsPay().equals("1")){
                        finish();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取商家支付信息
     */
    private void getShopperInfo(final String id) {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Requests payment parameters for the given application id. The UI step always
                // runs afterwards, even when the reply is null or cannot be parsed.
                String str = ToBeShopperController.getApplicateShopperInfo(id);
                if (str != null) {
                    WechatInfoBean<WechatInfoBean> wechatInfoBean = JsonHelper
                            .parse(str, new TypeReference<WechatInfoBean<WechatInfoBean>>() {
                            });
                    if (wechatInfoBean != null) {
                        TobeShopperActivity1.this.wechatInfoBean = wechatInfoBean;
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        wechatPay();
                    }
                });
            }
        }).start();
    }
    /**
     * Hands the parameters to PayUtils to start WeChat Pay; the outcome arrives later through
     * onPaySuccess, onPayError or onPayCancel.
     */
    private void wechatPay() {
        if (wechatInfoBean != null) {
            PayUtils.getInstance(TobeShopperActivity1.this).wechatPay(wechatInfoBean);
        }
    }
    @Override
    public void onPaySuccess() {
        showInfo("支付成功");
        // Result code 9 tells the opening screen that payment succeeded. A cancel finishes without
        // setting it, and an error keeps the screen open so the user can try again.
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
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PayListenerUtils.getInstance(this).removeListener(this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 111 with result 9 is the login screen (opened by checkError) reporting a
        // successful login, so the status is loaded again.
        if (requestCode==111&&resultCode==9){
            getData();
        }
    }
}
