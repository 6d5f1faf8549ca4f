/*
 * Lists the comments returned by UserCommentController.queryMyComment with the filter string "3,4"
 * in a ListenListView, ten rows per page. The first request starts from the base fragment's
 * lazy-load hook, and the next page is requested whenever the list's last item becomes visible and
 * haveMore is set. Every request runs on a new thread, which parses the response and updates
 * haveMore and listData there before posting the adapter update to the UI thread. Whether more
 * pages exist is decided by comparing the rows requested so far with the total count in the
 * response.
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
import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.mine.MyCommentActivity;
import com.solveto.lebuy.adapter.MyCommentAdapter;
import com.solveto.lebuy.bean.CommentBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.controller.UserCommentController;
import com.solveto.lebuy.fragment.BaseFragment;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.ListenListView;

import java.util.ArrayList;
import java.util.List;

public class MyCommentFragment2 extends BaseFragment {

    @BindView(R.id.lv)
    ListenListView lv;
    private MyCommentAdapter adapter;
    private MyCommentActivity activity;
    private boolean haveMore = true;
    private int page = 1;
    /**
     * Built up on the worker thread in getData, then handed to the adapter on the UI thread.
     */
    private List<CommentBean> listData = new ArrayList<>();
    private Unbinder unbinder;

    /**
     * The activity is stored as a field; a fragment recreated by the system takes it from its
     * host in onCreateView.
     */
    public static MyCommentFragment2 getInstance(MyCommentActivity activity){
        MyCommentFragment2 fragment = new MyCommentFragment2();
        fragment.activity = activity;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_mycomment,null);
        unbinder = ButterKnife.bind(this,v);
        if (activity == null) {
            activity = (MyCommentActivity) getActivity();
        }
        // Runs only after binding and after activity is resolved, because it registers on lv and
        // gives activity to the adapter.
        initView();
        return v;
    }

    @Override
    protected void lazyLoadOnly() {
        super.lazyLoadOnly();
        getData();
    }

    private void initView() {
        adapter = new MyCommentAdapter(activity);
        lv.setAdapter(adapter);
        lv.setOnLastItemVisibleListener(new ListenListView.OnreOnLastItemVisibleListener() {

            @Override
            public void doRefresh() {
                // No request is sent once the count check in getData has cleared haveMore.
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
                try {
                    object.put("current",page);
                    // Only paging goes in the body; the token and the "3,4" filter are passed to
                    // queryMyComment as separate arguments.
                    object.put("size", 10);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String data = UserCommentController.queryMyComment(activity.getTokenId(),"3,4",object.toString());
                if(data != null){
                    List<CommentBean> list = new ArrayList<>();

                    OkGoBean<List<CommentBean>> result = JsonHelper.parse(data, new TypeReference<OkGoBean<List<CommentBean>>>() {});
                    if(result != null){
                        if("200".equals(result.getCode())){
                            list = result.getData();
                        }
                        // With a count of 12, page 1 gives 10 < 12 so another page loads, and page
                        // 2 gives 20 >= 12 so paging stops. A non-"200" code leaves list empty,
                        // but the count is still compared.
                        if(page*10 >= result.getCount()){
                            haveMore = false;
                        }else{
                            haveMore = true;
                        }
                        // Page 1 replaces listData with the parsed list, and later pages append to
                        // it.
                        if(page == 1){
                            listData = list;
                        }else{
                            listData.addAll(list);
                        }
                    }else{
                        // The UI update below still runs, dismissing this screen's loading and
                        // completing the refresh, with the list unchanged.
                        activity.checkBackService();
                    }
                }
                // Also reached when data is null, redrawing the list with listData unchanged.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setList(listData);
                        dismissLoading();
                        // lv becomes null when onDestroyView unbinds the view, which can happen
                        // before this callback runs.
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
        // Sets lv back to null through the binding; the lv check in getData's UI step depends on
        // this.
        unbinder.unbind();
    }
}
