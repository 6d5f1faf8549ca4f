/*
 * Pages through the current user's DetailBean records for change type "money" inside a
 * DetailActivity. lazyLoadOnly starts the first getData call. getData requests a page from
 * AppController.queryLogListPage on a new thread, parses it there, and hands listData to the
 * adapter on the UI thread. Scrolling to the last item loads the next page while haveMore is true.
 * page, haveMore and listData are shared by the worker thread, the scroll listener and the UI
 * runnable.
 */
package com.solveto.lebuy.fragment.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.mine.DetailActivity;
import com.solveto.lebuy.adapter.DetailAdapter3;
import com.solveto.lebuy.bean.DetailBean;
import com.solveto.lebuy.controller.AppController;
import com.solveto.lebuy.fragment.BaseFragment;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.ListenListView;

import java.util.ArrayList;
import java.util.List;

public class DetailFragment3 extends BaseFragment {

    @BindView(R.id.lv)
    ListenListView lv;

    private DetailActivity activity;
    private Unbinder unbinder;

    private DetailAdapter3 adapter;

    /**
     * Recomputed after every parsed reply. Once it is false, doRefresh no longer raises page.
     */
    private boolean haveMore = true;
    /**
     * The "current" value of the next request. It starts at 1 and only doRefresh increments it.
     */
    private int page = 1;

    private List<DetailBean> listData = new ArrayList<>();

    /**
     * The activity is kept in this field and is set again from the host when the system
     * recreates the fragment.
     */
    public static DetailFragment3 getInstance(DetailActivity activity){
        DetailFragment3 fragment = new DetailFragment3();
        fragment.activity = activity;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_detail, null);
        unbinder = ButterKnife.bind(this, v);

        if (activity == null) {
            activity = (DetailActivity) getActivity();
        }
        // The adapter gets activity as its constructor argument, so activity must be filled in
        // first.
        initView();

        return v;
    }

    @Override
    protected void lazyLoadOnly() {
        super.lazyLoadOnly();
        // The data fetch is deferred to this hook, so the page request waits until the base class
        // calls it.
        getData();
    }

    private void initView() {
        adapter = new DetailAdapter3(activity);
        lv.setAdapter(adapter);

        lv.setOnLastItemVisibleListener(new ListenListView.OnreOnLastItemVisibleListener() {
            @Override
            public void beforeRefresh() {
            }

            @Override
            public void doRefresh() {
                // With haveMore false, reaching the end does not call getData.
                if(haveMore){
                    page ++;
                    getData();
                }
            }
        });
    }

    private void getData() {
        // The loading indicator is shown first, and the UI runnable after the request dismisses
        // it.
        showLoadingLater(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject json = new JSONObject();
                JSONObject jsonCondition = new JSONObject();
                try{
                    jsonCondition.put("userId", activity.getUser_2().getId());
                    jsonCondition.put("changeType", "money");
                    json.put("condition", jsonCondition);
                    json.put("current", page);
                    json.put("size", 10);

                }catch (JSONException e1){
                    e1.printStackTrace();
                }

                // Uses the same endpoint as the "point" list. Only the changeType in the condition
                // differs.
                String data = AppController.queryLogListPage(activity.getUser_2().getId(), activity.getTokenId(), json.toString());

                if(data != null){
                    JSONObject jsonData = JsonHelper.parseObject(data, JSONObject.class);
                    LogUtils.i("data = " + data);

                    // A reply that does not parse ends the worker here, before the UI runnable is
                    // posted.
                    if(jsonData == null){
                        activity.checkBackService();
                        return;
                    }

                    int total = 0;
                    List<DetailBean> pageList = new ArrayList<>();

                    // Other codes leave pageList empty and total 0. That makes haveMore false and,
                    // on page 1, empties the list.
                    if("200".equals(jsonData.getString("code"))){
                        String segmentList = jsonData.getJSONArray("data").toString();
                        LogUtils.i("str = " + segmentList);

                        total = jsonData.getInteger("count");
                        pageList = JsonHelper.parseArray(segmentList, DetailBean.class);
                    }

                    // Example: with count 30, page 3 gives 30 >= 30, so haveMore turns false. A
                    // fourth page is never asked for.
                    if (page * 10 >= total) {
                        haveMore = false;
                    } else {
                        haveMore = true;
                    }

                    LogUtils.i("data = " + pageList.size());

                    // Page 1 adopts pageList itself, and any later page is appended to it with
                    // addAll.
                    if(page == 1){
                        listData = pageList;
                    }else{
                        listData.addAll(pageList);
                    }
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // listData holds every page loaded so far, so the adapter shows them all.
                        // When data is null it shows the earlier rows again.
                        adapter.setList(listData);
                        dismissLoading();
                        // After onDestroyView the binding has set lv to null, so completeRefresh
                        // is skipped for a late reply.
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
        // Releases the binding made in onCreateView, which sets lv to null.
        unbinder.unbind();
    }
}
