/*
 * Lists the records returned by WithdrawController.select for the activity's user with state 0,
 * ten per page, in a ListenListView. The first load starts from the base fragment's lazy-load
 * hook, and the next page is appended when the list's last item becomes visible and haveMore is
 * set. Each load runs on a new thread that builds the request, reads the response as a generic
 * fastjson object, and updates haveMore and listData. The adapter update is then posted to the UI
 * thread. More pages are assumed while page*10 is below the total the server reports.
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
import com.solveto.lebuy.adapter.WithdrawhisAdapter1;
import com.solveto.lebuy.bean.WithdrawBean;
import com.solveto.lebuy.controller.WithdrawController;
import com.solveto.lebuy.fragment.BaseFragment;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.ListenListView;

import java.util.ArrayList;
import java.util.List;

public class WithdrawHisFragment1 extends BaseFragment {
    @BindView(R.id.lv)
    ListenListView lv;
    private WithdrawhisAdapter1 adapter;
    private WithdrawHisActivity activity;
    /**
     * Cleared once page*10 reaches the reported total, and checked before page is advanced.
     */
    private boolean haveMore = true;
    /**
     * One-based page sent as "current"; while it is 1, the next result replaces listData instead
     * of being appended.
     */
    private int page = 1;
    private List<WithdrawBean> listData = new ArrayList<>();
    private Unbinder unbinder;

    /**
     * The activity is stored as a field; a fragment recreated by the system takes it from its
     * host in onCreateView.
     */
    public static WithdrawHisFragment1 getInstance(WithdrawHisActivity activity){
        WithdrawHisFragment1 fragment1 = new WithdrawHisFragment1();
        fragment1.activity = activity;
        return fragment1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_withdrawhis,null);
        unbinder = ButterKnife.bind(this,v);
        if (activity == null) {
            activity = (WithdrawHisActivity) getActivity();
        }
        // Must run after binding and after activity is resolved, since it registers on lv and
        // hands activity to the adapter.
        initView();
        return v;
    }

    @Override
    protected void lazyLoadOnly() {
        super.lazyLoadOnly();
        getData();
    }

    private void initView() {
        adapter = new WithdrawhisAdapter1(activity);
        lv.setAdapter(adapter);
        lv.setOnLastItemVisibleListener(new ListenListView.OnreOnLastItemVisibleListener() {

            @Override
            public void doRefresh() {
                // Once haveMore is false, reaching the end again sends no request.
                if(haveMore){
                    page++;
                    getData();
                }
            }

            @Override
            public void beforeRefresh() {

            }
        });
    }

    private void getData() {

        showLoadingLater(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject object = new JSONObject();
                JSONObject condit = new JSONObject();
                try {
                    // Request shape:
                    // {"condition":{"state":0,"userId":…},"current":page,"size":10}, with the user
                    // id read from the activity on this worker thread.
                    condit.put("state",0);
                    condit.put("userId",activity.getUser_2().getId());
                    object.put("condition",condit);
                    object.put("current",page);
                    object.put("size", 10);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Blocking call made off the UI thread; a null result skips parsing and leaves
                // listData as it was.
                String data = WithdrawController.select(activity.getTokenId(), object.toString());
                if(data != null){
                    com.alibaba.fastjson.JSONObject jsonObject = JsonHelper.parseObject(data, com.alibaba.fastjson.JSONObject.class);
                    // Logs the whole response body.
                    LogUtils.i("data = " + data);
                    // A body that does not parse to an object changes nothing; the UI update
                    // below still dismisses loading and completes the refresh.
                    if(jsonObject == null){
                        activity.checkBackService();
                    }else{
                        List<WithdrawBean> list = new ArrayList<>();
                        int total = 0;
                        // Only a "200" code reads data.records and data.total. Otherwise list is
                        // empty and total stays 0, so haveMore turns false and page 1 shows no
                        // rows.
                        if("200".equals(jsonObject.getString("code"))){
                            JSONArray ja = jsonObject.getJSONObject("data").getJSONArray("records");
                            total = jsonObject.getJSONObject("data").getInteger("total");
                            // The records array is turned back into a string and parsed again as
                            // WithdrawBean objects.
                            list = JsonHelper.parseArray(ja.toString(),WithdrawBean.class);
                        }
                        // With a total of 23, page 2 gives 20 < 23 so more load, and page 3 gives
                        // 30 >= 23 so paging stops.
                        if(page*10 >= total){
                            haveMore = false;
                        }else{
                            haveMore = true;
                        }
                        LogUtils.i("data = " + list.size());
                        // Page 1 replaces listData with the parsed list; later pages append to it.
                        if(page == 1){
                            listData = list;
                        }else{
                            listData.addAll(list);
                        }
                    }
                }
                // Also reached when data is null, redrawing the unchanged listData.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setList(listData);
                        dismissLoading();
                        // lv is null once onDestroyView has unbound the view, which can happen
                        // while the request is still running.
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
        // Sets lv back to null through the binding, which the lv check in getData's UI step relies
        // on.
        unbinder.unbind();
    }
}
