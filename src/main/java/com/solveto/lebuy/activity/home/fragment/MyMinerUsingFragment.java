/*
 * Shows one page-by-page list of the current user's records, fetched with condition diamonyState
 * "1" and ten records per page. getData builds the request and calls BlockChainController on a new
 * thread, then parses the reply on the UI thread, updates the load-more listener, and either
 * replaces or extends list1 before disPlay hands it to the adapter. The page field is shared
 * state: lazyLoadOnly starts the first fetch, the load-more listener raises page before fetching,
 * and onNetReConnected and onActivityResult reset it to 1 so the next result replaces the list.
 */
package com.solveto.lebuy.activity.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.home.MyMinerActivity;
import com.solveto.lebuy.adapter.MyMinerAdapter;
import com.solveto.lebuy.bean.DiamondMinerBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.controller.BlockChainController;
import com.solveto.lebuy.fragment.BaseFragment;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.ListViewForScrollView;
import com.solveto.lebuy.widget.ListenScrollView;

import java.util.ArrayList;
import java.util.List;

public class MyMinerUsingFragment extends BaseFragment {

    @BindView(R.id.lsv_miner_scroll1)
    ListenScrollView lsv1;
    @BindView(R.id.lv_miner1)
    ListViewForScrollView lv1;
    private MyMinerActivity activity;
    private MyMinerAdapter adapter1;
    private Unbinder unbinder;
    /**
     * Holds every record shown so far; a page-1 result replaces it with the parsed list itself,
     * and later pages are appended to that same list.
     */
    private List<DiamondMinerBean.RecordsBean> list1 = new ArrayList<>();
    /**
     * 1-based page number sent as "current"; the page size of 10 is also used in the total check
     * in getData.
     */
    private int page = 1;
    private boolean haveMore = true;

    /**
     * The activity is set here instead of through arguments; a fragment recreated by the system
     * without this factory takes it from its host in onCreateView.
     */
    public static MyMinerUsingFragment getInstance(MyMinerActivity activity) {
        MyMinerUsingFragment myminerFragment = new MyMinerUsingFragment();
        myminerFragment.activity = activity;
        return myminerFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_my_miner_using, null);
        unbinder = ButterKnife.bind(this, view);
        // A fragment recreated by the system skips getInstance, so the activity is taken from the
        // host here; a host of any other type throws ClassCastException on this cast.
        if (activity == null) {
            activity = (MyMinerActivity) getActivity();
        }
        initView();
        return view;
    }

    @Override
    protected void lazyLoadOnly() {
        super.lazyLoadOnly();
        getData();
    }

    /**
     * Resets to page 1 so the fetched records replace the list instead of being appended to it.
     */
    public void onNetReConnected() {
        page = 1;
        getData();
    }

    private void initView() {
        adapter1 = new MyMinerAdapter(activity);
        lv1.setAdapter(adapter1);
    }

    private void getData(){
        showLoadingLater(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject json = new JSONObject();
                // json2 is put into json before it is filled; fastjson's JSONObject keeps the
                // reference, so the later puts still reach the request body.
                JSONObject json2 = new JSONObject();
                json.put("current", page);
                json.put("condition", json2);
                json2.put("diamonyState", "1");
                json2.put("userId", activity.getUser_2().getId());
                json.put("size", 10);
                // Blocking call, which is why getData runs this whole block on its own thread.
                final String data = BlockChainController.getMyMinerStaus(json.toJSONString(), getTokenId(), activity.getUser_2().getId());
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // After onDestroyView the unbinder has nulled lsv1, so a reply arriving
                        // then is dropped without touching any view.
                        if (lsv1 == null) {
                            return;
                        }
                        // A null reply skips parsing and still falls through to disPlay, which
                        // shows the current list again and ends the load-more state.
                        if (data != null) {
                            OkGoBean<DiamondMinerBean> bean = JsonHelper.parse(data, new TypeReference<OkGoBean<DiamondMinerBean>>(){});
                            // An unparseable reply goes to checkBackService and returns before
                            // disPlay, so the list is left as it was.
                            if (bean == null) {
                                activity.checkBackService();
                                return;
                            }
                            if ("200".equals(bean.getCode())) {
                                List<DiamondMinerBean.RecordsBean> newList = bean.getData().getRecords();
                                // With 10 per page, a total of 25 keeps loading on pages 1 and 2
                                // (10 and 20 are below 25) and stops on page 3 (30 ≥ 25); a total
                                // of 0 stops at page 1.
                                if (page * 10 >= bean.getData().getTotal()) {
                                    haveMore = false;
                                    lsv1.clearOnLoadMoreListener();
                                } else {
                                    // Set again after each non-final page; load increments page
                                    // before fetching, so that reply is appended rather than
                                    // replacing the list.
                                    lsv1.setOnLoadMoreListener(new ListenScrollView.OnLoadMoreListener() {
                                        @Override
                                        public void load() {
                                            page++;
                                            getData();
                                        }
                                    });
                                }
                                if (page == 1) {
                                    list1 = newList;
                                } else {
                                    list1.addAll(newList);
                                }
                            } else {
                                // Any code other than "200" goes to checkError and returns before
                                // disPlay, leaving the list and the listener unchanged.
                                activity.checkError(bean.getCode());
                                return;
                            }
                        }
                        disPlay();
                    }
                });
            }
        }).start();
    }

    private void disPlay(){
        // Passes the whole accumulated list to the adapter, then tells the scroll view that
        // loading is complete.
        adapter1.setList(list1);
        lsv1.loadMoreComplete();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls lsv1 and lv1, which the lsv1 null check in getData relies on.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 111 with result code 9 triggers a reload; it reloads from page 1.
        if (requestCode == 111 && resultCode == 9) {
            page = 1;
            getData();
        }
    }
}
