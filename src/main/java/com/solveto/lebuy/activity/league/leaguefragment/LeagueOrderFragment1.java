/*
 * Shows one tab of a paged order list. getData fetches ten records per page on a worker thread,
 * parses the reply on the UI thread, and hands the growing list to a LeagueOrderAdapter inside a
 * ListenListView. Reaching the last row raises page and loads the next one, and a tap opens the
 * detail screen with that record's id. State lives in page, haveMore and listData: page 1 replaces
 * the list and later pages extend it. After each page-1 load, a one-hour countdown redraws the
 * list every second and, when it ends, reloads from page 1 through onRefresh.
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

public class LeagueOrderFragment1 extends BaseFragment {
    @BindView(R.id.sol_lv)
    ListenListView solLv;
    /**
     * Returned by ButterKnife.bind. Unbinding sets solLv to null, and getData's UI callback checks
     * for that before it touches the list.
     */
    private Unbinder unbinder;

    /**
     * Becomes false once the server reports the last page, and the last-item listener then stops
     * asking for more.
     */
    private boolean haveMore = true;
    /**
     * One-based page sent as "current". While it is 1, the next result replaces listData instead
     * of being appended.
     */
    private int page = 1;
    private String orderState = "10";
    private LeagueOrderAdapter adapter;
    /**
     * Page 1 swaps in the parsed records list itself, and later pages are added to that same list.
     */
    private List<LeagueOrderBean.DataBean.RecordsBean> listData = new ArrayList<>();
    /**
     * Null until the first page-1 load succeeds, and again after onRefresh drops it.
     */
    private TimeCount timecount;
    private LeagueOrderActivity activity;

    /**
     * The activity is set directly rather than through arguments; a fragment the system recreates
     * takes it from the host when its view is created.
     */
    public static LeagueOrderFragment1 getInstance(LeagueOrderActivity activity) {
        LeagueOrderFragment1 fragment = new LeagueOrderFragment1();
        fragment.activity = activity;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent, so the root's layout params from the XML are not applied
        // here.
        View view = inflater.inflate(R.layout.fragment_league_order1, null);
        unbinder = ButterKnife.bind(this, view);
        if (activity == null) {
            activity = (LeagueOrderActivity) getActivity();
        }
        // Must run after bind, because initView uses solLv, and after the activity fallback,
        // because the adapter is built with it.
        initView();
        return view;
    }

    @Override
    protected void lazyLoadOnly() {
        super.lazyLoadOnly();
        // The first request goes out from BaseFragment's lazy-load hook, not from onCreateView.
        getData();
    }

    /**
     * Requests whatever page is current. A result for page 1 replaces the list, and any higher
     * page is appended.
     */
    public void onNetReConnected() {
        getData();
    }

    private void initView() {
        adapter = new LeagueOrderAdapter(activity);
        solLv.setAdapter(adapter);
        solLv.setOnLastItemVisibleListener(new ListenListView.OnreOnLastItemVisibleListener() {
            @Override
            public void doRefresh() {
                // page is raised before the request so getData sends the next page number. With
                // haveMore false, nothing happens.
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
                // i is the tapped row position, used directly as an index into listData. An empty
                // list opens nothing.
                if (listData != null && listData.size() != 0) {
                    Intent intent = new Intent(activity, LeagueOrderDetailsActivity.class);
                    intent.putExtra("id", listData.get(i).getId());
                    startActivity(intent);
                }
            }
        });
    }

    private void getData() {

        // The indicator is dismissed on the UI thread when the reply arrives, whatever the
        // outcome.
        showLoadingLater(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonobject = new JSONObject();
                try {
                    // The request body is {"current": page, "size": 10}. A JSONException is only
                    // printed, and the request still goes out.
                    jsonobject.put("current", page);
                    jsonobject.put("size", 10);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Blocking call on this worker thread. Unlike the status-list call, no order state
                // is passed.
                String data = LeaguePayController.getLeagueOrderAllList(jsonobject.toString(), getTokenId(), activity.getUser_2().getId());
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // solLv is null once onDestroyView has unbound the views, so a reply that
                        // arrives after that is dropped.
                        if (solLv == null) {
                            return;
                        }
                        // With a null reply none of the parsing runs, but the current listData
                        // still reaches the adapter and a page-1 load still starts the timer.
                        if (data != null) {
                            List<LeagueOrderBean.DataBean.RecordsBean> records = new ArrayList<>();
                            LeagueOrderBean<LeagueOrderBean> leagueOrderBean = JsonHelper.parse(data, new TypeReference<LeagueOrderBean<LeagueOrderBean>>() {
                            });
                            // When parsing fails the method returns after completeRefresh but
                            // without setList, so the list keeps what it showed.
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
                            // This is the last page when current times the page size reaches
                            // total. For example, current 3 with total 25 gives 30 >= 25, so
                            // haveMore becomes false, while current 2 gives 20 < 25, so more can
                            // load.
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
                        // Every page-1 load cancels any running timer and starts a new one.
                        if (page == 1) {
                            if (timecount != null) {
                                timecount.cancel();
                            }
                            // 60 * 60 * 1000 ms is one hour, with a tick every 1000 ms.
                            timecount = new TimeCount(60 * 60 * 1000, 1 * 1000);
                            timecount.start();
                        }
                        // Ends the list's loading state on the success path too, as the early
                        // returns above do.
                        solLv.completeRefresh();
                    }
                });
            }
        }).start();


    }

    /**
     * Unlike refreshData, this also cancels and drops the timer before reloading page 1, so no
     * tick redraws while the request is in flight.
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
        // The binding sets solLv to null. Cancelling the timer stops onTick from calling setList
        // after the views are gone.
        unbinder.unbind();
        if (timecount != null) {
            timecount.cancel();
        }
    }

    /**
     * Resets paging and reloads. A running timer keeps ticking until the page-1 result replaces
     * it.
     */
    public void refreshData() {
        page = 1;
        haveMore = true;
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 when the comment screen (or login) returns result 9 for request 111.
        if (requestCode == 111 && resultCode == 9) {
            refreshData();
        }
    }

    /**
     * Created inside the UI-thread callback, so its callbacks run on the main thread and may touch
     * the adapter.
     */
    private class TimeCount extends CountDownTimer {//计时器的实现类

        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程
            // Hands the same list to the adapter every second, so the rows redraw without a new
            // request.
            adapter.setList(listData);
        }

        @Override
        public void onFinish() {
            // After the hour, onRefresh clears this timer and reloads page 1, and that result
            // starts the next timer.
            onRefresh();
        }
    }
}
