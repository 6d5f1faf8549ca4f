/*
 * Shows one tab of mall orders, always requested with status "3", as a list that pages in ten-row
 * steps. The list loads lazily, and loads the next page when the last row becomes visible. Each
 * load calls GoodsOrderController on a worker thread, then parses the reply on the UI thread and
 * applies it there. page, haveMore and listData are shared by every load path, and refreshData and
 * onActivityResult reset them before reloading. Tapping a row opens ShopOrderDetailActivity with
 * that order's id.
 */
package com.solveto.lebuy.activity.mine.goodsfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.LogUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.mine.ShopOrderDetailActivity;
import com.solveto.lebuy.activity.mine.ShopOrderListActivity;
import com.solveto.lebuy.adapter.ShopOrderAdapter;
import com.solveto.lebuy.bean.MallOrderListBean;
import com.solveto.lebuy.controller.GoodsOrderController;
import com.solveto.lebuy.fragment.BaseFragment;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.ListenListView;

import java.util.ArrayList;
import java.util.List;

public class GoodsOrderFragment5 extends BaseFragment {

    /**
     * Host activity. It is the adapter context, the loading-dialog owner and the thread used to
     * post results back to the UI, so it must be set before initView or getData runs.
     */
    private ShopOrderListActivity activity;
    private Unbinder unbinder;
    @BindView(R.id.sol_lv)
    ListenListView solLv;

    /**
     * Gates paging in the last-item listener. It is recomputed from every parsed reply.
     */
    private boolean haveMore = true;
    /**
     * One-based request page. It is incremented before a paging fetch and reset to 1 by both
     * refresh paths.
     */
    private int page = 1;

    /**
     * The same list object is handed to the adapter. Page 1 replaces it with the parsed list, and
     * later pages append into it.
     */
    private List<MallOrderListBean.DataBeanX.DataBean> listData = new ArrayList<>();

    private ShopOrderAdapter adapter;

    /**
     * The host activity is kept in a field rather than in arguments; a fragment recreated by the
     * system takes it from its host in onCreateView.
     */
    public static GoodsOrderFragment5 getInstance(ShopOrderListActivity ac) {
        GoodsOrderFragment5 fragment = new GoodsOrderFragment5();
        fragment.activity = ac;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflating with a null parent means the root's layout_* attributes are not applied.
        View view = inflater.inflate(R.layout.fragment_league_order1, null);
        unbinder = ButterKnife.bind(this, view);
        // A fragment recreated by the system skips getInstance, so the field is still null here.
        if (activity == null) {
            activity = (ShopOrderListActivity) getActivity();
        }

        initView();
        return view;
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
        adapter = new ShopOrderAdapter(activity);
        solLv.setAdapter(adapter);
        solLv.setOnLastItemVisibleListener(new ListenListView.OnreOnLastItemVisibleListener() {
            @Override
            public void doRefresh() {
                // page is raised before getData reads it, so the worker thread requests the next
                // page. Once the last page has been seen, haveMore is false and scrolling to the
                // end does nothing.
                if (haveMore) {
                    page++;
                    getData();
                }
            }

            @Override
            public void beforeRefresh() {

            }
        });
        solLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no loaded orders there is no id to send, so the tap is ignored.
                if (listData == null || listData.size() == 0) {
                    return;
                }
                Intent intent = new Intent(activity, ShopOrderDetailActivity.class);
                intent.putExtra("id", listData.get(position).getOrderId());
                startActivity(intent);
            }
        });
    }

    private void getData() {

        // Paired with dismissLoading in the UI-thread callback below, which runs whether or not
        // the request returned data.
        showLoadingLater(activity);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocking network call. page is read when the thread runs, so a change made
                // before the thread starts affects which page is fetched.
                final String data = GoodsOrderController.orderListPage(activity.getLocalVersion(), getTokenId(), page, getUser(activity).getId(), "3");

                // All changes to listData, haveMore and the views happen in this runnable on the
                // UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                        dismissLoading();
                        LogUtils.i("data = " + listData.size());


                        // A null reply leaves listData untouched but still refreshes the adapter
                        // and completes the list's refresh state.
                        if (data != null) {
                            List<MallOrderListBean.DataBeanX.DataBean> list = new ArrayList<>();
                            MallOrderListBean<MallOrderListBean.DataBeanX> listBean = JsonHelper.parse(data, new TypeReference<MallOrderListBean<MallOrderListBean.DataBeanX>>() {
                            });
                            LogUtils.i("data = " + data);
                            // An unparsable reply hands off to the activity's checkBackService and
                            // returns without completeRefresh.
                            if (listBean == null) {
                                activity.checkBackService();
                                return;
                            }
                            // On any code other than "200" the list stays empty; a reply with no
                            // data part stops further paging.
                            if ("200".equals(listBean.getCode())) {
                                list = listBean.getData().getData();
                            }
                            // Assumes ten rows per page. With current 2 and total 25: 20 < 25, so
                            // haveMore stays true. With current 3: 30 ≥ 25, so paging stops.
                            if (listBean.getData() == null || (listBean.getData().getCurrent() * 10) >= listBean.getData().getTotal()) {
                                haveMore = false;
                            } else {
                                haveMore = true;
                            }

                            LogUtils.i("data = " + list.size());
                            // Page 1 replaces the rows so a reload does not duplicate them. Later
                            // pages append, keeping earlier rows in place.
                            if (page == 1) {
                                listData = list;
                            } else {
                                listData.addAll(list);
                            }
                        }

                        // solLv is set to null by unbind in onDestroyView, so a reply arriving
                        // after the view is gone stops here.
                        if (solLv == null) {
                            return;
                        }
                        adapter.setList(listData);
                        solLv.completeRefresh();
                    }
                });
            }
        }).start();
    }

    /**
     * Repeats getData's request, but always replaces the list with the reply. It judges haveMore
     * from the local page rather than the reply's current page, and returns quietly on a parse
     * failure.
     */
    private void getDataforRefresh() {

        showLoadingLater(activity);

        new Thread(new Runnable() {
            @Override
            public void run() {
                final String data = GoodsOrderController.orderListPage(activity.getLocalVersion(), getTokenId(), page, getUser(activity).getId(), "3");

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.i("data = " + listData.size());

                        dismissLoading();

                        if (data != null) {
                            List<MallOrderListBean.DataBeanX.DataBean> list = new ArrayList<>();
                            MallOrderListBean<MallOrderListBean.DataBeanX> listBean = JsonHelper.parse(data, new TypeReference<MallOrderListBean<MallOrderListBean.DataBeanX>>() {
                            });
                            LogUtils.i("data = " + data);
                            if (listBean == null) {
                                return;
                            }
                            if ("200".equals(listBean.getCode())) {
                                list = listBean.getData().getData();
                            }
                            // With page 1 and total 8: 10 ≥ 8, so no further paging.
                            if ((page * 10) >= listBean.getData().getTotal()) {
                                haveMore = false;
                            } else {
                                haveMore = true;
                            }

                            LogUtils.i("data = " + list.size());
                            // Replaces the rows regardless of page, which is why the caller sets
                            // page to 1 first.
                            listData = list;
                        }

                        adapter.setList(listData);
                        solLv.completeRefresh();
                    }
                });
            }
        }).start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears solLv through the generated binding. The load callbacks check solLv for null for
        // this reason.
        unbinder.unbind();
    }


    /**
     * Both fields are reset because the paging listener and getData read them. Without resetting
     * haveMore, a list that had reached its end would never page again.
     */
    public void refreshData() {
        page = 1;
        haveMore = true;
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 9 from request 111 reloads from page 1 via refreshData; result 250 from request
        // 500 replaces the list with page 1 via getDataforRefresh.
        if (requestCode == 111 && resultCode == 9) {
            refreshData();
        }

        if (requestCode == 500 && resultCode == 250) {
            // getDataforRefresh sends the current page and then overwrites the list, so it must be
            // 1 here.
            page = 1;
            getDataforRefresh();
        }
    }


}
