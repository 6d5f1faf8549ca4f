/*
 * Shows a paged list of mall orders inside ShopOrderListActivity, like GoodsOrderFragment3, but
 * requests it with the fixed last argument "2". Each fetch blocks on a worker thread and posts the
 * JSON back to the UI thread, where it is parsed into listData and handed to ShopOrderAdapter. The
 * fields page, haveMore and listData are shared by the scroll-to-end loader, refreshData and
 * getDataforRefresh. Unlike its sibling, this getDataforRefresh does not reset page, so its caller
 * must set page to 1 first. A row tap opens ShopOrderDetailActivity with that order's id.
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

public class GoodsOrderFragment4 extends BaseFragment {


    /**
     * Set by the view binding in onCreateView and set back to null by the unbind in onDestroyView.
     */
    @BindView(R.id.sol_lv)
    ListenListView solLv;
    private Unbinder unbinder;
    private ShopOrderListActivity activity;
    private ShopOrderAdapter adapter;
    /**
     * Becomes false once the server's current page times 10 reaches its total, which stops further
     * bottom-of-list loads.
     */
    private boolean haveMore = true;
    /**
     * Page number starting at 1; the worker thread reads it when a request starts, so changes must
     * come before the fetch call.
     */
    private int page = 1;


    /**
     * Kept in adapter order, so a click position indexes it directly.
     */
    private List<MallOrderListBean.DataBeanX.DataBean> listData = new ArrayList<>();

    /**
     * Activity is assigned on the field, not via arguments; a system-recreated instance takes it
     * from its host in onCreateView.
     */
    public static GoodsOrderFragment4 getInstance(ShopOrderListActivity activity) {
        GoodsOrderFragment4 fragment = new GoodsOrderFragment4();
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
        // The adapter is built from the activity and attached to solLv, so this runs after both
        // are set.
        initView();
        return view;
    }

    @Override
    protected void lazyLoadOnly() {
        super.lazyLoadOnly();
        // First load uses the current page, 1 unless something has changed it.
        getData();
    }

    public void onNetReConnected() {
        // Retries the current page without resetting page or haveMore.
        getData();
    }

    private void initView() {
        adapter = new ShopOrderAdapter(activity);
        solLv.setAdapter(adapter);

        solLv.setOnLastItemVisibleListener(new ListenListView.OnreOnLastItemVisibleListener() {
            @Override
            public void doRefresh() {
                // With haveMore false, reaching the last row leaves page unchanged and sends no
                // request.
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
              // With no rows loaded the click is ignored.
              if (listData == null || listData.size() == 0) {

              } else {
                  Intent intent = new Intent(activity, ShopOrderDetailActivity.class);
                  intent.putExtra("id",listData.get(position).getOrderId());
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
                // Blocking network call, kept off the main thread; a null return is handled on the
                // UI thread below.
                final String data = GoodsOrderController.orderListPage(activity.getLocalVersion(), getTokenId(), page, getUser(activity).getId(), "2");
                // All parsing and field or view updates run on the main thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        LogUtils.i("data = "+listData.size());
                        if (data != null) {
                            List<MallOrderListBean.DataBeanX.DataBean> dataList = new ArrayList<>();

                            MallOrderListBean bean = JsonHelper.parse(data, new TypeReference<MallOrderListBean<MallOrderListBean>>() {
                            });
                            LogUtils.i("data = "+data);
                            // An unparseable response calls the activity's checkBackService and
                            // returns before the adapter or the refresh indicator is touched.
                            if (bean== null) {
                                activity.checkBackService();
                                return;
                            }
                            // Only a "200" code yields rows; a missing data part ends paging
                            // below.
                            if ("200".equals(bean.getCode())) {
                                dataList = bean.getData().getData();
                            }
                            // Example: current 1 and total 14 give 10 < 14, so another page may
                            // load; current 2 gives 20 >= 14 and paging stops.
                            if (bean.getData() == null || bean.getData().getCurrent() * 10 >= bean.getData().getTotal()) {
                                haveMore = false;
                            } else {
                                haveMore = true;
                            }

                            LogUtils.i("data = "+dataList.size());

                           // Page 1 replaces the rows; any later page is appended.
                           if(page==1){
                               listData = dataList;
                           }else {
                               listData.addAll(dataList);
                           }
                        }
                        // Once the view is destroyed and unbound solLv is null, and the adapter
                        // update is skipped as well.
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
     * Always replaces the list and uses the local page, not the server's current value, for the
     * paging test. Example: page 1 and total 30 give 10 < 30, so haveMore stays true.
     */
    private void getDataforRefresh() {
      showLoadingLater(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String data = GoodsOrderController.orderListPage(activity.getLocalVersion(), getTokenId(), page, getUser(activity).getId(), "2");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.i("data = "+listData.size());
                        dismissLoading();
                        if (data != null) {
                            List<MallOrderListBean.DataBeanX.DataBean> dataList = new ArrayList<>();

                            MallOrderListBean bean = JsonHelper.parse(data, new TypeReference<MallOrderListBean<MallOrderListBean>>() {
                            });

                            LogUtils.i("data = "+data);
                            if (bean !=null) {
                                if("200".equals(bean.getCode())) {
                                    dataList =  bean.getData().getData();
                                }

                            }
                            // A null bean ends paging here without calling checkBackService.
                            if (bean == null || page * 10 >= bean.getData().getTotal()) {

                                haveMore = false;
                            } else {
                                haveMore = true;
                            }

                            LogUtils.i("data = "+dataList.size());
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
        // Unbinding sets solLv to null, which getData checks before updating views.
        unbinder.unbind();
    }


    public void refreshData() {
        page = 1;
        // haveMore is reset so that paging works again after the reload.
        haveMore = true;
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result 9 on request 111 reloads via refreshData; result 250 on request 500 reloads page 1
        // via getDataforRefresh.
        if (requestCode == 111 ) {

            if(resultCode==9){
                refreshData();
            }
        }
        if (requestCode == 500 ) {

            if(resultCode==250){

              // Required because this getDataforRefresh does not reset page itself, and the worker
              // thread reads it.
              page = 1;
              getDataforRefresh();
            }
        }

    }
}
