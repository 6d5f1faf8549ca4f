/*
 * Hosts five order lists, one fragment per page of a swipeable pager, under a row of five tab
 * headers whose highlight follows the page shown. The page listener and the tab click handler both
 * clear all headers with recover() and then mark the chosen one. The "type" intent extra picks the
 * first page. Public actions open the repurchase or comment screen, or run payment and
 * cancellation requests on worker threads before handing results to the UI thread. Pay outcomes
 * arrive through PayResultListener while the activity is registered with PayListenerUtils, that
 * is, between initView and onDestroy.
 */
package com.solveto.lebuy.activity.league;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.solveto.lebuy.activity.league.leaguefragment.LeagueOrderFragment1;
import com.solveto.lebuy.activity.league.leaguefragment.LeagueOrderFragment2;
import com.solveto.lebuy.activity.league.leaguefragment.LeagueOrderFragment3;
import com.solveto.lebuy.activity.league.leaguefragment.LeagueOrderFragment4;
import com.solveto.lebuy.activity.league.leaguefragment.LeagueOrderFragment5;
import com.solveto.lebuy.activity.mine.LeagueOrderCommentActivity;
import com.solveto.lebuy.adapter.LeagueOrderAdapter;
import com.solveto.lebuy.bean.LeagueOrderBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.WechatInfoBean;
import com.solveto.lebuy.controller.LeaguePayController;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.utils.wechatpay.PayListenerUtils;
import com.solveto.lebuy.utils.wechatpay.PayResultListener;
import com.solveto.lebuy.utils.wechatpay.PayUtils;
import com.solveto.lebuy.widget.FragmentListPageAdapter;
import com.solveto.lebuy.widget.ListenListView;
import com.solveto.lebuy.widget.SViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PayResultListener so that PayListenerUtils can deliver WeChat pay outcomes to
 * onPaySuccess, onPayError and onPayCancel.
 */
public class LeagueOrderActivity extends ToolBarActivity implements PayResultListener {

    @BindView(R.id.sol_tv1)
    TextView solTv1;
    @BindView(R.id.sol_v1)
    View solV1;
    @BindView(R.id.sol_bt1)
    LinearLayout solBt1;
    @BindView(R.id.sol_tv2)
    TextView solTv2;
    @BindView(R.id.sol_v2)
    View solV2;
    @BindView(R.id.sol_bt2)
    LinearLayout solBt2;
    @BindView(R.id.sol_tv3)
    TextView solTv3;
    @BindView(R.id.sol_v3)
    View solV3;
    @BindView(R.id.sol_bt3)
    LinearLayout solBt3;
    @BindView(R.id.sol_tv4)
    TextView solTv4;
    @BindView(R.id.sol_v4)
    View solV4;
    @BindView(R.id.sol_bt4)
    LinearLayout solBt4;
    @BindView(R.id.sol_tv5)
    TextView solTv5;
    @BindView(R.id.sol_v5)
    View solV5;
    @BindView(R.id.sol_bt5)
    LinearLayout solBt5;
    @BindView(R.id.sol_lv)
    ListenListView solLv;
    @BindView(R.id.league_order_vp)
    SViewPager leagueOrderVp;

    private LeagueOrderAdapter adapter;
    /**
     * Both paging fields are reset to true and 1 by recover() on every tab change.
     */
    private boolean haveMore = true;
    private int page = 1;
    private List<LeagueOrderBean.DataBean.RecordsBean> listData = new ArrayList<>();
    private String data;
    /**
     * Order type from the launching intent: 0, 2, 6, 8 and 10 select pages 1, 2, 3, 4 and 0. Any
     * other value highlights no header and moves no page.
     */
    private int type;
    /**
     * Written on the worker thread in payNow and read on the UI thread inside the runOnUiThread
     * callback.
     */
    private WechatInfoBean wechatInfoBean;
    /**
     * Created lazily by PagerAdapter.getItem and kept here, so later refresh and result calls
     * reach the instances the pager shows.
     */
    private LeagueOrderFragment1 fragment1;
    private LeagueOrderFragment2 fragment2;
    private LeagueOrderFragment3 fragment3;
    private LeagueOrderFragment4 fragment4;
    private LeagueOrderFragment5 fragment5;


    @Override
    protected void initView() {
        // Registration is paired with removeListener in onDestroy.
        PayListenerUtils.getInstance(this).addListener(this);
        setToolBarTitle("联盟订单");
        type = getIntent().getIntExtra("type", 0);
        leagueOrderVp.setCanScroll(true);
        // A limit of 4 with five pages keeps every page within reach of any current page, so all
        // five fragments stay attached.
        leagueOrderVp.setOffscreenPageLimit(4);
        leagueOrderVp.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        leagueOrderVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs for both swipes and setCurrentItem calls. Each case clears all headers
                // first, so exactly one header is red with its underline visible.
                switch (position) {
                    case 0:
                        recover();
                        solTv1.setTextColor(getResources().getColor(R.color.txt_red));
                        solV1.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        recover();
                        solTv2.setTextColor(getResources().getColor(R.color.txt_red));
                        solV2.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        recover();
                        solTv3.setTextColor(getResources().getColor(R.color.txt_red));
                        solV3.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        recover();
                        solTv4.setTextColor(getResources().getColor(R.color.txt_red));
                        solV4.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        recover();
                        solTv5.setTextColor(getResources().getColor(R.color.txt_red));
                        solV5.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // select the initial tab from the requested order type
        switch (type) {
            // Highlights the header directly as well as moving the pager. For example, type 6
            // turns the fourth header red and shows page index 3.
            case 0:
                solTv2.setTextColor(getResources().getColor(R.color.txt_red));
                solV2.setVisibility(View.VISIBLE);
                leagueOrderVp.setCurrentItem(1);
                break;
            case 2:
                solTv3.setTextColor(getResources().getColor(R.color.txt_red));
                solV3.setVisibility(View.VISIBLE);
                leagueOrderVp.setCurrentItem(2);
                break;
            case 6:
                solTv4.setTextColor(getResources().getColor(R.color.txt_red));
                solV4.setVisibility(View.VISIBLE);
                leagueOrderVp.setCurrentItem(3);
                break;
            case 8:
                solTv5.setTextColor(getResources().getColor(R.color.txt_red));
                solV5.setVisibility(View.VISIBLE);
                leagueOrderVp.setCurrentItem(4);
                break;
            case 10:
                solTv1.setTextColor(getResources().getColor(R.color.txt_red));
                solV1.setVisibility(View.VISIBLE);
                leagueOrderVp.setCurrentItem(0);
                break;
        }
    }

    /**
     * Serves a fixed set of five pages, reusing the cached fragment fields instead of building new
     * ones on each request.
     */
    private class PagerAdapter extends FragmentListPageAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    if (fragment1 == null)
                        fragment1 = LeagueOrderFragment1.getInstance(LeagueOrderActivity.this);
                    return fragment1;
                case 1:
                    if (fragment2 == null)
                        fragment2 = LeagueOrderFragment2.getInstance(LeagueOrderActivity.this);
                    return fragment2;

                case 2:
                    if (fragment3 == null)
                        fragment3 = LeagueOrderFragment3.getInstance(LeagueOrderActivity.this);
                    return fragment3;

                case 3:
                    if (fragment4 == null)
                        fragment4 = LeagueOrderFragment4.getInstance(LeagueOrderActivity.this);
                    return fragment4;
                case 4:
                    if (fragment5 == null)
                        fragment5 = LeagueOrderFragment5.getInstance(LeagueOrderActivity.this);
                    return fragment5;

            }
            // getCount is 5, so the pager asks only for positions 0 to 4, and each of those
            // returns a fragment above.
            return null;
        }

        @Override
        public int getCount() {
            return 5;
        }

        @Override
        public float getPageWidth(int position) {
            // Each page fills the full pager width.
            return 1f;
        }

        @Override
        public int getItemPosition(Object object) {
            // Tells the pager that pages never move or disappear, so notifyDataSetChanged keeps
            // the existing fragments in place.
            return POSITION_UNCHANGED;
        }
    }

    /**
     * 再次购买
     *
     * @param busId
     * @param shopName
     */
    public void buyAgain(String busId, String shopName, int reversepoint) {
        // Opens the payment screen for the same shop. reversepoint is passed as a String built by
        // concatenation (5 becomes "5").
        Intent intent = new Intent(this, LeaguePaymentActivity.class);
        intent.putExtra("id", busId);
        intent.putExtra("shopName", shopName);
        intent.putExtra("reversepoint", "" + reversepoint);
        startActivity(intent);
    }

    /**
     * 评价
     *
     * @param ordeId
     * @param busId
     */
    public void evaluate(String ordeId, String busId) {
        Intent intent = new Intent(this, LeagueOrderCommentActivity.class);
        intent.putExtra("orderId", ordeId);
        intent.putExtra("busId", busId);
        // Request code 111 is matched in onActivityResult, which hands the comment result to the
        // pages.
        startActivityForResult(intent, 111);
    }

    /**
     * 支付
     *
     * @param orderNo
     */
    public void payNow(String orderNo) {
        // Shows the loading view on the caller's thread, fetches the pay parameters for orderNo on
        // a new thread, then decides between paying and reporting an error back on the UI thread.
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String info = LeaguePayController.getShopperInfo(orderNo);
                // Cleared before parsing so that a bean left over from an earlier payment is never
                // reused when this request fails.
                wechatInfoBean = null;
                if (info != null) {
                    WechatInfoBean bean = JsonHelper.parse(info, new TypeReference<WechatInfoBean<WechatInfoBean>>() {

                    });
                    // wechatInfoBean is set only when parsing succeeds, so a null or unparseable
                    // response leaves it null.
                    if (bean != null) {
                        wechatInfoBean = bean;
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        if (wechatInfoBean == null) {
                            // A null response or a failed parse is reported through the same
                            // onPayError path that pay failures use.
                            onPayError();
                            return;
                        }
                        payWechat();
                    }
                });
            }
        }).start();
    }

    /**
     * 微信支付
     */
    private void payWechat() {
        // Hands the parsed parameters to PayUtils. The outcome later returns through the
        // PayResultListener callbacks.
        if (wechatInfoBean != null)
            PayUtils.getInstance(this).wechatPay(wechatInfoBean);
    }

    /**
     * 取消订单
     *
     * @param orderId
     */
    public void cancelOrder(final String orderId) {
        // Asks for confirmation first. Only ok() starts the request, and cancel() does nothing.
        showInfo("确定取消该订单", new BaseActivity.OnClickInfoListener() {
            @Override
            public void ok() {
                showLoadingLater();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Sends the token, the current user's id and the order id, blocking this
                        // worker thread until a response or null comes back.
                        final String info = LeaguePayController.cancelOrderById(getTokenId(),getUser_2().getId(),orderId);
                        if (info != null) {
                            final OkGoBean bean = JsonHelper.parse(info, new TypeReference<OkGoBean<String>>() {
                            });
                            // Success requires the string code "200". It then refreshes all five
                            // pages, since a cancelled order can leave one list and appear in
                            // another.
                            if (bean != null && "200".equals(bean.getCode())) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoading();
                                        showInfo("取消订单成功");
                                        fragment1.refreshData();
                                        fragment2.refreshData();
                                        fragment3.refreshData();
                                        fragment4.refreshData();
                                        fragment5.refreshData();
                                    }
                                });
                                return;
                            } else if (bean != null) {
                                // Any other parsed code is passed to checkError from the base
                                // class. The generic failure message below is then skipped.
                                checkError(bean.getCode());
                                return;
                            }
                        }
                        // Reached only when the response is null or cannot be parsed.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                showInfo("取消订单失败");
                            }
                        });
                    }
                }).start();
            }
            @Override
            public void cancel() {
            }
        });
    }

    @Override
    public void onPaySuccess() {
        // The five pages refresh only after the user dismisses the success dialog.
        showInfo(new BaseActivity.OnClickInfoListener() {
            @Override
            public void ok() {
                fragment1.refreshData();
                fragment2.refreshData();
                fragment3.refreshData();
                fragment4.refreshData();
                fragment5.refreshData();
            }

            @Override
            public void cancel() {

            }
        },"支付成功");
    }

    @Override
    public void onPayError() {
        showInfo("支付失败");
    }

    @Override
    public void onPayCancel() {
        showInfo("支付取消");
    }

    @OnClick({R.id.sol_bt1, R.id.sol_bt2, R.id.sol_bt3, R.id.sol_bt4, R.id.sol_bt5})
    public void onViewClicked(View view) {
        // Mirrors onPageSelected. When the page changes, setCurrentItem fires that listener too,
        // which repeats the same highlight.
        switch (view.getId()) {
            case R.id.sol_bt1:
                recover();
                solTv1.setTextColor(getResources().getColor(R.color.txt_red));
                solV1.setVisibility(View.VISIBLE);
                leagueOrderVp.setCurrentItem(0);
                break;
            case R.id.sol_bt2:
                recover();
                solTv2.setTextColor(getResources().getColor(R.color.txt_red));
                solV2.setVisibility(View.VISIBLE);

                leagueOrderVp.setCurrentItem(1);
                break;
            case R.id.sol_bt3:
                recover();
                solTv3.setTextColor(getResources().getColor(R.color.txt_red));
                solV3.setVisibility(View.VISIBLE);
                leagueOrderVp.setCurrentItem(2);
                break;
            case R.id.sol_bt4:
                recover();
                solTv4.setTextColor(getResources().getColor(R.color.txt_red));
                solV4.setVisibility(View.VISIBLE);
                leagueOrderVp.setCurrentItem(3);
                break;
            case R.id.sol_bt5:
                recover();
                solTv5.setTextColor(getResources().getColor(R.color.txt_red));
                solV5.setVisibility(View.VISIBLE);
                leagueOrderVp.setCurrentItem(4);
                break;

        }
    }

    /**
     * Resets all five headers to grey with hidden underlines, and resets the paging fields to
     * their start values.
     */
    private void recover() {
        solTv1.setTextColor(getResources().getColor(R.color.txt_grey5));
        solTv2.setTextColor(getResources().getColor(R.color.txt_grey5));
        solTv3.setTextColor(getResources().getColor(R.color.txt_grey5));
        solTv4.setTextColor(getResources().getColor(R.color.txt_grey5));
        solTv5.setTextColor(getResources().getColor(R.color.txt_grey5));
        solV1.setVisibility(View.GONE);
        solV2.setVisibility(View.GONE);
        solV3.setVisibility(View.GONE);
        solV4.setVisibility(View.GONE);
        solV5.setVisibility(View.GONE);
        haveMore = true;
        page = 1;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The comment screen is started from here, so its result is handed on to the pages.
        if (requestCode == 111 && resultCode == 9) {
            fragment1.onActivityResult(requestCode, resultCode, data);
            fragment2.onActivityResult(requestCode, resultCode, data);
            fragment3.onActivityResult(requestCode, resultCode, data);
            fragment4.onActivityResult(requestCode, resultCode, data);
            fragment5.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops pay results from reaching this activity after it is destroyed.
        PayListenerUtils.getInstance(this).removeListener(this);
    }

    /**
     * Refreshes only the first two pages.
     */
    public void onRefresh() {
        fragment1.onRefresh();
        fragment2.onRefresh();
    }

    @Override
    protected void onNetReConnected() {
        super.onNetReConnected();

    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every view id that LeagueOrderActivity_ViewBinding looks up.
        return R.layout.activity_league_order;
    }
}
