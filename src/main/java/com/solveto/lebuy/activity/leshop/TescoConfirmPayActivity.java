/*
 * Loads a goods order, the user's balances and a balance fee rate on a worker thread, shows them,
 * and lets the user pay with diamonds, 乐购币 balance, WeChat or a mix. getData fetches four
 * responses one after another and hands off to display on the UI thread. display fills the order
 * views, works out diamond coverage through compareDiscountDiamond and then compareDiamond, and
 * resets the balance selection. The pay button goes through check, which chooses a route from the
 * isDiamond, isLegoubi and isWechat flags and may ask for the pay password (checkPsw) before
 * creatOrder. When the created order still needs money, doWetchatPay starts WeChat payment, and
 * the PayResultListener callbacks report the outcome. Mutable fields carry state between these
 * steps and are written from both worker threads and the UI thread.
 */
package com.solveto.lebuy.activity.leshop;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.solveto.lebuy.bean.PayServiceBean;
import com.solveto.lebuy.bean.TescoCollectionPayBean;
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

/**
 * Gets payment outcomes as a PayResultListener. It is registered in initView and unregistered in
 * onDestroy.
 */
public class TescoConfirmPayActivity extends BaseActivity implements PayResultListener {

    @BindView(R.id.cpay_bt_back)
    ImageView cpayBtBack;
    @BindView(R.id.cpay_tv_add1)
    TextView cpayTvAdd1;
    @BindView(R.id.cpay_tv_add2)
    TextView cpayTvAdd2;
    @BindView(R.id.cpay_ll_add1)
    LinearLayout cpayLlAdd1;
    @BindView(R.id.cpay_iv_goods)
    ImageView cpayIvGoods;
    @BindView(R.id.cpay_tv_goodsname)
    TextView cpayTvGoodsname;
    @BindView(R.id.cpay_tv_dec)
    TextView cpayTvDec;
    @BindView(R.id.cpay_tv_goodsprice)
    TextView cpayTvGoodsprice;
    @BindView(R.id.cpay_tv_num)
    TextView cpayTvNum;
    @BindView(R.id.cpay_tv_goodsprice1)
    TextView cpayTvGoodsprice1;
    @BindView(R.id.cpay_tv_allprice)
    TextView cpayTvAllprice;
    @BindView(R.id.cpay_tv_yunfei)
    TextView cpayTvYunfei;
    @BindView(R.id.cpay_iv_legoubi)
    ImageView cpayIvLegoubi;
    @BindView(R.id.cpay_tv_legoubi1)
    TextView cpayTvLegoubi1;
    @BindView(R.id.cpay_tv_legoubi2)
    TextView cpayTvLegoubi2;
    @BindView(R.id.cpay_tv_legoubi3)
    TextView cpayTvLegoubi3;
    @BindView(R.id.pay_way2)
    LinearLayout cpayBgLegoubi;
    @BindView(R.id.cpay_bt_wechat)
    LinearLayout cpayBtWechat;
    @BindView(R.id.cpay_iv_wechat)
    ImageView cpayIvWechat;
    @BindView(R.id.pay_way3)
    LinearLayout cpayBgWeChat;
    @BindView(R.id.cpay_tv_price)
    TextView cpayTvPrice;
    @BindView(R.id.cpay_bt_pay)
    TextView cpayBtPay;

    @BindView(R.id.cpay_tv_diamon_html)
    TextView tvDiamondHtml;
    @BindView(R.id.cpay_tv_discount_diamon_html)
    TextView tvDiscountHtml;
    @BindView(R.id.pay_way1)
    RelativeLayout cpayBgDiamond;
    /**
     * True while the 乐购币 balance option is selected. Each display resets it to false.
     */
    private boolean isLegoubi = false;
    /**
     * Payment code sent to shopOrderPay. It starts at 0. A "61" pay click sets 5, and check sets 2
     * when needPay is 0 or 1 for WeChat. Otherwise the earlier value is kept.
     */
    private int payType = 0;
    /**
     * Toggled only by the WeChat button. display does not reset it, so it survives reloads.
     */
    private boolean isWechat = false;
    /**
     * Order id read from the launching intent's "id" extra. It is used by both the order lookup
     * and the pay request.
     */
    private String id;
    /**
     * Stays null until an order response with code "200" arrives. Later non-200 responses keep the
     * previous value.
     */
    private TescoCollectionPayBean.DataBean orderBean;
    private UserBean userBean;
    /**
     * cost is taken from selectParam's TESCOCURRENCY_COST. payService is the fee rate multiplied
     * against balance amounts, so 0.01 means 1%.
     */
    private double cost, payService;
    /**
     * Yuan still owed after any balance deduction. check treats exactly 0 as fully covered and
     * then uses payType 2.
     */
    private double needPay;
    /**
     * creatOrder rounds it to two decimals before sending. A zero value makes the account flag
     * "0".
     */
    private double usedBalance = 0.0;//消耗多少乐购币 包括手续费
    private boolean isDiscountEnough = false;//折扣乐钻是否支付够
    private boolean isDiamondEnough = false;//乐钻是否支付够
    private int discountDiamond = 0;//使用的折扣乐钻数量  0 没用
    /**
     * Set by the pay click: true for pay types "61" and "62", false for the rest. It chooses which
     * branch of check runs.
     */
    private boolean isDiamond = false;
    /**
     * Order returned by creatOrder. doWetchatPay reads its order number.
     */
    private GoodsOrderBean orderB;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's layout.
        ButterKnife.bind(this);

    }

    @Override
    protected void initView() {
        // Registers for WeChat payment results. Without this, the onPay callbacks would never
        // reach this screen.
        PayListenerUtils.getInstance(this).addListener(this);
        id = getIntent().getStringExtra("id");
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground reloads all data. Because display resets the balance
        // selection, a balance choice made before leaving is cleared.
        getData();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request 111 and code 9 reloads the order and balances.
        if (requestCode == 111 && resultCode == 9)
            getData();
        // 156 is the request code used when SetPayPwdActivity is launched from check. Result 8
        // refreshes the user so getPay_pwd reflects the new password.
        if (requestCode == 156 && resultCode == 8) {//设置支付密码
            getUserInfo();
        }
    }

    //获取用户信息
    private void getUserInfo() {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Fetches the current user. A null response skips parsing but still reaches the UI
                // step below.
                String data = UserCenterController.userMess(getTokenId(), getUser_2().getId());
                if (data != null) {
                    final OkGoBean<UserBean> okGoBean = JsonHelper.parse(data, new TypeReference<OkGoBean<UserBean>>() {
                    });
                    if (okGoBean == null) {
                        checkBackService();
                        return;
                    }
                    if (!"200".equals(okGoBean.getCode())) {
                        checkError(okGoBean.getCode());
                        return;
                    }
                    // Only the field is replaced and display is not called. The visible texts stay
                    // the same, but the next check reads the new pay_pwd.
                    userBean = okGoBean.getData();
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

    //初始化数据
    private void getData() {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The four requests (parameters, user, order, fee rate) run one after another on
                // this worker thread, before any response is parsed.
                String data = AppController.selectParam();
                String data1 = UserCenterController.userMess(getTokenId(), getUser_2().getId(), "1");
                String data2 = GoodsOrderController.selectbyidNew(getTokenId(), getUser_2().getId(), id);
                //获取充值服务费
                String data4 = GoodsOrderController.getPayService();
                // The user response is parsed first. A non-200 code calls checkError and returns,
                // so the later responses are ignored and display never runs.
                if (data1 != null) {
                    final OkGoBean<UserBean> okGoBean = JsonHelper.parse(data1, new TypeReference<OkGoBean<UserBean>>() {
                    });
                    if (okGoBean == null) {
                        checkBackService();
                        return;
                    }
                    if (!"200".equals(okGoBean.getCode())) {
                        checkError(okGoBean.getCode());
                        return;
                    }
                    userBean = okGoBean.getData();
                }
                if (data != null) {
                    final OkGoBean<CostBean> okGoBean = JsonHelper.parse(data, new TypeReference<OkGoBean<CostBean>>() {
                    });
                    if (okGoBean == null) {
                        checkBackService();
                        return;
                    }
                    // A non-200 code here raises no error. cost just keeps its previous value.
                    if ("200".equals(okGoBean.getCode())) {
                        cost = okGoBean.getData().getTESCOCURRENCY_COST();
                    }
                }
                if (data2 != null) {
                    final TescoCollectionPayBean bean = JsonHelper.parse(data2, new TypeReference<TescoCollectionPayBean>() {
                    });
                    if (bean == null) {
                        checkBackService();
                        return;
                    }
                    // A non-200 order response leaves orderBean unchanged, so display may show an
                    // older order or return early if it was never loaded.
                    if ("200".equals(bean.getCode())) {
                        orderBean = bean.getData();
                    }
                }
                //获取充值服务费
                if (data4 != null) {
                    final PayServiceBean<PayServiceBean> okGoBean = JsonHelper.parse(data4, new TypeReference<PayServiceBean<PayServiceBean>>() {
                    });
                    if (okGoBean == null) {
                        checkBackService();
                        return;
                    }
                    // Unlike the parameter and order responses, a non-200 fee response aborts
                    // before display.
                    if (!"200".equals(okGoBean.getCode())) {
                        checkError(okGoBean.getCode());
                        return;
                    }
                    //获取手续费
                    payService = okGoBean.getData().getTESCOCURRENCY_COST();
                }
                // Views may only be touched on the UI thread, so rendering is posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        display();
                    }
                });
            }
        }).start();
    }

    //刷新UI
    private void display() {
        dismissLoading();
        // Without an order nothing is rendered. The loading indicator has already been dismissed.
        if (orderBean == null)
            return;
        cpayTvAdd1.setText(orderBean.getContacts() + " " + orderBean.getContactsTel());
        cpayTvAdd2.setText(orderBean.getReceiveAddress());
        cpayTvGoodsname.setText(orderBean.getGoodsName());
        cpayTvDec.setText(orderBean.getGoodsSubheading());
        // The quantity view is fixed at "×1", while the second view shows the order's goods count.
        cpayTvNum.setText("×1");
        cpayTvGoodsprice1.setText("×" + orderBean.getGoodsNum());
        // Sets which payment rows are visible. "61" shows all three, "62" shows the balance and
        // WeChat rows only when there is postage, and "63" hides the diamond row. Any other code
        // leaves the layout's default visibility.
        switch (orderBean.getGoodsPayType()) {//61 乐钻+货币 62 纯乐钻 63纯货币支付
            case "61":
                cpayBgDiamond.setVisibility(View.VISIBLE);
                cpayBgLegoubi.setVisibility(View.VISIBLE);
                cpayBgWeChat.setVisibility(View.VISIBLE);
                cpayTvGoodsprice.setText(orderBean.getLeDrillAmountDiamond() + "乐钻" + "+" + orderBean.getLeDrillAmountRmb() + "元");
                // The total is order amount plus postage. For example, 100 and 8 give "¥108.0",
                // since the double sum is printed directly.
                cpayTvAllprice.setText("¥" + DoubleUtil.add(orderBean.getOrderNum(),orderBean.getPostage()));

                break;
            case "62":
                cpayBgDiamond.setVisibility(View.VISIBLE);
                cpayTvGoodsprice.setText(orderBean.getLeDrillAmount() + "乐钻");
                cpayTvAllprice.setText("¥" + DoubleUtil.add(orderBean.getOrderNum(),orderBean.getPostage()));
                if(orderBean.getPostage()>0){
                    cpayBgLegoubi.setVisibility(View.VISIBLE);
                    cpayBgWeChat.setVisibility(View.VISIBLE);
                }else {
                    cpayBgLegoubi.setVisibility(View.GONE);
                    cpayBgWeChat.setVisibility(View.GONE);
                }

                break;
            case "63":
                cpayBgDiamond.setVisibility(View.GONE);
                cpayBgLegoubi.setVisibility(View.VISIBLE);
                cpayBgWeChat.setVisibility(View.VISIBLE);
                cpayTvGoodsprice.setText(orderBean.getAmountRmb() + "元");
                cpayTvAllprice.setText("¥" + DoubleUtil.add(orderBean.getOrderNum(),orderBean.getPostage()));



        }

        GlideImgManager.loadImage(this, orderBean.getGoodsPic(), cpayIvGoods, R.drawable.ic_default11);
        // Positive postage is shown as an amount. Zero or negative postage shows the free-shipping
        // text.
        if(orderBean.getPostage()>0)
            cpayTvYunfei.setText("¥" + orderBean.getPostage());
        else
            cpayTvYunfei.setText("包邮");
        // The discount line is built before the diamond line, because compareDiamond depends on
        // the flag set by compareDiscountDiamond.
        if (userBean == null)
            return;
        //设置折扣价显示
        tvDiscountHtml.setText(Html.fromHtml("可用折扣乐钻：" +
                "<font color='#EB4854'>" + "¥" + userBean.getDiscount_diamond() + "</font>" +
                "         抵用折扣乐钻：" +
                "<font color='#EB4854'>" + "-¥" + compareDiscountDiamond() + "</font>"));
        //设置钻石价显示
        tvDiamondHtml.setText(Html.fromHtml("可用乐钻：" +
                "<font color='#EB4854'>" + "¥" + userBean.getAccount_diamond() + "</font>" +
                "         抵用乐钻：" +
                "<font color='#EB4854'>" + "-¥" + compareDiamond() + "</font>"));


        cpayTvLegoubi1.setText("(我的乐购币：¥" + userBean.getAccount_money() + ")");
        cpayTvLegoubi2.setText(Html.fromHtml("可用乐购币：" + "<font color='#EB4854'>" + "¥" + userBean.getAccount_money() + "</font>"));
        cpayTvLegoubi3.setText(Html.fromHtml("抵用乐购币：" + "<font color='#EB4854'>" + "-¥0" + "</font>"));
        // Clears any balance choice so the shown price matches needPay. needPay goes back to the
        // full order total with no fee.
        isLegoubi = false;
        usedBalance = 0.0;
        cpayIvLegoubi.setImageResource(R.drawable.ico_nike);
        needPay = DoubleUtil.add(orderBean.getOrderNum(),orderBean.getPostage());
        // This path prints needPay unrounded, while the balance toggle prints a two-decimal value.
        cpayTvPrice.setText(Html.fromHtml("应付：" + "<font color='#EB4854'>" + "¥" + needPay + "</font>"));
    }

    //比较折扣乐钻
    private String compareDiscountDiamond() {
        String data = "";
        // The discount balance is truncated to an int before the comparison. With 30.7 available
        // and 50 needed, 30 < 50, so 30 is used and isDiscountEnough is false. With 80 available,
        // all 50 come from discount diamonds.
        if ((int) userBean.getDiscount_diamond() < orderBean.getOrderDiamonds()) {
            isDiscountEnough = false;
            data = "" + (int) userBean.getDiscount_diamond();
            discountDiamond = (int) userBean.getDiscount_diamond();
        } else {
            isDiscountEnough = true;
            data = "" + (int) orderBean.getOrderDiamonds();
            discountDiamond = (int) orderBean.getOrderDiamonds();
        }
        return data;
    }

    //比较乐钻
    private String compareDiamond() {
        String data = "";
        // This reads isDiscountEnough, so compareDiscountDiamond must run first. display calls the
        // two in that order, and the pay click relies on the flag left by the last display.
        if (isDiscountEnough) {
            isDiamondEnough = true;
            data = "" + 0;
        } else {
            // The shortfall after discount diamonds is orderDiamonds minus the truncated discount
            // balance. With 50 needed and 30 discount, the shortfall is 20. An account of 15
            // returns "15" and is not enough, while an account of 25 returns "20" and is enough.
            if ((int) userBean.getAccount_diamond() < (int) orderBean.getOrderDiamonds() - (int) userBean.getDiscount_diamond()) {
                data = "" + (int) userBean.getAccount_diamond();
                isDiamondEnough = false;
            } else {
                data = "" + ((int) orderBean.getOrderDiamonds() - (int) userBean.getDiscount_diamond());
                isDiamondEnough = true;
            }
        }

        return data;
    }


    /**
     * The balance option is bound to its row container pay_way2, not to a separate button.
     */
    @OnClick({R.id.cpay_bt_back, R.id.cpay_bt_buy_diamon,R.id.cpay_bt_pay, R.id.cpay_bt_wechat, R.id.pay_way2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cpay_bt_back:
                finish();
                break;
            case R.id.cpay_bt_buy_diamon:
                // Opens the diamond purchase screen and closes this one.
                startActivity(new Intent(this, EnjoySpaceDiscountActivity.class));
                finish();
                break;
            case R.id.cpay_bt_pay://支付
                // Clicks do nothing until an order has loaded.
                if (orderBean != null)
                    switch (orderBean.getGoodsPayType()) {//61 乐钻+货币 62 纯乐钻 63纯货币支付
                        case "61":
                            // payType 5 is only a starting value. check overwrites it with 2 when
                            // needPay is 0, or with 1 when WeChat is selected.
                            payType = 5;
                            isDiamond = true;
                            // Recomputes diamond sufficiency from the current userBean and blocks
                            // with the insufficient-diamond message before check runs.
                            compareDiamond();
                            if (isDiamondEnough) {
                                check();
                            } else {
                                showInfo("乐钻不足");
                            }
                            break;
                        case "62":
                            isDiamond = true;
                            compareDiamond();
                            if (isDiamondEnough) {
                                check();
                            } else {
                                showInfo("乐钻不足");
                            }
                            break;
                        // Covers "63" and any unknown code. Only balance and WeChat routes are
                        // then possible in check.
                        default:
                            isDiamond = false;
                            check();
                            break;
                    }

                break;
            // Flips only the flag and its icon. needPay and the balance texts are not
            // recalculated.
            case R.id.cpay_bt_wechat:
                if (isWechat) {
                    isWechat = false;
                    cpayIvWechat.setImageResource(R.drawable.ico_nike);
                } else {
                    isWechat = true;
                    cpayIvWechat.setImageResource(R.drawable.ico_nike_checked);
                }
                break;
            // Toggles the balance option. Selecting it recomputes the deduction, fee and remaining
            // amount, and deselecting it restores the full total.
            case R.id.pay_way2:
                if (isLegoubi) {
                    isLegoubi = false;
                    usedBalance = 0.0;
                    cpayIvLegoubi.setImageResource(R.drawable.ico_nike);
                    cpayTvLegoubi2.setText(Html.fromHtml("可用乐购币：" + "<font color='#EB4854'>" + "¥" + userBean.getAccount_money()));
                    cpayTvLegoubi3.setText(Html.fromHtml("抵用乐购币：" + "<font color='#EB4854'>" + "-¥0" + "</font>"));
                    needPay = DoubleUtil.add(orderBean.getOrderNum(),orderBean.getPostage());
                    // Rounds half-up to two decimals for display only. needPay itself keeps full
                    // precision.
                    String needPayText = new BigDecimal(needPay).setScale(2, RoundingMode.HALF_UP) + "";
                    cpayTvPrice.setText(Html.fromHtml("应付：" + "<font color='#EB4854'>" + "¥" + needPayText + "</font>"));
                } else {
                    // A zero or negative balance cannot be selected.
                    if (userBean.getAccount_money() <= 0) {//判断余额
                        showInfo("乐购币不足");
                        return;
                    }
                    isLegoubi = true;
                    cpayIvLegoubi.setImageResource(R.drawable.ico_nike_checked);
                    double orderPrice = DoubleUtil.add(orderBean.getOrderNum(),orderBean.getPostage());
                    // First caps the deduction at the order total. The fee is then charged on that
                    // capped amount.
                    usedBalance = userBean.getAccount_money() > orderPrice ? orderPrice : userBean.getAccount_money();
                    // Example: order 100, balance 150, rate 0.01 gives used 100, fee 1, total 101.
                    // Since 150 > 101, usedBalance becomes 101 and needPay 0. With a balance of
                    // 60, the fee is 0.6 and the total 100.6, so all 60 is used and needPay is
                    // 40.6.
                    double fee = DoubleUtil.mul(usedBalance, payService);
                    double totalCost = DoubleUtil.add(orderPrice, fee);
                    // The test is strict. A balance exactly equal to totalCost takes the else
                    // branch, which still gives needPay 0 through the subtraction.
                    if (userBean.getAccount_money() > totalCost) {
                        usedBalance = totalCost;
                        needPay = 0;

                    } else {
                        usedBalance = userBean.getAccount_money();
                        needPay = DoubleUtil.sub(totalCost, userBean.getAccount_money());
                    }
                    cpayTvLegoubi2.setText(Html.fromHtml("可用乐购币：" + "<font color='#EB4854'>" + "¥" + userBean.getAccount_money() + "</font>"));
                    // The rounded value goes through doubleValue, so trailing zeros disappear, and
                    // 40.60 is shown as "40.6".
                    String usedBalanceText = new BigDecimal(usedBalance).setScale(2, RoundingMode.HALF_UP).doubleValue() + "";
                    String feeText = new BigDecimal(fee).setScale(2, RoundingMode.HALF_UP).doubleValue() + "";
                    cpayTvLegoubi3.setText(Html.fromHtml("抵用乐购币：" + "<font color='#EB4854'>" + "-¥" + usedBalanceText + " (手续费¥" + feeText + ")</font>"));
                    String needPayText = new BigDecimal(needPay).setScale(2, RoundingMode.HALF_UP).doubleValue() + "";
                    cpayTvPrice.setText(Html.fromHtml("应付：" + "<font color='#EB4854'>" + "¥" + needPayText + "</font>"));
                }
                break;
        }
    }

    /**
     * Chooses a payment route from the three flags. It may prompt for the pay password, send the
     * user to set one, show a message, or go straight to creatOrder.
     */
    private void check() {
        if (needPay == 0) {
            // When needPay is not 0 and WeChat is off, payType keeps its previous value, for
            // example 5 from a "61" click.
            payType = 2;
        } else {
            if (isWechat)
                payType = 1;
        }
        // Only reachable when isDiamond is false, because the pay click sets it true for "61" and
        // "62".
        if (!isLegoubi && !isWechat && !isDiamond) {
            showInfo("请选择支付方式");
            return;
        }
        // Inside the diamond branch, the four combinations of balance and WeChat below exclude
        // each other, so at most one of them runs.
        if (isDiamond) {
            //用了乐购币且完全抵扣
            if (isLegoubi && !isWechat) {
                // Any pay_pwd value other than 1 opens SetPayPwdActivity with request 156.
                // onActivityResult then refreshes the user.
                if (userBean.getPay_pwd() == 1) {
                    double orderPrice = DoubleUtil.add(orderBean.getOrderNum(),orderBean.getPostage());
                    // Balance alone is only accepted when it covers the order plus postage and its
                    // fee in full. Otherwise the user must add WeChat.
                    if (userBean.getAccount_money() >= DoubleUtil.add(orderPrice, DoubleUtil.mul(orderPrice, payService))) {//完全抵扣
                        showPswDialog(this, new PswListener() {
                            @Override
                            public void onPswComplete(String psw) {
                                checkPsw(psw);
                            }
                        });
                    } else {
                        showInfo("请选择正确支付方式");
                        return;
                    }
                } else {
                    Intent intent = new Intent(this, SetPayPwdActivity.class);
                    startActivityForResult(intent, 156);
                }
            }
            //乐币和微信和钻混合
            if (isWechat && isLegoubi) {
                if (userBean.getPay_pwd() == 1) {
                    if (userBean.getAccount_money() > 0) {
                        showPswDialog(this, new PswListener() {
                            @Override
                            public void onPswComplete(String psw) {
                                checkPsw(psw);
                            }
                        });
                    } else {

                        creatOrder();
                    }
                } else {
                    Intent intent = new Intent(this, SetPayPwdActivity.class);
                    startActivityForResult(intent, 156);
                }
            }


            // Sets payType 1 explicitly and checks the diamonds again before ordering.
            if (!isLegoubi && isWechat) {//只用微信支付
                payType = 1;
                compareDiamond();
                if (!isDiamondEnough) {
                    showInfo("乐钻不足");
                    return;
                }
                creatOrder();
            }
            // With neither balance nor WeChat, a "61" order is refused because it needs money as
            // well. A "62" order is created with diamonds alone.
            if (!isLegoubi && !isWechat) {
                if (orderBean.getGoodsPayType().equals("61")) {
                    showInfo("请选择正确支付方式");
                    return;
                }
                creatOrder();
            }
        }
        //只用乐购币
        if (isLegoubi && !isWechat && !isDiamond) {
            if (userBean.getPay_pwd() == 1) {
                double orderPrice = DoubleUtil.add(orderBean.getOrderNum(),orderBean.getPostage());
                if (userBean.getAccount_money() >= DoubleUtil.add(orderPrice, DoubleUtil.mul(orderPrice, payService))) {//完全抵扣
                    showPswDialog(this, new PswListener() {
                        @Override
                        public void onPswComplete(String psw) {
                            checkPsw(psw);
                        }
                    });
                } else {
                    showInfo("请选择正确支付方式");
                    return;
                }
            } else {
                Intent intent = new Intent(this, SetPayPwdActivity.class);
                startActivityForResult(intent, 156);
            }
        }
        //乐币和微信混合
        if (isWechat && isLegoubi && !isDiamond) {
            if (userBean.getPay_pwd() == 1) {
                if (userBean.getAccount_money() > 0) {
                    showPswDialog(this, new PswListener() {
                        @Override
                        public void onPswComplete(String psw) {
                            checkPsw(psw);
                        }
                    });
                } else {

                    creatOrder();
                }
            } else {
                Intent intent = new Intent(this, SetPayPwdActivity.class);
                startActivityForResult(intent, 156);
            }
            if (!isLegoubi && !isWechat && !isDiamond) {
                showInfo("请选择正确支付方式");
                return;
            }
        }
        // WeChat alone needs no password and creates the order directly.
        if (!isLegoubi && isWechat && !isDiamond) {//只用微信支付
            creatOrder();
        }
    }

    /**
     * Sends the 32-character MD5 of the entered password for server-side verification. Only a
     * "200" reply goes on to create the order.
     */
    private void checkPsw(final String psw) {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String data = LoginAndRegisterController.checkPayPsw(getUser_2().getId(),
                        getTokenId(),
                        MD5.get32MD5Str(psw));
                if (data != null) {
                    final OkGoBean okGoBean = JsonHelper.parse(data, new TypeReference<OkGoBean<OkGoBean>>() {
                    });
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            if (okGoBean == null) return;

                            if ("200".equals(okGoBean.getCode())) {
                                creatOrder();
                            } else if ("1002".equals(okGoBean.getCode())) {
                                // Code "1002" shows the wrong-password message. Any other code
                                // does nothing beyond dismissing the loading indicator.
                                showInfo("支付密码错误！");
                            }
                        }
                    });
                }
            }
        }).start();
    }


    //创建订单
    private void creatOrder() {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The account flag is taken before rounding, so it is "1" whenever any balance was
                // selected.
                int isAccount = (usedBalance == 0) ? 0 : 1;
                // Rounds half-up to two decimals before sending. For example, 33.333 becomes
                // 33.33, and the field keeps the rounded value.
                usedBalance = new BigDecimal(usedBalance).setScale(2, RoundingMode.HALF_UP).doubleValue();
                // Sends the token, account flag, order id, user id, payType, balance used and
                // discount diamonds, all as strings.
                final String data = GoodsOrderController.shopOrderPay(getTokenId(), isAccount + "",
                        id,
                        getUser_2().getId(),
                        payType + "",
                        usedBalance + "",
                        discountDiamond + "");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        if (data != null) {
                            orderB = null;
                            final OkGoBean<GoodsOrderBean> okGoBean = JsonHelper.parse(data, new TypeReference<OkGoBean<GoodsOrderBean>>() {
                            });
                            if (okGoBean == null) return;
                            if ("200".equals(okGoBean.getCode())) {
                                orderB = okGoBean.getData();
                                // Order state "0" continues to WeChat payment. Any other state is
                                // treated as paid and shows the purchase-success dialog.
                                if (orderB.getOrderState().equals("0")) {
                                    doWetchatPay();
                                } else {

                                    showInfo(new OnClickInfoListener() {
                                        @Override
                                        public void ok() {
                                            // Returns to the main screen and opens the shop order
                                            // list with type 2, the same target as onPaySuccess.
                                            getApp().backToMain();
                                            Intent intent = new Intent(TescoConfirmPayActivity.this, ShopOrderListActivity.class);
                                            intent.putExtra("type", 2);
                                            startActivity(intent);

                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    }, "购买成功");
                                }

                            }
                        }
                    }
                });
            }
        }).start();
    }

    //微信支付
    private void doWetchatPay() {
        // Uses showLoading here, not the delayed variant used by the other requests.
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Requests WeChat payment parameters for the order number returned by creatOrder.
                String data = LeaguePayController.wapPayshop(orderB.getOrderNo());
                final WechatInfoBean wechatBean;
                LogUtils.i("data == " + data);
                if (data != null) {
                    wechatBean = JsonHelper.parse(data, new TypeReference<WechatInfoBean<WechatInfoBean>>() {
                    });
                } else {
                    wechatBean = null;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // A missing or unparsable response ends silently after the loading
                        // indicator is dismissed.
                        if (wechatBean == null) return;
                        // Hands the parameters to WeChat. The outcome arrives later through
                        // onPaySuccess, onPayError or onPayCancel.
                        PayUtils.getInstance(TescoConfirmPayActivity.this).wechatPay(wechatBean);

                    }
                });
            }
        }).start();
    }

    @Override
    public void onPaySuccess() {
        // On OK, returns to main and opens the order list with type 2.
        showInfo(new OnClickInfoListener() {
            @Override
            public void ok() {
                getApp().backToMain();
                Intent intent = new Intent(TescoConfirmPayActivity.this, ShopOrderListActivity.class);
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
        // Failure and cancel both open the order list with type 1, unlike success, which uses type
        // 2.
        showInfo(new OnClickInfoListener() {
            @Override
            public void ok() {
                getApp().backToMain();
                Intent intent = new Intent(TescoConfirmPayActivity.this, ShopOrderListActivity.class);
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
                Intent intent = new Intent(TescoConfirmPayActivity.this, ShopOrderListActivity.class);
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
        // Removes the registration made in initView so payment results no longer reach this
        // finished screen.
        PayListenerUtils.getInstance(this).removeListener(this);
    }
}
