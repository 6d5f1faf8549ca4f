/*
 * Shows one user's account-log records as a paged list, ten per request, through
 * AppController.selectAccLog with changeSource "8". Each record is read from its nested
 * rhGoodsOrder and rhActivity objects. lazyLoadOnly fetches the first page, and scrolling to the
 * last item fetches the next while haveMore is true. A background thread builds the request and
 * parses the reply into IncomeBean rows, then hands listData to the adapter on the UI thread.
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

public class IncomeFragment3 extends BaseFragment {
    private boolean haveMore = true;//是否还有更多数据
    /**
     * One-based page number sent as "current". doRefresh increments it before fetching, and the
     * value 1 decides between replacing and appending listData.
     */
    private int page = 1;
    private IncomeAdapter1 adapter;
    private IncomeActivity activity;
    private List<IncomeBean> listData = new ArrayList<>();
    /**
     * Package-visible so IncomeFragment3_ViewBinding can set it; unbind nulls it in onDestroyView.
     */
    @BindView(R.id.lv)
    ListenListView lv;
    private Unbinder unbinder;

    /**
     * The activity is set here; a system-recreated instance takes it from its host in onCreateView.
     */
    public static IncomeFragment3 getInstance(IncomeActivity activity) {
        IncomeFragment3 incomeFragment3 = new IncomeFragment3();
        incomeFragment3.activity = activity;
        return incomeFragment3;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Must be resolved before initView, which builds the adapter with the activity; getData
        // also reads the user and token from it.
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
                // No fetch is made once the last reply showed page * 10 at or past the total.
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
        // The network call blocks, so it runs on a new thread. The loading indicator shown here is
        // dismissed in the UI block at the end.
        showLoadingLater(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                JSONObject condition = new JSONObject();
                try {
                    condition.put("userId", activity.getUser_2().getId());
                    condition.put("changeType", "12");
                    condition.put("changeSource", "8");
                    jsonObject.put("condition", condition);
                    // page is read when the thread runs. The body matches IncomeFragment2 except
                    // that changeSource is "8".
                    jsonObject.put("current", page);
                    jsonObject.put("size", 10);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A null result leaves page, haveMore and listData untouched, but the UI block
                // still runs with the old list.
                String data = AppController.selectAccLog(activity.getUser_2().getId(), activity.getTokenId(), jsonObject.toString());
                if (data != null) {
                    JSONObject jsonObject1 = JsonHelper.parseObject(data, JSONObject.class);
                    LogUtils.i("data = " + data);
                    // Unparsable text calls checkBackService and returns before the UI block is
                    // reached.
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
                            // Order number and payment time come from rhGoodsOrder, the title
                            // comes from rhActivity, and remark and changeNum come from the record
                            // itself.
                            bean.setStr1("订单编号：" + jsonArray.getJSONObject(i).getJSONObject("rhGoodsOrder").getString("orderNo"));
                            bean.setStr2("活动名称：" + jsonArray.getJSONObject(i).getJSONObject("rhActivity").getString("title"));
                            bean.setStr3("分润描述：" + jsonArray.getJSONObject(i).getString("remark"));
                            bean.setStr4("分润金额：" + "<font color='#EB4854'>" + jsonArray.getJSONObject(i).getString("changeNum") + "元</font>");
                            // Appending "" turns a missing payFinishTime into the text "null"
                            // instead of a null reference.
                            bean.setStr5(jsonArray.getJSONObject(i).getJSONObject("rhGoodsOrder").getString("payFinishTime") + "");
                            pageList.add(bean);
                        }
                    }
                    // Example with total 15: page 1 gives 10 < 15, so more remain; page 2 gives 20
                    // >= 15, so paging ends.
                    if (page * 10 >= total) {
                        haveMore = false;
                    } else {
                        haveMore = true;
                    }

                    LogUtils.i("data = " + pageList.size());
                    // Page 1 replaces the list outright; later pages append in the order they
                    // arrive.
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
                        // lv becomes null if the view was destroyed during the request, so
                        // completeRefresh is skipped then.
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
        // Nulls lv through the binding; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }
}
