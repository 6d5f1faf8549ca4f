/*
 * Loads pages of order records filtered by orderState on a worker thread and shows them in a
 * ListenListView through a LeagueOrderAdapter. When the last row is reached, the next page loads
 * while haveMore is true. A page-1 result replaces listData and later pages are appended. Tapping
 * a row opens LeagueOrderDetailsActivity with that record's id.
 */
package com.solveto.lebuy.activity.league.leaguefragment;

import android.content.Intent;
import android.os.Bundle;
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

/**
 * Order list tab for order state "2", paged 10 at a time. Like tabs 4 and 5 it has no periodic
 * timer, so the list changes only on load, refresh or return from the comment screen.
 */
public class LeagueOrderFragment3 extends BaseFragment {
    @BindView(R.id.sol_lv)
    ListenListView solLv;
    /**
     * Unbinding sets solLv to null, and the reply callback treats that as a destroyed view.
     */
    private Unbinder unbinder;

    /**
     * Set from current and total after every successful parse.
     */
    private boolean haveMore = true;
    /**
     * Sent as "current". While it is 1, the next reply replaces listData.
     */
    private int page = 1;
    private String orderState = "2";
    private LeagueOrderAdapter adapter;
    /**
     * Page 1 swaps in the parsed list itself, and later pages addAll into it.
     */
    private List<LeagueOrderBean.DataBean.RecordsBean> listData = new ArrayList<>();
    private LeagueOrderActivity activity;

    /**
     * The activity is kept in a field and is taken from the host after the system recreates the fragment.
     */
    public static LeagueOrderFragment3 getInstance(LeagueOrderActivity activity) {
        LeagueOrderFragment3 fragment = new LeagueOrderFragment3();
        fragment.activity = activity;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with no parent view, so the XML root's layout params are dropped.
        View view = inflater.inflate(R.layout.fragment_league_order1, null);
        unbinder = ButterKnife.bind(this, view);
        if (activity == null) {
            activity = (LeagueOrderActivity) getActivity();
        }
        // Runs after bind and after the activity fallback, because it uses both solLv and
        // activity.
        initView();
        return view;
    }

    @Override
    protected void lazyLoadOnly() {
        super.lazyLoadOnly();
        // The first fetch is started by BaseFragment's lazy-load hook.
        getData();
    }

    public void onNetReConnected() {
        // Fetches the page number currently held. Anything above 1 is appended to the list.
        getData();
    }

    private void initView() {
        adapter = new LeagueOrderAdapter(activity);
        solLv.setAdapter(adapter);
        solLv.setOnLastItemVisibleListener(new ListenListView.OnreOnLastItemVisibleListener() {
            @Override
            public void doRefresh() {
                // Moves page forward before fetching. When haveMore is false, scrolling to the end
                // does nothing.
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
                // The row position is used as the listData index. With an empty list, a tap does
                // nothing.
                if (listData != null && listData.size() != 0) {
                    Intent intent = new Intent(activity, LeagueOrderDetailsActivity.class);
                    intent.putExtra("id", listData.get(i).getId());
                    startActivity(intent);
                }
            }
        });
    }

    private void getData() {

        // dismissLoading in the UI callback hides it, whatever the reply.
        showLoadingLater(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonobject = new JSONObject();
                try {
                    // Body is {"current": page, "size": 10}. Any JSONException is only printed.
                    jsonobject.put("current", page);
                    jsonobject.put("size", 10);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Network call off the main thread, filtered by orderState for the activity's
                // user.
                String data = LeaguePayController.getLeagueOrderStatusList(jsonobject.toString(), getTokenId(), activity.getUser_2().getId(), orderState);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // After onDestroyView, solLv is null and the reply is discarded.
                        if (solLv == null) {
                            return;
                        }
                        // A null reply skips all parsing, and the existing list is still handed to
                        // the adapter.
                        if (data != null) {
                            List<LeagueOrderBean.DataBean.RecordsBean> records = new ArrayList<>();
                            LeagueOrderBean<LeagueOrderBean> leagueOrderBean = JsonHelper.parse(data, new TypeReference<LeagueOrderBean<LeagueOrderBean>>() {
                            });
                            // Parse failure and non-200 codes return early after completing the
                            // refresh.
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
                            // For example, current 2 with total 20 gives 20 >= 20, so the end is
                            // reached, while total 21 keeps haveMore true.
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
                        // Ends the list's refresh state after the data is applied.
                        solLv.completeRefresh();
                    }
                });
            }
        }).start();


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls solLv through the binding, so late replies stop at the null check in getData.
        unbinder.unbind();
    }

    /**
     * Resets paging and fetches page 1 again.
     */
    public void refreshData() {
        page = 1;
        haveMore = true;
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the list from page 1 after request 111 returns result 9.
        if (requestCode == 111 && resultCode == 9) {
            refreshData();
        }
    }
}
