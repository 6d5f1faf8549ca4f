/*
 * Shows a paged list of mall orders inside ShopOrderListActivity, fetched with
 * GoodsOrderController.orderListPage using the fixed last argument "1". Each fetch runs the
 * blocking request on a new thread and hands the raw JSON back to the UI thread, where it is
 * parsed, merged into listData and pushed to ShopOrderAdapter. The fields page, haveMore and
 * listData are shared by all fetch paths. Scrolling to the last row advances page, while
 * refreshData and getDataforRefresh set it to 1 so the next result replaces the list instead of
 * extending it. Tapping a row opens ShopOrderDetailActivity for that order.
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

public class GoodsOrderFragment3 extends BaseFragment {


    /**
     * Set by the view binding in onCreateView and set back to null when onDestroyView unbinds, so
     * a late fetch callback can find it null.
     */
    @BindView(R.id.sol_lv)
    ListenListView solLv;
    private Unbinder unbinder;
    private ShopOrderListActivity activity;
    private ShopOrderAdapter adapter;
    /**
     * Cleared once the server's current page times 10 reaches its total; while it is false,
     * reaching the last row fetches nothing.
     */
    private boolean haveMore = true;
    /**
     * Page number sent with each request, starting at 1; the worker thread reads it when the
     * request starts, so it must be set before getData or getDataforRefresh runs.
     */
    private int page = 1;


    /**
     * Rows in the same order the adapter shows them, so a click position indexes straight into
     * this list.
     */
    private List<MallOrderListBean.DataBeanX.DataBean> listData = new ArrayList<>();

    /**
     * The activity is set directly on the field rather than through arguments, so a fragment
     * rebuilt by the system without this factory takes it from getActivity() in onCreateView.
     */
    public static GoodsOrderFragment3 getInstance(ShopOrderListActivity activity) {
        GoodsOrderFragment3 fragment = new GoodsOrderFragment3();
        fragment.activity = activity;
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_league_order1, null);
        unbinder = ButterKnife.bind(this, view);
        if (activity == null) {
            activity = (ShopOrderListActivity) getActivity();
        }
        // initView builds the adapter with the activity and needs the bound list view, so it runs
        // after both are set.
        initView();
        return view;
    }


    @Override
    protected void lazyLoadOnly() {
        super.lazyLoadOnly();
        // Loads whatever page is current, which is 1 on the first show.
        getData();
    }

    public void onNetReConnected() {
        // Retries the current page as it stands; neither page nor haveMore is reset.
        getData();
    }

    private void initView() {
        adapter = new ShopOrderAdapter(activity);
        solLv.setAdapter(adapter);

        solLv.setOnLastItemVisibleListener(new ListenListView.OnreOnLastItemVisibleListener() {
            @Override
            public void doRefresh() {
                // When the last fetch ended paging, reaching the bottom does nothing and the page
                // counter stays where it is.
                if (haveMore) {
                    page += 1;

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
                // With no rows there is nothing to open, so the click is ignored.
                if (listData == null || listData.size() == 0) {

                } else {
                    Intent intent = new Intent(activity, ShopOrderDetailActivity.class);
                    // The detail screen receives the order id under the "id" extra.
                    intent.putExtra("id", listData.get(position).getOrderId());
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
                // Blocking call on the worker thread; a null result is handled on the UI thread
                // below by skipping the parse.
                final String data = GoodsOrderController.orderListPage(activity.getLocalVersion(), getTokenId(), page, getUser(activity).getId(), "1");
                // Parsing and every list and view update happen on the main thread, so listData
                // and haveMore are only written there.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        LogUtils.i("data = " + listData.size());
                        if (data != null) {
                            List<MallOrderListBean.DataBeanX.DataBean> dataList = new ArrayList<>();

                            MallOrderListBean bean = JsonHelper.parse(data, new TypeReference<MallOrderListBean<MallOrderListBean>>() {
                            });
                            LogUtils.i("data = " + data);
                            // An unparseable response hands control to the activity's
                            // checkBackService and returns before the adapter or the refresh
                            // indicator is touched.
                            if (bean == null) {
                                activity.checkBackService();
                                return;
                            }
                            // On a non-"200" code dataList stays empty; a missing data body ends
                            // paging.
                            if ("200".equals(bean.getCode())) {
                                dataList = bean.getData().getData();
                            }
                            // Example: current 2 and total 25 give 20 < 25, so another page is
                            // allowed; current 3 gives 30 >= 25 and paging stops. The check counts
                            // 10 rows per page.
                            if (bean.getData() == null || bean.getData().getCurrent() * 10 >= bean.getData().getTotal()) {
                                haveMore = false;
                            } else {
                                haveMore = true;
                            }

                            LogUtils.i("data = " + dataList.size());

                            // Page 1 replaces the shown rows; later pages are appended, so the
                            // list grows as the user scrolls.
                            if (page == 1) {
                                listData = dataList;
                            } else {
                                listData.addAll(dataList);
                            }
                        }
                        // Runs even when data is null, so a failed request redraws the existing
                        // rows and still ends the list's loading state.
                        adapter.setList(listData);
                        if (solLv != null) {
                            solLv.completeRefresh();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Works like getData but always replaces the list, and it judges paging by the local page
     * instead of the server's current value. Example: page 1 and total 8 give 10 >= 8, so haveMore
     * becomes false.
     */
    private void getDataforRefresh() {
        page = 1;
        showLoadingLater(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String data = GoodsOrderController.orderListPage(activity.getLocalVersion(), getTokenId(), page, getUser(activity).getId(), "1");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.i("data = " + listData.size());
                        dismissLoading();
                        if (data != null) {
                            List<MallOrderListBean.DataBeanX.DataBean> dataList = new ArrayList<>();

                            MallOrderListBean bean = JsonHelper.parse(data, new TypeReference<MallOrderListBean<MallOrderListBean>>() {
                            });

                            LogUtils.i("data = " + data);
                            if (bean != null) {
                                if ("200".equals(bean.getCode())) {
                                    dataList = bean.getData().getData();
                                }
                            }
                            // Here a null bean also ends paging, where getData would call
                            // checkBackService instead.
                            if (bean == null || page * 10 >= bean.getData().getTotal()) {

                                haveMore = false;
                            } else {
                                haveMore = true;
                            }

                            LogUtils.i("data = " + dataList.size());
                            listData = dataList;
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
        // Unbinding sets solLv to null, which is why the fetch callbacks check it before use.
        unbinder.unbind();
    }


    public void refreshData() {
        page = 1;
        // haveMore is reset so that scrolling can page again after the reload.
        haveMore = true;
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result codes 9 for request 111 and 250 for request 500 trigger a reload from the first
        // page; the second variant replaces the list.
        if (requestCode == 111) {

            if (resultCode == 9) {
                refreshData();
            }
        }
        if (requestCode == 500) {

            if (resultCode == 250) {

                // getDataforRefresh sets page to 1 itself, so no reset is needed here.
                getDataforRefresh();
            }
        }

    }
}
