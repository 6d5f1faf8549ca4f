/*
 * Shows the user's enjoy-diamond orders whose payState is "0", fetched from
 * BlockChainController.getEnjoyDiamonOrder ten at a time. getData builds a JSON body with a
 * condition (userId, payState), the page number and the size, and sends it on a new thread. The
 * reply is parsed on the UI thread into listData, either replacing it for page 1 or appending to
 * it, and then shown through the adapter. Loads start from initView, lazyLoadOnly,
 * onNetReConnected, refreshData and the list's last-item listener.
 */
package com.solveto.lebuy.activity.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.home.EnjoyDiamonOrderActivity;
import com.solveto.lebuy.adapter.EnjoyOrderAdapter;
import com.solveto.lebuy.bean.EnjoyDiamondBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.controller.BlockChainController;
import com.solveto.lebuy.fragment.BaseFragment;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.ListenListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EnjoyDiamondOrderFragment1 extends BaseFragment {

    @BindView(R.id.do_lv1)
    ListenListView lv1;
    /**
     * One-based page number sent as "current"; the last-item listener increments it and
     * refreshData resets it.
     */
    private int page = 1;
    /**
     * Starts true and is set true again by refreshData; each response recomputes it from current
     * and total.
     */
    private boolean haveMore = true;
    private List<EnjoyDiamondBean.RecordsBean> listData = new ArrayList<>();
    private EnjoyOrderAdapter enjoyOrderAdapter;
    private EnjoyDiamonOrderActivity activity;
    /**
     * Sent as "payState" inside the request condition to pick which orders this tab lists.
     */
    private String payStatu = "0";
    private Unbinder unbinder;


    public EnjoyDiamondOrderFragment1() {
    }

    public static EnjoyDiamondOrderFragment1 getInstance(EnjoyDiamonOrderActivity activity) {
        EnjoyDiamondOrderFragment1 f = new EnjoyDiamondOrderFragment1();
        f.activity = activity;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View inflate = inflater.inflate(R.layout.fragment_enjoy_diamond_order1, null);
        unbinder = ButterKnife.bind(this, inflate);
        // The fallback comes before initView because the adapter is built with activity.
        if (activity == null) {
            activity = (EnjoyDiamonOrderActivity) getActivity();
        }
        initView();
        return inflate;
    }

    @Override
    protected void lazyLoadOnly() {
        super.lazyLoadOnly();
        getData();
    }

    public void onNetReConnected() {
        getData();
    }

    private void initView() {
        enjoyOrderAdapter = new EnjoyOrderAdapter(activity);
        lv1.setAdapter(enjoyOrderAdapter);
        lv1.setOnLastItemVisibleListener(new ListenListView.OnreOnLastItemVisibleListener() {

            @Override
            public void beforeRefresh() {
            }

            @Override
            public void doRefresh() {
                if (haveMore) {
                    page++;
                    getData();
                }
            }
        });
        // Starts a fetch as soon as the views exist, in addition to the one lazyLoadOnly makes.
        getData();
    }

    private void getData() {
        showLoadingLater(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Example body for page 2:
                // {"condition":{"userId":…,"payState":"0"},"current":2,"size":10}.
                JSONObject json = new JSONObject();
                JSONObject json2 = new JSONObject();
                try {
                    json2.put("userId", activity.getUser_2().getId());
                    json2.put("payState", payStatu);
                    json.put("condition", json2);
                    json.put("current", page);
                    json.put("size", 10);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Blocking network call off the UI thread; the result is final so the UI runnable
                // can read it.
                final String data = BlockChainController.getEnjoyDiamonOrder(json.toString(), getTokenId(), activity.getUser_2().getId());
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        if (data != null) {
                            List<EnjoyDiamondBean.RecordsBean> RecordsBeanList = new ArrayList<>();
                            OkGoBean<EnjoyDiamondBean> bean = JsonHelper.parse(data, new TypeReference<OkGoBean<EnjoyDiamondBean>>() {
                            });
                            if (bean == null) {
                                activity.checkBackService();
                                return;
                            }
                            // Codes other than "200" go to checkError and return before the list
                            // is shown again.
                            if (!"200".equals(bean.getCode())) {
                                activity.checkError(bean.getCode());
                                return;
                            }
                            RecordsBeanList = bean.getData().getRecords();
                            // Matches the size of 10 sent in the request. Example: current 1 and
                            // total 10 give 10 ≥ 10, so no further page is requested.
                            if (bean.getData().getCurrent() * 10 >= bean.getData().getTotal()) {
                                haveMore = false;
                            } else {
                                haveMore = true;
                            }
                            // Page 1 takes the returned list object as listData; later pages
                            // append to it.
                            if (page == 1) {
                                listData = RecordsBeanList;
                            } else {
                                listData.addAll(RecordsBeanList);
                            }
                        }
                        // lv1 is null once the view is destroyed, so a late response updates
                        // listData without touching views.
                        if (lv1 != null) {
                            disPlay();
                        }
                    }
                });

            }
        }).start();
    }


    private void disPlay() {
        enjoyOrderAdapter.setList(listData);
        // Page 1 is a fresh load, so the list returns to its top.
        if (page == 1) {
            lv1.scrollTo(0, 0);
        }
        lv1.completeRefresh();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Public reload: page 1 replaces the list, and haveMore is set true so scrolling can load more
     * before the reply arrives.
     */
    public void refreshData() {
        page = 1;
        haveMore = true;
        getData();
    }
}
