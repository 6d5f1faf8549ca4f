/*
 * Runs the checkout screen for one existing shop order. It loads the order, the user's balances
 * and a cost parameter on worker threads, then shows the prices and works out needPay, the cash
 * still owed. needPay depends on the order's numType and on whether the 乐购币 offset is switched on,
 * and usedBalance holds that offset. Tapping pay runs check, which picks payType, checks the
 * balance that applies, asks for the pay password when 乐购币 is used, and then calls creatOrder. For
 * WeChat payments, creatOrder goes on to doWetchatPay, and the outcome comes back through the
 * PayResultListener callbacks registered in initView and removed in onDestroy.
 */
package com.solveto.lebuy.activity.leshop;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.LogUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.activity.mine.SetPayPwdActivity;
import com.solveto.lebuy.activity.mine.ShopOrderListActivity;
import com.solveto.lebuy.bean.CostBean;
import com.solveto.lebuy.bean.GoodsOrderBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.UserBean;
import com.solveto.lebuy.bean.WechatInfoBean;
import com.solveto.lebuy.controller.AppController;
import com.solveto.lebuy.controller.GoodsOrderController;
import com.solveto.lebuy.controller.LeaguePayController;
import com.solveto.lebuy.controller.LoginAndRegisterController;
import com.solveto.lebuy.controller.UserCenterController;
import com.solveto.lebuy.utils.DoubleUtil;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.utils.MD5;
import com.solveto.lebuy.utils.wechatpay.PayListenerUtils;
import com.solveto.lebuy.utils.wechatpay.PayResultListener;
import com.solveto.lebuy.utils.wechatpay.PayUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ConfirmPay1Activity extends BaseActivity implements PayResultListener {

    @BindView(R.id.cpay_bt_back)
    ImageView cpayBtBack;

    @BindView(R.id.cpay_bt_legoubi)
    LinearLayout cpayBtLegoubi;

    @BindView(R.id.cpay_bt_pay)
    TextView cpayBtPay;

    @BindView(R.id.cpay_bt_wechat)
    LinearLayout cpayBtWechat;


    @BindView(R.id.cpay_iv_goods)
    ImageView cpayIvGoods;

    @BindView(R.id.cpay_iv_wechat)
    ImageView cpayIvWechat;

    @BindView(R.id.cpay_iv_legoubi)
    ImageView cpayIvLegoubi;


    @BindView(R.id.cpay_ll_add1)
    LinearLayout cpayLlAdd1;


    @BindView(R.id.cpay_tv_add1)
    TextView cpayTvAdd1;


    @BindView(R.id.cpay_tv_add2)
    TextView cpayTvAdd2;


    @BindView(R.id.cpay_tv_allprice)
    TextView cpayTvAllprice;


    @BindView(R.id.cpay_tv_dec)
    TextView cpayTvDec;


    @BindView(R.id.cpay_tv_count)
    TextView cpayTvGoodsCount;


    @BindView(R.id.cpay_tv_goodsname)
    TextView cpayTvGoodsname;


    @BindView(R.id.cpay_tv_goodsprice)
    TextView cpayTvGoodsprice;


    @BindView(R.id.cpay_tv_legoubi)
    TextView cpayTvLegoubi;
    @BindView(R.id.cpay_tv_legoubi1)
    TextView cpayTvLegoubi1;

    @BindView(R.id.cpay_tv_lexiangjin)
    TextView cpayTvLexiangjin;
    @BindView(R.id.cpay_tv_lexiangjin1)
    TextView cpayTvLexiangjin1;

    @BindView(R.id.cpay_tv_num)
    TextView cpayTvNum;


    @BindView(R.id.cpay_tv_price)
    TextView cpayTvPrice;

    /**
     * Shown only for numType "2", while ll_ep is shown only for numType "1". display hides both
     * for numType "0".
     */
    @BindView(R.id.ll_ed_pay)
    LinearLayout ll_ed;
    @BindView(R.id.ll_ep_pay)
    LinearLayout ll_ep;

    /**
     * Shows the 乐钻 available and how much of it the order uses. tv_ed_own shows the user's total
     * 乐钻.
     */
    @BindView(R.id.cpay_tv_enjoy_diamond)
    TextView tv_ed;
    @BindView(R.id.cpay_tv_enjoy_diamond_own)
    TextView tv_ed_own;

    @BindView(R.id.cpay_tv_yunfei)
    TextView cpayTvYunfei;

    /**
     * Replaced by getData and getUserInfo. display and check read the balances and pay_pwd from
     * it, so it must be loaded before either one runs.
     */
    private UserBean userBean;
    /**
     * First loaded by selectbyid. creatOrder then replaces it with the orderpay reply, and
     * doWetchatPay reads the order number from that reply.
     */
    private GoodsOrderBean orderBean;

    /**
     * True while the 乐购币 offset is selected. It is only switched on when account_money is above
     * zero.
     */
    private boolean isLegoubi = false;
    private int payType = 0;//0 1微信 2乐享金支付

    /**
     * Only checked when needPay is not zero, because a zero amount goes to payType 2 without a
     * payment method.
     */
    private boolean isWechat = false;
    /**
     * Set from TESCOCURRENCY_COST only when the parameter reply has code 200. Otherwise it keeps
     * its earlier value, which starts at 0.
     */
    private double cost;
    private double usedBalance=0;//抵用的乐购币

    /**
     * Order id from the intent extra "id". Both the order lookup and the payment request use it.
     */
    private String id;

    /**
     * Cash amount still owed after any 乐购币 offset. check treats exactly 0 as fully paid by
     * balance.
     */
    private double needPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_pay1;
    }

    @Override
    protected void initView() {
        // Paired with removeListener in onDestroy. The onPaySuccess, onPayError and onPayCancel
        // callbacks reach this activity through this registration.
        PayListenerUtils.getInstance(this).addListener(this);
        id = getIntent().getStringExtra("id");
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 9 for request 111 reloads the order, the user and the parameters.
        if (requestCode == 111 && resultCode == 9) {
            getData();
        }
        // 156 is the request code check uses to open SetPayPwdActivity. Result 8 reloads only the
        // user so that pay_pwd reflects the new password, and the user then taps pay again.
        if (requestCode == 156 && resultCode == 8) {
            getUserInfo();
        }
    }

    /**
     * Refreshes only userBean, in the background, and does not redraw the screen. On code 200 it
     * stores the new user, and on any other code it hands off to checkError.
     */
    private void getUserInfo() {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String data = UserCenterController.userMess(getTokenId(), getUser_2().getId());
                if (data != null) {
                    OkGoBean<UserBean> ogb = JsonHelper.parse(data, new TypeReference<OkGoBean<UserBean>>() {
                    });
                    if (ogb != null) {
                        if ("200".equals(ogb.getCode())) {
                            userBean = ogb.getData();
                        } else {
                            checkError(ogb.getCode());
                            return;
                        }
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }

                });
            }
        }).start();
    }

    /**
     * Makes three blocking calls in sequence on one worker thread: parameters, user info, then the
     * order. It redraws the screen through display only after all three return.
     */
    private void getData() {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String data1 = AppController.selectParam();
                String data3 = UserCenterController.userMess(getTokenId(), getUser_2().getId());
                String data2 = GoodsOrderController.selectbyid(getTokenId(), getUser_2().getId(), id);
                // The user reply is required. A null or unparsable reply goes to checkBackService
                // and a non-200 code goes to checkError, and both stop the load before display.
                if (data3 != null) {
                    userBean = null;
                    OkGoBean<UserBean> ogb = JsonHelper.parse(data3, new TypeReference<OkGoBean<UserBean>>() {
                    });
                    if (ogb != null) {
                        if ("200".equals(ogb.getCode())) {
                            userBean = ogb.getData();
                        } else {
                            checkError(ogb.getCode());
                            return;
                        }
                    } else {
                        checkBackService();
                        return;
                    }
                } else {
                    checkBackService();
                    return;
                }
                // The parameter reply is optional. A null reply is skipped and a non-200 code
                // leaves cost unchanged, but an unparsable reply stops the load.
                if (data1 != null) {
                    OkGoBean<CostBean> ogb = JsonHelper.parse(data1, new TypeReference<OkGoBean<CostBean>>() {
                    });
                    if (ogb != null) {
                        if ("200".equals(ogb.getCode())) {
                            cost = ogb.getData().getTESCOCURRENCY_COST();
                        }
                    } else {
                        checkBackService();
                        return;
                    }
                }
                // The order reply is parsed as a bare GoodsOrderBean, not wrapped in OkGoBean, so
                // there is no code check.
                if (data2 != null) {
                    orderBean = null;
                    orderBean = JsonHelper.parse(data2, new TypeReference<GoodsOrderBean>() {
                    });

                }
                // display touches views, so it runs on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        display();
                    }
                });

            }
        }).start();
    }

    /**
     * Fills the order views from orderBean and sets needPay from numType. The 乐购币 line starts at a
     * zero deduction, so any earlier toggle amount no longer shows.
     */
    private void display() {
        dismissLoading();
        if (orderBean != null) {
            cpayTvAdd1.setText(orderBean.getReceiveName() + " " + orderBean.getContactsTel());
            cpayTvAdd2.setText(orderBean.getReceiveAddress());
            cpayTvGoodsname.setText(orderBean.getGAname());
            cpayTvGoodsprice.setText(orderBean.getGAmoney()+"乐享金");
            orderBean.getGoodsNum();
            double allPrice = orderBean.getOrderNum();
            double yunfeiMoney = orderBean.getPostage();
            String numType = orderBean.getNumType();
            //商品类型（0=乐享金+乐购币  1=乐享金  2=乐钻）numType
            switch (numType) {
                // Goods and postage are both cash here. For example, orderNum 50 and postage 8
                // give needPay 58.
                case "0":
                    ll_ed.setVisibility(View.GONE);
                    ll_ep.setVisibility(View.GONE);
                    cpayTvGoodsprice.setText("¥"+orderBean.getGAmoney());
                    cpayTvAllprice.setText("¥"+(allPrice + yunfeiMoney));
                    needPay = orderBean.getOrderNum() + orderBean.getPostage();
                    cpayTvPrice.setText(Html.fromHtml("应付：<font color='#EB4854'>¥" + needPay + "</font>"));
                    break;
                // The goods are priced in 乐享金, so only the postage is cash. With orderNum 50 and
                // postage 8, needPay is 8.
                case "1":
                    ll_ed.setVisibility(View.GONE);
                    ll_ep.setVisibility(View.VISIBLE);
                    cpayTvGoodsprice.setText(orderBean.getGAmoney()+"乐享金");
                    cpayTvAllprice.setText(allPrice + "乐享金 + ¥" + yunfeiMoney);
                    needPay = orderBean.getPostage();
                    cpayTvPrice.setText(Html.fromHtml("应付：<font color='#EB4854'>¥" + needPay + "</font>"));
                    break;
                // Works like numType "1", but the goods are priced in 乐钻.
                case "2":
                    ll_ed.setVisibility(View.VISIBLE);
                    ll_ep.setVisibility(View.GONE);
                    cpayTvGoodsprice.setText(orderBean.getGAmoney()+"乐钻");
                    cpayTvAllprice.setText(allPrice + "乐钻 + ¥" + yunfeiMoney);
                    needPay = orderBean.getPostage();
                    cpayTvPrice.setText(Html.fromHtml("应付：<font color='#EB4854'>¥" + needPay + "</font>"));
                    break;
            }
            GlideImgManager.loadImage(this, orderBean.getGApic(), cpayIvGoods, R.drawable.ic_default11);
            cpayTvGoodsCount.setText("" + orderBean.getGoodsNum());
            // A postage of zero or less shows the 包邮 label instead of an amount.
            if (orderBean.getPostage() > 0) {
                cpayTvYunfei.setText("¥" + orderBean.getPostage());
            } else {
                cpayTvYunfei.setText("包邮");
            }
            cpayTvLexiangjin1.setText("(我的乐享金：¥" + (userBean.getAccount_point() + ")"));
            cpayTvLegoubi1.setText("(我的乐购币：¥" + (userBean.getAccount_money() + ")"));
            tv_ed_own.setText("(我的乐钻：¥" + (userBean.getAccount_diamond() + ")"));
            // The deduction shown is the smaller of the balance and orderNum. With orderNum 50, a
            // balance of 30 shows -¥30 and a balance of 80 shows -¥50.
            if (userBean.getAccount_point() < orderBean.getOrderNum()) {
                cpayTvLexiangjin.setText(Html.fromHtml("可用乐享金：<font color='#EB4854'>¥" + (userBean.getAccount_point() + "</font>    抵用乐享金：<font color='#EB4854'>-¥" + userBean.getAccount_point() + "</font>")));
            } else {
                cpayTvLexiangjin.setText(Html.fromHtml("可用乐享金：<font color='#EB4854'>¥" + (userBean.getAccount_point() + "</font>    抵用乐享金：<font color='#EB4854'>-¥" + orderBean.getOrderNum() + "</font>")));
            }
            // Same rule as for 乐享金: the 乐钻 deduction is the smaller of account_diamond and
            // orderNum.
            if (userBean.getAccount_diamond()<orderBean.getOrderNum()){
                tv_ed.setText(Html.fromHtml("可用乐钻：<font color='#EB4854'>¥" + (userBean.getAccount_diamond() + "</font>    抵用乐钻：<font color='#EB4854'>-¥" + userBean.getAccount_diamond() + "</font>")));
            }else{
                tv_ed.setText(Html.fromHtml("可用乐钻：<font color='#EB4854'>¥" + (userBean.getAccount_diamond() + "</font>    抵用乐钻：<font color='#EB4854'>-¥" + orderBean.getOrderNum() + "</font>")));
            }

            // Shows a zero 乐购币 deduction. The actual amount appears only when the toggle in
            // onViewClicked is switched on.
            cpayTvLegoubi.setText(Html.fromHtml("可用乐购币：<font color='#EB4854'>¥" + (userBean.getAccount_money() + "</font>    抵用乐购币：<font color='#EB4854'>¥0</font>")));
        }
    }

    /**
     * Handles back, the 乐购币 and WeChat toggles, and the pay button. Both toggles flip a flag and
     * its check icon.
     */
    @OnClick({R.id.cpay_bt_back, R.id.cpay_bt_legoubi, R.id.cpay_bt_pay, R.id.cpay_bt_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cpay_bt_back:
                finish();
                break;
            case R.id.cpay_bt_legoubi:
                if (isLegoubi) {  //抵用乐购币
                    // Switching off clears the offset and recomputes needPay the same way display
                    // does for the current numType.
                    isLegoubi = false;
                    usedBalance=0;
                    cpayIvLegoubi.setImageResource(R.drawable.ico_nike);
                    cpayTvLegoubi.setText(Html.fromHtml("可用乐购币：<font color='#EB4854'>¥" + (userBean.getAccount_money() + "</font>    抵用乐购币：<font color='#EB4854'>¥0</font>")));
                    if (orderBean.getNumType().equals("0")) {
                        needPay = orderBean.getOrderNum() + orderBean.getPostage();
                    } else {
                        needPay = orderBean.getPostage();
                    }
                    cpayTvPrice.setText(Html.fromHtml("应付：<font color='#EB4854'>¥" + needPay + "</font>"));
                } else {
                    //没有乐购币余额时不可抵用
                    if (userBean.getAccount_money() <= 0) {
                        return;
                    }
                    // Switching on offsets as much of the cash amount as the balance covers.
                    isLegoubi = true;
                    cpayIvLegoubi.setImageResource(R.drawable.ico_nike_checked);
                    double neduse;
                    if (orderBean.getNumType().equals("0")){//支持乐购币的
                        neduse = orderBean.getPostage()+orderBean.getOrderNum();
                    }else{
                        neduse = orderBean.getPostage();//只付邮费
                    }
                    double ownNum = userBean.getAccount_money();
                    // Example with neduse 58: a balance of 20 gives usedBalance 20 and needPay 38,
                    // while a balance of 100 gives usedBalance 58 and needPay 0.
                    if (neduse > ownNum) {
                        usedBalance = ownNum;
                        needPay = DoubleUtil.sub(neduse, ownNum);//计算还需要的钱
                    } else {
                        //只需要使用商品的金额+邮费
                        usedBalance = neduse;
                        needPay = 0;//需要支付费用
                    }
                    // Rounding to two places with HALF_UP applies only to the displayed text.
                    // usedBalance itself stays unrounded and is sent that way in creatOrder.
                    String usedBalanceStr = "" + new BigDecimal(usedBalance).setScale(2, RoundingMode.HALF_UP).doubleValue();
                    cpayTvLegoubi.setText(Html.fromHtml("可用乐购币：<font color='#EB4854'>¥" + (userBean.getAccount_money() + "</font>    抵用乐购币：<font color='#EB4854'>-¥" + usedBalanceStr + "</font>")));
                    String needPayStr = "" + new BigDecimal(needPay).setScale(2, RoundingMode.HALF_UP).doubleValue();
                    cpayTvPrice.setText(Html.fromHtml("应付：<font color='#EB4854'>¥" + needPayStr + "</font>"));
                }
                break;
            case R.id.cpay_bt_pay:
                check();
                break;
            case R.id.cpay_bt_wechat:
                // Only flips the selection. check reads isWechat when there is cash left to pay.
                if (isWechat) {
                    isWechat = false;
                    cpayIvWechat.setImageResource(R.drawable.ico_nike);
                } else {
                    isWechat = true;
                    cpayIvWechat.setImageResource(R.drawable.ico_nike_checked);
                }
                break;
        }

    }

    /**
     * Checks that the order can be paid, then either creates it at once or goes through the pay
     * password first.
     */
    private void check() {
        // Exact equality works because needPay is set to the literal 0 by the toggle, or comes
        // from a zero postage.
        if (needPay == 0) {
            payType = 2;//乐享金支付
        } else {
            if (!isWechat) {
                showInfo("请选择支付方式");
                return;
            } else {
                payType = 1;
            }
        }
        String numType = orderBean.getNumType();

        // Checks that the user holds enough of the balance the goods are priced in, compared
        // against orderNum.
        switch (numType) {
            case "0":
                // For numType "0" the 乐购币 balance is checked only when the balance covers
                // everything, that is when payType is 2.
                if (payType == 2){
                    if (userBean.getAccount_money() < orderBean.getOrderNum()) {
                        showInfo("乐购币不足");
                        return;
                    }
                }
                break;
            case "1":
                if (userBean.getAccount_point() < orderBean.getOrderNum()) {
                    showInfo("乐享金不足");
                    return;
                }
                break;
            case "2":
                if (userBean.getAccount_diamond() < orderBean.getOrderNum()) {
                    showInfo("乐钻不足");
                    return;
                }
                break;
        }
        // Using 乐购币 requires the pay password. A pay_pwd of 1 opens the password dialog, and any
        // other value sends the user to set one up with request 156.
        if (isLegoubi) { //判断使用乐购币的
            if (userBean.getPay_pwd() == 1) {
                showPswDialog(this, new PswListener() {
                    @Override
                    public void onPswComplete(String psw) {
                        checkPsw(psw);
                    }
                });
            } else {
                startActivityForResult(new Intent(this, SetPayPwdActivity.class), 156);
            }
        } else {
            creatOrder();
        }
    }

    /**
     * Sends the password as MD5.get32MD5Str of the input, not as plain text. creatOrder runs only
     * when the reply has code 200.
     */
    private void checkPsw(final String psw) {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String data = LoginAndRegisterController.checkPayPsw(getUser_2().getId(), getTokenId(), MD5.get32MD5Str(psw));
                if (data != null) {
                    final OkGoBean ogb = JsonHelper.parse(data, new TypeReference<OkGoBean<OkGoBean>>() {
                    });
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            // only codes 200 and 1002 give feedback, and other codes or an
                            // unparsable reply just dismiss loading.
                            if (ogb != null && "200".equals(ogb.getCode())) {
                                creatOrder();
                            } else if (ogb != null && "1002".equals(ogb.getCode())) {
                                showInfo("支付密码错误！");
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Submits the payment with the current payType and usedBalance. On code 200 it either finishes
     * with a balance-only success or continues to WeChat.
     */
    private void creatOrder() {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Tells the server whether a 乐购币 offset is included, with 0 for none and 1
                // otherwise.
                int banalceFlag = usedBalance == 0 ? 0 : 1;
                // usedBalance is sent as Java's double text, for example "20.0".
                String data = GoodsOrderController.orderpay(getTokenId(), banalceFlag + "", id, getUser_2().getId(), payType + "", usedBalance + "");
                if (data != null) {
                    OkGoBean<GoodsOrderBean> ogb = JsonHelper.parse(data, new TypeReference<OkGoBean<GoodsOrderBean>>() {
                    });
                    if (ogb != null) {
                        if ("200".equals(ogb.getCode())) {
                            // The reply replaces orderBean, so doWetchatPay uses the order number
                            // returned here.
                            orderBean = ogb.getData();
                        } else {
                            checkError(ogb.getCode());
                            return;
                        }
                    } else {
                        checkBackService();
                        return;
                    }
                } else {
                    checkBackService();
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // payType 2 means nothing is left to pay, so this path shows success.
                        // payType 1 continues to WeChat payment.
                        if (payType == 2) {
                            showInfo(new OnClickInfoListener() {
                                @Override
                                public void ok() {
                                    getApp().backToMain();
                                    Intent intent = new Intent(ConfirmPay1Activity.this, ShopOrderListActivity.class);
                                    // Opens the order list with type 2, the same as onPaySuccess.
                                    intent.putExtra("type", 2);
                                    startActivity(intent);
                                }

                                @Override
                                public void cancel() {
                                }
                            }, "购买成功");
                        } else if (payType == 1) {
                            doWetchatPay();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Fetches the WeChat payment parameters for the submitted order and starts the payment on the
     * UI thread. The result arrives later through the registered listener callbacks.
     */
    private void doWetchatPay() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Uses the order number from the orderpay reply stored by creatOrder.
                String data = LeaguePayController.wapPayshop(orderBean.getOrderNo());
                LogUtils.i("data == " + data);
                if (data != null) {
                    final WechatInfoBean ogb = JsonHelper.parse(data, new TypeReference<WechatInfoBean<WechatInfoBean>>() {
                    });
                    if (ogb != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                PayUtils.getInstance(ConfirmPay1Activity.this).wechatPay(ogb);
                            }
                        });
                    }
                }
            }
        }).start();
    }

    @Override
    public void onPaySuccess() {
        showInfo(new OnClickInfoListener() {
            @Override
            public void ok() {
                getApp().backToMain();
                Intent intent = new Intent(ConfirmPay1Activity.this, ShopOrderListActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }

            @Override
            public void cancel() {
            }
        }, "购买成功");
    }

    @Override
    public void onPayError() {
        showInfo(new OnClickInfoListener() {
            @Override
            public void ok() {
                getApp().backToMain();
                Intent intent = new Intent(ConfirmPay1Activity.this, ShopOrderListActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }

            @Override
            public void cancel() {
            }
        }, "支付失败");
    }

    @Override
    public void onPayCancel() {
        showInfo(new OnClickInfoListener() {
            @Override
            public void ok() {
                getApp().backToMain();
                Intent intent = new Intent(ConfirmPay1Activity.this, ShopOrderListActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }

            @Override
            public void cancel() {
            }
        }, "取消支付");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener registered in initView so that it is not kept after the activity
        // ends.
        PayListenerUtils.getInstance(this).removeListener(this);
    }
}
