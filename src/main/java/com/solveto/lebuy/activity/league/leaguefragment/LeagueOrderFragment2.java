/*
 * Lists orders for the state held in orderState, ten per page, fetched on a worker thread and
 * applied on the UI thread. The last-item listener raises page while haveMore is true, and a
 * tapped row opens LeagueOrderDetailsActivity with the record id. page, haveMore and listData
 * carry the paging state between requests: page 1 replaces the list and higher pages append to it.
 * A page-1 load also starts an hourly countdown that redraws every second and then calls onRefresh
 * to start over.
 */
package com.solveto.lebuy.activity.league.leaguefragment;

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
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.league.LeagueOrderActivity;
import com.solveto.lebuy.activity.league.LeagueOrderDetailsActivity;
import com.solveto.lebuy.adapter.LeagueOrderAdapter;
import com.solveto.lebuy.bean.LeagueOrderBean;
import com.solveto.lebuy.controller.LeaguePayController;
import com.solveto.lebuy.fragment.BaseFragment;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.ListenListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LeagueOrderFragment2 extends BaseFragment {
    @BindView(R.id.sol_lv)
    ListenListView solLv;
    /**
     * Nulls solLv on unbind, which the reply callback in getData uses to detect a destroyed view.
     */
    private Unbinder unbinder;

    /**
     * Recomputed after each successful parse from current and total.
     */
    private boolean haveMore = true;
    /**
     * Page number sent as "current". When it equals 1, the reply replaces listData instead of
     * extending it.
     */
    private int page = 1;
    /**
     * Sent with every request as the state filter.
     */
    private String orderState = "0";
    private LeagueOrderAdapter adapter;
    /**
     * Replaced by the parsed list on page 1, and extended with addAll on later pages.
     */
    private List<LeagueOrderBean.DataBean.RecordsBean> listData = new ArrayList<>();
    /**
     * Set by page-1 loads, and nulled again by onRefresh.
     */
    private TimeCount timecount;
    private LeagueOrderActivity activity;

    /**
     * The activity is held in a field and is taken from the host again when the view is created.
     */
    public static LeagueOrderFragment2 getInstance(LeagueOrderActivity activity) {
        LeagueOrderFragment2 fragment = new LeagueOrderFragment2();
        fragment.activity = activity;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // No parent is passed, so the XML root's layout params are ignored.
        View view = inflater.inflate(R.layout.fragment_league_order1, null);
        unbinder = ButterKnife.bind(this, view);
        if (activity == null) {
            activity = (LeagueOrderActivity) getActivity();
        }
        // Depends on solLv being bound and on activity being set, so it comes after both.
        initView();
        return view;
    }

    @Override
    protected void lazyLoadOnly() {
        super.lazyLoadOnly();
        // The first load is triggered by BaseFragment's lazy-load hook.
        getData();
    }

    public void onNetReConnected() {
        // Reloads the current page. On page 1 the list is replaced, and on later pages the result
        // is added again to the end.
        getData();
    }

    private void initView() {
        adapter = new LeagueOrderAdapter(activity);
        solLv.setAdapter(adapter);
        solLv.setOnLastItemVisibleListener(new ListenListView.OnreOnLastItemVisibleListener() {
            @Override
            public void doRefresh() {
                // Increments page first so the request asks for the following page. Nothing
                // happens once haveMore is false.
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
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row position indexes listData directly. Nothing opens while the list is
                // empty.
                if (listData != null && listData.size() != 0) {
                    Intent intent = new Intent(activity, LeagueOrderDetailsActivity.class);
                    intent.putExtra("id", listData.get(i).getId());
                    startActivity(intent);
                }
            }
        });
    }

    private void getData() {

        // Cleared by dismissLoading in the UI callback, on every outcome.
        showLoadingLater(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonobject = new JSONObject();
                try {
                    // Body is {"current": page, "size": 10}. A JSONException is printed and the
                    // call proceeds.
                    jsonobject.put("current", page);
                    jsonobject.put("size", 10);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs off the main thread and filters by orderState, with the user id taken from
                // the activity.
                String data = LeaguePayController.getLeagueOrderStatusList(jsonobject.toString(), getTokenId(), activity.getUser_2().getId(), orderState);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // A reply that arrives after onDestroyView finds solLv null and is
                        // ignored.
                        if (solLv == null) {
                            return;
                        }
                        // A null reply skips parsing, yet setList and the page-1 timer below still
                        // run.
                        if (data != null) {
                            List<LeagueOrderBean.DataBean.RecordsBean> records = new ArrayList<>();
                            LeagueOrderBean<LeagueOrderBean> leagueOrderBean = JsonHelper.parse(data, new TypeReference<LeagueOrderBean<LeagueOrderBean>>() {
                            });
                            // On parse failure or a non-200 code the method returns after
                            // completeRefresh, so the list keeps what it showed.
                            if (leagueOrderBean == null) {
                                activity.checkBackService();
                                solLv.completeRefresh();
                                return;
                            } else if (leagueOrderBean != null && "200".equals(leagueOrderBean.getCode())) {
                                records = leagueOrderBean.getData().getRecords();
                            } else {
                                activity.checkError(leagueOrderBean.getCode());
                                solLv.completeRefresh();
                                return;
                            }
                            // For example, current 1 with total 8 gives 10 >= 8, so there is no
                            // next page, while current 1 with total 15 gives 10 < 15, so haveMore
                            // stays true.
                            if (leagueOrderBean.getData().getCurrent() * 10 >= leagueOrderBean.getData().getTotal()) {
                                haveMore = false;
                            } else {
                                haveMore = true;
                            }
                            if (page == 1) {
                                listData = records;
                            } else {
                                listData.addAll(records);
                            }
                        }
                        adapter.setList(listData);
                        // Every page-1 load replaces any running timer with a new one.
                        if (page == 1) {
                            if (timecount != null) {
                                timecount.cancel();
                            }
                            // One hour in milliseconds, ticking each second.
                            timecount = new TimeCount(60 * 60 * 1000, 1 * 1000);
                            timecount.start();
                        }
                        // Finishes the list's refresh state once the new data is shown.
                        solLv.completeRefresh();
                    }
                });
            }
        }).start();


    }

    /**
     * Cancels and clears the timer first, so no tick fires during the reload, then fetches page 1.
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
        // Unbinding nulls solLv. The timer is cancelled so its ticks stop calling setList.
        unbinder.unbind();
        if (timecount != null) {
            timecount.cancel();
        }
    }

    /**
     * Unlike onRefresh, this leaves the timer running until the page-1 reply replaces it.
     */
    public void refreshData() {
        page = 1;
        haveMore = true;
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 111 returning result 9 reloads the list from page 1.
        if (requestCode == 111 && resultCode == 9) {
            refreshData();
        }
    }

    /**
     * Built on the main thread inside the UI callback, so its ticks run there.
     */
    private class TimeCount extends CountDownTimer {//计时器的实现类

        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程
            // Redraws the current list every second without fetching.
            adapter.setList(listData);
        }

        @Override
        public void onFinish() {
            // When the hour is up, onRefresh reloads page 1 and the reply starts a fresh timer.
            onRefresh();
        }
    }
}
