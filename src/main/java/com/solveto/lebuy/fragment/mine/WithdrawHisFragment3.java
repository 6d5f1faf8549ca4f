/*
 * Shows the current user's withdrawal records with state 2 in a WithdrawHisActivity, ten at a
 * time, through WithdrawhisAdapter3. The lazy-load hook loads page 1. Each time the list's last
 * item becomes visible while haveMore holds, the next page is loaded. getData builds the query and
 * calls WithdrawController on a fresh thread, folds the page into listData, and posts the adapter
 * update to the UI thread. The paging state is shared between that thread and the UI thread.
 */
package com.solveto.lebuy.fragment.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.mine.WithdrawHisActivity;
import com.solveto.lebuy.adapter.WithdrawhisAdapter3;
import com.solveto.lebuy.bean.WithdrawBean;
import com.solveto.lebuy.controller.WithdrawController;
import com.solveto.lebuy.fragment.BaseFragment;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.ListenListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录
 */
public class WithdrawHisFragment3 extends BaseFragment {


    /**
     * Built in initView with the activity; each finished fetch passes it the full list loaded so
     * far.
     */
    private WithdrawhisAdapter3 adapter;
    private WithdrawHisActivity activity;

    @BindView(R.id.lv)
    ListenListView lv;
    private Unbinder unbinder;
    /**
     * Set from page and total after each reply; when false, the last-item listener does nothing.
     */
    private boolean haveMore = true;
    /**
     * Page number sent as current, starting at 1; only the last-item listener changes it, always
     * upward.
     */
    private int page = 1;
    /**
     * Page 1 replaces this list with the parsed one; later pages are added to its end.
     */
    private List<WithdrawBean> listData = new ArrayList<>();

    public WithdrawHisFragment3() {
    }

    /**
     * The activity is set here; a fragment recreated by the system takes it from its host in
     * onCreateView.
     */
    public static WithdrawHisFragment3 getInstance(WithdrawHisActivity context) {
        WithdrawHisFragment3 f = new WithdrawHisFragment3();
        f.activity = context;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // With a null parent, attributes of the layout root that need a parent are not applied.
        View view = inflater.inflate(R.layout.fragment_withdrawhis, null);
        // lv is set here, so this must come before initView.
        unbinder = ButterKnife.bind(this, view);
        if (activity == null) {
            activity = (WithdrawHisActivity) getActivity();
        }
        initView();
        return view;
    }

    @Override
    protected void lazyLoadOnly() {
        super.lazyLoadOnly();
        // The first request goes out from this hook, with page at 1.
        getData();
    }

    private void initView() {
        adapter = new WithdrawhisAdapter3(activity);
        lv.setAdapter(adapter);
        lv.setOnLastItemVisibleListener(new ListenListView.OnreOnLastItemVisibleListener() {
            @Override
            public void doRefresh() {
                if (haveMore) {
                    // Incremented first, so the new thread builds its request with the next page
                    // number.
                    page++;
                    getData();
                }
            }

            @Override
            public void beforeRefresh() {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Through the generated binding this sets lv to null; a second call would throw.
        unbinder.unbind();
    }


    private void getData() {
        showLoadingLater(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject params = new JSONObject();
                JSONObject condition = new JSONObject();
                try {
                    condition.put("state", 2);
                    // The request needs the activity's user and token, so activity must be set
                    // before any fetch.
                    condition.put("userId", activity.getUser_2().getId());
                    params.put("condition", condition);
                    params.put("current", page);
                    // Ten per page; the haveMore check multiplies page by the same 10.
                    params.put("size", 10);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Blocking network call off the UI thread; a null result skips all list and flag
                // updates.
                String data = WithdrawController.select(activity.getTokenId(), params.toString());
                if (data != null) {
                    JSONObject msg = JsonHelper.parseObject(data, JSONObject.class);
                    LogUtils.i("data = " + data);
                    if (msg == null) {
                        // Reply that JsonHelper cannot parse: returns before the UI update is
                        // posted.
                        activity.checkBackService();
                        return;
                    }
                    int total = 0;
                    List pageList = new ArrayList();
                    // A non-200 code keeps total 0 and pageList empty, so haveMore becomes false.
                    if ("200".equals(msg.getString("code"))) {
                        JSONArray records = msg.getJSONObject("data").getJSONArray("records");
                        total = msg.getJSONObject("data").getInteger("total");
                        pageList = JsonHelper.parseArray(records.toString(), WithdrawBean.class);
                    }
                    // Example: total 12 on page 1 gives 10 < 12, so more remain; page 2 gives 20
                    // >= 12, so paging stops.
                    if ((page * 10) >= total) {
                        haveMore = false;
                    } else {
                        haveMore = true;
                    }
                    LogUtils.i("data = " + pageList.size());
                    if (page == 1) {
                        // The parsed list object itself becomes listData, so later pages are
                        // appended to it.
                        listData = pageList;
                    } else {
                        listData.addAll(pageList);
                    }
                }
                // Runs even when data was null, so the loading indicator is always cleared here.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setList(listData);
                        dismissLoading();
                        // The view may already be unbound if the reply arrives after
                        // onDestroyView.
                        if (lv != null) {
                            lv.completeRefresh();
                        }
                    }
                });

            }
        }).start();
    }

}
