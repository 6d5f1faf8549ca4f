/*
 * Runs the confirmation and payment screen for a miner order: it loads the user's balances and the
 * confirmed order, lets the user choose account balance, WeChat payment or both, and submits the
 * order. initView reads the intent extras and registers for payment callbacks, and getData fetches
 * on a worker thread before disPlay fills the views on the UI thread. The two toggle buttons set
 * checkRight1 and checkRight2 and recompute enjoyMoney and wechatMoney. Submitting picks a path
 * from those flags and type; balance paths check the pay password through payNow and checkPsw
 * before confirmMinerOrder. A reply carrying a busId leads to getShopperInfo and payWechat, and
 * the PayResultListener callbacks and onResume then open ShopOrderListActivity.
 * GlobalConstants.WECHATSTATUS is shared state: initView resets it, and the callbacks and onResume
 * read it.
 */
package com.solveto.lebuy.activity.home;

import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.GlobalConstants;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.solveto.lebuy.activity.mine.SetPayPwdActivity;
import com.solveto.lebuy.activity.mine.ShopOrderListActivity;
import com.solveto.lebuy.bean.MinerConfirmedOrder;
import com.solveto.lebuy.bean.MinerOrderBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.UserBean;
import com.solveto.lebuy.bean.WechatInfoBean;
import com.solveto.lebuy.controller.BlockChainController;
import com.solveto.lebuy.controller.GoodsOrderController;
import com.solveto.lebuy.controller.LeaguePayController;
import com.solveto.lebuy.controller.LoginAndRegisterController;
import com.solveto.lebuy.controller.UserCenterController;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.utils.MD5;
import com.solveto.lebuy.utils.wechatpay.PayListenerUtils;
import com.solveto.lebuy.utils.wechatpay.PayResultListener;
import com.solveto.lebuy.utils.wechatpay.PayUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ComfirmPayMinerOrderActivity extends ToolBarActivity implements PayResultListener {
    @BindView(R.id.iv_goods_icon)
    ImageView imageView;
    @BindView(R.id.cpay_tv_goodsname)
    TextView tvPayGoodsName;
    @BindView(R.id.cpay_tv_goodsprice)
    TextView tvPayGoodsPrice;
    @BindView(R.id.cpay_tv_num)
    TextView tvPayTvNum;
    @BindView(R.id.cpay_tv_yunfei)
    TextView tvYunfei;
    @BindView(R.id.tv_total_rmb)
    TextView tvTotal;

    @BindView(R.id.tv_count)
    TextView tvBuyCount;
    @BindView(R.id.tv_size)
    TextView tvSize;

    @BindView(R.id.tv_enjoy_diamondDetail)
    TextView tvEnjoyDiamonDetail;
    @BindView(R.id.tv_enjoy_gold_edetail)
    TextView tvEnjoyGold;//乐享金

    @BindView(R.id.tv_enjoy_money_edetail)
    TextView tvEnjoyMoney;//乐购币
    @BindView(R.id.tv_diamond_html)
    TextView tvEnjoyDiamondHtml;
    @BindView(R.id.tv_gold_html)
    TextView tvGoldHtml;
    @BindView(R.id.tv_money_html)
    TextView tvMoneyHtml;
    @BindView(R.id.tv_allprice)
    TextView tvAllPrice;

    @BindView(R.id.text_address)
    TextView tvAddress;
    @BindView(R.id.text_name)
    TextView tvName;
    @BindView(R.id.check_right1)
    ImageView ivCheck1;
    @BindView(R.id.check_right2)
    ImageView ivCheck2;
    @BindView(R.id.tv_miner_count)
    TextView tvMinerCount;
    @BindView(R.id.ll_bg_diamond)
    LinearLayout ll1;

    @BindView(R.id.ll_bg_gold)
    LinearLayout ll2;

    private UserBean userBean;//个人信息
    /**
     * Holds this Activity so the anonymous Runnables and listeners below can pass it as a Context,
     * since inside them `this` is the inner object.
     */
    private ComfirmPayMinerOrderActivity activity;
    /**
     * Set from the confirmMinerOrder reply; its busId decides whether a WeChat payment step
     * follows.
     */
    private MinerOrderBean bean;
    /**
     * Comes from the "diamondType" extra and defaults to 0. Values 1 and 3 price the order in cash
     * only; 2 adds gold and diamond amounts. Any other value matches no branch in disPlay or the
     * submit handler.
     */
    private int type;//选择的类型

    private MinerConfirmedOrder minerConfirmedOrder;//矿机订单确认信息

    /**
     * Remaining cash shown in tvTotal once balance is applied: the order total minus
     * account_money, rounded to 2 places, or 0 when the balance covers everything.
     */
    private double wechatMoney;
    /**
     * Amount of account_money sent as moneyCard to makeSureOrderAndPay. The balance toggle and
     * isEnoughEnjoyRMB set it, and the WeChat-only submit forces it to "0".
     */
    private String enjoyMoney;//用乐购币
    /**
     * busId taken from the confirm reply; it identifies the order when the WeChat payment
     * parameters are fetched.
     */
    private String strWechatOrderId;//微信支付订单id
    private String orderId;//订单id
    private String id;//商品id

    /**
     * Payment parameters for PayUtils. A failed fetch leaves the previous value in place.
     */
    private WechatInfoBean wechatInfoBean;//微信
    /**
     * Stays null until the submit button sets it. "2" means the balance covers the whole total;
     * "1" means WeChat pays all or part of it.
     */
    private String payType;//支付的类型

    /**
     * checkRight1 tracks the balance toggle (cpay_bt_legoubi, ivCheck1) and checkRight2 the WeChat
     * toggle (cpay_bt_wechat, ivCheck2); both start false.
     */
    private boolean checkRight1;
    private boolean checkRight2;//是否选中

    /**
     * Written only by isEnough, along with isDiamondEnough below.
     */
    private boolean isGoldEnough;//是否够乐享金

    private boolean isDiamondEnough;//是否够乐钻

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comfirm_pay_miner_order;
    }

    @Override
    protected void initView() {
        // Resets the shared status so a value left over from an earlier payment does not trigger
        // the routing in onResume or the pay callbacks.
        GlobalConstants.WECHATSTATUS = 0;
        setToolBarTitle("矿机购买");
        type = getIntent().getIntExtra("diamondType", 0);
        orderId = getIntent().getStringExtra("orderId");
        id = getIntent().getStringExtra("id");
        activity = this;
        // Adds this screen as a payment result listener; onDestroy removes it again, so the two
        // calls must stay paired.
        PayListenerUtils.getInstance(this).addListener(this);
        getData();
    }

    /**
     * Loads the user and the confirmed order on a worker thread, then calls disPlay on the UI
     * thread. An error code or unparsable reply returns early without calling disPlay; checkError
     * or checkBackService then dismisses the loading indicator.
     */
    private void getData() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null reply skips user parsing but still goes on to load the order, leaving
                // userBean null on the first load, and disPlay then fills nothing.
                String userInfo = UserCenterController.userMess(getTokenId(), getUser_2().getId());
                if (userInfo != null) {
                    OkGoBean<UserBean> okGoBean = JsonHelper.parse(userInfo, new TypeReference<OkGoBean<UserBean>>() {
                    });
                    if (okGoBean != null) {
                        if ("200".equals(okGoBean.getCode())) {
                            userBean = okGoBean.getData();
                        } else {
                            checkError(okGoBean.getCode());
                            return;
                        }
                    } else {
                        checkBackService();
                        return;
                    }
                }
                // Loads the confirmed order by the orderId passed in the intent.
                String selbyid = GoodsOrderController.selectbyid(getTokenId(), getUser_2().getId(), orderId);
                if (selbyid != null) {
                    // This reply is parsed straight into MinerConfirmedOrder, which carries its
                    // own getCode, unlike the user reply that is wrapped in OkGoBean.
                    MinerConfirmedOrder basePageBean = JsonHelper.parse(selbyid, new TypeReference<MinerConfirmedOrder<MinerConfirmedOrder>>() {
                    });
                    if (basePageBean != null) {
                        if ("200".equals(basePageBean.getCode())) {
                            minerConfirmedOrder = basePageBean;
                        } else {
                            checkError(basePageBean.getCode());
                            return;
                        }
                    } else {
                        checkBackService();
                        return;
                    }
                }
                // The views may only be touched on the UI thread, so disPlay is posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        disPlay();
                    }
                });
            }
        }).start();
    }

    private void disPlay() {
        // Fills the views only when both loads succeeded; otherwise it just dismisses the loading
        // indicator below.
        if (minerConfirmedOrder != null && userBean != null) {
            tvAddress.setText(minerConfirmedOrder.getReceiveAddress());
            tvName.setText(minerConfirmedOrder.getContacts() + "    " + minerConfirmedOrder.getContactsTel());
            GlideImgManager.loadImage(activity, minerConfirmedOrder.getRhDiamondBusinessGoods().getGoodsMainPic(), imageView);
            tvPayGoodsName.setText(minerConfirmedOrder.getRhDiamondBusinessGoods().getGoodsName());
            tvSize.setText(minerConfirmedOrder.getRhDiamondOrder().getGoodSize());
            tvBuyCount.setText(minerConfirmedOrder.getGoodsNum() + "");
            tvMinerCount.setText(minerConfirmedOrder.getGoodsNum() + "");
            // Cash-only orders truncate the total to an int for display: an orderNum of 1999.5
            // shows as "¥1999". The diamond and gold rows are hidden.
            if (type == 1 || type == 3) {
                tvAllPrice.setText("¥" + (int) minerConfirmedOrder.getOrderNum());
                tvPayGoodsPrice.setText("¥" + (int) minerConfirmedOrder.getOrderNum());
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
            } else if (type == 2) {
                tvPayGoodsPrice.setText((int) minerConfirmedOrder.getRhDiamondBusinessGoods().getAuditPrice3() + "乐享金+" + (int) minerConfirmedOrder.getRhDiamondBusinessGoods().getAuditPrice2() + "乐钻+ ¥" + (int) minerConfirmedOrder.getRhDiamondBusinessGoods().getAuditPrice4());

                tvAllPrice.setText((int) minerConfirmedOrder.getOrderCoin() + "乐享金+" + (int) minerConfirmedOrder.getOrderDiamonds() + "乐钻+ ¥" + (int) minerConfirmedOrder.getOrderNum());
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
            }
            double account_money = userBean.getAccount_money();
            // new BigDecimal(double) takes the exact binary value before rounding to 2 places
            // HALF_UP; doubleValue then drops trailing zeros, so 3.456 shows as "3.46" and 10 as
            // "10.0".
            BigDecimal decimal = new BigDecimal(account_money).setScale(2, RoundingMode.HALF_UP);
            final String accountmoney = "" + decimal.doubleValue();
            tvEnjoyDiamonDetail.setText("(我的乐钻：" + userBean.getAccount_diamond() + ")");
            // The deduction shown is the full order diamond amount when the balance covers it,
            // else 0 (see getDiamond).
            tvEnjoyDiamondHtml.setText(Html.fromHtml("可用乐钻：" + "<font color='#EB4854'>¥" + (int) userBean.getAccount_diamond() + "</font>" + "    抵用乐钻：" + "<font color='#EB4854'>¥" + getDiamond() + "</font>"));

            tvEnjoyGold.setText("(我的乐享金：" + (int) userBean.getAccount_point() + ")");
            tvGoldHtml.setText(Html.fromHtml("可用乐享金：" + "<font color='#EB4854'>¥" + (int) userBean.getAccount_point() + "</font>" + "    抵用乐享金：" + "<font color='#EB4854'>¥" + getGold() + "</font>"));

            tvEnjoyMoney.setText("(我的乐购币：" + accountmoney + ")");
            // The balance deduction starts at 0; setMoney replaces it when the balance toggle is
            // switched on.
            tvMoneyHtml.setText(Html.fromHtml("可用乐购币：" + "<font color='#EB4854'>¥" + accountmoney + "</font>" + "    抵用乐购币：" + "<font color='#EB4854'>¥" + 0 + "</font>"));
            // Shows the raw double total, so 1999.5 appears as "¥1999.5", unlike the truncated
            // figures above.
            tvTotal.setText("¥" + minerConfirmedOrder.getOrderNum());
        }
        dismissLoading();
    }

    /**
     * Compares the truncated int parts: a balance of 99.9 against 100 returns "0", while 100.4
     * against 100.9 compares 100 with 100 and returns "100".
     */
    private String getDiamond() {
        if ((int) userBean.getAccount_diamond() < (int) minerConfirmedOrder.getOrderDiamonds()) {
            return "0";
        } else {
            return String.valueOf((int) minerConfirmedOrder.getOrderDiamonds());
        }
    }

    private String getGold() {
        if ((int) userBean.getAccount_point() < (int) minerConfirmedOrder.getOrderCoin()) {
            return "0";
        } else {
            return String.valueOf((int) minerConfirmedOrder.getOrderCoin());
        }
    }

    /**
     * Returns the formatted balance when its int part is below the total's, else the formatted
     * total. A balance of 30.5 against a total of 100 gives "30.5"; a balance of 50.2 against 50.8
     * compares 50 with 50 and gives "50.8".
     */
    private String getMoney() {
        double account_money1 = userBean.getAccount_money();
        BigDecimal decimal1 = new BigDecimal(account_money1).setScale(2, RoundingMode.HALF_UP);
        final String accountmoney = "" + decimal1.doubleValue();

        double orderNum1 = minerConfirmedOrder.getOrderNum();
        BigDecimal orderDecimal = new BigDecimal(orderNum1).setScale(2, RoundingMode.HALF_UP);
        final String orderNum = "" + orderDecimal.doubleValue();
        if ((int) userBean.getAccount_money() < (int) minerConfirmedOrder.getOrderNum()) {
            return accountmoney;
        } else {
            return orderNum;
        }
    }

    /**
     * Redraws the balance row with getMoney as the deduction; it does nothing until both the user
     * and the order are loaded.
     */
    private void setMoney() {
        if (minerConfirmedOrder != null && userBean != null) {
            double account_money1 = userBean.getAccount_money();
            BigDecimal decimal1 = new BigDecimal(account_money1).setScale(2, RoundingMode.HALF_UP);
            final String accountmoney = "" + decimal1.doubleValue();

            tvMoneyHtml.setText(Html.fromHtml("可用乐购币：" + "<font color='#EB4854'>¥" + accountmoney + "</font>" + "    抵用乐购币：" + "<font color='#EB4854'>¥" + getMoney() + "</font>"));
        }
    }

    @OnClick({R.id.cpay_bt_wechat, R.id.tv_sub_order, R.id.cpay_bt_legoubi})
    public void onClick(View view) {
        switch (view.getId()) {
            // Flips the WeChat toggle. The amounts only change when the balance toggle is off:
            // wechatMoney goes to 0 and the total goes back to the full order amount.
            case R.id.cpay_bt_wechat:
                if (checkRight2) {
                    ivCheck2.setImageResource(R.drawable.ico_check_grey_right);
                    checkRight2 = false;
                } else {
                    ivCheck2.setImageResource(R.drawable.ico_check_red_right);
                    checkRight2 = true;
                }
                if (!checkRight1) {
                    wechatMoney = 0;
                    if (minerConfirmedOrder != null) {
                        tvTotal.setText("¥" + minerConfirmedOrder.getOrderNum());
                    }
                }
                break;
            case R.id.cpay_bt_legoubi:
                // Switching the balance off restores a deduction of 0 and the full total, and
                // clears enjoyMoney.
                if (checkRight1) {
                    ivCheck1.setImageResource(R.drawable.ico_check_grey_right);
                    checkRight1 = false;
                    if (minerConfirmedOrder != null && userBean != null) {
                        double account_money2 = userBean.getAccount_money();
                        BigDecimal decimal2 = new BigDecimal(account_money2).setScale(2, RoundingMode.HALF_UP);
                        String accountmoney1 = "" + decimal2.doubleValue();
                        tvMoneyHtml.setText(Html.fromHtml("可用乐购币：" + "<font color='#EB4854'>¥" + accountmoney1 + "</font>" + "    抵用乐购币：" + "<font color='#EB4854'>¥" + 0 + "</font>"));
                        tvTotal.setText("¥" + minerConfirmedOrder.getOrderNum());
                        enjoyMoney = "0";
                    }
                } else {
                    ivCheck1.setImageResource(R.drawable.ico_check_red_right);
                    checkRight1 = true;
                    setMoney();
                    if (minerConfirmedOrder != null && userBean != null) {
                        // Splits the total between balance and WeChat. Example: total 100 and
                        // balance 30.5 compare 30 < 100, giving wechatMoney 69.5, enjoyMoney
                        // "30.5" and "¥69.5" shown. Otherwise the whole total is taken from the
                        // balance and 0 is shown.
                        if ((int) userBean.getAccount_money() < (int) minerConfirmedOrder.getOrderNum()) {
                            BigDecimal decimal3 = new BigDecimal(minerConfirmedOrder.getOrderNum() - userBean.getAccount_money()).setScale(2, RoundingMode.HALF_UP);
                            wechatMoney = decimal3.doubleValue();
                            enjoyMoney = "" + userBean.getAccount_money();
                            tvTotal.setText("¥" + wechatMoney);
                        } else {
                            wechatMoney = 0;
                            enjoyMoney = "" + minerConfirmedOrder.getOrderNum();
                            tvTotal.setText("¥" + 0);
                        }
                    }
                }

                break;
            // The four if blocks below cover the four combinations of the two toggles, and exactly
            // one of them matches.
            case R.id.tv_sub_order:
                // Balance only: the balance must cover the whole total (isEnoughEnjoyRMB also sets
                // enjoyMoney), and then the pay password is requested.
                if (checkRight1 && !checkRight2) {
                    payType = "2";
                    if (type == 1 || type == 3) {
                        if (isEnoughEnjoyRMB()) {
                            payNow(type);
                        } else {
                            showInfo("乐购币不足");
                        }
                    } else if (type == 2) {
                        if (isEnough()) {
                            if (isEnoughEnjoyRMB()) {
                                payNow(type);
                            } else {
                                showInfo("乐购币不足");
                            }
                        }
                    }
                }
                // WeChat only: no password is asked and moneyCard is "0". Cash-only types send "0"
                // for diamonds and coin, while type 2 sends the order's amounts.
                if (!checkRight1 && checkRight2) {
                    payType = "1";
                    enjoyMoney = "0";
                    if (type == 1 || type == 3) {
                        confirmMinerOrder(enjoyMoney, "0", "0");
                    } else if (type == 2) {
                        if (isEnough()) {
                            // minerConfirmedOrder is non-null here because isEnough returns true
                            // only when both beans are loaded.
                            confirmMinerOrder(enjoyMoney, "" + minerConfirmedOrder.getOrderDiamonds(), minerConfirmedOrder.getOrderCoin() + "");
                        }
                    }
                }
                // Both selected: payType is "2" if the balance covers everything, else "1" with
                // enjoyMoney set to the partial balance. Cash-only types refuse a balance of 0 or
                // less, while type 2 goes ahead at any balance once isEnough passes.
                if (checkRight1 && checkRight2) {
                    if (type == 1 || type == 3) {
                        if (isEnoughEnjoyRMB()) {
                            payType = "2";
                            payNow(type);
                        } else {
                            payType = "1";
                            if (userBean.getAccount_money() > 0) {
                                payNow(type);
                            } else {
                                showInfo("乐购币不足");
                                return;
                            }
                        }
                    } else if (type == 2) {
                        if (isEnough()) {
                            if (isEnoughEnjoyRMB()) {
                                payType = "2";
                                payNow(type);
                            } else {
                                payType = "1";
                                payNow(type);
                            }
                        }
                    }

                }
                if (!checkRight1 && !checkRight2) {
                    showInfo("请选择支付方式");
                }

                break;
        }

    }

    /**
     * Asks for the pay password. getPay_pwd() == 1 leads to checkPsw; any other value opens
     * SetPayPwdActivity with request 156, whose result code 8 reloads the data in
     * onActivityResult.
     */
    private void payNow(final int type) {
        showPswDialog(activity, new BaseActivity.PswListener() {
            @Override
            public void onPswComplete(String psw) {
                //是否已设置支付密码
                if (userBean.getPay_pwd() == 1) {
                    checkPsw(psw, type);
                } else {
                    Intent intent1 = new Intent(ComfirmPayMinerOrderActivity.this, SetPayPwdActivity.class);
                    startActivityForResult(intent1, 156);
                }
            }
        });
    }

    private void checkPsw(String psw, final int type) {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The password is sent as its 32-character MD5 string, never in plain text.
                String payPsw = LoginAndRegisterController.checkPayPsw(getUser_2().getId(), getTokenId(), MD5.get32MD5Str(psw));
                if (payPsw != null) {
                    // If the reply cannot be parsed, okGoBean is null and checkBackService runs on
                    // the UI thread.
                    final OkGoBean okGoBean = JsonHelper.parse(payPsw, new TypeReference<OkGoBean<OkGoBean>>() {
                    });
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            if (okGoBean == null) {
                                checkBackService();
                                return;
                            }
                            if ("200".equals(okGoBean.getCode())) {
                                // All three types submit the same values: the enjoyMoney left by
                                // the submit path, plus the order's diamond and coin amounts.
                                switch (type) {
                                    case 1:
                                        confirmMinerOrder(enjoyMoney, "" + minerConfirmedOrder.getOrderDiamonds(), minerConfirmedOrder.getOrderCoin() + "");
                                        break;
                                    case 2:
                                        confirmMinerOrder(enjoyMoney, "" + minerConfirmedOrder.getOrderDiamonds(), minerConfirmedOrder.getOrderCoin() + "");
                                        break;
                                    case 3:
                                        confirmMinerOrder(enjoyMoney, minerConfirmedOrder.getOrderDiamonds() + "", minerConfirmedOrder.getOrderCoin() + "");
                                        break;
                                }

                            } else if ("1002".equals(okGoBean.getCode())) {
                                showInfo("支付密码错误！");
                            } else {
                                checkError(okGoBean.getCode());
                            }
                        }
                    });

                }

            }
        }).start();
    }

    /**
     * Submits the order with the amounts to charge from balance, diamonds and points. The reply is
     * parsed on the UI thread after the loading indicator is dismissed.
     */
    private void confirmMinerOrder(final String moneyCard, final String diamondCard, final String pointCard) {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String data = BlockChainController.makeSureOrderAndPay(getUser_2().getId(), getTokenId(), orderId, moneyCard, diamondCard, pointCard);
                if (data != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            final OkGoBean<MinerOrderBean> okGoBean = JsonHelper.parse(data, new TypeReference<OkGoBean<MinerOrderBean>>() {
                            });
                            if (okGoBean == null) {
                                checkBackService();
                                return;
                            }
                            if ("200".equals(okGoBean.getCode())) {
                                bean = okGoBean.getData();
                                // A non-empty busId means WeChat still has to pay, so its payment
                                // parameters are fetched. An empty one means the order is already
                                // settled, and the order list opens with isMiner set.
                                if (!TextUtils.isEmpty(bean.getBusId())) {
                                    strWechatOrderId = bean.getBusId();
                                    getShopperInfo(strWechatOrderId);
                                } else {
                                    Intent intent = new Intent(activity, ShopOrderListActivity.class);
                                    intent.putExtra("type", 2);
                                    intent.putExtra("isMiner", true);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                checkError(okGoBean.getCode());
                            }
                        }
                    });
                }

            }
        }).start();
    }

    /**
     * Fetches the WeChat parameters for the given busId. payWechat runs whether or not the fetch
     * succeeded, and without stored parameters it does nothing.
     */
    private void getShopperInfo(final String orderNum) {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String wechatInfo = LeaguePayController.getBuyMinerShopperInfo(orderNum);
                if (wechatInfo != null) {
                    WechatInfoBean bean = JsonHelper.parse(wechatInfo, new TypeReference<WechatInfoBean<WechatInfoBean>>() {
                    });
                    if (bean != null) {
                        wechatInfoBean = bean;
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        payWechat();
                    }
                });
            }
        }).start();
    }

    /**
     * Routes by payType: "2" opens the order list, "1" fetches parameters through
     * getDiamondShopperInfo for strWechatOrderId and starts payment, and "3" does nothing.
     */
    private void confirmBack() {
        if (payType.equals("2")) {
            Intent intent = new Intent(activity, ShopOrderListActivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);
            finish();
        } else if (payType.equals("1")) {
            showLoading();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String diamondShopperInfo = BlockChainController.getDiamondShopperInfo(strWechatOrderId);
                    if (diamondShopperInfo != null) {
                        WechatInfoBean bean = JsonHelper.parse(diamondShopperInfo, new TypeReference<WechatInfoBean<WechatInfoBean>>() {
                        });
                        if (bean != null) {
                            wechatInfoBean = bean;
                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            payWechat();
                        }
                    });


                }
            }).start();
        } else if (payType.equals("3")) {
        }
    }

    /**
     * Starts the WeChat payment; the outcome arrives later through onPaySuccess, onPayError or
     * onPayCancel.
     */
    private void payWechat() {
        if (wechatInfoBean != null) {
            PayUtils.getInstance(activity).wechatPay(wechatInfoBean);
        }
    }

    /**
     * Compares the exact doubles, unlike the truncated checks in onClick, and sets enjoyMoney as a
     * side effect that callers rely on. A balance of 99.99 against 100 returns false with
     * enjoyMoney "99.99". If either bean is missing it returns false and leaves enjoyMoney alone.
     */
    private boolean isEnoughEnjoyRMB() {
        if (minerConfirmedOrder != null && userBean != null) {
            if (userBean.getAccount_money() < minerConfirmedOrder.getOrderNum()) {
                enjoyMoney = "" + userBean.getAccount_money();
                return false;
            } else {
                enjoyMoney = "" + minerConfirmedOrder.getOrderNum();
                return true;
            }
        }
        return false;
    }

    /**
     * Checks gold first using truncated ints. When gold is short it shows a message and returns
     * without checking diamonds, so isDiamondEnough keeps its earlier value.
     */
    private boolean isEnough() {

        if (minerConfirmedOrder != null && userBean != null) {
            if ((int) userBean.getAccount_point() < (int) minerConfirmedOrder.getOrderCoin()) {
                showInfo("乐享金不足");
                isGoldEnough = false;
                return false;
            } else {
                isGoldEnough = true;
                if ((int) userBean.getAccount_diamond() < (int) minerConfirmedOrder.getOrderDiamonds()) {
                    showInfo("乐钻不足");
                    isDiamondEnough = false;
                    return false;
                } else {
                    isDiamondEnough = true;
                    if (isGoldEnough && isDiamondEnough) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the user and order after request 111 returns result code 9, or after setting the
        // pay password (request 156, result code 8).
        if (requestCode == 111 && resultCode == 9) {
            getData();
        }
        if (requestCode == 156 && resultCode == 8) {
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PayListenerUtils.getInstance(this).removeListener(this);
    }

    @Override
    public void onPaySuccess() {
        // On the one brand checked, a status of 1 means onResume handles the success routing, so
        // this callback returns. Otherwise it opens the order list with type 2 and isMiner set.
        if (Build.BRAND.equals("OPPO")) {
            if (GlobalConstants.WECHATSTATUS == 1) {
                return;
            }
        }

        Intent intent = new Intent(activity, ShopOrderListActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("isMiner", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onPayError() {
        // On that brand a status of 0 is ignored here, because onResume reports that case.
        if (Build.BRAND.equals("OPPO")) {
            if (GlobalConstants.WECHATSTATUS == 0) {
                return;
            }
        }
        showInfo("支付失败");
    }

    @Override
    public void onPayCancel() {
        // Same guard as onPayError. A cancel opens the order list with type 1 and without the
        // isMiner extra.
        if (Build.BRAND.equals("OPPO")) {
            if (GlobalConstants.WECHATSTATUS == 0) {
                return;
            }
        }


        Intent intent = new Intent(activity, ShopOrderListActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
        finish();
    }

    /**
     * Starts at 0 and is never reset, so it keeps counting across payment attempts within this
     * screen instance.
     */
    private int resumeCount = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // resumeCount counts resumes; the first resume is the initial showing of the screen, so
        // only later resumes (resumeCount > 1) are treated as a return from the payment app.
        resumeCount++;
        // This routing applies only on the checked brand. Status 1 is reset to 0 and treated as
        // success. On later resumes, 0 counts as a cancel and -1 as a failure; any other value
        // does nothing.
        if (Build.BRAND.equals("OPPO")) {
            if (GlobalConstants.WECHATSTATUS == 1) {
                GlobalConstants.WECHATSTATUS = 0;
                Intent intent = new Intent(activity, ShopOrderListActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("isMiner", true);
                startActivity(intent);
                finish();
            } else if (resumeCount > 1) {
                if (Build.BRAND.equals("OPPO")) {
                    if (GlobalConstants.WECHATSTATUS == 0) {
                        showInfo("支付取消了");
                        Intent intent = new Intent(activity, ShopOrderListActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                        finish();
                    } else if (GlobalConstants.WECHATSTATUS == -1) {
                        showInfo("支付失败了");
                        Intent intent = new Intent(activity, ShopOrderListActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        }
    }
}
