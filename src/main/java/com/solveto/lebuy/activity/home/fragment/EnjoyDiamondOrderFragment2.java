/*
 * Shows the user's enjoy-diamond orders whose payState is "1", using the same request, paging and
 * parsing flow as the payState "0" list. getData sends a JSON body with condition, current and
 * size on a new thread. It applies the reply on the UI thread, replacing listData for page 1 or
 * appending for later pages. Loads start from initView, lazyLoadOnly, onNetReConnected and the
 * last-item listener.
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

public class EnjoyDiamondOrderFragment2 extends BaseFragment {

    @BindView(R.id.do_lv1)
    ListenListView lv1;
    /**
     * One-based page number sent as "current"; only the last-item listener changes it here.
     */
    private int page = 1;
    /**
     * Starts false, so reaching the last item requests nothing until a response reports more
     * records.
     */
    private boolean haveMore ;
    private List<EnjoyDiamondBean.RecordsBean> listData = new ArrayList<>();
    private EnjoyOrderAdapter enjoyOrderAdapter;
    private EnjoyDiamonOrderActivity activity;
    /**
     * Sent as "payState" in the request condition, selecting the orders this tab shows.
     */
    private String payStatu="1";
    private Unbinder unbinder;


    public EnjoyDiamondOrderFragment2() {
    }

    public static EnjoyDiamondOrderFragment2 getInstance(EnjoyDiamonOrderActivity activity) {
        EnjoyDiamondOrderFragment2 f = new EnjoyDiamondOrderFragment2();
        f.activity = activity;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Fills activity when the system recreated the fragment through the empty constructor;
        // initView needs it for the adapter.
        if (activity == null) {
            activity = (EnjoyDiamonOrderActivity) getActivity();
        }
        View inflate = inflater.inflate(R.layout.fragment_enjoy_diamond_order1, null);
        unbinder = ButterKnife.bind(this, inflate);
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

    private void initView(){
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
                JSONObject json = new JSONObject();
                JSONObject json2 = new JSONObject();
                try {
                    json2.put("userId", activity.getUser_2().getId());
                    json2.put("payState", payStatu);
                    json.put("condition",json2);
                    // Page number and a fixed size of 10; the haveMore check below relies on the
                    // same size.
                    json.put("current",page);
                    json.put("size",10);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                final String data=  BlockChainController.getEnjoyDiamonOrder( json.toString(),getTokenId(), activity.getUser_2().getId());
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // A null reply skips parsing but still reaches disPlay so the list footer
                        // completes.
                        if (data != null) {
                            List<EnjoyDiamondBean.RecordsBean> RecordsBeanList=new ArrayList<>();
                            OkGoBean<EnjoyDiamondBean> bean = JsonHelper.parse(data, new TypeReference<OkGoBean<EnjoyDiamondBean>>() {
                            });
                            if (bean  == null) {
                                activity.checkBackService();
                                return;
                            }
                            // Codes other than "200" go to checkError and return before disPlay.
                            if (!"200".equals(bean.getCode())) {
                                activity.checkError(bean.getCode());
                                return;
                            }
                            RecordsBeanList=bean.getData().getRecords();
                            // Example: current 2 and total 15 give 20 ≥ 15, so no more pages are
                            // requested.
                            if (bean.getData().getCurrent() * 10 >= bean.getData().getTotal()) {
                                haveMore = false;
                            } else {
                                haveMore = true;
                            }
                            // Page 1 replaces listData with the returned list; later pages append
                            // to it.
                            if (page == 1) {
                                listData = RecordsBeanList ;
                            } else {
                                listData.addAll(RecordsBeanList);
                            }
                        }
                        // lv1 is null after onDestroyView unbinds, so nothing is shown for a late
                        // reply.
                        if (lv1 != null) {
                            disPlay();
                        }
                    }
                });

            }
        }).start();
    }


    private void disPlay(){
        enjoyOrderAdapter.setList(listData);
        // Page 1 is a fresh load, so the list scrolls back to its top.
        if (page == 1) {
            lv1.scrollTo(0,0);
        }
        lv1.completeRefresh();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
