/*
 * Shows the current user's DetailBean records for change type "lezuan" as a paged list inside a
 * DetailActivity. When the base class calls lazyLoadOnly, getData sends the first page request on
 * a new thread through AppController.selectDiamondLog. It parses the reply and posts the rows to
 * the adapter on the UI thread. Reaching the last visible item calls doRefresh, which raises page
 * and loads again while haveMore is true. page, haveMore and listData are written on the worker
 * thread and read by the list callbacks and the UI runnable.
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
import com.solveto.lebuy.adapter.DetailAdapter1;
import com.solveto.lebuy.bean.DetailBean;
import com.solveto.lebuy.controller.AppController;
import com.solveto.lebuy.fragment.BaseFragment;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.ListenListView;

import java.util.ArrayList;
import java.util.List;

public class DetailFragment1 extends BaseFragment {

    @BindView(R.id.lv)
    ListenListView lv;

    private DetailActivity activity;
    private Unbinder unbinder;

    private DetailAdapter1 adapter;

    /**
     * Set after each parsed reply. It becomes false once page times the page size of 10 reaches
     * the server total, and doRefresh then stops asking for more.
     */
    private boolean haveMore = true;
    /**
     * Page number sent as "current", starting at 1. Only doRefresh raises it, and nothing here
     * resets it.
     */
    private int page = 1;

    private List<DetailBean> listData = new ArrayList<>();

    /**
     * The activity is stored in a plain field and is not placed in the arguments Bundle. A
     * fragment that Android recreates on its own takes it from its host in onCreateView.
     */
    public static DetailFragment1 getInstance(DetailActivity activity){
        DetailFragment1 fragment = new DetailFragment1();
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

        // initView needs lv bound and activity set, so it has to run after both steps above.
        initView();

        return v;
    }

    @Override
    protected void lazyLoadOnly() {
        super.lazyLoadOnly();
        // The first page is fetched here, not in onCreateView, so creating the view alone sends no
        // request.
        getData();
    }

    private void initView() {
        adapter = new DetailAdapter1(activity);
        lv.setAdapter(adapter);

        lv.setOnLastItemVisibleListener(new ListenListView.OnreOnLastItemVisibleListener() {
            @Override
            public void beforeRefresh() {
            }

            @Override
            public void doRefresh() {
                // With haveMore false, reaching the end of the list starts no request and no
                // loading indicator.
                if(haveMore){
                    page ++;
                    getData();
                }
            }
        });
    }

    private void getData() {
        // The loading indicator is requested on the calling thread before the worker starts. The
        // UI runnable at the end of run dismisses it.
        showLoadingLater(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject json = new JSONObject();
                JSONObject jsonCondition = new JSONObject();
                try{
                    jsonCondition.put("userId", activity.getUser_2().getId());
                    jsonCondition.put("changeType", "lezuan");
                    json.put("condition", jsonCondition);
                    // "current" and "size" drive server paging. The 10 here must match the 10 in
                    // the haveMore check below.
                    json.put("current", page);
                    json.put("size", 10);

                }catch (JSONException e1){
                    e1.printStackTrace();
                }

                // Runs on the worker thread. A null result skips all parsing, so page, haveMore
                // and listData keep their values.
                String data = AppController.selectDiamondLog(activity.getUser_2().getId(), activity.getTokenId(), json.toString());

                if(data != null){
                    JSONObject jsonData = JsonHelper.parseObject(data, JSONObject.class);
                    LogUtils.i("data = " + data);

                    // This early return also skips the runOnUiThread block below.
                    if(jsonData == null){
                        activity.checkBackService();
                        return;
                    }

                    int total = 0;
                    List<DetailBean> pageList = new ArrayList<>();

                    // Any other code leaves total at 0 and pageList empty. The check below then
                    // sets haveMore false, and on page 1 the shown list becomes empty.
                    if("200".equals(jsonData.getString("code"))){
                        String segmentList = jsonData.getJSONObject("data").getJSONArray("records").toString();
                        LogUtils.i("str = " + segmentList);

                        total = jsonData.getJSONObject("data").getInteger("total");
                        pageList = JsonHelper.parseArray(segmentList, DetailBean.class);
                    }

                    // Example: with total 25, page 1 gives 10 and page 2 gives 20, so both keep
                    // haveMore true. Page 3 gives 30 >= 25, so it sets haveMore false.
                    if (page * 10 >= total) {
                        haveMore = false;
                    } else {
                        haveMore = true;
                    }

                    LogUtils.i("data = " + pageList.size());

                    if(page == 1){
                        listData = pageList;
                    }else{
                        listData.addAll(pageList);
                    }
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Page 1 has just swapped listData, and later pages have extended it. When
                        // data is null the field is left as it was, so the adapter gets the old
                        // rows again.
                        adapter.setList(listData);
                        dismissLoading();
                        // unbind in onDestroyView sets lv to null. A reply that arrives after the
                        // view is gone skips completeRefresh.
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
        // Releases the lv binding made in onCreateView. Calling unbind on the same binding twice
        // throws.
        unbinder.unbind();
    }
}
