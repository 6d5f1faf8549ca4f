/*
 * Shows how many diamonds are on sale at full price and at three discount tiers, and routes the
 * buy and card buttons to other screens. Stock is fetched on every onResume on a background
 * thread, then parsed and displayed on the UI thread. Failures go to checkBackService or
 * checkError and leave the previous counts shown. Every button that leaves this screen first
 * requires login through checkLoggedIn(true).
 */
package com.solveto.lebuy.activity.leshop;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.solveto.lebuy.activity.home.DiamondBuyActivity;
import com.solveto.lebuy.activity.mine.CouponActivity;
import com.solveto.lebuy.activity.mine.GetDiscountCardWebActivity;
import com.solveto.lebuy.bean.OKSurplusSumBean;
import com.solveto.lebuy.controller.BlockChainController;
import com.solveto.lebuy.utils.JsonHelper;

/**
 * 折扣专区：原价乐钻和3、4、5折乐钻，各显示在售数量并可购买。Buying opens DiamondBuyActivity with
 * the tier as its "discount" extra ("10" full price, "3", "4", "5"); the discount cards that the
 * cheaper tiers need are claimed on the coupon page and listed under 我的折扣卡.
 */
public class EnjoySpaceDiscountActivity extends ToolBarActivity implements View.OnClickListener {

    /**
     * One label per tier, each filled in display() from the matching sellDiamond field.
     */
    private TextView tvStock10;
    private TextView tvStock3;
    private TextView tvStock4;
    private TextView tvStock5;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enjoy_space_discount;
    }

    @Override
    protected void initView() {
        setToolBarTitle("折扣专区");
        tvStock10 = findViewById(R.id.esd_tv_stock10);
        tvStock3 = findViewById(R.id.esd_tv_stock3);
        tvStock4 = findViewById(R.id.esd_tv_stock4);
        tvStock5 = findViewById(R.id.esd_tv_stock5);
        findViewById(R.id.esd_bt_buy10).setOnClickListener(this);
        findViewById(R.id.esd_bt_buy3).setOnClickListener(this);
        findViewById(R.id.esd_bt_buy4).setOnClickListener(this);
        findViewById(R.id.esd_bt_buy5).setOnClickListener(this);
        findViewById(R.id.esd_bt_getcard).setOnClickListener(this);
        // All six buttons share this activity's onClick, which branches on the view id.
        findViewById(R.id.esd_bt_mycard).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stock changes with every purchase, so it is read again whenever the screen comes back.
        getData();
    }

    private void getData() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Only this call runs off the UI thread; everything from dismissLoading on is
                // posted back, because the TextViews may only be changed on the UI thread.
                final String result = BlockChainController.getTransactionStatus();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        if (result == null) {
                            checkBackService();
                            return;
                        }
                        OKSurplusSumBean<OKSurplusSumBean> bean = JsonHelper.parse(result, new TypeReference<OKSurplusSumBean<OKSurplusSumBean>>() {
                        });
                        if (bean == null) {
                            checkBackService();
                            return;
                        }
                        if (!"200".equals(bean.getCode())) {
                            checkError(bean.getCode());
                            return;
                        }
                        // A 200 response with no data still reaches display, which returns early
                        // and keeps the old counts.
                        display(bean.getData());
                    }
                });
            }
        }).start();
    }

    private void display(OKSurplusSumBean.DataBean data) {
        // Skips the update entirely rather than blanking the labels, so the counts from the last
        // successful load remain.
        if (data == null) {
            return;
        }
        tvStock10.setText(stockText(data.getSellDiamondTen()));
        tvStock3.setText(stockText(data.getSellDiamondThree()));
        tvStock4.setText(stockText(data.getSellDiamondFour()));
        tvStock5.setText(stockText(data.getSellDiamondFive()));
    }

    /**
     * Null counts read as zero: a null getSellDiamondThree() shows 在售: 0, while a value of "12"
     * shows 在售: 12.
     */
    private static String stockText(String num) {
        return "在售: " + (num == null ? "0" : num);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.esd_bt_buy10:
                buy("10");
                break;
            case R.id.esd_bt_buy3:
                buy("3");
                break;
            case R.id.esd_bt_buy4:
                buy("4");
                break;
            case R.id.esd_bt_buy5:
                buy("5");
                break;
            case R.id.esd_bt_getcard:
                // A false result from checkLoggedIn(true) stops here, before any screen is opened.
                if (!checkLoggedIn(true)) {
                    return;
                }
                // The coupon page comes back to a new discount screen when it is done, so this one
                // closes instead of stacking up.
                startActivity(new Intent(this, GetDiscountCardWebActivity.class));
                finish();
                break;
            case R.id.esd_bt_mycard:
                if (!checkLoggedIn(true)) {
                    return;
                }
                // Unlike the card-claiming button, this one keeps the discount screen on the
                // stack, so going back returns here and onResume reloads the stock.
                startActivity(new Intent(this, CouponActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Shared by the four buy buttons; only the extra differs, and nothing is started when the
     * login check fails.
     */
    private void buy(String discount) {
        if (!checkLoggedIn(true)) {
            return;
        }
        Intent intent = new Intent(this, DiamondBuyActivity.class);
        intent.putExtra("discount", discount);
        startActivity(intent);
    }
}
