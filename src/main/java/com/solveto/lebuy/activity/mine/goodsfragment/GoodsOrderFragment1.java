/*
 * Shows a paged list of mall orders inside the hosting order-list screen, fetching ten rows per
 * page on a worker thread and applying each reply on the main thread. The lazy first load, a
 * network reconnect, reaching the last row, refresh calls, activity results and an hourly timer
 * all lead into getData or getDataforRefresh. These share page, haveMore and listData: page 1
 * replaces the rows, later pages append, and haveMore gates scroll-driven paging. Tapping a row
 * opens its detail screen. onCreateView must bind solLv and build the adapter before any reply
 * lands, and onDestroyView unbinds and cancels the timer.
 */
package com.solveto.lebuy.activity.mine.goodsfragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.LogUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.mine.ShopOrderDetailActivity;
import com.solveto.lebuy.activity.mine.ShopOrderListActivity;
import com.solveto.lebuy.adapter.ShopOrderAdapter;
import com.solveto.lebuy.bean.MallOrderListBean;
import com.solveto.lebuy.controller.GoodsOrderController;
import com.solveto.lebuy.fragment.BaseFragment;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.ListenListView;

import java.util.ArrayList;
import java.util.List;

public class GoodsOrderFragment1 extends BaseFragment {
    /**
     * Context for the adapter, the request arguments, main-thread posting and the backend check;
     * null until set by getInstance or filled in onCreateView.
     */
    private ShopOrderListActivity activity;
    /**
     * Set false once a reply's current page times ten reaches its total; while false, reaching the
     * last row requests nothing.
     */
    private boolean haveMore = true;
    /**
     * One-based page sent with each request; raised on scroll and reset to 1 by onRefresh,
     * refreshData and the 500/250 result.
     */
    private int page = 1;

    /**
     * ListenListView - 列表View
     */
    @BindView(R.id.sol_lv)
    ListenListView solLv;
    private Unbinder unbinder;
    /**
     * Built in initView; every reply and every timer tick hands it listData.
     */
    private ShopOrderAdapter adapter;
    /**
     * Kept so a newer page-1 load, onRefresh or onDestroyView can cancel the running countdown.
     */
    private TimeCount timecount;

    /**
     * Rows on screen, indexed by list position for item clicks; swapped for the page-1 result and
     * appended to for later pages.
     */
    private List<MallOrderListBean.DataBeanX.DataBean> listData = new ArrayList<>();

    /**
     * The activity is set here and not kept in arguments; a fragment recreated by the system
     * takes it from its host in onCreateView.
     */
    public static GoodsOrderFragment1 getInstance(ShopOrderListActivity act) {
        GoodsOrderFragment1 fragment = new GoodsOrderFragment1();
        fragment.activity = act;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (activity == null) {
            activity = (ShopOrderListActivity) getActivity();
        }
        View view = inflater.inflate(R.layout.fragment_league_order1, null);
        // Binding fills solLv, which initView uses at once, so it must run first.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    protected void lazyLoadOnly() {
        super.lazyLoadOnly();
        // The first request is made here rather than in onCreateView.
        getData();
    }

    /**
     * Reloads whatever page is current without resetting paging.
     */
    public void onNetReConnected() {
        getData();
    }

    private void initView() {
        adapter = new ShopOrderAdapter(activity);
        solLv.setAdapter(adapter);
        solLv.setOnLastItemVisibleListener(new ListenListView.OnreOnLastItemVisibleListener() {
            @Override
            public void doRefresh() {
                // page is raised before the request is sent, and a reply for any page above 1 is
                // appended to listData.
                if (haveMore) {
                    page++;
                    getData();
                }
            }

            @Override
            public void beforeRefresh() {

            }
        });
        solLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks before any rows load are ignored; position indexes listData directly.
                if (listData == null || listData.size() == 0) {
                    return;
                }
                Intent intent = new Intent(activity, ShopOrderDetailActivity.class);
                intent.putExtra("id", listData.get(position).getOrderId());
                startActivity(intent);
            }
        });
    }

    /**
     * @Tag - 获取数据
     */
    private void getData() {
        // Indicator from BaseFragment; the main-thread callback dismisses it before anything else.
        showLoadingLater(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocking call on the worker thread; page is read here, at the moment the thread
                // runs.
                final String data = GoodsOrderController.orderListPage(activity.getLocalVersion(),
                        getTokenId(), page, getUser(activity).getId(), "");
                // All changes to listData, haveMore, the adapter and the timer happen on the main
                // thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // Unbinding in onDestroyView nulls solLv, so a reply arriving after the
                        // view is gone is dropped untouched.
                        if (solLv == null) {
                            return;
                        }
                        LogUtils.i("data = " + listData.size());
                        if (data != null) {
                            List<MallOrderListBean.DataBeanX.DataBean> mList = new ArrayList<>();
                            MallOrderListBean bean = JsonHelper.parse(data,
                                    new TypeReference<MallOrderListBean<MallOrderListBean>>() {
                                    });

                            LogUtils.i("data = " + data);
                            if (bean == null) {
                                // An unparseable reply goes to the activity's backend check and
                                // returns without updating the list, the timer or the refresh
                                // state.
                                activity.checkBackService();
                                return;
                            }
                            // Only code "200" yields rows; otherwise mList stays empty, so page 1
                            // clears the list and later pages add nothing.
                            if ("200".equals(bean.getCode())) {
                                mList = bean.getData().getData();
                            }
                            // Ten rows per page is assumed: with current 3 and total 30, 3 * 10 >=
                            // 30 ends paging. Runs even when the code is not "200"; a reply with no
                            // data part ends paging.
                            if (bean.getData() == null || bean.getData().getCurrent() * 10 >= bean.getData().getTotal()) {
                                haveMore = false;
                            } else {
                                haveMore = true;
                            }
                            LogUtils.i("data = " + mList.size());
                            // Example: 10 rows held and page 2 brings 10 more, giving 20; page 1
                            // replaces the list object outright.
                            if (page == 1) {
                                listData = mList;
                            } else {
                                listData.addAll(mList);
                            }
                        }
                        // Also runs when data is null, redrawing the rows already held.
                        adapter.setList(listData);
                        // Each page-1 load starts a one-hour timer that redraws every second and
                        // reloads from page 1 when it ends. A timer already running is cancelled
                        // first.
                        if (page == 1) {
                            if (timecount != null) {
                                timecount.cancel();
                            }
                            timecount = new TimeCount(3600000, 1000);
                            timecount.start();
                        }
                        // Reached for null and parsed replies alike, but not when parsing fails.
                        solLv.completeRefresh();
                    }
                });
            }
        }).start();
    }

    /**
     * @Tag - 获取数据
     */
    private void getDataforRefresh() {
        // Loads the current page and always replaces listData, never appending; it starts no
        // timer, does not call checkBackService on an unparseable reply, and reads no solLv null
        // check.
        showLoadingLater(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String data = GoodsOrderController.orderListPage(activity.getLocalVersion(),
                        getTokenId(), page, getUser(activity).getId(), "");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.i("data = " + listData.size());
                        dismissLoading();
                        if (data != null) {
                            List<MallOrderListBean.DataBeanX.DataBean> mList = new ArrayList<>();
                            MallOrderListBean bean = JsonHelper.parse(data,
                                    new TypeReference<MallOrderListBean<MallOrderListBean>>() {
                                    });


                            LogUtils.i("data = " + data);
                            if (bean == null) {
                                return;
                            }
                            if ("200".equals(bean.getCode())) {
                                mList = bean.getData().getData();
                            }
                            // Paging ends from the requested page, not the reply's current: page 1
                            // with total 10 gives 10 >= 10, so haveMore turns false.
                            if (page * 10 >= bean.getData().getTotal()) {
                                haveMore = false;
                            } else {
                                haveMore = true;
                            }
                            LogUtils.i("data = " + mList.size());
                            // The whole list becomes this page, even for a page above 1.
                            listData = mList;
                        }
                        adapter.setList(listData);
                        solLv.completeRefresh();
                    }
                });
            }
        }).start();
    }

    /**
     * Resets paging and drops the timer before reloading page 1; getData then starts a fresh
     * timer. Also called when the timer runs out.
     */
    public void onRefresh() {
        haveMore = true;
        page = 1;
        if (timecount != null) {
            timecount.cancel();
            timecount = null;
        }
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls solLv, which pending getData replies check, and stops the timer so its ticks and
        // finish no longer reach the adapter.
        unbinder.unbind();
        if (timecount != null) {
            timecount.cancel();
        }
    }

    /**
     * Same reset as onRefresh but leaves the old timer running until the page-1 reply cancels and
     * replaces it.
     */
    public void refreshData() {
        page = 1;
        haveMore = true;
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result code pairs decide which reload runs: 111/9 reloads from page 1,
        // 500/250 replaces the list from page 1.
        if (requestCode == 111 && resultCode == 9) {
            refreshData();
        }
        if (requestCode == 500 && resultCode == 250) {
            page = 1;
            getDataforRefresh();
        }
    }

    /**
     * With the values getData passes, ticks once a second for an hour.
     */
    private class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Only re-applies the held rows; nothing is fetched per tick.
            adapter.setList(listData);
        }

        @Override
        public void onFinish() {
            // Full reload from page 1, whose reply starts the next hour-long timer.
            onRefresh();
        }
    }
}
