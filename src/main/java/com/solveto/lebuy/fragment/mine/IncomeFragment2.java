/*
 * Shows one user's account-log records as a paged list, fetched ten at a time from
 * AppController.selectAccLog with fixed changeType and changeSource filters. onCreateView binds
 * the list and attaches the adapter, lazyLoadOnly requests the first page, and reaching the last
 * item requests the next page while haveMore is true. Each fetch runs on a new thread: it builds
 * the request, turns the reply into IncomeBean rows and updates page, haveMore and listData. It
 * then posts the adapter update to the UI thread.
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
import com.solveto.lebuy.activity.mine.IncomeActivity;
import com.solveto.lebuy.adapter.IncomeAdapter1;
import com.solveto.lebuy.bean.IncomeBean;
import com.solveto.lebuy.controller.AppController;
import com.solveto.lebuy.fragment.BaseFragment;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.ListenListView;

import java.util.ArrayList;
import java.util.List;

public class IncomeFragment2 extends BaseFragment {
    private boolean haveMore = true;//是否还有更多数据
    /**
     * One-based page number sent as "current". doRefresh increments it before each further fetch,
     * and the value 1 decides whether a result replaces or extends listData.
     */
    private int page = 1;
    private IncomeAdapter1 adapter;
    private IncomeActivity activity;
    private List<IncomeBean> listData = new ArrayList<>();
    /**
     * Not private because IncomeFragment2_ViewBinding assigns it directly. unbind sets it back to
     * null when the view is destroyed.
     */
    @BindView(R.id.lv)
    ListenListView lv;
    private Unbinder unbinder;

    /**
     * The activity is kept as a plain field rather than in arguments, so a fragment recreated by
     * the system without this factory takes it from its host in onCreateView.
     */
    public static IncomeFragment2 getInstance(IncomeActivity activity) {
        IncomeFragment2 incomeFragment2 = new IncomeFragment2();
        incomeFragment2.activity = activity;
        return incomeFragment2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Must be set before initView, because the adapter is built with it and getData reads the
        // user id and token from it.
        if (activity == null) {
            activity = (IncomeActivity) getActivity();
        }
        View v = inflater.inflate(R.layout.fragment_income, null);
        unbinder = ButterKnife.bind(this, v);
        initView();
        return v;
    }

    /***
     * fragment 占位懒加载
     */
    @Override
    protected void lazyLoadOnly() {
        super.lazyLoadOnly();
        getData();
    }


    private void initView() {
        adapter = new IncomeAdapter1(activity);
        lv.setAdapter(adapter);
        lv.setOnLastItemVisibleListener(new ListenListView.OnreOnLastItemVisibleListener() {
            @Override
            public void beforeRefresh() {

            }

            @Override
            public void doRefresh() {
                // Paging stops once a reply has shown that page * 10 reaches the total, so
                // scrolling to the end then fetches nothing.
                if (haveMore) {
                    page++;
                    getData();
                }
            }
        });
    }


    /**
     * 获取列表数据
     */
    private void getData() {
        // The request below blocks, so it runs on its own thread. The loading indicator is
        // requested here and dismissed in the posted UI block.
        showLoadingLater(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The body has the shape {condition:{userId, changeType, changeSource}, current:
                // page, size: 10}. page is read when the thread runs, not when getData was called.
                JSONObject jsonObject = new JSONObject();
                JSONObject condition = new JSONObject();
                try {
                    condition.put("userId", activity.getUser_2().getId());
                    condition.put("changeType", "12");
                    condition.put("changeSource", "3");
                    jsonObject.put("condition", condition);
                    jsonObject.put("current", page);
                    jsonObject.put("size", 10);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A null result skips all parsing and leaves page, haveMore and listData
                // unchanged, but the UI block still runs with the previous list.
                String data = AppController.selectAccLog(activity.getUser_2().getId(), activity.getTokenId(), jsonObject.toString());
                if (data != null) {
                    JSONObject jsonObject1 = JsonHelper.parseObject(data, JSONObject.class);
                    LogUtils.i("data = " + data);
                    // An unparsable reply calls checkBackService and returns before reaching the
                    // UI block below.
                    if (jsonObject1 == null) {
                        activity.checkBackService();
                        return;
                    }
                    int total = 0;
                    List<IncomeBean> pageList = new ArrayList<>();
                    // Any code other than "200" leaves pageList empty and total at 0, which sets
                    // haveMore to false below.
                    if ("200".equals(jsonObject1.getString("code"))) {
                        JSONArray jsonArray = jsonObject1.getJSONObject("data").getJSONArray("records");
                        total = jsonObject1.getJSONObject("data").getInteger("total");
                        for (int i = 0; i < jsonArray.size(); i++) {
                            IncomeBean bean = new IncomeBean();
                            bean.setStr1("订单编号：" + jsonArray.getJSONObject(i).getJSONObject("rhUserRoleapply").getString("id"));
                            bean.setStr2("分润账号：" + jsonArray.getJSONObject(i).getJSONObject("rhUserRoleapply").getString("phoneNum"));
                            bean.setStr3("分润级别：" + jsonArray.getJSONObject(i).getString("remark"));
                            // Str4 wraps both amounts in HTML font tags with hex colours, so the
                            // adapter receives markup rather than plain text.
                            bean.setStr4("订单金额：" + "<font color='#EB4854'>" + jsonArray.getJSONObject(i).getJSONObject("rhUserRoleapply").getString("applyMoney") + "元</font>" + "    " + "<font color='#FFB045'>" + "（分润金额" + jsonArray.getJSONObject(i).getString("changeNum") + "元）</font>");
                            bean.setStr5(jsonArray.getJSONObject(i).getJSONObject("rhUserRoleapply").getString("successTime"));
                            pageList.add(bean);
                        }
                    }
                    // With size 10 and total 23: page 1 gives 10 < 23 and page 2 gives 20 < 23, so
                    // more remain; page 3 gives 30 >= 23 and paging ends.
                    if (page * 10 >= total) {
                        haveMore = false;
                    } else {
                        haveMore = true;
                    }

                    LogUtils.i("data = " + pageList.size());
                    if (page == 1) {
                        listData = pageList;
                    } else {
                        listData.addAll(pageList);
                    }
                }
                //所有对UI的操作都在主线程
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setList(listData);
                        dismissLoading();
                        // lv is null if onDestroyView unbound the view while the request was
                        // running, and completeRefresh is skipped in that case.
                        if (lv != null) {
                            lv.completeRefresh();
                        }

                    }
                });
            }
        }).start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears lv through the binding object; calling unbind a second time on the same binding
        // throws IllegalStateException.
        unbinder.unbind();
    }
}
