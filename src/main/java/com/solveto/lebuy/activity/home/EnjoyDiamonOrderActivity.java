/*
 * Shows a four-page order list with a tab strip that stays in step with the pager, whether the
 * page changes by tap, swipe or code. The adapter creates pages lazily and caches them in fields
 * so the activity can reach them later to reload them. Paying and cancelling run the network call
 * on a worker thread and switch back to the UI thread for the result. Payment completion arrives
 * later through the shared pay listener, which is registered in initView and removed in onDestroy.
 */
package com.solveto.lebuy.activity.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.solveto.lebuy.activity.home.fragment.EnjoyDiamondOrderFragment1;
import com.solveto.lebuy.activity.home.fragment.EnjoyDiamondOrderFragment2;
import com.solveto.lebuy.activity.home.fragment.EnjoyDiamondOrderFragment3;
import com.solveto.lebuy.activity.home.fragment.EnjoyDiamondOrderFragment4;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.WechatInfoBean;
import com.solveto.lebuy.controller.BlockChainController;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.utils.wechatpay.PayListenerUtils;
import com.solveto.lebuy.utils.wechatpay.PayResultListener;
import com.solveto.lebuy.utils.wechatpay.PayUtils;
import com.solveto.lebuy.widget.FragmentListPageAdapter;
import com.solveto.lebuy.widget.SViewPager;

/**
 * 乐钻订单：待付款、购买中、持有中、已委托四个标签页。The "status" extra picks the first tab to show
 * ("0" 待付款, "1" 购买中, ...). The order rows call back into {@link #pay} and {@link #cancle} for
 * unpaid orders; after either succeeds the unpaid and buying lists are loaded again.
 */
public class EnjoyDiamonOrderActivity extends ToolBarActivity implements View.OnClickListener, PayResultListener {

    /**
     * The pager's page limit, the adapter count and the markTab loop all rely on this value, and
     * the tab arrays in initView hold exactly four entries.
     */
    private static final int TAB_COUNT = 4;

    private SViewPager eoVp;
    private TextView[] tabTexts;
    private View[] tabLines;

    /**
     * Each field stays null until the adapter first asks for that page, then holds the same
     * instance, so refreshOrders can reach the live pages.
     */
    private EnjoyDiamondOrderFragment1 fragment1;
    private EnjoyDiamondOrderFragment2 fragment2;
    private EnjoyDiamondOrderFragment3 fragment3;
    private EnjoyDiamondOrderFragment4 fragment4;

    /**
     * Holds the last payment parameters that parsed successfully before they go to the WeChat
     * client.
     */
    private WechatInfoBean wechatInfoBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enjoy_diamon_order;
    }

    @Override
    protected void initView() {
        setToolBarTitle("乐钻订单");
        // Pairs with the removeListener call in onDestroy.
        PayListenerUtils.getInstance(this).addListener(this);

        eoVp = findViewById(R.id.eo_vp);
        tabTexts = new TextView[]{findViewById(R.id.eo_tv1), findViewById(R.id.eo_tv2),
                findViewById(R.id.eo_tv3), findViewById(R.id.eo_tv4)};
        tabLines = new View[]{findViewById(R.id.eo_v1), findViewById(R.id.eo_v2),
                findViewById(R.id.eo_v3), findViewById(R.id.eo_v4)};
        findViewById(R.id.eo_tab1).setOnClickListener(this);
        findViewById(R.id.eo_tab2).setOnClickListener(this);
        findViewById(R.id.eo_tab3).setOnClickListener(this);
        findViewById(R.id.eo_tab4).setOnClickListener(this);

        eoVp.setCanScroll(true);
        // All four lists stay alive, so switching tabs does not reload them.
        eoVp.setOffscreenPageLimit(TAB_COUNT - 1);
        eoVp.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        // A swipe changes the page without any tap, so the tab marks are updated here as well.
        eoVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markTab(position);
            }
        });

        int status = 0;
        try {
            status = Integer.parseInt(getIntent().getStringExtra("status"));
        } catch (NumberFormatException e) {
            // A missing or odd status opens the first tab.
        }
        // Example: status "2" opens the third tab, while "7" parses but falls outside 0..3 and is
        // reset to the first tab.
        if (status < 0 || status >= TAB_COUNT) {
            status = 0;
        }
        // false skips the scroll animation on first show. markTab is called directly because
        // status 0 leaves the current item unchanged, so no page change would be reported.
        eoVp.setCurrentItem(status, false);
        markTab(status);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.eo_tab1:
                eoVp.setCurrentItem(0);
                break;
            case R.id.eo_tab2:
                eoVp.setCurrentItem(1);
                break;
            case R.id.eo_tab3:
                eoVp.setCurrentItem(2);
                break;
            case R.id.eo_tab4:
                eoVp.setCurrentItem(3);
                break;
            default:
                break;
        }
        // The marks follow the pager's current item rather than the tapped id, so they always
        // match the page that is actually shown.
        markTab(eoVp.getCurrentItem());
    }

    /**
     * Exactly one tab gets red text and a visible underline. The others turn grey with the line
     * INVISIBLE, not GONE, so the tab heights stay equal.
     */
    private void markTab(int index) {
        for (int i = 0; i < TAB_COUNT; i++) {
            tabTexts[i].setTextColor(getResources().getColor(i == index ? R.color.red : R.color.txt_grey5));
            tabLines[i].setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * 支付未付款的订单。The part of a diamond purchase not covered by 乐购币 is paid by WeChat, so the
     * order's signed WeChat parameters are fetched with its id and handed to the WeChat client;
     * the result comes back through the PayResultListener callbacks. payType is the payment mix
     * recorded on the order and is not needed to pay the rest.
     */
    public void pay(String payType, final String id) {
        if (!checkLoggedIn(true)) {
            return;
        }
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread. A null response or an unparsable body is reported
                // through checkBackService once back on the UI thread.
                final String result = BlockChainController.getDiamondShopperInfo(id);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        if (result == null) {
                            checkBackService();
                            return;
                        }
                        WechatInfoBean bean = JsonHelper.parse(result, new TypeReference<WechatInfoBean<WechatInfoBean>>() {
                        });
                        if (bean == null) {
                            checkBackService();
                            return;
                        }
                        // The whole parsed response is handed to the WeChat client, and the
                        // outcome arrives in onPaySuccess, onPayError or onPayCancel.
                        wechatInfoBean = bean;
                        PayUtils.getInstance(EnjoyDiamonOrderActivity.this).wechatPay(wechatInfoBean);
                    }
                });
            }
        }).start();
    }

    /**
     * 取消未付款的订单，after the user confirms.
     */
    public void cancle(final String id) {
        showInfo("确定取消该订单吗？", new OnClickInfoListener() {
            @Override
            public void ok() {
                // Only the confirm branch cancels the order; dismissing the dialog leaves it
                // untouched.
                doCancel(id);
            }

            @Override
            public void cancel() {
            }
        });
    }

    private void doCancel(final String id) {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null response, an unparsable body and a non-"200" code are handled below as
                // three separate failures, and only "200" leads to a reload.
                final String result = BlockChainController.cancleDiamondOrder(getTokenId(), getUser_2().getId(), id);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        if (result == null) {
                            checkBackService();
                            return;
                        }
                        OkGoBean bean = JsonHelper.parse(result, new TypeReference<OkGoBean<Object>>() {
                        });
                        if (bean == null) {
                            checkBackService();
                            return;
                        }
                        if (!"200".equals(bean.getCode())) {
                            checkError(bean.getCode());
                            return;
                        }
                        showToast("订单已取消");
                        refreshOrders();
                    }
                });
            }
        }).start();
    }

    /**
     * Reloads the lists an unpaid order can move between.
     */
    private void refreshOrders() {
        // isAdded skips a page that was never created or is not attached. The two pages reload
        // through different methods.
        if (fragment1 != null && fragment1.isAdded()) {
            fragment1.refreshData();
        }
        if (fragment2 != null && fragment2.isAdded()) {
            fragment2.onNetReConnected();
        }
    }

    @Override
    public void onPaySuccess() {
        showToast("支付成功");
        refreshOrders();
        // After a payment the pager moves to the second tab, 购买中, and markTab is called so the
        // marks follow at once.
        eoVp.setCurrentItem(1);
        markTab(1);
    }

    @Override
    public void onPayError() {
        showInfo("支付失败");
    }

    @Override
    public void onPayCancel() {
        showToast("已取消支付");
    }

    @Override
    protected void onDestroy() {
        // Undoes the addListener call in initView before the parent tears the screen down.
        PayListenerUtils.getInstance(this).removeListener(this);
        super.onDestroy();
    }

    private class PagerAdapter extends FragmentListPageAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A position outside 0..3 returns null, and getCount keeps the pager within that
            // range.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    // The field doubles as a cache: if the adapter asks for this page again, the
                    // same instance comes back.
                    if (fragment1 == null) {
                        fragment1 = EnjoyDiamondOrderFragment1.getInstance(EnjoyDiamonOrderActivity.this);
                    }
                    fragment = fragment1;
                    break;
                case 1:
                    if (fragment2 == null) {
                        fragment2 = EnjoyDiamondOrderFragment2.getInstance(EnjoyDiamonOrderActivity.this);
                    }
                    fragment = fragment2;
                    break;
                case 2:
                    if (fragment3 == null) {
                        fragment3 = EnjoyDiamondOrderFragment3.getInstance(EnjoyDiamonOrderActivity.this);
                    }
                    fragment = fragment3;
                    break;
                case 3:
                    if (fragment4 == null) {
                        fragment4 = EnjoyDiamondOrderFragment4.getInstance(EnjoyDiamonOrderActivity.this);
                    }
                    fragment = fragment4;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return TAB_COUNT;
        }
    }
}
