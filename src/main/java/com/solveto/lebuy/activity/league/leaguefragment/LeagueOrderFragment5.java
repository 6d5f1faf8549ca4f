/*
 * Shows a paged list of league orders for order state "8", ten records per request, with the
 * network call on a worker thread and the reply handled on the UI thread. Loading begins from the
 * BaseFragment lazy-load hook, onNetReConnected, refreshData, or reaching the last row while
 * haveMore holds. The fields page, haveMore and listData are shared between the scroll listener,
 * the loader and the row click handler. Page 1 replaces the list and later pages append; a tapped
 * row opens LeagueOrderDetailsActivity with its record id.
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

public class LeagueOrderFragment5 extends BaseFragment {
    /**
     * Comes from ButterKnife.bind in onCreateView and is released in onDestroyView, which
     * therefore depends on onCreateView having run.
     */
    private Unbinder unbinder;
    private LeagueOrderActivity activity;
    @BindView(R.id.sol_lv)
    ListenListView solLv;
    private LeagueOrderAdapter adapter;
    /**
     * Updated from every successful reply and reset by refreshData; when false, reaching the last
     * row does nothing.
     */
    private boolean haveMore = true;
    /**
     * One-based page number sent as "current", raised before a next-page request and lowered back
     * if it fails.
     */
    private int page = 1;
    /**
     * Sent unchanged as the filter to getLeagueOrderStatusList; LeagueOrderFragment4 is identical
     * except that it sends "6".
     */
    private String orderState = "8";
    /**
     * Shared by the adapter and the click handler's position lookup; a page-1 reply replaces the
     * object, and later replies append to it.
     */
    private List<LeagueOrderBean.DataBean.RecordsBean> listData = new ArrayList<>();

    public static LeagueOrderFragment5 getInstance(LeagueOrderActivity activity) {
        LeagueOrderFragment5 instance = new LeagueOrderFragment5();
        // The activity is set here; the default constructor leaves it null until the view is
        // created.
        instance.activity = activity;
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_league_order1, null);
        unbinder = ButterKnife.bind(this, view);
        if (activity == null) {
            activity = (LeagueOrderActivity) getActivity();
        }
        // Needs solLv bound and activity resolved, so it comes after both.
        initView();
        return view;
    }

    @Override
    protected void lazyLoadOnly() {
        super.lazyLoadOnly();
        // Requests the current page number, which is 1 unless later pages have already loaded.
        getData();
    }

    public void onNetReConnected() {
        getData();
    }

    private void initView() {
        adapter = new LeagueOrderAdapter(activity);
        solLv.setAdapter(adapter);
        solLv.setOnLastItemVisibleListener(new ListenListView.OnreOnLastItemVisibleListener() {
            @Override
            public void doRefresh() {
                if (haveMore) {
                    // Raising page first makes getData ask for the following page, for example 3
                    // after two loads.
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
                if (listData.size() != 0 && listData != null) {
                    Intent intent = new Intent(activity, LeagueOrderDetailsActivity.class);
                    intent.putExtra("id", listData.get(position).getId());
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Uses page and orderState as they are when the worker runs; the reply then updates listData,
     * haveMore and page on the UI thread.
     */
    private void getData() {
        showLoadingLater(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject object = new JSONObject();
                try {
                    // For page 1 the body is {"current":1,"size":10}; the size matches the 10 in
                    // the haveMore test.
                    object.put("current", page);
                    object.put("size", 10);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Blocking network call kept off the main thread; a null return counts as a failed
                // load.
                String data = LeaguePayController.getLeagueOrderStatusList(object.toString(), getTokenId(), activity.getUser_2().getId(), orderState);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // False after a null reply, a parse failure or a non-"200" code, which
                        // triggers the rollback of page below.
                        boolean loaded = false;
                        if (data != null) {
                            List<LeagueOrderBean> list = new ArrayList<>();
                            LeagueOrderBean bean = JsonHelper.parse(data, new TypeReference<LeagueOrderBean<LeagueOrderBean>>() {
                            });
                            if (bean == null) {
                                activity.checkBackService();
                            } else {
                                if (bean != null && "200".equals(bean.getCode())) {
                                    List<LeagueOrderBean.DataBean.RecordsBean> recordsBeans = bean.getData().getRecords();
                                    // Total 12 on page 1 gives 10 < 12, so one more page is
                                    // allowed; on page 2, 20 >= 12 ends loading.
                                    if (bean.getData().getCurrent() * 10 >= bean.getData().getTotal()) {
                                        //没有更多
                                        haveMore = false;
                                    } else {
                                        //有更多
                                        haveMore = true;
                                    }
                                    if (page == 1) {
                                        listData = recordsBeans;
                                    } else {
                                        listData.addAll(recordsBeans);
                                    }
                                    loaded = true;
                                } else {
                                    activity.checkError(bean.getCode());
                                }
                            }
                        }
                        // A failed request for page 4 sets page back to 3, so the next scroll
                        // retries page 4; page 1 stays put.
                        if (!loaded && page > 1) {
                            page--;
                        }
                        // Runs even when the request failed, so the list is redrawn and the
                        // end-of-list loading state is cleared whenever the view still exists.
                        adapter.setList(listData);
                        // After onDestroyView unbinds, solLv is null, and this callback may still
                        // arrive then.
                        if (solLv != null) {
                            solLv.completeRefresh();
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls solLv, which getData's UI callback checks before calling completeRefresh.
        unbinder.unbind();
    }

    public void refreshData() {
        // Back on page 1, the reply takes the replace branch and discards previously appended
        // records.
        page = 1;
        haveMore = true;
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the list from page 1.
        if (requestCode == 111 && resultCode == 9) {
            refreshData();
        }
    }
}
