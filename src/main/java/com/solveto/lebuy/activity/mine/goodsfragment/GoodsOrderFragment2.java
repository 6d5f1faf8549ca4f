/*
 * Shows a paged list of mall orders in the hosting order-list screen, passing "0" as the final
 * request argument, fetching ten rows per page on a worker thread and applying replies on the main
 * thread. The lazy first load, reconnects, reaching the last row, refresh calls, activity results
 * and an hourly timer all lead into getData or getDataforRefresh, which share page, haveMore and
 * listData. Page 1 replaces the rows and later pages append, while haveMore gates scroll paging.
 * Row taps open the detail screen; onDestroyView unbinds the list and cancels the timer.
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

public class GoodsOrderFragment2 extends BaseFragment {
    /**
     * Filled in onCreateView from the host when getInstance was not used; serves as context,
     * request source and main-thread poster.
     */
    private ShopOrderListActivity activity;
    /**
     * Turns false when the reply's current page times ten reaches its total, stopping further
     * scroll loads.
     */
    private boolean haveMore = true;
    /**
     * One-based page sent with requests; raised on scroll, reset to 1 by onRefresh, refreshData
     * and the 500/250 result.
     */
    private int page = 1;

    /**
     * ListenListView - 列表View
     */
    @BindView(R.id.sol_lv)
    ListenListView solLv;
    private Unbinder unbinder;
    private ShopOrderAdapter adapter;
    /**
     * Held so a later page-1 load, onRefresh or onDestroyView can cancel it.
     */
    private TimeCount timecount;
    /**
     * Rows on screen; list positions index into it on click.
     */
    private List<MallOrderListBean.DataBeanX.DataBean> listData = new ArrayList<>();

    /**
     * The activity is set here and not kept in arguments; a fragment recreated by the system
     * takes it from its host in onCreateView.
     */
    public static GoodsOrderFragment2 getInstance(ShopOrderListActivity act) {
        GoodsOrderFragment2 fragment = new GoodsOrderFragment2();
        fragment.activity = act;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_league_order1, null);
        // solLv is filled here and used by initView below.
        unbinder = ButterKnife.bind(this, view);
        if (activity == null) {
            activity = (ShopOrderListActivity) getActivity();
        }
        initView();
        return view;
    }

    @Override
    protected void lazyLoadOnly() {
        super.lazyLoadOnly();
        // First request happens on the lazy load rather than at view creation.
        getData();
    }

    public void onNetReConnected() {
        // Repeats the request for the current page without resetting it.
        getData();
    }

    private void initView() {
        adapter = new ShopOrderAdapter(activity);
        solLv.setAdapter(adapter);
        solLv.setOnLastItemVisibleListener(new ListenListView.OnreOnLastItemVisibleListener() {
            @Override
            public void doRefresh() {
                // page rises before the request; the reply is then appended since page is above 1.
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
                // No rows yet means the click does nothing.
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
        showLoadingLater(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The worker thread reads page when it runs; "0" is the last argument here.
                final String data = GoodsOrderController.orderListPage(activity.getLocalVersion(),
                        getTokenId(), page, getUser(activity).getId(), "0");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The loading indicator is cleared before any check, so it goes even when
                        // the reply is dropped.
                        dismissLoading();
                        LogUtils.i("data = " + listData.size());
                        if (data != null) {
                            List<MallOrderListBean.DataBeanX.DataBean> mList = new ArrayList<>();
                            MallOrderListBean bean = JsonHelper.parse(data,
                                    new TypeReference<MallOrderListBean<MallOrderListBean>>() {
                                    });


                            LogUtils.i("data = " + data);
                            if (bean == null) {
                                // A reply that fails to parse triggers the activity's backend
                                // check and leaves list, timer and refresh state as they were.
                                activity.checkBackService();
                                return;
                            }
                            // Without code "200" mList stays empty: page 1 then shows no rows and
                            // later pages add none.
                            if ("200".equals(bean.getCode())) {
                                mList = bean.getData().getData();
                            }

                            // Example: current 2 and total 25 gives 20 < 25, so haveMore stays
                            // true and one more page can load.
                            if (bean.getData() == null || bean.getData().getCurrent() * 10 >= bean.getData().getTotal()) {
                                haveMore = false;
                            } else {
                                haveMore = true;
                            }
                            LogUtils.i("data = " + mList.size());
                            // Page 1 swaps the list object; others extend it, e.g. 10 held plus 7
                            // gives 17.
                            if (page == 1) {
                                listData = mList;
                            } else {
                                listData.addAll(mList);
                            }
                        }
                        // This check comes after listData and haveMore are updated, so a reply
                        // after the view is gone still changes them but skips the adapter, timer
                        // and refresh state.
                        if (solLv == null) {
                            return;
                        }
                        adapter.setList(listData);
                        // Each page-1 load starts a one-hour timer ticking every second. One
                        // already running is cancelled first.
                        if (page == 1) {
                            if (timecount != null) {
                                timecount.cancel();
                            }
                            timecount = new TimeCount(3600000, 1000);
                            timecount.start();
                        }
                        // Not reached when parsing fails or the view is gone.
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
        // Re-requests the current page and replaces listData wholesale; no timer is started and an
        // unparseable reply just returns.
        showLoadingLater(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String data = GoodsOrderController.orderListPage(activity.getLocalVersion(),
                        getTokenId(), page, getUser(activity).getId(), "0");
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
                            // Uses the requested page, not the reply's current: page 1 and total 8
                            // give 10 >= 8, ending paging.
                            if (page * 10 >= bean.getData().getTotal()) {
                                haveMore = false;
                            } else {
                                haveMore = true;
                            }
                            LogUtils.i("data = " + mList.size());
                            // Replaces the whole list regardless of page.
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
     * Clears paging and the timer, then reloads from page 1; the reply starts a new timer. The
     * timer's own finish calls this.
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
        // solLv becomes null, and the timer is stopped so it no longer touches the adapter.
        unbinder.unbind();
        if (timecount != null) {
            timecount.cancel();
        }
    }

    /**
     * Resets paging but leaves the timer to be replaced when the page-1 reply arrives.
     */
    public void refreshData() {
        page = 1;
        haveMore = true;
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111/9 reloads from page 1; 500/250 replaces the list from page 1.
        if (requestCode == 111 && resultCode == 9) {
            refreshData();
        }
        if (requestCode == 500 && resultCode == 250) {
            page = 1;
            getDataforRefresh();
        }
    }

    /**
     * Ticks each second for an hour with the values getData uses.
     */
    private class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Redraws from listData; no request is made.
            adapter.setList(listData);
        }

        @Override
        public void onFinish() {
            // Reloads from page 1, starting the next cycle.
            onRefresh();
        }
    }
}
