/*
 * Lists the current user's DetailBean records for change type "point" page by page inside a
 * DetailActivity. The base class's lazyLoadOnly call starts getData, which queries
 * AppController.queryLogListPage on a new thread. The reply is parsed on that thread, and the
 * adapter is updated on the UI thread. When the last item becomes visible, doRefresh loads the
 * next page while haveMore allows it. The worker thread and the list callbacks share page,
 * haveMore and listData.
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
import com.solveto.lebuy.adapter.DetailAdapter2;
import com.solveto.lebuy.bean.DetailBean;
import com.solveto.lebuy.controller.AppController;
import com.solveto.lebuy.fragment.BaseFragment;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.ListenListView;

import java.util.ArrayList;
import java.util.List;

public class DetailFragment2 extends BaseFragment {

    @BindView(R.id.lv)
    ListenListView lv;

    private DetailActivity activity;
    private Unbinder unbinder;

    private DetailAdapter2 adapter;

    /**
     * Starts true so the first scroll to the end can ask for page 2. Each parsed reply recomputes
     * it from page and the server count.
     */
    private boolean haveMore = true;
    /**
     * Sent as "current". It only grows, one step per doRefresh that passes the haveMore check.
     */
    private int page = 1;

    private List<DetailBean> listData = new ArrayList<>();

    /**
     * The activity is held in this field and is not saved to arguments; if the system recreates
     * the fragment it is taken from the host in onCreateView.
     */
    public static DetailFragment2 getInstance(DetailActivity activity){
        DetailFragment2 fragment = new DetailFragment2();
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
        // Called after binding and after activity is known, because initView uses lv and activity.
        initView();

        return v;
    }

    @Override
    protected void lazyLoadOnly() {
        super.lazyLoadOnly();
        // The first load happens here rather than when the view is created.
        getData();
    }

    private void initView() {
        adapter = new DetailAdapter2(activity);
        lv.setAdapter(adapter);

        lv.setOnLastItemVisibleListener(new ListenListView.OnreOnLastItemVisibleListener() {
            @Override
            public void beforeRefresh() {
            }

            @Override
            public void doRefresh() {
                if(haveMore){
                    page ++;
                    getData();
                }
            }
        });
    }

    private void getData() {
        // Shows the loading indicator before the worker thread starts. The UI runnable at the end
        // of the worker dismisses it.
        showLoadingLater(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject json = new JSONObject();
                JSONObject jsonCondition = new JSONObject();
                try{
                    jsonCondition.put("userId", activity.getUser_2().getId());
                    jsonCondition.put("changeType", "point");
                    json.put("condition", jsonCondition);
                    json.put("current", page);
                    json.put("size", 10);

                }catch (JSONException e1){
                    e1.printStackTrace();
                }

                // A null reply leaves page, haveMore and listData as they were.
                String data = AppController.queryLogListPage(activity.getUser_2().getId(), activity.getTokenId(), json.toString());

                if(data != null){
                    JSONObject jsonData = JsonHelper.parseObject(data, JSONObject.class);
                    LogUtils.i("data = " + data);

                    // Returning here also skips the UI runnable below.
                    if(jsonData == null){
                        activity.checkBackService();
                        return;
                    }

                    int total = 0;
                    List<DetailBean> pageList = new ArrayList<>();

                    if("200".equals(jsonData.getString("code"))){
                        // Unlike the "lezuan" reply, the rows sit directly in a "data" array.
                        String segmentList = jsonData.getJSONArray("data").toString();
                        LogUtils.i("str = " + segmentList);

                        // Here the total comes from a top-level "count" field, not from inside
                        // "data". A reply whose code is not "200" keeps total at 0, which sets
                        // haveMore false below.
                        total = jsonData.getInteger("count");
                        pageList = JsonHelper.parseArray(segmentList, DetailBean.class);
                    }

                    // Example: with count 12, page 1 gives 10 < 12, so more can load. Page 2 gives
                    // 20 >= 12, which ends paging.
                    if (page * 10 >= total) {
                        haveMore = false;
                    } else {
                        haveMore = true;
                    }

                    LogUtils.i("data = " + pageList.size());

                    // Page 1 takes over the parsed list object, and later pages append into that
                    // same list.
                    if(page == 1){
                        listData = pageList;
                    }else{
                        listData.addAll(pageList);
                    }
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If data was null, the previous rows are shown again.
                        adapter.setList(listData);
                        dismissLoading();
                        // lv is null once onDestroyView has unbound the view. A late reply then
                        // skips completeRefresh.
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
        // Clears lv through the binding created in onCreateView. A second unbind on it would
        // throw.
        unbinder.unbind();
    }
}
