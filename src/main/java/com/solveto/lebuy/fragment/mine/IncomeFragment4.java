/*
 * Shows a paged list of records from AppController.selectDiamondOrder, filtered by changeSource
 * "9" and fetched ten at a time. On the first page it also asks selectDiamondOrderCount for a
 * figure and places it as a summary row at the top. lazyLoadOnly starts the first fetch, and
 * scrolling to the last item loads the next page while haveMore is true. Both requests run one
 * after the other on a background thread, and the finished list is handed to IncomeAdapter4 on the
 * UI thread.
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
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.LogUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.mine.IncomeActivity;
import com.solveto.lebuy.adapter.IncomeAdapter4;
import com.solveto.lebuy.bean.IncomeBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.controller.AppController;
import com.solveto.lebuy.fragment.BaseFragment;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.ListenListView;

import java.util.ArrayList;
import java.util.List;

public class IncomeFragment4 extends BaseFragment {
    private boolean haveMore = true;//是否还有更多数据
    /**
     * One-based page number sent as "current". It is incremented in doRefresh, and page 1 is the
     * only fetch that also requests the summary count.
     */
    private int page = 1;
    private IncomeAdapter4 adapter;
    private IncomeActivity activity;
    private List<IncomeBean> listData = new ArrayList<>();
    /**
     * Package-visible so IncomeFragment4_ViewBinding can assign it; unbind sets it to null.
     */
    @BindView(R.id.lv)
    ListenListView lv;
    private Unbinder unbinder;

    /**
     * The activity reference is held in this field; after recreation it is taken from the host.
     */
    public static IncomeFragment4 getInstance(IncomeActivity activity) {
        IncomeFragment4 incomeFragment4 = new IncomeFragment4();
        incomeFragment4.activity = activity;
        return incomeFragment4;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_income, null);
        unbinder = ButterKnife.bind(this, v);
        // Here the view is bound first, but the activity still has to be set before initView
        // builds the adapter with it.
        if (activity == null) {
            activity = (IncomeActivity) getActivity();
        }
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
        adapter = new IncomeAdapter4(activity);
        lv.setAdapter(adapter);
        lv.setOnLastItemVisibleListener(new ListenListView.OnreOnLastItemVisibleListener() {
            @Override
            public void beforeRefresh() {

            }

            @Override
            public void doRefresh() {
                // Scrolling to the end fetches nothing once haveMore is false.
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
        // Both requests below block, so they share one new thread. The loading indicator requested
        // here is dismissed in the final UI block.
        showLoadingLater(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                JSONObject condition = new JSONObject();
                try {
                    // The condition carries no userId here; the user id goes to selectDiamondOrder
                    // as a separate argument.
                    condition.put("changeSource", "9");
                    jsonObject.put("condition", condition);
                    jsonObject.put("current", page);
                    jsonObject.put("size", 10);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A null result skips parsing, the page-1 count request and all state changes, but
                // the UI block still runs with the old list.
                String data = AppController.selectDiamondOrder(activity.getUser_2().getId(), activity.getTokenId(), jsonObject.toString());
                if (data != null) {
                    JSONObject jsonObject1 = JsonHelper.parseObject(data, JSONObject.class);
                    LogUtils.i("data = " + data);
                    // An unparsable reply calls checkBackService and returns before the count
                    // request or the UI block.
                    if (jsonObject1 == null) {
                        activity.checkBackService();
                        return;
                    }
                    int total = 0;
                    List<IncomeBean> pageList = new ArrayList<>();
                    // A code other than "200" leaves pageList empty and total at 0, so haveMore
                    // becomes false.
                    if ("200".equals(jsonObject1.getString("code"))) {
                        JSONArray jsonArray = jsonObject1.getJSONObject("data").getJSONArray("records");
                        total = jsonObject1.getJSONObject("data").getInteger("total");
                        for (int i = 0; i < jsonArray.size(); i++) {
                            IncomeBean bean = new IncomeBean();
                            // Only the first three text lines are filled, from userId, number and
                            // createTime; IncomeAdapter4 receives beans whose other fields are
                            // unset.
                            bean.setStr1("购买人：" + jsonArray.getJSONObject(i).getString("userId"));
                            bean.setStr2("购买数量：" + jsonArray.getJSONObject(i).getString("number"));
                            bean.setStr3("购买时间：" + jsonArray.getJSONObject(i).getString("createTime"));
                            pageList.add(bean);
                        }
                    }
                    // The summary row added on page 1 is not counted here; total counts server
                    // records only.
                    if (page * 10 >= total) {
                        // Example with total 10: page 1 gives 10 >= 10, so paging ends after one
                        // request.
                        haveMore = false;
                    } else {
                        haveMore = true;
                    }

                    LogUtils.i("data = " + pageList.size());
                    if (page == 1) {
                        // This second blocking call runs only for page 1 and only after the first
                        // reply parsed; appended pages never repeat it.
                        String str = AppController.selectDiamondOrderCount(activity.getUser_2().getId(), activity.getTokenId());
                        if (str != null) {
                            OkGoBean<Integer> okGoBean = JsonHelper.parse(str, new TypeReference<OkGoBean<Integer>>() {
                            });
                            // If the count reply is null, unparsable or not "200", page 1 is shown
                            // without the summary row.
                            if (okGoBean != null && "200".equals(okGoBean.getCode())) {
                                IncomeBean bean = new IncomeBean();
                                bean.setStr1("购买总和：" + okGoBean.getData());
                                // Inserting at index 0 keeps the summary above the records, so
                                // page 1 can hold eleven rows while later pages append ten at
                                // most.
                                pageList.add(0, bean);
                            }
                        }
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
                        // lv is null when the view was destroyed mid-request, and completeRefresh
                        // is skipped then.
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
        // Nulls lv through the binding; calling unbind again on it throws IllegalStateException.
        unbinder.unbind();
    }
}
