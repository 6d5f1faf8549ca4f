/*
 * A trading-center screen that pairs a three-page ViewPager of fragments with a row of four tab
 * headers, keeping the highlighted tab in step with the page whether the user taps a tab or
 * swipes. getData and getData2 fetch several server responses one after another on a worker
 * thread, store the parsed results in shared fields, and then post disPlay or disPlay2 to the UI
 * thread to push those fields into the adapters and text views. Consignment records are paged:
 * each response decides whether a load-more listener stays on lsv3, and that listener bumps page
 * and calls getMoreConsignmentRecords. When an activity launched from here returns a matching
 * request and result code, every fragment that already exists is told to reload.
 */
package com.solveto.lebuy.activity.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.solveto.lebuy.activity.home.fragment.BlockChainConsignmentDiamondFragment;
import com.solveto.lebuy.activity.home.fragment.BlockChainDiamondFragment;
import com.solveto.lebuy.activity.home.fragment.BlockChainWriteOffFragment;
import com.solveto.lebuy.activity.leshop.ChosenGoodsActivity;
import com.solveto.lebuy.adapter.DiamondConfignmentAdapter;
import com.solveto.lebuy.adapter.DiamondMinerAdapter;
import com.solveto.lebuy.adapter.DiamondMinerWriteOffAdapter;
import com.solveto.lebuy.adapter.DiamondTransactionRecordsAdapter;
import com.solveto.lebuy.bean.ConsignmentDiamondBean;
import com.solveto.lebuy.bean.DiamondMinerBean;
import com.solveto.lebuy.bean.DiamondWriteOffBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.OkSurplusSum;
import com.solveto.lebuy.bean.TransactionRecordsBean;
import com.solveto.lebuy.bean.UserBean;
import com.solveto.lebuy.controller.BlockChainController;
import com.solveto.lebuy.controller.UserCenterController;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.FragmentListPageAdapter;
import com.solveto.lebuy.widget.ListViewForScrollView;
import com.solveto.lebuy.widget.ListenListView;
import com.solveto.lebuy.widget.ListenScrollView;
import com.solveto.lebuy.widget.SViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * BlockChainTradingTenterActivity 区块链交易中心
 */

public class BlockChainTradingTenterActivity extends ToolBarActivity {

    @BindView(R.id.lv_center1)
    ListViewForScrollView lv1;
    @BindView(R.id.lv_center2)
    ListViewForScrollView lv2;
    @BindView(R.id.lsv_buy_scroll)
    ListenScrollView lsv;
    @BindView(R.id.tv_center_tab1)
    TextView tv1;
    @BindView(R.id.iv_center_tab1)
    View v1;
    @BindView(R.id.ll_center_tab1)
    LinearLayout ll_bt1;
    @BindView(R.id.tv_center_tab2)
    TextView tv2;
    @BindView(R.id.iv_center_tab2)
    View v2;
    @BindView(R.id.ll_center_tab2)
    LinearLayout ll_bt2;
    @BindView(R.id.tv_center_tab3)
    TextView tv3;
    @BindView(R.id.iv_center_tab3)
    View v3;
    @BindView(R.id.ll_center_tab3)
    LinearLayout ll_bt3;
    @BindView(R.id.tv_center_tab4)
    TextView tv4;
    @BindView(R.id.iv_center_tab4)
    View v4;
    @BindView(R.id.ll_center_tab4)
    LinearLayout ll_bt4;

    @BindView(R.id.mytrading_vp)
    SViewPager mytradingVp;
    @BindView(R.id.rl_buy_diamond)
    RelativeLayout rlBuyDiamond;
    @BindView(R.id.rl_confignment_diamond)
    RelativeLayout rlConfignmentDiamond;
    @BindView(R.id.lv_center4)
    ListenListView lv4;
    @BindView(R.id.lv_center3)
    ListViewForScrollView lv3;
    @BindView(R.id.lsv_confignment_scroll3)
    ListenScrollView lsv3;
    @BindView(R.id.tv_diamond_amount)
    TextView tvDiamondAmount;
    @BindView(R.id.tv_diamond_discount_amount)
    TextView tvDiscountDiamondAmount;
    @BindView(R.id.tv_wait_salenum)
    TextView tvWaitSaleNum;

    @BindView(R.id.iv_confignment_backtop)
    ImageView ivBacktoTop;
    @BindView(R.id.tv_wait_salenum3)
    TextView tvWaitSaleNum3;
    @BindView(R.id.tv_wait_salenum4)
    TextView tvWaitSaleNum4;
    @BindView(R.id.tv_wait_salenum5)
    TextView tvWaitSaleNum5;



    @BindView(R.id.tv_bug_now)
    TextView tvBugNow;

    @BindView(R.id.tv_bugdiamond_num)
    TextView tvStatusNum;



    /**
     * Goods data from the last getDiamondGoods response; cleared to null before each parse so a
     * failed parse never leaves stale records on screen.
     */
    private DiamondMinerBean bean;
    private UserBean userBean;
    /**
     * Shown as text in tvStatusNum by both display methods, so it shows whatever value it holds
     * when they run.
     */
    private int sum;
    /**
     * Whole parsed status response; the display methods read its sell counts through
     * getData().getSellDiamondUser().
     */
    private OkSurplusSum surplusSum;
    private DiamondMinerAdapter diamondMinerAdapter;
    private List<TransactionRecordsBean.DataBean.RecordsBean> buyDiamondRecords = new ArrayList<>();
    private DiamondTransactionRecordsAdapter transactionRecordsAdapter;
    /**
     * Consignment rows for the adapter; replaced when page is 1 and appended to otherwise, so its
     * contents depend on page at the moment a response arrives.
     */
    private List<ConsignmentDiamondBean.RecordsBean> confignmentDiamondRecords = new ArrayList<>();
    private DiamondConfignmentAdapter diamondConfignmentAdapter;


    private DiamondMinerWriteOffAdapter diamondMinerWriteOffAdapter;
    /**
     * Write-off rows; replaced when page4 is 1 and appended to otherwise.
     */
    private List<DiamondWriteOffBean.DataBean> writeOfflist= new ArrayList<>();

    /**
     * Held so that anonymous inner classes and the pager adapter can pass the activity itself to
     * fragment factories and Intents.
     */
    private BlockChainTradingTenterActivity activity;

    /**
     * Drives lsvRunnable and is cleared in onDestroy; while it is null the auto-scroll runnable
     * does nothing.
     */
    private Handler handler;

    /**
     * Self-repeating auto-scroll for lsv: each run scrolls 70 px down and posts itself again after
     * 1000 ms, so the list creeps down about 70 px per second.
     */
    private Runnable lsvRunnable = new Runnable() {
        @Override
        public void run() {
            if (handler != null) {
                lsv.smoothScrollBy(0, 70);
                // The listener is registered again on every run, each time replacing the one
                // before, so only one listener is active at a time.
                lsv.setScrollViewListener(new ListenScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollStart() {

                    }

                    @Override
                    public void onScrollEnd() {

                    }

                    @Override
                    public void onScrollChanged(ListenScrollView scrollView, int x, int y, int oldx, int oldy) {
                        // The bottom is reached once the content height is no greater than the
                        // scroll offset plus the visible height; for example content 2000 px, view
                        // 800 px and scrollY 1200 px give 2000 <= 2000.
                        if (lsv.getChildAt(0).getMeasuredHeight() <= lsv.getScrollY() + lsv.getHeight()) {
                            // 滚动到底部后回到顶部，稍后重新开始滚动
                            handler.removeCallbacks(lsvRunnable);
                            lsv.smoothScrollTo(0, 0);
                            handler.postDelayed(lsvRunnable, 1500);
                        }
                    }
                });
                // Reposting from inside run keeps the loop alive until onDestroy removes every
                // callback from the handler.
                handler.postDelayed(lsvRunnable, 1000);
            }
        }
    };

    // 货源页
    private int page = 1;
    private boolean haveMore;
    //交易中心页
    private int page4 = 1;
    private boolean haveMore4;

    /**
     * Sets up the pager and ties page changes to the tab header highlight.
     */
    @Override
    protected void initView() {
        activity = this;
        setToolBarTitle("\u4ea4\u6613\u4e2d\u5fc3");

        mytradingVp.setCanScroll(true);
        // With three pages, an offscreen limit of 2 keeps every fragment attached once created, so
        // swiping never tears a page down.
        mytradingVp.setOffscreenPageLimit(2);
        mytradingVp.setAdapter(new PagerAdapter(getSupportFragmentManager()));

        mytradingVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Maps pages to headers: page 0 lights tab 1, page 1 lights tab 3 and page 2 lights
            // tab 4; tab 2 has no page and is never lit from here.
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        showBuyMiner();
                        break;
                    case 1:
                        showConfignmentDiamonds();
                        break;
                    case 2:
                        showMakeSureMoney();
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Hands out one cached instance per position, which lets getDataRefresh reach the same
     * fragments the pager shows.
     */
    private class PagerAdapter extends FragmentListPageAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Builds each fragment only on its first request and stores it in fragment1 to fragment3;
         * any position other than 0, 1 or 2 returns null.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            switch (position){
                case 0:
                    if(fragment1 == null){
                        fragment1 = BlockChainDiamondFragment.getInstance(activity);
                    }
                    fragment = fragment1;
                    break;
                case 1:
                    if(fragment2 == null){
                        fragment2 = BlockChainConsignmentDiamondFragment.getInstance(activity);
                    }
                    fragment = fragment2;
                    break;
                case 2:
                    if (fragment3 == null){
                        fragment3 = BlockChainWriteOffFragment.getInstance(activity);
                    }
                    fragment = fragment3;
                    break;
                default:
                    fragment = null;
                    break;
            }
            return fragment;
        }

        /**
         * Must stay in step with the cases in getItem and onPageSelected; a fourth page would need
         * all three changed.
         */
        @Override
        public int getCount() {
            return 3;
        }

        /**
         * POSITION_UNCHANGED tells the pager that existing pages never move or disappear, so a
         * data-set change never rebuilds the cached fragments.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_UNCHANGED;
        }

        /**
         * 1.0 makes each page take the full pager width.
         */
        @Override
        public float getPageWidth(int position) {
            return 1.0f;
        }
    }

    /**
     * Caches filled lazily by PagerAdapter.getItem; each stays null until the pager first asks for
     * its page, and getDataRefresh skips the null ones.
     */
    private BlockChainDiamondFragment fragment1;
    private BlockChainConsignmentDiamondFragment fragment2;
    private BlockChainWriteOffFragment fragment3;

    /**
     * Runs on the UI thread after getData finishes; hides the loading indicator first, then copies
     * the shared fields into the adapters and labels.
     */
    private void disPlay() {

        dismissLoading();
        if (bean != null) {
            diamondMinerAdapter.setList(bean.getRecords());
        }
        // The consignment and write-off lists go to their adapters without a null check, so a
        // response that sets either field to null reaches setList as null.
        diamondConfignmentAdapter.setList(confignmentDiamondRecords);
        diamondMinerWriteOffAdapter.setList(writeOfflist);

        lv4.completeRefresh();
        // The sell counters stay as they were if no status response has parsed yet; four sell
        // fields feed four separate labels.
        if (surplusSum != null) {
            tvWaitSaleNum.setText("" + surplusSum.getData().getSellDiamondUser().getSellTen());
            tvWaitSaleNum3.setText("" + surplusSum.getData().getSellDiamondUser().getSellThree());
            tvWaitSaleNum4.setText("" + surplusSum.getData().getSellDiamondUser().getSellFour());
            tvWaitSaleNum5.setText("" + surplusSum.getData().getSellDiamondUser().getSellFive());
        }
        tvStatusNum.setText("" + sum);
        if (userBean != null) {
            // The (int) cast drops any fractional part, so 12.9 would show as 12.
            tvDiamondAmount.setText("" + (int) userBean.getAccount_diamond());
            tvDiscountDiamondAmount.setText("" + (int) userBean.getDiscount_diamond());
        }
    }

    /**
     * Counterpart of disPlay used after getData2; it neither shows nor dismisses a loading
     * indicator, matching getData2, which never shows one.
     */
    private void disPlay2() {

        if (bean != null) {
            diamondMinerAdapter.setList(bean.getRecords());
        }
        diamondConfignmentAdapter.setList(confignmentDiamondRecords);
        diamondMinerWriteOffAdapter.setList(writeOfflist);

        lv4.completeRefresh();
        if (surplusSum != null) {
            tvWaitSaleNum.setText("" + surplusSum.getData().getSellDiamondUser().getSellTen());
            tvWaitSaleNum3.setText("" + surplusSum.getData().getSellDiamondUser().getSellThree());
            tvWaitSaleNum4.setText("" + surplusSum.getData().getSellDiamondUser().getSellFour());
            tvWaitSaleNum5.setText("" + surplusSum.getData().getSellDiamondUser().getSellFive());
        }
        tvStatusNum.setText("" + sum);
        if (userBean != null) {
            tvDiamondAmount.setText("" + (int) userBean.getAccount_diamond());
        }
        tvDiscountDiamondAmount.setText("" + (int) userBean.getDiscount_diamond());
    }

    /**
     * Full load with a loading indicator: on one worker thread it sends five requests, then parses
     * each reply in a fixed order (goods, user, status, consignment, write-off) and only posts
     * disPlay if none of the steps returned early.
     */
    private void getData() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("size", 10);
                    // The goods request sends the current consignment page number as its current
                    // field, with a page size of 10.
                    jsonObject.put("current", page);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // All five network calls run one after another on this thread before any parsing
                // starts, so the total wait is the sum of their times.
                String json = BlockChainController.getDiamondGoods(jsonObject.toString(), getTokenId(), getUser_2().getId());
                String userMess = UserCenterController.userMess(getTokenId(),getUser_2().getId());
                String status = BlockChainController.getTransactionStatusPersonal(getTokenId(),getUser_2().getId()); //代交易中心
                //交易记录
                JSONObject PostData = new JSONObject();
                JSONObject condition = new JSONObject();
                try {
                    PostData.put("size", 100);
                    PostData.put("current", 1);
                    PostData.put("condition", condition);
                    condition.put("payState", 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //货源中心
                JSONObject jsonObject3 = new JSONObject();
                JSONObject user = new JSONObject();
                try {
                    jsonObject3.put("size", 10);
                    jsonObject3.put("current", 1);
                    jsonObject3.put("condition", user);
                    user.put("userId", getUser_2().getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String jsonObject2 = BlockChainController.getDiamondProfitRecords(jsonObject3.toString(), getTokenId(), getUser_2().getId());
                String payMent = BlockChainController.getConfirmedPayment(getTokenId(),getUser_2().getId(),getUser_2().getMobile(),page4);

                OkGoBean<DiamondMinerBean> okBean;
                // A null reply skips this block, so bean keeps the value set here before the
                // parse; a parse failure calls checkBackService and a non-"200" code calls
                // checkError, and either return leaves disPlay unposted and the loading indicator
                // showing.
                if (json != null) {
                    bean = null;
                    okBean = JsonHelper.parse(json, new TypeReference<OkGoBean<DiamondMinerBean>>() {
                    });
                    if (okBean == null) {
                        checkBackService();
                        return;
                    } else if (!"200".equals(okBean.getCode())) {
                        checkError(okBean.getCode());
                        return;
                    }
                    bean = okBean.getData();
                }

                OkGoBean<UserBean> userBeanOkGoBean;
                // Unlike bean, userBean is not cleared first, so a null reply keeps the previous
                // user data.
                if (userMess != null) {
                    userBeanOkGoBean = JsonHelper.parse(userMess, new TypeReference<OkGoBean<UserBean>>() {
                    });
                    if (userBeanOkGoBean == null) {
                        checkBackService();
                        return;
                    } else if (!"200".equals(userBeanOkGoBean.getCode())) {
                        checkError(userBeanOkGoBean.getCode());
                        return;
                    }
                    userBean = userBeanOkGoBean.getData();
                }

                if (status != null) {
                    OkSurplusSum okBean2 = JsonHelper.parse(status, new TypeReference<OkSurplusSum<OkSurplusSum>>() {
                    });
                    if (okBean2 == null) {
                        checkBackService();
                        return;
                    } else if (!"200".equals(okBean2.getCode())) {
                        checkError(okBean2.getCode());
                        return;
                    }
                    // The whole response object is kept, not just its data, because the display
                    // methods dig into getData() themselves.
                    surplusSum = okBean2;
                }

                List<ConsignmentDiamondBean.RecordsBean> records = new ArrayList<>();
                if (jsonObject2 != null) {
                    OkGoBean<ConsignmentDiamondBean> okGoBean = JsonHelper.parse(jsonObject2, new TypeReference<OkGoBean<ConsignmentDiamondBean>>() {
                    });
                    if (okGoBean == null) {
                        checkBackService();
                        return;
                    } else if (!"200".equals(okGoBean.getCode())) {
                        checkError(okGoBean.getCode());
                        return;
                    }
                    // From here the response decides whether more consignment pages exist and
                    // whether the list is replaced or extended.
                    records = okGoBean.getData().getRecords();

                    int current = okGoBean.getCurrent();
                    final int total = okGoBean.getData().getTotal();
                    // Rows covered so far are the page number times the page size 10; for example
                    // current 2 and total 25 give 20, which is less than 25, so the load-more
                    // listener is installed.
                    final int pageTotal = current * 10;
                    // Once the covered rows reach or pass total (for example current 3, total 25
                    // gives 30), the listener is removed so scrolling to the end no longer fetches
                    // anything.
                    if (pageTotal >= total) {
                        haveMore = false;
                        lsv3.clearOnLoadMoreListener();
                    } else {
                        lsv3.setOnLoadMoreListener(new ListenScrollView.OnLoadMoreListener() {
                            @Override
                            public void load() {
                                // page is bumped before the fetch, so getMoreConsignmentRecords
                                // requests the next page and appends its rows.
                                page++;
                                getMoreConsignmentRecords();
                            }
                        });
                    }

                    // Assigning on page 1 makes the list the response's own list object; later
                    // pages addAll into that same object.
                    if (page == 1) {
                        confignmentDiamondRecords = records;
                    } else {
                        confignmentDiamondRecords.addAll(records);
                    }

                }

                //确认支付页
                if(payMent != null ){
                    DiamondWriteOffBean diamondWriteOffBean = JsonHelper.parse(payMent, new TypeReference<DiamondWriteOffBean<DiamondWriteOffBean>>() {});
                    if (diamondWriteOffBean == null) {
                        checkBackService();
                        return;
                    } else if (!"200".equals(diamondWriteOffBean.getCode())) {
                        checkError(diamondWriteOffBean.getCode());
                        return;
                    }
                    List<DiamondWriteOffBean.DataBean> objectList = diamondWriteOffBean.getData();

                    int current = diamondWriteOffBean.getCurrent();
                    final int total = diamondWriteOffBean.getTotal();
                    // The same page-times-10 rule as the consignment list decides haveMore4; for
                    // example current 1 and total 10 give 10 >= 10, so haveMore4 becomes false.
                    final int pageTotal = current * 10;
                    if (pageTotal >= total) {
                        haveMore4 = false;
                    } else {
                        haveMore4 = true;
                    }

                    if (page4 == 1) {
                        writeOfflist = objectList;
                    } else {
                        writeOfflist.addAll(objectList);
                    }

                }

                // Fields were written on the worker thread; the views are only touched after this
                // hop to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        disPlay();
                    }
                });
            }
        }).start();
    }

    /**
     * Quiet variant of getData with the same five requests and parse order; it shows no loading
     * indicator, and a reply that fails to parse just ends the thread without calling
     * checkBackService.
     */
    private void getData2() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("size", 10);
                    jsonObject.put("current", page);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String json = BlockChainController.getDiamondGoods(jsonObject.toString(), getTokenId(), getUser_2().getId());
                String userMess = UserCenterController.userMess(getTokenId(),getUser_2().getId());
                String status = BlockChainController.getTransactionStatusPersonal(getTokenId(),getUser_2().getId());
                //交易记录
                JSONObject PostData = new JSONObject();
                JSONObject condition = new JSONObject();
                try {
                    PostData.put("size", 100);
                    PostData.put("current", 1);
                    PostData.put("condition", condition);
                    condition.put("payState", 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                //货源中心
                JSONObject jsonObject3 = new JSONObject();
                JSONObject user = new JSONObject();
                try {
                    jsonObject3.put("size", 10);
                    jsonObject3.put("current", 1);
                    jsonObject3.put("condition", user);
                    user.put("userId", getUser_2().getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String jsonObject2 = BlockChainController.getDiamondProfitRecords(jsonObject3.toString(), getTokenId(), getUser_2().getId());
                //确认支付
                String payMent = BlockChainController.getConfirmedPayment(getTokenId(),getUser_2().getId(),getUser_2().getMobile(),page4);

                OkGoBean<DiamondMinerBean> okBean;
                if (json != null) {
                    bean = null;
                    okBean = JsonHelper.parse(json, new TypeReference<OkGoBean<DiamondMinerBean>>() {
                    });
                    // A null parse result returns silently here, so disPlay2 is not posted and the
                    // screen keeps its previous contents.
                    if (okBean == null) return;
                    if (!"200".equals(okBean.getCode())) {
                        checkError(okBean.getCode());
                        return;
                    }
                    bean = okBean.getData();
                }

                OkGoBean<UserBean> userBeanOkGoBean;
                if (userMess != null) {
                    userBeanOkGoBean = JsonHelper.parse(userMess, new TypeReference<OkGoBean<UserBean>>() {
                    });
                    if (userBeanOkGoBean == null) return;
                    if (!"200".equals(userBeanOkGoBean.getCode())) {
                        checkError(userBeanOkGoBean.getCode());
                        return;
                    }
                    userBean = userBeanOkGoBean.getData();
                }

                if (status != null) {
                    OkSurplusSum okBean2 = JsonHelper.parse(status, new TypeReference<OkSurplusSum<OkSurplusSum>>() {
                    });
                    if (okBean2 == null) return;
                    if (!"200".equals(okBean2.getCode())) {
                        checkError(okBean2.getCode());
                        return;
                    }
                    surplusSum = okBean2;
                }

                List<ConsignmentDiamondBean.RecordsBean> records = new ArrayList<>();
                if (jsonObject2 != null) {
                    OkGoBean<ConsignmentDiamondBean> okGoBean = JsonHelper.parse(jsonObject2, new TypeReference<OkGoBean<ConsignmentDiamondBean>>() {
                    });
                    if (okGoBean == null) return;
                    if (!"200".equals(okGoBean.getCode())) {
                        checkError(okGoBean.getCode());
                        return;
                    }
                    records = okGoBean.getData().getRecords();

                    int current = okGoBean.getCurrent();
                    final int total = okGoBean.getData().getTotal();
                    // Same pagination rule as getData: page number times 10 compared with the
                    // server total decides whether lsv3 keeps a load-more listener.
                    final int pageTotal = current * 10;
                    if (pageTotal >= total) {
                        haveMore = false;
                        lsv3.clearOnLoadMoreListener();
                    } else {
                        lsv3.setOnLoadMoreListener(new ListenScrollView.OnLoadMoreListener() {
                            @Override
                            public void load() {
                                page++;
                                getMoreConsignmentRecords();
                            }
                        });
                    }

                    if (page == 1) {
                        confignmentDiamondRecords = records;
                    } else {
                        confignmentDiamondRecords.addAll(records);
                    }

                }
                //确认支付页
                if(payMent != null ){
                    DiamondWriteOffBean diamondWriteOffBean = JsonHelper.parse(payMent, new TypeReference<DiamondWriteOffBean<DiamondWriteOffBean>>() {});
                    if (diamondWriteOffBean == null) return;
                    if (!"200".equals(diamondWriteOffBean.getCode())) {
                        checkError(diamondWriteOffBean.getCode());
                        return;
                    }
                    List<DiamondWriteOffBean.DataBean> objectList = diamondWriteOffBean.getData();

                    int current = diamondWriteOffBean.getCurrent();
                    final int total = diamondWriteOffBean.getTotal();
                    final int pageTotal = current * 10;
                    if (pageTotal >= total) {
                        haveMore4 = false;
                    } else {
                        haveMore4 = true;
                    }

                    if (page4 == 1) {
                        writeOfflist = objectList;
                    } else {
                        writeOfflist.addAll(objectList);
                    }

                }

                // Posts disPlay2 only when every present reply parsed with code "200".
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        disPlay2();
                    }
                });
            }
        }).start();
    }

    private void addConfignmentData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_block_chain_trading_tenter;
    }

    /**
     * One handler for the tab headers, the back-to-top icon and the three action buttons; the view
     * id selects the branch.
     */
    @OnClick({R.id.ll_center_tab1, R.id.ll_center_tab2, R.id.ll_center_tab3, R.id.ll_center_tab4,
            R.id.tv_bug_now, R.id.iv_confignment_backtop,
            R.id.tv_bt_consignment, R.id.tv_bt_discount_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_center_tab1:
                // Tapping the tab that is already showing returns early so nothing is redrawn and
                // the pager does not move.
                if (mytradingVp.getCurrentItem() == 0) {
                    return;
                }
                showBuyMiner();
                // setCurrentItem also fires onPageSelected, which calls showBuyMiner again;
                // running the highlight twice gives the same result.
                mytradingVp.setCurrentItem(0);
                break;
            case R.id.ll_center_tab2:
                // The second tab header has no page and does nothing when tapped.
                break;
            case R.id.ll_center_tab3:
                if (mytradingVp.getCurrentItem() == 1) {
                    return;
                }
                showConfignmentDiamonds();
                mytradingVp.setCurrentItem(1);
                break;
            case R.id.ll_center_tab4:
                if (mytradingVp.getCurrentItem() == 2) {
                    return;
                }
                showMakeSureMoney();
                mytradingVp.setCurrentItem(2);
                break;
            case R.id.iv_confignment_backtop:
                // Only the consignment scroll view lsv3 is scrolled back to the top; other lists
                // keep their positions.
                lsv3.smoothScrollTo(0, 0);
                break;

            case R.id.tv_bt_consignment:
                Intent i = new Intent(activity, DiamondConsignmentActivity.class);
                // Request code 500 pairs with result code 250 in onActivityResult to trigger a
                // refresh.
                startActivityForResult(i,500);
                break;

            case R.id.tv_bt_discount_buy:
                startActivity(new Intent(activity, ChosenGoodsActivity.class));
                break;


            case R.id.tv_bug_now:
                Intent buyIntent = new Intent(activity, DiamondBuyActivity.class);
                // The "discount" extra is passed as the string "10", not as a number, so the
                // receiving activity has to read it as a string.
                buyIntent.putExtra("discount","10");
                startActivityForResult(buyIntent,500);
                break;
        }
    }

    /**
     * Each show method calls recover first so only one header is ever highlighted; this one lights
     * tab 4 and shows lv4.
     */
    private void showMakeSureMoney() {
        recover();
        tv4.setTextColor(getResources().getColor(R.color.red));
        v4.setBackgroundColor(getResources().getColor(R.color.red));
        v4.setVisibility(View.VISIBLE);
        lv4.setVisibility(View.VISIBLE);
    }

    /**
     * Lights tab 3 and shows the consignment layout.
     */
    private void showConfignmentDiamonds() {
        recover();
        tv3.setTextColor(getResources().getColor(R.color.red));
        v3.setBackgroundColor(getResources().getColor(R.color.red));
        v3.setVisibility(View.VISIBLE);
        rlConfignmentDiamond.setVisibility(View.VISIBLE);

    }

    /**
     * Lights tab 2 and shows the buy-diamond layout.
     */
    private void showBuyDiamonds() {
        recover();

        tv2.setTextColor(getResources().getColor(R.color.red));
        v2.setBackgroundColor(getResources().getColor(R.color.red));
        v2.setVisibility(View.VISIBLE);
        rlBuyDiamond.setVisibility(View.VISIBLE);
    }

    /**
     * Lights tab 1 and shows lv1.
     */
    private void showBuyMiner() {
        recover();

        tv1.setTextColor(getResources().getColor(R.color.red));
        v1.setBackgroundColor(getResources().getColor(R.color.red));
        v1.setVisibility(View.VISIBLE);
        lv1.setVisibility(View.VISIBLE);
    }

    /**
     * Resets all four headers to grey, hides their underline views, and hides lv1, lv4 and both
     * layouts; lv2 and lv3 are left as they are.
     */
    private void recover() {

        tv1.setTextColor(getResources().getColor(R.color.txt_grey5));
        v1.setBackgroundColor(getResources().getColor(R.color.txt_grey5));
        v1.setVisibility(View.GONE);

        tv2.setTextColor(getResources().getColor(R.color.txt_grey5));
        v2.setBackgroundColor(getResources().getColor(R.color.txt_grey5));
        v2.setVisibility(View.GONE);

        tv3.setTextColor(getResources().getColor(R.color.txt_grey5));
        v3.setBackgroundColor(getResources().getColor(R.color.txt_grey5));
        v3.setVisibility(View.GONE);

        tv4.setTextColor(getResources().getColor(R.color.txt_grey5));
        v4.setBackgroundColor(getResources().getColor(R.color.txt_grey5));
        v4.setVisibility(View.GONE);

        lv1.setVisibility(View.GONE);
        lv4.setVisibility(View.GONE);
        rlBuyDiamond.setVisibility(View.GONE);
        rlConfignmentDiamond.setVisibility(View.GONE);
    }


    /**
     * Removing every callback and message stops lsvRunnable from reposting itself after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Static, and holding the activity only through a WeakReference, so a queued message does not
     * keep the activity alive; handleMessage just passes each message to the base Handler.
     */
    static class MyHandler extends Handler{
        WeakReference<BlockChainTradingTenterActivity> weakReference;
        public MyHandler(BlockChainTradingTenterActivity activity){
            weakReference = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * Loads the next consignment page (the current value of page) on a worker thread and appends
     * it; the listener it installs calls this method again, chaining page after page until the
     * total is reached.
     */
    private void getMoreConsignmentRecords() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                JSONObject user = new JSONObject();
                try {
                    jsonObject.put("size", 10);
                    jsonObject.put("current", page);
                    jsonObject.put("condition", user);
                    user.put("userId", getUser_2().getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String jsonObject2 = BlockChainController.getDiamondProfitRecords(jsonObject.toString(), getTokenId(), getUser_2().getId());
                List<ConsignmentDiamondBean.RecordsBean> records = new ArrayList<>();
                // A null reply gives a null okGoBean, which skips every update below but still
                // posts loadMoreComplete so the scroll view leaves its loading state.
                OkGoBean<ConsignmentDiamondBean> okGoBean = jsonObject2 == null ? null : JsonHelper.parse(jsonObject2, new TypeReference<OkGoBean<ConsignmentDiamondBean>>() {
                });
                if (okGoBean != null) {
                    // A non-"200" code leaves records as the empty list, so no rows are added, but
                    // the pagination check below still runs on the same response.
                    if ("200".equals(okGoBean.getCode())) {
                        records = okGoBean.getData().getRecords();
                    }

                    int current = okGoBean.getCurrent();
                    final int total = okGoBean.getData().getTotal();
                    final int pageTotal = current * 10;
                    if (pageTotal >= total) {
                        haveMore = false;
                        lsv3.clearOnLoadMoreListener();
                    } else {
                        lsv3.setOnLoadMoreListener(new ListenScrollView.OnLoadMoreListener() {
                            @Override
                            public void load() {
                                page++;
                                getMoreConsignmentRecords();
                            }
                        });
                    }

                    // page is at least 2 on the load-more path, so this normally appends; for
                    // example page 3 adds rows 21 to 30 to the existing 20.
                    if (page == 1) {
                        confignmentDiamondRecords = records;
                    } else {
                        confignmentDiamondRecords.addAll(records);
                    }

                }

                // Updates the adapter and ends the load-more state on the UI thread, whatever the
                // fetch returned.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        diamondConfignmentAdapter.setList(confignmentDiamondRecords);
                        lsv3.loadMoreComplete();
                    }
                });
            }
        }).start();
    }

    /**
     * Two request and result code pairs lead to the same refresh: 500 with 250, which matches the
     * activities started from onClick, and 111 with 9.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 500 && resultCode == 250) {
            getDataRefresh();
        }

        if (requestCode == 111 && resultCode == 9) {
            getDataRefresh();
        }
    }

    /**
     * Asks each fragment that the pager has already created to reload; fragments not yet built are
     * skipped and will load when first created.
     */
    private void getDataRefresh() {
        if(fragment1 != null){
            fragment1.onNetReConnected();
        }
        if(fragment2 != null ){
            fragment2.onNetReConnected();
        }
        if(fragment3 != null){
            fragment3.onNetReConnected();
        }
    }

    /**
     * Only delegates to the base class; the fragments are not refreshed by this override.
     */
    @Override
    protected void onNetReConnected() {
        super.onNetReConnected();
    }
}
