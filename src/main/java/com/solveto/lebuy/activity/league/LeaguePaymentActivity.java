/*
 * Takes an amount, works out how much the user's balances cover and how much is left for WeChat,
 * then places an order and pays it. getData loads the balances into userBean on a worker thread.
 * Every change to the input, a checkbox or the payment way goes through compute, which refreshes
 * amount, usedEnjoy and needPay. A tap on pay runs check, then a pay password check when a balance
 * is spent, then makeOrder, then doWechatPay if anything is still owed. Results come back through
 * the shared pay listener, and orderNo with pendingKey lets a repeat tap reuse an unpaid order.
 */
package com.solveto.lebuy.activity.league;

import android.content.Intent;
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
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.solveto.lebuy.activity.home.DiamondBuyActivity;
import com.solveto.lebuy.activity.mine.SetPayPwdActivity;
import com.solveto.lebuy.bean.LeagueOrderBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.UserBean;
import com.solveto.lebuy.bean.WechatInfoBean;
import com.solveto.lebuy.controller.LeagueBusinessController;
import com.solveto.lebuy.controller.LeaguePayController;
import com.solveto.lebuy.controller.LoginAndRegisterController;
import com.solveto.lebuy.controller.UserCenterController;
import com.solveto.lebuy.utils.DoubleUtil;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.utils.MD5;
import com.solveto.lebuy.utils.wechatpay.PayListenerUtils;
import com.solveto.lebuy.utils.wechatpay.PayResultListener;
import com.solveto.lebuy.utils.wechatpay.PayUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 联盟商家买单：输入消费金额，人民币支付时可抵用乐享金、余下走微信；
 * 乐钻支付时用折扣乐钻和/或乐钻抵扣全部。用到账户余额的先验支付密码。
 * 进入时需要 "id"（商家id）、"shopName"、"reversepoint"（返点），都是字符串。
 */
public class LeaguePaymentActivity extends ToolBarActivity implements PayResultListener {

    @BindView(R.id.et_order_num)
    EditText etNum;
    @BindView(R.id.tv_reverse_point)
    TextView tvReversePoint;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.ll_shop_details)
    LinearLayout llShopDetails;
    @BindView(R.id.tv_enjoy_money_count)
    TextView tvEnjoyAmonut;
    @BindView(R.id.tv_enjoy_sub_money)
    TextView tvEnjoySubCount;
    @BindView(R.id.tv_league_total)
    TextView tvTotal;
    @BindView(R.id.tv_league_total2)
    TextView tvTotal2;
    @BindView(R.id.v_check_ico1)
    View vCheck1;
    @BindView(R.id.v_check_ico2)
    View vCheck2;
    @BindView(R.id.v_check_ico3)
    View vCheck3;
    @BindView(R.id.rela_league_enjoy_money)
    RelativeLayout rela;
    @BindView(R.id.r_diamond)
    RelativeLayout rela_diamond;
    @BindView(R.id.l_balance)
    LinearLayout liear_balance;
    @BindView(R.id.v_change_balance)
    View vBalance;
    @BindView(R.id.v_change_diamond)
    View vDiamond;
    @BindView(R.id.tv_change_balance)
    TextView tvBalance;
    @BindView(R.id.tv_change_diamond)
    TextView tvDiamond;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_diamon)
    TextView tvDiamondAccount;
    @BindView(R.id.tv_discount_diamon)
    TextView tvDisDiamondAccount;

    private static final int REQUEST_SET_PSW = 156;//设置支付密码
    private static final int REQUEST_BUY_DIAMOND = 157;//购买乐钻

    private String busId;
    private UserBean userBean;

    private boolean isDiamondPay = false;//false 人民币支付  true 乐钻支付
    private boolean isEnjoy = false;//抵用乐享金
    private boolean isDiamond = false;//使用乐钻
    private boolean isDisDiamond = false;//使用折扣乐钻

    /**
     * These three are written only by compute and read by check, orderKey and makeOrder, so
     * compute has to run before they are used.
     */
    private double amount;//消费金额（乐钻支付时为乐钻数）
    private double usedEnjoy;//抵用的乐享金
    private double needPay;//还需微信支付的金额
    private String payType;//1 微信 2 乐享金全额抵用 5 乐钻

    /**
     * Set together with pendingKey when an order still awaits WeChat, and cleared once the order
     * is fully paid.
     */
    private String orderNo;//待微信支付的订单号
    private String pendingKey;//该订单对应的金额与方式，未改动时再点支付不重复下单

    @Override
    protected int getLayoutId() {
        return R.layout.activity_league_payment;
    }

    @Override
    protected void initView() {
        // 与 onDestroy 的 removeListener 成对
        PayListenerUtils.getInstance(this).addListener(this);
        setToolBarTitle("买单");
        busId = getIntent().getStringExtra("id");
        tvShopName.setText(getIntent().getStringExtra("shopName"));
        tvReversePoint.setText(rateText(getIntent().getStringExtra("reversepoint")));
        tvBalance.setText("人民币支付");
        tvDiamond.setText("乐钻支付");
        setCheck(vCheck1, false);
        setCheck(vCheck2, false);
        setCheck(vCheck3, false);
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                compute();
            }
        });
        // Shows the RMB layout and runs compute once before the balances arrive, so the balance
        // labels read zero until getData returns.
        switchWay(false);
        getData();
    }

    /**
     * 返点换算成赠送比例，与商家详情页一致：返点×100/15，两位小数向上取，如 "3" 为 20.0%
     */
    private String rateText(String reversepoint) {
        if (TextUtils.isEmpty(reversepoint)) {
            return "";
        }
        try {
            // Example: "1" gives 100/15 = 6.666…, and rounding UP at two places makes it 6.67.
            // Text that is not a number yields an empty line instead of a crash.
            double rebatePercent = Double.valueOf(reversepoint) * 100 / 15;
            BigDecimal bg = new BigDecimal(rebatePercent).setScale(2, RoundingMode.UP);
            return "送消费额" + bg.doubleValue() + "%乐享金";
        } catch (NumberFormatException e) {
            return "";
        }
    }

    //获取乐享金、乐钻、折扣乐钻余额
    private void getData() {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String data = UserCenterController.userMess(getTokenId(), getUser_2().getId(), "1", "1", "1");
                // On any failure userBean stays null, so a later tap on pay asks the user to wait
                // and calls getData again.
                if (data == null) {
                    checkBackService();
                    return;
                }
                OkGoBean<UserBean> ogb = JsonHelper.parse(data, new TypeReference<OkGoBean<UserBean>>() {
                });
                if (ogb == null) {
                    checkBackService();
                    return;
                }
                if (!"200".equals(ogb.getCode())) {
                    checkError(ogb.getCode());
                    return;
                }
                // userBean is written on the worker thread, and compute reads it only after the
                // switch to the UI thread.
                userBean = ogb.getData();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        compute();
                    }
                });
            }
        }).start();
    }

    /**
     * 输入的金额，空或不是数字时为 null
     */
    private BigDecimal readAmount() {
        // Example: "" or "  " gives null and "abc" gives null, while "-5" parses and is left for
        // the callers to reject.
        String text = etNum.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    //去掉多余的0，最多两位小数，如 12.50 显示 12.5
    private static String num(double value) {
        // Example: 3.456 shows as 3.46, and 100 shows as 100, because toPlainString keeps the
        // stripped value from printing as 1E+2.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * 按金额和勾选重新计算抵用与合计：tvTotal 为消费总额，tvTotal2 为实付
     */
    private void compute() {
        BigDecimal input = readAmount();
        // Negative or unreadable input counts as 0, so neither total can go below zero.
        amount = input == null || input.signum() < 0 ? 0 : input.doubleValue();
        double ownEnjoy = userBean == null ? 0 : userBean.getAccount_point();
        double ownDiamond = userBean == null ? 0 : userBean.getAccount_diamond();
        double ownDisDiamond = userBean == null ? 0 : userBean.getDiscount_diamond();
        tvEnjoyAmonut.setText("可用乐享金：¥" + num(ownEnjoy));
        tvDiamondAccount.setText("可用乐钻：" + num(ownDiamond));
        tvDisDiamondAccount.setText("可用折扣乐钻：" + num(ownDisDiamond));

        // 乐享金最多抵用到消费金额，按两位小数向下取，不会多扣
        double canUse = new BigDecimal(Double.toString(ownEnjoy)).setScale(2, RoundingMode.DOWN).doubleValue();
        // Example: with a balance of 30.456, canUse is 30.45. For an amount of 20 the whole 20 is
        // used and needPay is 0; for 50, 30.45 is used and needPay is 19.55.
        usedEnjoy = isEnjoy ? Math.min(canUse, amount) : 0;
        needPay = DoubleUtil.sub(amount, usedEnjoy);
        tvEnjoySubCount.setText("-¥" + num(usedEnjoy));

        // In diamond mode both totals show the diamond count, because balances other than 乐享金 are
        // only checked in check.
        if (isDiamondPay) {
            tvTotal.setText(num(amount) + "钻");
            tvTotal2.setText(num(amount) + "钻");
        } else {
            tvTotal.setText("¥" + num(amount));
            tvTotal2.setText("¥" + num(needPay));
        }
    }

    //切换人民币支付 / 乐钻支付
    private void switchWay(boolean diamond) {
        // Switching keeps the entered number and the checkbox states. Only labels, the unit, the
        // hint and the visible sections change before compute runs again.
        isDiamondPay = diamond;
        tvBalance.setTextColor(getResources().getColor(diamond ? R.color.txt_grey5 : R.color.txt_red));
        tvDiamond.setTextColor(getResources().getColor(diamond ? R.color.txt_red : R.color.txt_grey5));
        vBalance.setVisibility(diamond ? View.INVISIBLE : View.VISIBLE);
        vDiamond.setVisibility(diamond ? View.VISIBLE : View.INVISIBLE);
        rela.setVisibility(diamond ? View.GONE : View.VISIBLE);
        rela_diamond.setVisibility(diamond ? View.VISIBLE : View.GONE);
        tvUnit.setText(diamond ? "钻" : "¥");
        etNum.setHint(diamond ? "请输入乐钻数量" : "请输入消费金额");
        compute();
    }

    private void setCheck(View view, boolean checked) {
        view.setBackgroundResource(checked ? R.drawable.ico_nike_checked : R.drawable.ico_nike);
    }

    @OnClick({R.id.ll_shop_details, R.id.tv_pay_now, R.id.rl_bt_check1, R.id.rl_bt_check2, R.id.rl_bt_check3,
            R.id.bt_buy_diamon, R.id.l_balance1, R.id.l_balance2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_shop_details:
                Intent intent = new Intent(this, LeagueShopsDetailsActivity.class);
                intent.putExtra("id", busId);
                startActivity(intent);
                break;
            case R.id.tv_pay_now:
                check();
                break;
            case R.id.rl_bt_check1://抵用乐享金
                // Turning a box on needs a positive balance, but turning it off is always allowed,
                // even before the balances have loaded.
                if (!isEnjoy && (userBean == null || userBean.getAccount_point() <= 0)) {
                    showToast("没有可用的乐享金");
                    return;
                }
                isEnjoy = !isEnjoy;
                setCheck(vCheck1, isEnjoy);
                compute();
                break;
            case R.id.rl_bt_check2://乐钻
                if (!isDiamond && (userBean == null || userBean.getAccount_diamond() <= 0)) {
                    showToast("没有可用的乐钻");
                    return;
                }
                isDiamond = !isDiamond;
                setCheck(vCheck2, isDiamond);
                compute();
                break;
            case R.id.rl_bt_check3://折扣乐钻
                if (!isDisDiamond && (userBean == null || userBean.getDiscount_diamond() <= 0)) {
                    showToast("没有可用的折扣乐钻");
                    return;
                }
                isDisDiamond = !isDisDiamond;
                setCheck(vCheck3, isDisDiamond);
                compute();
                break;
            case R.id.bt_buy_diamon:
                buyDiamond();
                break;
            case R.id.l_balance1:
                switchWay(false);
                break;
            case R.id.l_balance2:
                switchWay(true);
                break;
        }
    }

    private void buyDiamond() {
        Intent intent = new Intent(this, DiamondBuyActivity.class);
        intent.putExtra("discount", "10");
        // 回来后刷新乐钻余额
        startActivityForResult(intent, REQUEST_BUY_DIAMOND);
    }

    private void check() {
        // With no balances loaded yet, the user is asked to wait and the load is retried instead
        // of paying.
        if (userBean == null) {
            showToast("正在获取账户信息，请稍后");
            getData();
            return;
        }
        BigDecimal input = readAmount();
        // Zero, negative, empty and non-numeric input all stop here.
        if (input == null || input.signum() <= 0) {
            showInfo(isDiamondPay ? "请输入乐钻数量" : "请输入消费金额");
            return;
        }
        // Brings amount, usedEnjoy and needPay up to date with the input just checked, before they
        // are used for the payment type and the order.
        compute();
        if (isDiamondPay) {
            // stripTrailingZeros lets "5.00" pass as a whole number, while "5.5" is refused.
            if (input.stripTrailingZeros().scale() > 0) {
                showInfo("乐钻数量须为整数");
                return;
            }
            if (!isDiamond && !isDisDiamond) {
                showInfo("请选择乐钻或折扣乐钻");
                return;
            }
            // Only the checked kinds count. Example: with 8 乐钻 and 5 折扣乐钻 both checked, up to 13
            // can be paid.
            double own = (isDiamond ? userBean.getAccount_diamond() : 0) + (isDisDiamond ? userBean.getDiscount_diamond() : 0);
            if (own < amount) {
                showInfo("乐钻不足，是否购买乐钻？", new OnClickInfoListener() {
                    @Override
                    public void ok() {
                        buyDiamond();
                    }

                    @Override
                    public void cancel() {
                    }
                });
                return;
            }
            payType = "5";
        } else {
            // The scale is taken as typed, so "1.230" counts as three places and is refused even
            // though its value has two.
            if (input.scale() > 2) {
                showInfo("金额最多两位小数");
                return;
            }
            // 乐享金抵扣全部时为 2，否则余下的走微信
            payType = needPay == 0 ? "2" : "1";
        }
        // 同样的金额和方式已下过单、还没付款时，直接再调微信
        if (orderNo != null && orderKey().equals(pendingKey)) {
            // Example: paying ¥50 with 30.45 乐享金 leaves an order waiting for WeChat. Tapping again
            // unchanged skips the password and order steps, while any change to the amount, the
            // type or a box makes a new key and therefore a new order.
            doWechatPay();
            return;
        }
        // 用到乐享金或乐钻要验支付密码，只用微信的直接下单
        if (isDiamondPay || usedEnjoy > 0) {
            // A pay_pwd of 1 opens the password dialog. Otherwise the user is sent to set a
            // password, and onActivityResult reloads the balances when that screen returns 8.
            if (userBean.getPay_pwd() == 1) {
                showPswDialog(this, new PswListener() {
                    @Override
                    public void onPswComplete(String psw) {
                        checkPsw(psw);
                    }
                });
            } else {
                showToast("请先设置支付密码");
                startActivityForResult(new Intent(this, SetPayPwdActivity.class), REQUEST_SET_PSW);
            }
        } else {
            makeOrder();
        }
    }

    private String orderKey() {
        // Example: "1|50|30.45|false|false". The diamond flags are part of the key even in RMB
        // mode.
        return payType + "|" + num(amount) + "|" + num(usedEnjoy) + "|" + isDiamond + "|" + isDisDiamond;
    }

    //验证支付密码，通过后下单
    private void checkPsw(final String psw) {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The password goes to the server as its 32-character MD5 hash.
                String data = LoginAndRegisterController.checkPayPsw(getUser_2().getId(), getTokenId(), MD5.get32MD5Str(psw));
                if (data == null) {
                    checkBackService();
                    return;
                }
                final OkGoBean ogb = JsonHelper.parse(data, new TypeReference<OkGoBean<OkGoBean>>() {
                });
                if (ogb == null) {
                    checkBackService();
                    return;
                }
                // 1002 is let through to the UI thread, where it is shown as a wrong password; any
                // other non-200 code goes to checkError.
                if (!"200".equals(ogb.getCode()) && !"1002".equals(ogb.getCode())) {
                    checkError(ogb.getCode());
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        if ("200".equals(ogb.getCode())) {
                            makeOrder();
                        } else {
                            showInfo("支付密码错误！");
                        }
                    }
                });
            }
        }).start();
    }

    //下单：人民币支付带抵用的乐享金，乐钻支付带两种乐钻的使用标记
    private void makeOrder() {
        showLoadingLater();
        // Values are copied before the thread starts, so later edits cannot change what this order
        // sends and pendingKey matches what was actually ordered.
        final String key = orderKey();
        final String orderNum = num(amount);
        final String balanceNum = num(usedEnjoy);
        final String type = payType;
        final boolean diamondPay = isDiamondPay;
        final int isKcoin = isDiamond ? 1 : 0;
        final int isDou = isDisDiamond ? 1 : 0;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String data;
                if (diamondPay) {
                    // Diamond orders send "0" for the 乐享金 part plus a 1/0 flag for each diamond
                    // kind, while RMB orders send the 乐享金 amount instead.
                    data = LeagueBusinessController.memberMakeOrder(getLocalVersion(), getTokenId(), getUser_2().getId(),
                            busId, type, orderNum, "0", isKcoin, isDou);
                } else {
                    data = LeagueBusinessController.memberMakeOrder(getLocalVersion(), getTokenId(), getUser_2().getId(),
                            busId, type, orderNum, balanceNum);
                }
                if (data == null) {
                    checkBackService();
                    return;
                }
                final OkGoBean<LeagueOrderBean.DataBean.RecordsBean> ogb = JsonHelper.parse(data,
                        new TypeReference<OkGoBean<LeagueOrderBean.DataBean.RecordsBean>>() {
                        });
                if (ogb == null) {
                    checkBackService();
                    return;
                }
                // Only 0002 goes straight to checkError. Other non-200 codes reach the UI thread
                // and show the server's message.
                if ("0002".equals(ogb.getCode())) {
                    checkError(ogb.getCode());
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        if (!"200".equals(ogb.getCode()) || ogb.getData() == null) {
                            // 余额不足等业务错误显示服务端的说明
                            showInfo(TextUtils.isEmpty(ogb.getMessage()) ? "下单失败" : ogb.getMessage());
                            return;
                        }
                        LeagueOrderBean.DataBean.RecordsBean order = ogb.getData();
                        // 待支付（0）说明还有钱要付，走微信；其余已由余额付清
                        if ("0".equals(order.getPayStatus())) {
                            orderNo = order.getOrderNo();
                            pendingKey = key;
                            doWechatPay();
                        } else {
                            // Nothing is left to pay, so any earlier pending order is forgotten
                            // and the next tap places a new one.
                            orderNo = null;
                            pendingKey = null;
                            showResult("支付成功", 10);
                        }
                    }
                });
            }
        }).start();
    }

    //微信支付：按订单号取支付参数
    private void doWechatPay() {
        showLoading();
        // Copied so the worker thread uses the order number as it was when payment started.
        final String no = orderNo;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String data = LeaguePayController.getShopperInfo(no);
                if (data == null) {
                    checkBackService();
                    return;
                }
                final WechatInfoBean bean = JsonHelper.parse(data, new TypeReference<WechatInfoBean<WechatInfoBean>>() {
                });
                if (bean == null) {
                    checkBackService();
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // A missing code counts as success; only an explicit non-200 code stops
                        // the payment.
                        if (bean.getCode() != null && !"200".equals(bean.getCode())) {
                            showInfo(TextUtils.isEmpty(bean.getMessage()) ? "获取支付信息失败" : bean.getMessage());
                            return;
                        }
                        // 结果由 onPaySuccess / onPayError / onPayCancel 回来
                        PayUtils.getInstance(LeaguePaymentActivity.this).wechatPay(bean);
                    }
                });
            }
        }).start();
    }

    /**
     * 提示结果，确定后回首页并打开联盟订单（type 10 全部，0 待支付）
     */
    private void showResult(String message, final int type) {
        showInfo(new OnClickInfoListener() {
            @Override
            public void ok() {
                // backToMain goes to the home screen first, then the order list opens on top of it
                // with type passed as an int extra.
                getApp().backToMain();
                Intent intent = new Intent(LeaguePaymentActivity.this, LeagueOrderActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
            }

            @Override
            public void cancel() {
            }
        }, message);
    }

    @Override
    public void onPaySuccess() {
        // Only success clears the pending order. After an error or a cancel, orderNo stays, so a
        // retry with the same input pays the same order.
        orderNo = null;
        pendingKey = null;
        showResult("支付成功", 10);
    }

    @Override
    public void onPayError() {
        showResult("支付失败", 0);
    }

    @Override
    public void onPayCancel() {
        showResult("取消支付", 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 设好支付密码（结果 8）或买完乐钻回来，重新取余额
        if ((requestCode == REQUEST_SET_PSW && resultCode == 8) || requestCode == REQUEST_BUY_DIAMOND) {
            // Coming back from buying diamonds reloads the balances whatever the result code;
            // coming back from the password screen reloads them only on 8.
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removed after super.onDestroy, pairing with the addListener call at the top of initView.
        PayListenerUtils.getInstance(this).removeListener(this);
    }
}
