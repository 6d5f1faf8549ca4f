/*
 * Shows a user's shop orders as five tabbed pages in a pager, and acts on single orders for those
 * pages. The starting tab comes from the "type" extra. Tapping a tab header or swiping keeps the
 * headers and the pager in step. The public order actions (confirm receipt, cancel, pay, order
 * again, comment, redeem) run their network calls on worker threads, post results back with
 * runOnUiThread, and reload the created pages on success. Payment results come back through the
 * PayResultListener callbacks, which read the orderType field that pay sets.
 */
package com.solveto.lebuy.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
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
import com.solveto.lebuy.activity.enjoy.CreateActOrderActivity;
import com.solveto.lebuy.activity.enjoy.CreateEnjoyOrderActivity;
import com.solveto.lebuy.activity.enjoy.RedeemNowActivity;
import com.solveto.lebuy.activity.home.BlockChainTradingTenterActivity;
import com.solveto.lebuy.activity.home.DiamondBuyShareActivity;
import com.solveto.lebuy.activity.leshop.ConfirmOrder1Activity;
import com.solveto.lebuy.activity.leshop.TescoConfirmOrderActivity;
import com.solveto.lebuy.activity.mine.goodsfragment.GoodsOrderFragment1;
import com.solveto.lebuy.activity.mine.goodsfragment.GoodsOrderFragment2;
import com.solveto.lebuy.activity.mine.goodsfragment.GoodsOrderFragment3;
import com.solveto.lebuy.activity.mine.goodsfragment.GoodsOrderFragment4;
import com.solveto.lebuy.activity.mine.goodsfragment.GoodsOrderFragment5;
import com.solveto.lebuy.adapter.ShopOrderAdapter;
import com.solveto.lebuy.bean.MallOrderListBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.WechatInfoBean;
import com.solveto.lebuy.controller.GoodsOrderController;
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
 * Hosts the five order pages. It is registered with PayListenerUtils, so it receives the result of
 * any payment started in pay.
 */
public class ShopOrderListActivity extends BaseActivity implements PayResultListener {
    /**
     * Each of the five tabs has three views: a clickable layout, a label that turns red when
     * active, and an underline view that becomes visible. recover puts all five back to the
     * inactive look before one is highlighted.
     */
    @BindView(R.id.sol_bt1)
    LinearLayout solBt1;
    @BindView(R.id.sol_tv1)
    TextView solTv1;
    @BindView(R.id.sol_v1)
    View solV1;
    @BindView(R.id.sol_bt2)
    LinearLayout solBt2;
    @BindView(R.id.sol_tv2)
    TextView solTv2;
    @BindView(R.id.sol_v2)
    View solV2;
    @BindView(R.id.sol_bt3)
    LinearLayout solBt3;
    @BindView(R.id.sol_tv3)
    TextView solTv3;
    @BindView(R.id.sol_v3)
    View solV3;
    @BindView(R.id.sol_bt4)
    LinearLayout solBt4;
    @BindView(R.id.sol_tv4)
    TextView solTv4;
    @BindView(R.id.sol_v4)
    View solV4;
    @BindView(R.id.sol_bt5)
    LinearLayout solBt5;
    @BindView(R.id.sol_tv5)
    TextView solTv5;
    @BindView(R.id.sol_v5)
    View solV5;
    @BindView(R.id.sol_bt_back)
    ImageView solBtBack;
    @BindView(R.id.sol_lv)
    ListenListView solLv;
    /**
     * Holds the five order fragments; initView turns scrolling on through setCanScroll(true), so
     * pages can also change by swiping.
     */
    @BindView(R.id.goods_order_vp)
    SViewPager goosOrderVp;

    private boolean haveMore = true;
    private List<MallOrderListBean.DataBeanX.DataBean> listData = new ArrayList<>();
    private int page = 1;
    /**
     * Created lazily by PagerAdapter.getItem and cached here. Each stays null until the pager
     * first asks for its page, which is why getDataforRefresh checks every one.
     */
    private GoodsOrderFragment1 fragment1;
    private GoodsOrderFragment2 fragment2;
    private GoodsOrderFragment3 fragment3;
    private GoodsOrderFragment4 fragment4;
    private GoodsOrderFragment5 fragment5;
    /**
     * Starting tab index from the intent. Values 0 to 4 pick a tab; any other value highlights no
     * tab and leaves the pager on its first page.
     */
    private int type;

    private ShopOrderAdapter adapter;
    private TimeCount timecount;

    /**
     * When true, onDestroy also closes two other screens and sends the "own" broadcast.
     */
    private boolean isMiner;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_order_list;
    }

    @Override
    protected void initView() {
        // Lets payment results reach onPaySuccess, onPayError and onPayCancel; onDestroy removes
        // the same registration.
        PayListenerUtils.getInstance(this).addListener(this);
        // A missing "type" extra gives 0, the first tab.
        type = getIntent().getIntExtra("type", 0);
        isMiner = getIntent().getBooleanExtra("isMiner",false);
        goosOrderVp.setCanScroll(true);
        // With five pages, every page is within four of the current one, so the pager creates and
        // keeps all five fragments instead of dropping distant ones.
        goosOrderVp.setOffscreenPageLimit(4);
        goosOrderVp.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        // Keeps the headers in step with swipes: onPageSelected clears all tabs, then highlights
        // the tab for the new position, just as the click handler does.
        goosOrderVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        recover();
                        solTv1.setTextColor(getResources().getColor(R.color.txt_red));
                        solV1.setVisibility(View.VISIBLE);
                        // The pager is already on this item, so this call does not change the page
                        // and does not fire onPageSelected again.
                        goosOrderVp.setCurrentItem(0);
                        break;
                    case 1:
                        recover();
                        solTv2.setTextColor(getResources().getColor(R.color.txt_red));
                        solV2.setVisibility(View.VISIBLE);
                        goosOrderVp.setCurrentItem(1);
                        break;
                    case 2:
                        recover();
                        solTv3.setTextColor(getResources().getColor(R.color.txt_red));
                        solV3.setVisibility(View.VISIBLE);
                        goosOrderVp.setCurrentItem(2);
                        break;
                    case 3:
                        recover();
                        solTv4.setTextColor(getResources().getColor(R.color.txt_red));
                        solV4.setVisibility(View.VISIBLE);
                        goosOrderVp.setCurrentItem(3);
                        break;
                    case 4:
                        recover();
                        solTv5.setTextColor(getResources().getColor(R.color.txt_red));
                        solV5.setVisibility(View.VISIBLE);
                        goosOrderVp.setCurrentItem(4);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Highlights the tab for the starting type. For a nonzero index, setCurrentItem can also
        // fire the listener above, which repeats the same highlighting.
        switch (type) {
            case 0:
                solTv1.setTextColor(getResources().getColor(R.color.txt_red));
                solV1.setVisibility(View.VISIBLE);
                goosOrderVp.setCurrentItem(0);
                break;
            case 1:
                solTv2.setTextColor(getResources().getColor(R.color.txt_red));
                solV2.setVisibility(View.VISIBLE);
                goosOrderVp.setCurrentItem(1);
                break;
            case 2:
                solTv3.setTextColor(getResources().getColor(R.color.txt_red));
                solV3.setVisibility(View.VISIBLE);
                goosOrderVp.setCurrentItem(2);
                break;
            case 3:
                solTv4.setTextColor(getResources().getColor(R.color.txt_red));
                solV4.setVisibility(View.VISIBLE);
                goosOrderVp.setCurrentItem(3);
                break;
            case 4:
                solTv5.setTextColor(getResources().getColor(R.color.txt_red));
                solV5.setVisibility(View.VISIBLE);
                goosOrderVp.setCurrentItem(4);
                break;
        }
    }

    private void getData() {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String orderStatus = "";
                switch (type){
                    case 0:
                        orderStatus="";
                        break;
                    case 1:
                        orderStatus="0";
                        break;
                    case 2:
                        orderStatus="1";
                        break;
                    case 3:
                        orderStatus="2";
                        break;
                    case 4:
                        orderStatus="3";
                        break;
                }
                String data = GoodsOrderController.orderListPage(getLocalVersion(),
                        getTokenId(),page,getUser_2().getId(),orderStatus);
                if(data != null){
                    List<MallOrderListBean.DataBeanX.DataBean> list = new ArrayList<>();

                    MallOrderListBean<MallOrderListBean> bean = JsonHelper.parse(data,new TypeReference<MallOrderListBean<MallOrderListBean>>(){});
                    LogUtils.i("data = " + data);
                    if(bean == null){
                        checkBackService();
                        return;
                    }
                    if("200".equals(bean.getCode())){
                        list = bean.getData().getData();
                    }
                    if(bean.getData().getCurrent()*10>=bean.getData().getTotal()){
                        haveMore =false;
                    }else{
                        haveMore =true;
                    }
                    LogUtils.i("data = " + list.size());
                    if(page == 1){
                        listData = list;
                    }else{
                        listData.addAll(list);
                    }
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.i("data = " + listData.size());
                        adapter.setList(listData);
                        if(page==1){
                            timecount = new TimeCount(1L*60L*60L*1000L,1000);// 构造CountDownTimer对象
                            timecount.start();
                        }

                        dismissLoading();
                        solLv.completeRefresh();

                    }
                });
            }
        }).start();
    }

    /**
     * Each tab button clears all headers, highlights its own label and underline, and moves the
     * pager to its index (0 to 4). The back button finishes the activity.
     */
    @OnClick({R.id.sol_bt1, R.id.sol_bt2, R.id.sol_bt3, R.id.sol_bt4, R.id.sol_bt5, R.id.sol_bt_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sol_bt1:
                recover();
                solTv1.setTextColor(getResources().getColor(R.color.txt_red));
                solV1.setVisibility(View.VISIBLE);
                // When the index differs from the current page, this also fires onPageSelected,
                // which applies the same highlighting a second time.
                goosOrderVp.setCurrentItem(0);

                break;
            case R.id.sol_bt2:
                recover();
                solTv2.setTextColor(getResources().getColor(R.color.txt_red));
                solV2.setVisibility(View.VISIBLE);
                goosOrderVp.setCurrentItem(1);
                break;
            case R.id.sol_bt3:
                recover();
                solTv3.setTextColor(getResources().getColor(R.color.txt_red));
                solV3.setVisibility(View.VISIBLE);
                goosOrderVp.setCurrentItem(2);
                break;
            case R.id.sol_bt4:
                recover();
                solTv4.setTextColor(getResources().getColor(R.color.txt_red));
                solV4.setVisibility(View.VISIBLE);
                goosOrderVp.setCurrentItem(3);
                break;
            case R.id.sol_bt5:
                recover();
                solTv5.setTextColor(getResources().getColor(R.color.txt_red));
                solV5.setVisibility(View.VISIBLE);
                goosOrderVp.setCurrentItem(4);
                break;
            case R.id.sol_bt_back:
                finish();
                break;
        }
    }

    /**
     * Returns every tab to the inactive look: grey label, and underline set to GONE so it takes no
     * space.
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

    }

    /**
     * Asks the user to confirm; the last argument of showInfo is the prompt. Only ok sends the
     * receipt request for orderId on a worker thread, and cancel does nothing. A "200" code closes
     * the loading dialog and reloads every created page.
     */
    public void shouhuo(final String orderId) {
        showInfo(new OnClickInfoListener() {
            @Override
            public void ok() {
                showLoadingLater();

                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // Runs off the UI thread because the call returns the response body
                        // directly and blocks until it arrives; null means no response.
                        String data = GoodsOrderController.delivery(getTokenId(),getUser_2().getId(),orderId);
                        // On a failed request or a non-"200" code the loading dialog is dismissed
                        // and a message is shown. The same holds in cancelOrder.
                        if(data != null){
                            OkGoBean<String> bean = JsonHelper.parse(data,new TypeReference<OkGoBean<String>>(){});
                            if(bean!=null&&"200".equals(bean.getCode())){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoading();
                                        // Runs on the UI thread, so every fragment's refreshData
                                        // is called on the main thread.
                                        getDataforRefresh();
                                    }
                                });
                                // Returning skips the failure message below; without it, a success
                                // would also show the failure notice.
                                return;
                            }
                        }
                        dismissLoadingWithInfo("确认收货失败");
                    }
                }).start();

            }

            @Override
            public void cancel() {

            }
        },"确认收货");
    }

    /**
     * Opens a screen to order the same item again, chosen by the type string. "1" opens
     * ConfirmOrder1Activity with quantity one; "2" picks one of two order screens by clientNo; "3"
     * opens TescoConfirmOrderActivity. Other values start nothing.
     */
    public void buyagain(String type,String id,String clientNo) {
        if("1".equals(type)){
            Intent intent = new Intent(this,ConfirmOrder1Activity.class);
            intent.putExtra("id",id);
            // The quantity goes in as the String "1", so the receiving screen must read it with
            // getStringExtra.
            intent.putExtra("num","1");
            startActivity(intent);
        }else if("2".equals(type)){

            // clientNo "1" picks CreateEnjoyOrderActivity; any other value, including null, picks
            // CreateActOrderActivity.
            if("1".equals(clientNo)){
                Intent intent = new Intent(this,CreateEnjoyOrderActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
            }else{
                Intent intent = new Intent(this,CreateActOrderActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
            }

        }else if("3".equals(type)){
            Intent intent = new Intent(this,TescoConfirmOrderActivity.class);
            intent.putExtra("id",id);

            startActivity(intent);
        }else if("4".equals(type)){
            //购买矿机

        }
    }

    /**
     * Same flow as shouhuo, but the prompt is the first argument of showInfo and the request is
     * modifybyid. On success it also shows a notice before reloading the pages.
     */
    public void cancelOrder(final String orderId) {
        showInfo("确定取消该订单", new OnClickInfoListener() {
            @Override
            public void ok() {
                showLoadingLater();

                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        String data = GoodsOrderController.modifybyid(getTokenId(),getUser_2().getId(),orderId);
                        if(data != null){
                            // Only a parsed bean with code "200" counts as success; a null body, a
                            // failed parse or any other code falls through to the failure message.
                            OkGoBean<String> bean = JsonHelper.parse(data,new TypeReference<OkGoBean<String>>(){});
                            if(bean!=null&&"200".equals(bean.getCode())){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoading();
                                        showInfo("取消订单成功");
                                        getDataforRefresh();
                                    }
                                });
                                return;
                            }
                        }
                        dismissLoadingWithInfo("取消订单失败");
                    }
                }).start();

            }

            @Override
            public void cancel() {

            }
        });

    }

    /**
     * Posts to the UI thread so a worker thread can close the loading dialog and show msg. Every
     * call in this class comes from a worker thread.
     */
    private void dismissLoadingWithInfo(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                showInfo(msg);
            }
        });
    }

    /**
     * Order type of the payment most recently started by pay. onPaySuccess reads it to choose its
     * message, so a second pay before the first result arrives replaces the value.
     */
    private String orderType = "";

    /**
     * Fetches payment parameters for the order on a worker thread and hands them to
     * PayUtils.wechatPay on the UI thread. The request depends on orderType: "2" sends orderNo to
     * wapPayactivity, "4" sends orderId to getBuyMinerShopperInfo, and any other value sends
     * orderNo to wapPayshop.
     */
    public void pay(String orderType, final String orderNo, final String orderId) {
        showLoading();
        this.orderType = orderType;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String data = null;
                // This switch reads the parameter, which shadows the field just assigned, so both
                // hold the same value. A null orderType throws NullPointerException here on the
                // worker thread.
                switch (orderType){
                    case "2":
                        data = LeaguePayController.wapPayactivity(orderNo);
                        break;
                    case "4":
                        //矿机支付
                        data = LeaguePayController.getBuyMinerShopperInfo(orderId);
                        break;
                        default:
                            data = LeaguePayController.wapPayshop(orderNo);
                }
                // If the request or the parse fails, the loading dialog shown above is
                // dismissed and no payment starts.
                if(data != null){
                    // Declared final so the Runnable posted below can capture it.
                    final WechatInfoBean<WechatInfoBean> wechatInfo = JsonHelper.parse(data,new TypeReference<WechatInfoBean<WechatInfoBean>>(){});
                    if(wechatInfo!=null){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                dismissLoading();
                                // The outcome comes back later through one of the three
                                // PayResultListener methods below, not as a return value.
                                PayUtils.getInstance(ShopOrderListActivity.this).wechatPay(wechatInfo);
                            }
                        });
                        return;
                    }
                }
                dismissLoadingWithInfo("支付失败");
            }
        }).start();

    }

    /**
     * Types "2" and "4" share one success message, and all other types get another. In both cases
     * pressing ok reloads every created page, while cancel leaves the lists as they are.
     */
    @Override
    public void onPaySuccess() {
        // A null orderType, possible if no pay call ran first, throws NullPointerException in this
        // string switch.
        switch (orderType){
            case "2":
            case "4":
                showInfo(new OnClickInfoListener() {
                    @Override
                    public void ok() {
                        getDataforRefresh();
                    }

                    @Override
                    public void cancel() {

                    }
                },"报名成功");
                break;
            default:
                showInfo(new OnClickInfoListener() {
                    @Override
                    public void ok() {
                        getDataforRefresh();
                    }

                    @Override
                    public void cancel() {

                    }
                },"支付成功");
        }
    }

    /**
     * Errors and cancellations only show a notice; no page is reloaded, so the lists keep their
     * state from before the payment.
     */
    @Override
    public void onPayError() {
        showInfo("支付失败");
    }

    @Override
    public void onPayCancel() {
        showInfo("取消支付");
    }

    /**
     * 评价
     * @param type
     * @param id
     */
    public void comment(String type, String id, String busId) {
        // Only type "3" opens ShopCommentOrderActivity, with request code 111, and
        // onActivityResult reloads the pages only when that screen returns result code 9. A null
        // type throws NullPointerException, because equals is called on type.
        if(type.equals("3")){
            Intent intent = new Intent(this,ShopCommentOrderActivity.class);
            intent.putExtra("id",id);
            intent.putExtra("busId",busId);
            startActivityForResult(intent,111);
        }else{
            showInfo("该商品无法评价");
        }


    }

    private class TimeCount extends CountDownTimer {

        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            adapter.setList(listData);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            onRefresh();
        }
    }

    /**
     * Reloads only the first two pages. Unlike getDataforRefresh it has no null checks, so
     * fragment1 and fragment2 must already exist when it runs.
     */
    public void onRefresh() {
        fragment1.refreshData();
        fragment2.refreshData();
    }


    /**
     * Supplies the five order fragments. Each is created once through its getInstance with this
     * activity and cached in its field, so later refresh calls reach the same instance the pager
     * shows.
     */
    private class PagerAdapter extends FragmentListPageAdapter {


        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    if (fragment1 == null) {
                        fragment1 = GoodsOrderFragment1.getInstance(ShopOrderListActivity.this);
                    }
                    return fragment1;
                case 1:
                    if (fragment2 == null) {
                        fragment2 = GoodsOrderFragment2.getInstance(ShopOrderListActivity.this);
                    }
                    return fragment2;
                case 2:
                    if (fragment3 == null) {
                        fragment3 = GoodsOrderFragment3.getInstance(ShopOrderListActivity.this);
                    }
                    return fragment3;
                case 3:
                    if (fragment4 == null) {
                        fragment4 = GoodsOrderFragment4.getInstance(ShopOrderListActivity.this);
                    }
                    return fragment4;
                case 4:
                    if (fragment5 == null) {
                        fragment5 = GoodsOrderFragment5.getInstance(ShopOrderListActivity.this);
                    }
                    return fragment5;
            }
            // Only reached for a position outside 0 to 4, and getCount limits the pager to those
            // positions.
            return null;
        }

        @Override
        public int getCount() {
            return 5;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_UNCHANGED;
        }

        /**
         * Each page takes the full width of the pager, so only one page is visible at a time.
         */
        @Override
        public float getPageWidth(int position) {
            return 1;
        }


    }

    /**
     * Reloads the pages in two cases: the comment screen (request 111) returns 9, or the redeem
     * screen started by redeemNow (request 500) returns 250. Any other result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 111){
            if(resultCode == 9){
                getDataforRefresh();
            }
        }
        if(requestCode==500&&resultCode==250){
            getDataforRefresh();
        }
    }

    /**
     * Reloads every page the pager has created so far and skips fragments that were never
     * requested.
     */
    private void getDataforRefresh() {
        if(fragment1 != null)
            fragment1.refreshData();
        if(fragment2 != null)
            fragment2.refreshData();
        if(fragment3 != null)
            fragment3.refreshData();
        if(fragment4 != null)
            fragment4.refreshData();
        if(fragment5 != null)
            fragment5.refreshData();
    }

    /**
     * Request code 500 ties this screen to onActivityResult, where a result code of 250 reloads
     * the pages.
     */
    public void redeemNow(String busId, String orderNo) {
        Intent intent = new Intent(this,RedeemNowActivity.class);
        intent.putExtra("busId",busId);
        intent.putExtra("orderNo",orderNo);
        startActivityForResult(intent,500);
    }

    @Override
    protected void onNetReConnected() {
        super.onNetReConnected();
    }

    @Override
    protected void onDestroy() {
        // timecount is null unless a timer was started, hence the check before cancelling.
        if(timecount != null){
            timecount.cancel();
        }
        // After this, payment results no longer reach this activity.
        PayListenerUtils.getInstance(this).removeListener(this);

        // Only in the isMiner case: after the two screens are closed, an implicit broadcast with
        // action "own" and isFirst false goes to any receiver registered for that action.
        if(isMiner){
            //关闭兑换矿机页面和未做完兑换页面
            app.finishActivity(DiamondBuyShareActivity.class);
            app.finishActivity(BlockChainTradingTenterActivity.class);
            Intent refreshIntent = new Intent();
            refreshIntent.setAction("own");
            refreshIntent.putExtra("isFirst",false);
            sendBroadcast(refreshIntent);//发送广播
        }
        // All cleanup above runs before the base class tears the activity down.
        super.onDestroy();

    }
}
