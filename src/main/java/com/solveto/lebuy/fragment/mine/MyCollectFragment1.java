/*
 * Shows the user's collected businesses in a paged list, ten records per request, and opens a
 * business detail screen when a row is tapped. getData builds a query for collection type "1" on a
 * worker thread, calls UserCollectionController.queryListPage, and posts parsing and list updates
 * back to the UI thread through the host activity. The fields page, haveMore and listData are
 * shared by loading, the end-of-list listener, item clicks and removal. Removal runs doDel, then a
 * confirmation dialog, then upDel, which calls collecttoggle and drops the row only when the
 * server answers code "200".
 */
package com.solveto.lebuy.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.LogUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.activity.league.LeagueShopsDetailsActivity;
import com.solveto.lebuy.activity.mine.MyCollectActivity;
import com.solveto.lebuy.adapter.MyCollectAdapter1;
import com.solveto.lebuy.bean.CollectBean;
import com.solveto.lebuy.bean.CollectBean1;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.controller.UserCollectionController;
import com.solveto.lebuy.fragment.BaseFragment;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.ListenListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏商家
 */
public class MyCollectFragment1 extends BaseFragment {


    @BindView(R.id.lv)
    ListenListView lv;
    private Unbinder unbinder;
    private MyCollectActivity activity;
    private MyCollectAdapter1 adapter;
    /**
     * Set from each response: false once a page returns fewer than ten records, and the
     * end-of-list listener only fetches more while it is true.
     */
    private boolean haveMore = true;
    /**
     * 1-based page index sent as "current"; page 1 replaces listData and any later page is
     * appended to it.
     */
    private int page = 1;
    /**
     * Rows behind item clicks and removal; positions from the list view and from doDel index
     * straight into this list.
     */
    private List<CollectBean1.DataBean.RecordsBean> listData = new ArrayList<>();

    /**
     * The activity is stored directly instead of passed through arguments; a fragment rebuilt by
     * the system takes it from its host in onCreateView.
     */
    public static MyCollectFragment1 getInstance(MyCollectActivity activity) {
        MyCollectFragment1 fragment = new MyCollectFragment1();
        fragment.activity = activity;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_mycollect1, null);
        // Fills lv from the inflated view; the Unbinder is kept so onDestroyView can release the
        // binding.
        unbinder = ButterKnife.bind(this, v);
        if (activity == null) {
            activity = (MyCollectActivity) getActivity();
        }
        initView();
        return v;
    }

    @Override
    protected void lazyLoadOnly() {
        super.lazyLoadOnly();
        // The first page is requested from BaseFragment's lazy-load hook, not from onCreateView.
        getData();
    }

    private void initView() {
        adapter = new MyCollectAdapter1(activity,this);
        lv.setAdapter(adapter);
        lv.setOnLastItemVisibleListener(new ListenListView.OnreOnLastItemVisibleListener() {
            @Override
            public void doRefresh() {
                // Example: page 1 returned 10 rows, so haveMore is true; reaching the last item
                // sets page to 2 and getData asks for the next ten.
                if (haveMore) {
                    page++;
                    getData();
                }
            }

            @Override
            public void beforeRefresh() {
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores taps while there are no rows, such as a footer or empty view being hit
                // before data arrives.
                if(listData == null || listData.size() == 0)
                    return;
                Intent intent = new Intent(activity, LeagueShopsDetailsActivity.class);
                // The detail screen gets the business id from the nested record, not the
                // collection record's own id.
                intent.putExtra("id", listData.get(position).getRhBusiness().getId());
                startActivity(intent);
            }
        });
    }

    private void getData() {
        // The loading indicator is shown here and dismissed in the UI-thread callback, so both
        // happen on every path.
        showLoadingLater(activity);

        new Thread(new Runnable() {
            @Override
            public void run() {

                // Request body: {"condition":{"userId":..., "colleType":"1"}, "current":page,
                // "size":10}; the size of 10 must match the threshold used for haveMore.
                JSONObject json_1 = new JSONObject();
                JSONObject json_2 = new JSONObject();
                try {
                    json_2.put("userId", activity.getUser_2().getId());
                    json_2.put("colleType", "1");
                    json_1.put("condition", json_2);
                    json_1.put("current", page);
                    json_1.put("size", 10);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                final String data = UserCollectionController.queryListPage(activity.getTokenId(), json_1.toString());

                // Parsing and all list and adapter changes run on the UI thread; only the network
                // call stays on the worker thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();

                        if (data != null) {
                            List<CollectBean1.DataBean.RecordsBean> list = new ArrayList<>();

                            CollectBean1<CollectBean1> bean =
                                    JsonHelper.parse(data, new TypeReference<CollectBean1<CollectBean1>>() {
                            });

                            if (bean != null) {
                                // The code is compared as a string; any other code goes to
                                // checkError and leaves list empty, which also sets haveMore to
                                // false.
                                if ("200".equals(bean.getCode())) {
                                    list = bean.getData().getRecords();

                                } else {
                                    activity.checkError(bean.getCode());
                                }

                                // Example: 7 records means the last page was reached, so haveMore
                                // becomes false; exactly 10 keeps loading enabled.
                                if (list.size() < 10) {
                                    haveMore = false;
                                } else {
                                    haveMore = true;
                                }
                            } else {
                                // An unparseable body returns early, so completeRefresh is not
                                // called on this path.
                                activity.checkBackService();
                                return;
                            }

                            LogUtils.i("data = " + list.size());

                            // Page 1 replaces the whole list, so a reload drops earlier pages;
                            // page 2 with 10 records grows listData from 10 to 20.
                            if (page == 1) {
                                listData = list;

                            } else {
                                listData.addAll(list);
                            }
                            adapter.setList(listData);
                            // lv is null once onDestroyView has unbound the views, which happens
                            // if the response arrives after the view is gone.
                            if (lv != null) {
                                lv.completeRefresh();
                            }
                        }else {
                            activity.checkBackService();
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears lv; later callbacks check lv for null for this reason.
        unbinder.unbind();
    }

    public void setDel(boolean del) {
        // Switches the adapter's delete mode; the adapter was built with this fragment in
        // initView.
        adapter.setDel(del);
    }

    public void doDel(final int position) {
        // Only the dialog's ok starts upDel; cancel leaves the list untouched.
        activity.showInfo("确定取消收藏吗", new BaseActivity.OnClickInfoListener() {
            @Override
            public void ok() {
                upDel(position);
            }

            @Override
            public void cancel() {

            }
        });
    }

    private void upDel(final int position) {
        showLoadingLater(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {

                org.json.JSONObject json_1 = new org.json.JSONObject();

                try {
                    // The payload repeats the record's colleType, goodsId and id together with the
                    // current user id.
                    json_1.put("colleType", listData.get(position).getColleType());
                    json_1.put("goodsId", listData.get(position).getGoodsId());
                    json_1.put("userId", activity.getUser_2().getId());
                    json_1.put("id", listData.get(position).getId());

                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }

                // Blocking call on the worker thread; a null response only dismisses the loading
                // indicator.
                String json = UserCollectionController.collecttoggle(json_1.toString(), getTokenId());

                if (json != null) {
                    final OkGoBean<CollectBean> result = JsonHelper.parse(json, new TypeReference<OkGoBean<CollectBean>>() {
                    });

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();

                            // The row is removed only on code "200"; the adapter is notified
                            // either way so the loading state and list stay in step.
                            if (result != null && "200".equals(result.getCode())) {
                                listData.remove(position);
                            }

                            adapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                        }
                    });
                }
            }
        }).start();
    }


}
