/*
 * Runs the screen where a user buys diamonds and pays with the account coin balance, WeChat Pay,
 * or both. initView reads the discount type from the launching intent and sets the unit price. It
 * then starts getData, which loads the user record, the discount-card limit for types other than
 * "10", and the remaining stock on a worker thread; disPlay shows the results. The two tick boxes
 * in onClick keep enjoyPayStatus, wechatPayStatus and isNeedWeChatPay current, and the pay button
 * turns these flags into payStatus and payNum. Any choice that uses coins passes the pay-password
 * check in checkPsw before buyDiamond or buyDiamondWechat, while WeChat alone goes straight to
 * buyDiamondWechat, whose signing data leads to a payment reported back through the
 * PayResultListener callbacks.
 */
package com.solveto.lebuy.activity.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.KeyboardUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.solveto.lebuy.activity.mine.SetPayPwdActivity;
import com.solveto.lebuy.bean.DiscountCardBuyDiamondLimitBean;
import com.solveto.lebuy.bean.OKSurplusSumBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.UserBean;
import com.solveto.lebuy.bean.WechatInfoBean;
import com.solveto.lebuy.controller.BlockChainController;
import com.solveto.lebuy.controller.LoginAndRegisterController;
import com.solveto.lebuy.controller.UserCenterController;
import com.solveto.lebuy.controller.UserDiscountCardController;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.utils.MD5;
import com.solveto.lebuy.utils.wechatpay.PayListenerUtils;
import com.solveto.lebuy.utils.wechatpay.PayResultListener;
import com.solveto.lebuy.utils.wechatpay.PayUtils;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 乐钻购买
 * */
public class DiamondBuyActivity extends ToolBarActivity implements PayResultListener {
    /**
     * Discount-card limit from the server, loaded only for types other than "10"; limitEt reads
     * its card count from here.
     */
    private DiscountCardBuyDiamondLimitBean buyDiamondLimitBean;
    /**
     * Two-decimal format "#.00", created in initView; for example 2.5 is shown as "2.50".
     */
    private DecimalFormat df;
    @BindView(R.id.et_buy_count)
    EditText etCount;//购买乐钻数量
    @BindView(R.id.tv_pay_now)
    TextView tvPayNow;
    @BindView(R.id.v_check_ico1)
    View vCheck1;
    @BindView(R.id.v_check_ico2)
    View vCheck2;
    /**
     * Shows the part still to be paid by WeChat, or the whole price when coins are not ticked.
     */
    @BindView(R.id.tv_total)
    TextView tvTotal;//总金额

    /**
     * Shows the user's coin balance once getData has finished.
     */
    @BindView(R.id.tv_enjoycoin_count)
    TextView tvEnjoyCoidNum;
    /**
     * Shows the coin amount applied to this order, or 0 when coins are not ticked.
     */
    @BindView(R.id.tv_enjoycoin_sub_count)
    TextView tvEnjoyCoidNumSub;
    /**
     * Shows the remaining diamond stock (sum) for the current type.
     */
    @BindView(R.id.tv_enjoy_money)
    TextView tvNum;
    /**
     * Flipped by the first tick box and read by the pay button to pick its branch; every edit of
     * the count resets it.
     */
    private boolean enjoyPayStatus;//乐享币支付状态
    private boolean wechatPayStatus;//微信支付状态
    /**
     * Same object as this, set in initView, used where inner classes need the activity.
     */
    private DiamondBuyActivity activity;
    /**
     * Coin-balance row, made visible by disPlay when the balance truncates to zero.
     */
    @BindView(R.id.rela_enjoy_money)
    RelativeLayout relaEnjoyMoney;

    /**
     * User record from getData; it supplies the coin balance (getAccount_money) and the
     * pay-password flag (getPay_pwd, 1 when a password is set).
     */
    private UserBean userBean;

    /**
     * True when the coin balance covers only part of the price, so the rest goes to WeChat; the
     * first tick box sets it and every edit resets it. checkPsw uses it to choose between the two
     * order calls.
     */
    private boolean isNeedWeChatPay;
    /**
     * Signed payment data from getShopperInfo; payWechat does nothing while it is null.
     */
    private WechatInfoBean wechatInfoBean;
    /**
     * Remaining diamond stock for the current type, picked from the transaction-status reply in
     * getData.
     */
    private String sum;
    /**
     * Sent as the amount with each order; for a mixed payment it holds only the coin part.
     */
    private String payNum; //需要支付的总金额
    private int payStatus; // 1：微信 2：乐享币
    @BindView(R.id.ll_discount_card_details)
    LinearLayout llDiscountCardDetails;
    @BindView(R.id.tv_discount_card_details)
    TextView tvDiscountCardDetails;
    /**
     * Read from the "discount" intent extra; equals is called on it, so the extra must be present.
     */
    private String discountType; // 乐钻类型：3、4、5、10
    private int index = 0;
    /**
     * Price per diamond for types "3", "4" and "5" (0.3, 0.4, 0.5), set in initView; it stays 0.3
     * for "10", whose paths price each diamond at 1.
     */
    private double dUnit = 0.3;
    private String editString;
    private boolean isAllWrite = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diamond_buy;
    }

    /**
     * Handles both tick boxes and the pay button. The tick boxes only change flags and the amounts
     * shown; no request is sent until the pay button is pressed.
     */
    @OnClick({R.id.rl_bt_check1, R.id.rl_bt_check2, R.id.tv_pay_now})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_bt_check1: {
                // These input checks run before any toggle, so a tap with an empty, zero or
                // below-ten count changes nothing; a count of exactly 10 passes, since only values
                // below 10 are rejected.
                if (TextUtils.isEmpty(etCount.getText().toString()) || Integer.valueOf(etCount.getText().toString()) == 0) {
                    showInfo("请输入大于0的有效钻石数量");
                    return;
                }
                if (Integer.valueOf(etCount.getText().toString()) < 10) {
                    showInfo("购买乐钻数必须大于10");
                    return;
                }
                // Type "10" prices one diamond at one coin, so the count itself is the amount due.
                if (discountType.equals("10")) {
                    // Purchases are capped at 10000 diamonds; above that the tick state is left as
                    // it was.
                    if (Integer.parseInt(etCount.getText().toString()) > 10000) {
                        showInfo("一次最多购买10000乐钻！");
                        return;
                    }
                    if (userBean != null) {
                        // With a balance of zero or less, this tick box does nothing.
                        if (userBean.getAccount_money() > 0) {
                            // Each tap flips the coin choice. Ticking splits the price between
                            // coins and WeChat; unticking puts the whole price back on WeChat.
                            if (!enjoyPayStatus) {
                                enjoyPayStatus = true;
                                vCheck1.setBackground(getResources().getDrawable(R.drawable.ico_check_red_right));
                                //计算乐享币的值

                                Double d = Double.valueOf(etCount.getText().toString());
                                // Example: for 50 diamonds, a balance of 80 pays fully in coins;
                                // with a balance of 30, coins cover 30 and the total shows 20.00
                                // for WeChat.
                                if (userBean.getAccount_money() >= d) {//乐购币大于实付金额 全款乐享币支付 需要支付的金额 = 0
                                    tvEnjoyCoidNumSub.setText("¥ " + Integer.parseInt(etCount.getText().toString()));
                                    tvTotal.setText("¥ " + (0));
                                    isNeedWeChatPay = false;
                                    // When coins alone are chosen for type "10", the pay button
                                    // leaves payNum as set here, so this Double text (e.g. "50.0")
                                    // is what buyDiamond sends.
                                    payNum = "" + d;
                                } else {//乐购币小于支付金额 乐享币支付部分金额 剩余金额微信支付
                                    tvEnjoyCoidNumSub.setText("¥ " + userBean.getAccount_money());
                                    tvTotal.setText("¥ " + df.format(d - userBean.getAccount_money()));
                                    isNeedWeChatPay = true;
                                    payNum = "" + userBean.getAccount_money();
                                }
                            } else {
                                enjoyPayStatus = false;
                                vCheck1.setBackground(getResources().getDrawable(R.drawable.ico_check_grey_right));
                                //乐享币置为0 微信支付部分=总金额
                                tvEnjoyCoidNumSub.setText("¥ " + (0));
                                tvTotal.setText("¥ " + etCount.getText().toString());
                            }
                        }
                    }
                } else {
                    if (Integer.parseInt(etCount.getText().toString()) > 10000) {
                        showInfo("一次最多购买10000乐钻！");
                        return;
                    }
                    if (userBean != null) {
                        if (userBean.getAccount_money() > 0) {
                            if (!enjoyPayStatus) {
                                enjoyPayStatus = true;
                                vCheck1.setBackground(getResources().getDrawable(R.drawable.ico_check_red_right));
                                //计算乐享币的值

                                Double d = Double.valueOf(etCount.getText().toString()) * Integer.parseInt(discountType) / 10;
                                // Unlike the type "10" branch, payNum is not set here; the pay
                                // button works it out from the type.
                                if (userBean.getAccount_money() >= d) {//乐购币大于实付金额 全款乐享币支付 需要支付的金额 = 0
                                    tvEnjoyCoidNumSub.setText("¥ " + d);
                                    tvTotal.setText("¥ " + (0));
                                    isNeedWeChatPay = false;
                                } else {//乐购币小于支付金额 乐享币支付部分金额 剩余金额微信支付
                                    tvEnjoyCoidNumSub.setText("¥ " + userBean.getAccount_money());
                                    tvTotal.setText("¥ " + df.format(d - userBean.getAccount_money()));
                                    isNeedWeChatPay = true;
                                }
                            } else {
                                enjoyPayStatus = false;
                                vCheck1.setBackground(getResources().getDrawable(R.drawable.ico_check_grey_right));
                                //乐享币置为0 微信支付部分=总金额
                                tvEnjoyCoidNumSub.setText("¥ " + (0));
                                // Unticking restores the full price count × dUnit; for example, 20
                                // × 0.4 shows 8.00.
                                tvTotal.setText("¥ " + df.format(Double.valueOf(etCount.getText().toString()) * dUnit));
                            }
                        }
                    }
                }
                break;
            }
            // This tick box only flips wechatPayStatus; the amounts it shows depend on whether
            // coins are ticked.
            case R.id.rl_bt_check2: {
                if (TextUtils.isEmpty(etCount.getText().toString()) || Integer.valueOf(etCount.getText().toString()) == 0) {
                    showInfo("请输入大于0的有效钻石数量");
                    return;
                }
                if (Integer.valueOf(etCount.getText().toString()) < 10) {
                    showInfo("购买乐钻数必须大于10");
                    return;
                }
                if (discountType.equals("10")) {
                    // When coins are not ticked, the total is refreshed to the full price before
                    // the 10000 cap is checked, so a count above the cap still updates the total.
                    if (!enjoyPayStatus) {
                        tvTotal.setText("¥ " + etCount.getText().toString());
                    }
                    if (Integer.parseInt(etCount.getText().toString()) > 10000) {
                        showInfo("一次最多购买10000乐钻！");
                        return;
                    }
                    if (userBean != null) {
                        // Toggling needs the user record, so taps made before getData has filled
                        // it leave the choice unchanged.
                        if (!wechatPayStatus) {
                            wechatPayStatus = true;
                            vCheck2.setBackground(getResources().getDrawable(R.drawable.ico_check_red_right));
                        } else {
                            wechatPayStatus = false;
                            vCheck2.setBackground(getResources().getDrawable(R.drawable.ico_check_grey_right));
                        }
                    }
                } else {
                    // The full price for discounted types is count × dUnit; for example, 30 × 0.5
                    // shows 15.00.
                    if (!enjoyPayStatus) {
                        tvTotal.setText("¥ " + df.format(Double.valueOf(etCount.getText().toString()) * dUnit));
                    }
                    if (Integer.parseInt(etCount.getText().toString()) > 10000) {
                        showInfo("一次最多购买10000乐钻！");
                        return;
                    }
                    if (userBean != null) {
                        if (!wechatPayStatus) {
                            wechatPayStatus = true;
                            vCheck2.setBackground(getResources().getDrawable(R.drawable.ico_check_red_right));
                        } else {
                            wechatPayStatus = false;
                            vCheck2.setBackground(getResources().getDrawable(R.drawable.ico_check_grey_right));
                        }
                    }
                }
                break;
            }
            case R.id.tv_pay_now://立即下单
                // Stops here when checkLoggedIn(true) returns false.
                if (!activity.checkLoggedIn(true)) return;
                // No return follows the message, but every branch below needs at least one method
                // ticked, so no order is sent.
                if (!enjoyPayStatus && !wechatPayStatus) {
                    showInfo("请选择正确支付方式");
                    payStatus = 1111;
                }
                if (discountType.equals("10")) {
                    // Both methods ticked: if coins cover only part (isNeedWeChatPay), payStatus
                    // is 1 and payNum is the coin part; otherwise payStatus is 2 and payNum is the
                    // whole count. Either way the pay password is checked first.
                    if (enjoyPayStatus && wechatPayStatus && userBean != null) {//使用了乐团币和微信支付 看是否使用了乐享币
                        if (isNeedWeChatPay) {
                            payStatus = 1;
                            payNum = "" + userBean.getAccount_money();
                            // getPay_pwd() == 1 means a pay password exists, and a dialog collects
                            // it for checkPsw; otherwise SetPayPwdActivity opens with request code
                            // 156, and onActivityResult reloads the data when it returns result
                            // code 8.
                            if (userBean.getPay_pwd() == 1) {
                                showPswDialog(activity, new BaseActivity.PswListener() {
                                    @Override
                                    public void onPswComplete(String psw) {
                                        checkPsw(psw);
                                    }
                                });
                            } else {
                                Intent intent = new Intent(this, SetPayPwdActivity.class);
                                startActivityForResult(intent, 156);
                            }
                        } else {
                            payStatus = 2;
                            payNum = etCount.getText().toString();
                            if (userBean.getPay_pwd() == 1) {
                                showPswDialog(activity, new BaseActivity.PswListener() {
                                    @Override
                                    public void onPswComplete(String psw) {
                                        checkPsw(psw);
                                    }
                                });
                            } else {
                                Intent intent = new Intent(this, SetPayPwdActivity.class);
                                startActivityForResult(intent, 156);
                            }
                        }
                    }
                    // Coins alone: the balance is cut to an int before the comparison, so a
                    // balance of 19.9 against 20 diamonds reads as 19 and is refused.
                    if (enjoyPayStatus && !wechatPayStatus) {//使用了乐团币 购买数量=支付的金额
                        payStatus = 2;
                        if ((int) userBean.getAccount_money() < Integer.valueOf(etCount.getText().toString())) {
                            showInfo("乐购币不足");
                            return;
                        } else {
                            if (userBean.getPay_pwd() == 1) {
                                showPswDialog(activity, new BaseActivity.PswListener() {
                                    @Override
                                    public void onPswComplete(String psw) {
                                        checkPsw(psw);
                                    }
                                });
                            } else {
                                Intent intent = new Intent(this, SetPayPwdActivity.class);
                                startActivityForResult(intent, 156);
                            }
                        }
                    }
                    // WeChat alone skips the pay-password check and sends "0" as the coin amount.
                    if (wechatPayStatus && !enjoyPayStatus) {//使用了微信支付
                        payStatus = 1;
                        buyDiamondWechat("0");
                    }
                } else {
                    // Same split as for type "10", except that a full coin payment sends count ×
                    // 0.3, 0.4 or 0.5, chosen by the type.
                    if (enjoyPayStatus && wechatPayStatus && userBean != null) {//使用了乐团币和微信支付 看是否使用了乐享币
                        if (isNeedWeChatPay) {
                            payStatus = 1;
                            payNum = "" + userBean.getAccount_money();
                            if (userBean.getPay_pwd() == 1) {
                                showPswDialog(activity, new BaseActivity.PswListener() {
                                    @Override
                                    public void onPswComplete(String psw) {
                                        checkPsw(psw);
                                    }
                                });
                            } else {
                                Intent intent = new Intent(this, SetPayPwdActivity.class);
                                startActivityForResult(intent, 156);
                            }
                        } else {
                            payStatus = 2;
                            // This local index hides the field of the same name; a type other than
                            // "3", "4" or "5" leaves it at -1 and payNum unchanged.
                            int index = -1;
                            switch (discountType) {
                                case "3":
                                    index = 0;
                                    break;
                                case "4":
                                    index = 1;
                                    break;
                                case "5":
                                    index = 2;
                                    break;
                            }
                            switch (index) {
                                case 0:
                                    // Example: 20 diamonds of type "3" send about 6, written in
                                    // Double's text form, because 20 × 0.3 is computed in double
                                    // arithmetic.
                                    payNum = "" + (Integer.valueOf(etCount.getText().toString()) * 0.3);
                                    break;
                                case 1:
                                    payNum = "" + (Integer.valueOf(etCount.getText().toString()) * 0.4);
                                    break;
                                case 2:
                                    payNum = "" + (Integer.valueOf(etCount.getText().toString()) * 0.5);
                                    break;
                            }
                            if (userBean.getPay_pwd() == 1) {
                                showPswDialog(activity, new BaseActivity.PswListener() {
                                    @Override
                                    public void onPswComplete(String psw) {
                                        checkPsw(psw);
                                    }
                                });
                            } else {
                                Intent intent = new Intent(this, SetPayPwdActivity.class);
                                startActivityForResult(intent, 156);
                            }
                        }
                    }
                    // Coins alone for a discounted type: payNum is the full price, and the balance
                    // check below refuses the order when coins fall short.
                    if (enjoyPayStatus && !wechatPayStatus) {//使用了乐团币 购买数量=支付的金额
                        payStatus = 2;
                        int index = -1;
                        switch (discountType) {
                            case "3":
                                index = 0;
                                break;
                            case "4":
                                index = 1;
                                break;
                            case "5":
                                index = 2;
                                break;
                        }
                        switch (index) {
                            case 0:
                                payNum = "" + (Integer.valueOf(etCount.getText().toString()) * 0.3);
                                break;
                            case 1:
                                payNum = "" + (Integer.valueOf(etCount.getText().toString()) * 0.4);
                                break;
                            case 2:
                                payNum = "" + (Integer.valueOf(etCount.getText().toString()) * 0.5);
                                break;
                        }

                        // The right side keeps the fraction, e.g. 15 diamonds in mode "3" need
                        // 45 / 10.0 = 4.5. The balance is compared against that.
                        if (userBean.getAccount_money() < (Integer.valueOf(etCount.getText().toString())) * Integer.valueOf(discountType) / 10.0) {
                            showInfo("乐购币不足");
                            return;
                        } else {
                            if (userBean.getPay_pwd() == 1) {
                                showPswDialog(activity, new BaseActivity.PswListener() {
                                    @Override
                                    public void onPswComplete(String psw) {
                                        checkPsw(psw);
                                    }
                                });
                            } else {
                                Intent intent = new Intent(this, SetPayPwdActivity.class);
                                startActivityForResult(intent, 156);
                            }
                        }
                    }
                    // Same WeChat-only path as for type "10": no password check, and the coin
                    // amount is "0".
                    if (wechatPayStatus && !enjoyPayStatus) {//使用了微信支付
                        payStatus = 1;
                        buyDiamondWechat("0");
                    }
                }


                break;
        }
    }

    /**
     * Posts the order on a worker thread and, on code 200, starts the signing request for the
     * returned busId. The parameter payNum hides the field, so the server receives the argument:
     * "0" for WeChat alone, or the coin part for a mixed payment.
     */
    private void buyDiamondWechat(String payNum) {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = BlockChainController.buyDiamonNum(getUser_2().getId(), getTokenId(), getUser_2().getMobile(), etCount.getText().toString(), payNum, payStatus + "", discountType);
                if (result != null) {
                    final OkGoBean<OkGoBean> ogb = JsonHelper.parse(result, new TypeReference<OkGoBean<OkGoBean>>() {
                    });
                    // A reply that cannot be parsed goes to checkBackService; any code other than
                    // 200 goes to checkError.
                    if (ogb == null) {
                        checkBackService();
                    } else if ("200".equals(ogb.getCode())) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //获取签名
                                getShopperInfo(ogb.getBusId());
                            }
                        });
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                            }
                        });
                    } else {
                        checkError(ogb.getCode());
                    }
                } else {
                    checkBackService();
                }
            }
        }).start();
    }

    /**
     * Unticks both payment methods and zeroes the coin part and the total.
     */
    private void clearPayment() {
        tvEnjoyCoidNumSub.setText("¥ " + (0));
        tvTotal.setText("¥ " + (0));
        vCheck1.setBackground(getResources().getDrawable(R.drawable.ico_check_grey_right));
        vCheck2.setBackground(getResources().getDrawable(R.drawable.ico_check_grey_right));
        enjoyPayStatus = false;
        wechatPayStatus = false;
    }

    /**
     * Fetches the signing data for busId on a worker thread, then calls payWechat on the UI thread
     * in every case. A null or unparsable reply leaves wechatInfoBean holding whatever it held
     * before.
     */
    private void getShopperInfo(String busId) {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = BlockChainController.getDiamondShopperInfo(busId);
                if (result != null) {
                    WechatInfoBean wechatInfoBean1 = JsonHelper.parse(result, new TypeReference<WechatInfoBean<WechatInfoBean>>() {
                    });
                    if (wechatInfoBean1 != null) {
                        wechatInfoBean = wechatInfoBean1;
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
     * Hands the signed data to PayUtils; the result comes back through onPaySuccess, onPayError or
     * onPayCancel, because initView registered this activity with PayListenerUtils.
     */
    private void payWechat() {
        if (wechatInfoBean != null) {
            PayUtils.getInstance(activity).wechatPay(wechatInfoBean);
        }
    }

    /**
     * The typed password goes through MD5.get32MD5Str before it is sent for checking; the reply is
     * handled on the UI thread.
     */
    private void checkPsw(String psw) {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final OkGoBean ogb;
                String result = LoginAndRegisterController.checkPayPsw(getUser_2().getId(), getTokenId(), MD5.get32MD5Str(psw));
                if (result != null) {
                    ogb = JsonHelper.parse(result, new TypeReference<OkGoBean<OkGoBean>>() {
                    });
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            // Code 200 means the password matched. isNeedWeChatPay then picks
                            // either the mixed WeChat order carrying the coin part or the
                            // coin-only order.
                            if (ogb == null) {
                                checkBackService();
                            } else if ("200".equals(ogb.getCode())) {
                                //密码可用
                                if (isNeedWeChatPay) {//使用微信支付
                                    buyDiamondWechat(payNum);
                                } else {
                                    buyDiamond();
                                }
                            } else if ("1002".equals(ogb.getCode())) {
                                showInfo("支付密码错误！");
                            } else {
                                checkError(ogb.getCode());
                            }
                        }
                    });

                }

            }
        }).start();
    }

    /**
     * Places a coin-only order with the payNum and payStatus set by the pay button. On code 200 it
     * opens the order list with status "1", closes BlockChainTradingTenterActivity through the app
     * object and finishes this screen.
     */
    private void buyDiamond() {
        showLoading();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Same call as in buyDiamondWechat, but here payNum is the field set by the pay
                // button.
                String result = BlockChainController.buyDiamonNum(getUser_2().getId(), getTokenId(), getUser_2().getMobile(), etCount.getText().toString(), payNum, payStatus + "", discountType);
                if (result != null) {
                    final OkGoBean ogb = JsonHelper.parse(result, new TypeReference<OkGoBean<OkGoBean>>() {
                    });
                    if (ogb == null) {
                        checkBackService();
                    } else if ("200".equals(ogb.getCode())) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(activity, EnjoyDiamonOrderActivity.class);
                                intent.putExtra("status", "1");
                                startActivity(intent);
                                app.finishActivity(BlockChainTradingTenterActivity.class);
                                finish();
                            }
                        });
                    } else {
                        checkError(ogb.getCode());
                        return;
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


    @Override
    protected void initView() {
        df = new DecimalFormat("#.00");
        activity = this;
        handler = new MyHandler(this);
        setToolBarTitle("乐钻购买");
        discountType = getIntent().getStringExtra("discount");
        if (discountType.equals("10")) {
            llDiscountCardDetails.setVisibility(View.GONE);
        } else {
            llDiscountCardDetails.setVisibility(View.GONE);
        }
        // Maps the type to a unit price: "3" gives 0.3, "4" gives 0.4, "5" gives 0.5; any other
        // type, "10" included, keeps the default 0.3.
        int index = -1;
        switch (discountType) {
            case "3":
                index = 0;
                break;
            case "4":
                index = 1;
                break;
            case "5":
                index = 2;
                break;
        }
        switch (index) {
            case 0:
                dUnit = 0.3;
                break;

            case 1:
                dUnit = 0.4;
                break;
            case 2:
                dUnit = 0.5;
                break;
        }
        // Registers for payment results; onDestroy removes the registration.
        PayListenerUtils.getInstance(this).addListener(this);
        getData();
        // Check run one second after the last edit: an empty field clears the payment and hides
        // the keyboard, and for discounted types a count below 10 shows a warning.
        runnable = new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(etCount.getText().toString())) {
                    clearPayment();
                    KeyboardUtils.hideSoftInput(etCount);
                } else if (!discountType.equals("10")) {
                    if (Integer.valueOf(etCount.getText().toString()) < 10) {
                        showInfo("购买乐钻数必须大于10");
                    }
                }
            }
        };
        // Leaving the field before the second has passed cancels the pending check.
        etCount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (runnable != null) {
                        handler.removeCallbacks(runnable);
                    }
                }
            }
        });
        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // A new count needs the payment methods to be chosen again.
                clearPayment();
                // Reset so that checkPsw does not take the WeChat path from an earlier split.
                isNeedWeChatPay = false;
                // Removing and then reposting makes the check run once, one second after the last
                // keystroke; typing "1" and then "5" within a second gives a single check on 15.
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                handler.postDelayed(runnable, 1000);

            }
        });
    }

    /**
     * Works out how many discount cards a count uses, one per 100 diamonds rounded up, so 250
     * needs ceil(2.5) = 3. Above the available card count num, the field is set to num × 100 and a
     * shortage message shows; otherwise the card line and the total (count × dUnit) update.
     * buyDiamondLimitBean must already be loaded.
     */
    private void limitEt(String s) {
        int sSub = (int) Math.ceil(Float.valueOf(s) / 100.0f);
        int num = buyDiamondLimitBean.getListNum();
        if (sSub > num) {//输入数大于可用数 设置等于最大数
            // setText fires the text watcher, which clears the payment choice and restarts the
            // delayed check.
            etCount.setText("" + (num * 100));
            etCount.setSelection(etCount.getText().toString().length());
            tvDiscountCardDetails.setText("(可用优惠券" + num + "张,  抵用" + num + "张)");
            KeyboardUtils.hideSoftInput(etCount);
            showInfo("可用优惠券不足！");
        } else {
            tvDiscountCardDetails.setText("(可用优惠券" + num + "张,  抵用" + sSub + "张)");
            tvTotal.setText("¥ " + (df.format((Integer.valueOf(etCount.getText().toString())) * dUnit)));
            KeyboardUtils.hideSoftInput(etCount);
        }
    }

    /**
     * Sends the requests one after another on a worker thread: user info, the discount-card limit
     * for types other than "10", then the transaction status. Replies are parsed in the order
     * user, card, stock; the first reply that fails to parse or lacks code 200 stops the rest and
     * skips disPlay.
     */
    private void getData() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result1 = null, result2 = null, result3 = null;

                switch (discountType) {
                    case "10": {
                        result3 = UserCenterController.userMess(getTokenId(), getUser_2().getId());//获取个人信息
                        result1 = BlockChainController.getTransactionStatus();//获取乐钻余量
                        break;
                    }
                    default: {
                        result3 = UserCenterController.userMess(getTokenId(), getUser_2().getId());//获取个人信息
                        result2 = UserDiscountCardController.buyDiamondByDiscountCard(getUser_2().getId(), getTokenId(), discountType);//获取抵用券信息
                        result1 = BlockChainController.getTransactionStatus();//获取乐钻余量
                    }
                }

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("size", 100);
                    jsonObject.put("current", 1);
                } catch (JSONException ignored) {

                }
                if (result3 != null) {
                    final OkGoBean<UserBean> ogb = JsonHelper.parse(result3, new TypeReference<OkGoBean<UserBean>>() {
                    });
                    if (ogb == null) {
                        checkBackService();
                        return;
                    } else {
                        if ("200".equals(ogb.getCode())) {
                            userBean = ogb.getData();
                        } else {
                            checkError(ogb.getCode());
                            return;
                        }
                    }
                }
                if (result2 != null) {
                    final OkGoBean<DiscountCardBuyDiamondLimitBean> ogb = JsonHelper.parse(result2, new TypeReference<OkGoBean<DiscountCardBuyDiamondLimitBean>>() {
                    });
                    if (ogb == null) {
                        checkBackService();
                        return;
                    } else {
                        if ("200".equals(ogb.getCode())) {
                            buyDiamondLimitBean = ogb.getData();
                        } else {
                            checkError(ogb.getCode());
                            return;
                        }
                    }
                }
                if (result1 != null) {
                    final OKSurplusSumBean<OKSurplusSumBean> ogb = JsonHelper.parse(result1, new TypeReference<OKSurplusSumBean<OKSurplusSumBean>>() {
                    });
                    if (ogb == null) {
                        checkBackService();
                        return;
                    } else {
                        if ("200".equals(ogb.getCode())) {
                            // The stock reply has one field per type; a type not listed here
                            // leaves sum unchanged.
                            switch (discountType) {
                                case "10":
                                    sum = ogb.getData().getSellDiamondTen();
                                    break;
                                case "3":
                                    sum = ogb.getData().getSellDiamondThree();
                                    break;
                                case "4":
                                    sum = ogb.getData().getSellDiamondFour();
                                    break;
                                case "5":
                                    sum = ogb.getData().getSellDiamondFive();
                                    break;
                            }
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
                        disPlay();
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == 9) {
            getData();
        }
        if (requestCode == 156 && resultCode == 8) {
            getData();
        }
    }

    private Handler handler;
    private Runnable runnable;

    /**
     * Shows the balance and the stock once getData has finished. The coin row is made visible only
     * when the balance truncates to 0, so 0.5 counts as 0; nothing here hides it again.
     */
    private void disPlay() {
        if (userBean != null) {
            if ((int) userBean.getAccount_money() == 0) {
                relaEnjoyMoney.setVisibility(View.VISIBLE);
            }
            tvEnjoyCoidNum.setText("¥ " + userBean.getAccount_money());
            tvNum.setText("" + sum);
        }
    }

    @Override
    public void onPaySuccess() {
        Intent intent = new Intent(activity, EnjoyDiamonOrderActivity.class);
        intent.putExtra("status", "1");
        startActivity(intent);
        app.finishActivity(BlockChainTradingTenterActivity.class);
        finish();
    }

    @Override
    public void onPayError() {
        showInfo("支付失败");
    }

    @Override
    public void onPayCancel() {
        Intent intent = new Intent(activity, EnjoyDiamonOrderActivity.class);
        intent.putExtra("status", "0");
        startActivity(intent);
        finish();
    }

    /**
     * Handler that holds the activity only through a WeakReference and passes messages to the base
     * class; here it serves postDelayed and removeCallbacks for the delayed input check.
     */
    static class MyHandler extends Handler {
        WeakReference<DiamondBuyActivity> weakReference;

        public MyHandler(DiamondBuyActivity activity) {
            weakReference = new WeakReference<DiamondBuyActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pay listener and every pending handler task keeps the delayed input check
        // from running after the screen is gone.
        PayListenerUtils.getInstance(this).removeListener(this);
        handler.removeCallbacksAndMessages(null);
    }

}
