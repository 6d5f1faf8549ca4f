/*
 * Shows the user's collected goods in a two-path grid inside a scroll view, ten records per
 * request, with an empty-state image when nothing is loaded. getData queries collection types
 * "2,3" on a worker thread and then, on the UI thread, first checks that the body is JSON, parses
 * it into MyCollectBean and updates listData, the placeholder and the adapter. A tap opens one of
 * two detail screens chosen by the record's colleType. Every resume resets page to 1 and reloads.
 * Removal runs doDel, then a confirmation dialog, then upDel, which calls collecttoggle and drops
 * the row on code "200".
 */
package com.solveto.lebuy.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.LogUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.activity.leshop.EnjoyGoodsDetailActivity;
import com.solveto.lebuy.activity.leshop.TescoGoodsDetailActivity;
import com.solveto.lebuy.activity.mine.MyCollectActivity;
import com.solveto.lebuy.adapter.MyCollectAdapter2;
import com.solveto.lebuy.bean.CollectBean;
import com.solveto.lebuy.bean.MyCollectBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.controller.UserCollectionController;
import com.solveto.lebuy.fragment.BaseFragment;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.GridViewForScrollView;
import com.solveto.lebuy.widget.ListenScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏商品
 */
public class MyCollectFragment2 extends BaseFragment {


    @BindView(R.id.lsv)
    ListenScrollView lsv;
    @BindView(R.id.gv)
    GridViewForScrollView gv;
    @BindView(R.id.nullview)
    ImageView nullview;
    private Unbinder unbinder;
    private MyCollectActivity activity;
    private MyCollectAdapter2 adapter;
    /**
     * Set from each response: false when a page has fewer than ten records or none at all; the
     * scroll-bottom listener only loads more while true.
     */
    private boolean haveMore = true;
    /**
     * 1-based page sent as "current"; reset to 1 in onResume, and page 1 replaces listData instead
     * of appending.
     */
    private int page = 1;
    private List<MyCollectBean.DataBean.RecordsBean> listData = new ArrayList<>();

    /**
     * Keeps the host for getData, upDel and the detail intents; onCreateView falls back to
     * getActivity when the field is still null.
     */
    public static MyCollectFragment2 getInstance(MyCollectActivity activity) {
        MyCollectFragment2 fragment = new MyCollectFragment2();
        fragment.activity = activity;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_mycollect2, null);
        unbinder = ButterKnife.bind(this, v);
        if (activity == null) {
            activity = (MyCollectActivity) getActivity();
        }
        initView();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting page here means returning to this screen replaces all loaded pages with a
        // fresh first page.
        page = 1;
        getData();
    }

    @Override
    protected void lazyLoadOnly() {
        super.lazyLoadOnly();
        getData();
    }

    private void initView() {
        adapter = new MyCollectAdapter2(activity, this);
        gv.setAdapter(adapter);
        lsv.setBottomListener(new ListenScrollView.OnScrollBottomListener() {
            @Override
            public void srollToBottom() {
                // Example: after a full page of 10, reaching the bottom sets page to 2 and fetches
                // the next ten; a short page stops this.
                if (haveMore) {
                    page++;
                    getData();
                }
            }
        });
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if(listData == null || listData.size() == 0)
                    return;

                // colleType "2" opens EnjoyGoodsDetailActivity with the goods id; every other
                // type, such as "3", opens TescoGoodsDetailActivity and also needs the nested
                // goods record for its shopId extra.
                if ("2".equals(listData.get(position).getColleType())) {//乐享购
                    Intent intent = new Intent(activity, EnjoyGoodsDetailActivity.class);
                    intent.putExtra("id", listData.get(position).getGoodsId());
                    startActivity(intent);
                } else {//乐惠购
                    Intent intent = new Intent(activity, TescoGoodsDetailActivity.class);
                    intent.putExtra("id", listData.get(position).getGoodsId());
                    intent.putExtra("shopId", listData.get(position).getRhHappygoGoods().getGoId());
                    startActivity(intent);
                }
            }
        });
    }

    private void getData() {
        showLoadingLater(activity);

        new Thread(new Runnable() {
            @Override
            public void run() {

                JSONObject json_1 = new JSONObject();
                JSONObject json_2 = new JSONObject();
                try {
                    // Same request shape as the business list, but colleType "2,3" asks for two
                    // collection types in one page.
                    json_2.put("userId", activity.getUser_2().getId());
                    json_2.put("colleType", "2,3");
                    json_1.put("condition", json_2);
                    json_1.put("current", page);
                    json_1.put("size", 10);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                final String data = UserCollectionController.queryListPage(activity.getTokenId(),
                        json_1.toString());

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        dismissLoading();

                        if (data != null) {
                            // A generic parse first: a body that is not a JSON object goes to
                            // checkBackService and stops before the typed parse.
                            JSONObject jsonObject = JsonHelper.parseObject(data, JSONObject.class);
                            LogUtils.i("data = " + data);

                            if (jsonObject == null) {
                                activity.checkBackService();
                                return;
                            }else {
                                List<MyCollectBean.DataBean.RecordsBean> list = new ArrayList<>();

                                MyCollectBean<MyCollectBean> bean =
                                        JsonHelper.parse(data, new TypeReference<MyCollectBean<MyCollectBean>>() {
                                        });

                                if (bean == null) {
                                    activity.checkBackService();
                                    return;
                                }

                                // Any code other than "200" goes to checkError and leaves list as
                                // the empty list created above.
                                if ("200".equals(bean.getCode())) {
                                    list = bean.getData().getRecords();

                                } else {
                                    activity.checkError(bean.getCode());
                                }

                                // A null records list counts the same as a short page, so paging
                                // stops.
                                if (list == null || list.size() < 10) {
                                    haveMore = false;
                                } else {
                                    haveMore = true;
                                }

                                if (page == 1) {
                                    // listData can become null here when records is null; the
                                    // check below treats null like an empty list.
                                    listData = list;

                                } else {
                                    listData.addAll(list);
                                }
                            }
                        }

                        // nullview is null after onDestroyView, so a late response stops here
                        // without touching any view.
                        if (nullview == null) {
                            return;
                        }
                        // The adapter only receives a non-empty list; with no rows only the
                        // placeholder image is shown.
                        if(listData != null && listData.size() != 0) {
                            nullview.setVisibility(View.GONE);
                            adapter.setList(listData);
                        }else {
                            nullview.setVisibility(View.VISIBLE);
                        }

                        // Reached after a null response too, which skips parsing and only
                        // refreshes the views from the current listData.
                        lsv.loadMoreComplete();
                    }
                });
            }
        }).start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void setDel(boolean del) {
        // Toggles delete mode in the adapter, which was built with this fragment in initView.
        adapter.setDel(del);
    }

    public void doDel(final int position) {
        // Only the dialog's ok starts upDel; cancel does nothing.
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
                    // The payload repeats the record's colleType, goodsId and id with the current
                    // user id.
                    json_1.put("colleType", listData.get(position).getColleType());
                    json_1.put("goodsId", listData.get(position).getGoodsId());
                    json_1.put("userId", activity.getUser_2().getId());
                    json_1.put("id", listData.get(position).getId());

                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }

                String json = UserCollectionController.collecttoggle(json_1.toString(), getTokenId());

                if (json != null) {
                    final OkGoBean<CollectBean> result = JsonHelper.parse(json, new TypeReference<OkGoBean<CollectBean>>() {
                    });

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();

                            // The row is dropped only on code "200", but the adapter is notified
                            // in both cases.
                            if (result != null && "200".equals(result.getCode())) {
                                listData.remove(position);
                            }

                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }).start();
    }


}
