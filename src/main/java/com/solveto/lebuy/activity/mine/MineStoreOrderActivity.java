/*
 * Lists a shop's orders in pages of ten, filtered by one of three tabs whose value goes into the
 * request's isOrder condition. getData builds the request from page and isOrder, then fetches and
 * parses it on a worker thread. It hands listData to the adapter on the UI thread. Scrolling to
 * the last item advances page, while a tab switch or a returned result resets it to 1; page,
 * haveMore, isOrder and listData are the state all these paths share. sendGoods and
 * applicateSettlement act on the order at a list position, and both can lead back to a reload from
 * page 1.
 */
package com.solveto.lebuy.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.LogUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.solveto.lebuy.adapter.StoreOrderAdapter;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.StoreBean;
import com.solveto.lebuy.controller.MineStoreController;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.ListenListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MineStoreOrderActivity extends ToolBarActivity {

    @BindView(R.id.ll_so_tab1)
    LinearLayout linearLayout1;
    @BindView(R.id.tv_so_tab1)
    TextView tv1;
    @BindView(R.id.iv_so_tab1)
    View iv1;
    @BindView(R.id.ll_so_tab2)
    LinearLayout linearLayout2;
    @BindView(R.id.tv_so_tab2)
    TextView tv2;
    @BindView(R.id.iv_so_tab2)
    View iv2;
    @BindView(R.id.ll_so_tab3)
    LinearLayout linearLayout3;
    @BindView(R.id.tv_so_tab3)
    TextView tv3;
    @BindView(R.id.iv_so_tab3)
    View iv3;
    @BindView(R.id.so_lv)
    ListenListView soLv;
    private StoreOrderAdapter adapter;
    /**
     * Cleared once a response shows the last page was reached; while it is false, reaching the
     * list end sends no request. A tab switch sets it back to true.
     */
    private boolean haveMore = true;
    /**
     * The 1-based page number sent as current. A failed load past page 1 steps it back, so the
     * next scroll retries the same page.
     */
    private int page = 1;
    /**
     * The tab filter sent as condition.isOrder: "0", "1" or "2" for the first, second and third
     * tab, starting on the first.
     */
    private String isOrder = "0";
    /**
     * Rows given to the adapter and indexed by position in the click, send and settlement paths;
     * replaced on page 1 and appended to on later pages.
     */
    private List<StoreBean> listData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_store_order;
    }

    @Override
    protected void initView() {
        setToolBarTitle("订单管理");
        adapter = new StoreOrderAdapter(this);
        soLv.setAdapter(adapter);
        soLv.setOnLastItemVisibleListener(new ListenListView.OnreOnLastItemVisibleListener() {
            @Override
            public void beforeRefresh() {

            }

            @Override
            public void doRefresh() {
                // page is raised before the request is sent; if the request fails, loadFailed
                // lowers it again.
                if (haveMore) {
                    page++;
                    getData();
                }
            }
        });
        soLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MineStoreOrderActivity.this, MineStoreOrderDetailsActivity.class);
                // Nothing opens while listData is empty; otherwise the tapped position indexes
                // listData directly, so list rows and listData must stay in the same order.
                if (listData.size() > 0) {
                    intent.putExtra("id", listData.get(position).getId());
                    startActivity(intent);
                }
            }
        });
        getData();
    }


    private void getData() {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The body sent is {"current":page,"size":10,"condition":{"isOrder":isOrder}}; the
                // size has to match the 10 used in the haveMore check.
                JSONObject jsonObject = new JSONObject();
                JSONObject jsonObject1 = new JSONObject();
                try {
                    jsonObject.put("current", page);
                    jsonObject.put("size", 10);
                    jsonObject1.put("isOrder", isOrder);
                    jsonObject.put("condition", jsonObject1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String json = MineStoreController.getStoreOrderList(getTokenId(),getUser_2().getId(), jsonObject.toString());
                if (json != null) {
                    List<StoreBean> data = new ArrayList<>();
                    OkGoBean<List<StoreBean>> bean = JsonHelper.parse(json, new TypeReference<OkGoBean<List<StoreBean>>>() {
                    });
                    if (bean==null) {
                        checkBackService();
                        loadFailed();
                        return;
                    }
                    if (!"200".equals(bean.getCode())) {
                        checkError(bean.getCode());
                        loadFailed();
                        return;
                    }
                    data = bean.getData();
                    // Last-page test: with a count of 25, page 1 gives 10 and page 2 gives 20, so
                    // more remain; page 3 gives 30 >= 25, which stops further loads.
                    if (page * 10 >= bean.getCount()) {
                        haveMore = false;
                    } else {
                        haveMore = true;
                    }
                    LogUtils.i("data = " + data.size());
                    // Page 1 replaces the list, so a tab switch or reload drops the rows of the
                    // previous filter; later pages are appended.
                    if (page == 1) {
                        listData = data;
                    } else {
                        listData.addAll(data);
                    }
                }
                // Runs after a null response too, so the spinner and the list footer always reset
                // on that path; the early returns above reset them through checkBackService or
                // checkError and loadFailed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setList(listData);
                        dismissLoading();
                        soLv.completeRefresh();
                    }
                });
            }
        }).start();
    }

    /**
     * Called on a rejected or unparsable response. It undoes the page increment made by doRefresh
     * (page 1 is kept) and stops the list's loading footer on the UI thread.
     */
    private void loadFailed() {
        if (page > 1) {
            page--;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                soLv.completeRefresh();
            }
        });
    }

    @OnClick({R.id.ll_so_tab1, R.id.ll_so_tab2, R.id.ll_so_tab3})
    public void onClick(View view) {
        // Each tab follows the same order: grey all tabs (which also resets paging), highlight the
        // tapped tab, set isOrder, then load page 1.
        switch (view.getId()) {
            case R.id.ll_so_tab1:
                // Tapping the tab already shown changes nothing and sends no request.
                if (isOrder.equals("0")) {
                    return;
                }
                allTogrey();
                tv1.setTextColor(getResources().getColor(R.color.red));
                iv1.setVisibility(View.VISIBLE);
                isOrder = "0";
                getData();
                break;
            case R.id.ll_so_tab2:
                if (isOrder.equals("1")) {
                    return;
                }
                allTogrey();
                tv2.setTextColor(getResources().getColor(R.color.red));
                iv2.setVisibility(View.VISIBLE);
                isOrder = "1";
                getData();
                break;
            case R.id.ll_so_tab3:
                if (isOrder.equals("2")) {
                    return;
                }
                allTogrey();
                tv3.setTextColor(getResources().getColor(R.color.red));
                iv3.setVisibility(View.VISIBLE);
                isOrder = "2";
                getData();
                break;
        }
    }

    /**
     * Besides the visuals, this resets paging so the next getData fetches page 1 of the new filter
     * with loading allowed.
     */
    private void allTogrey() {
        tv1.setTextColor(getResources().getColor(R.color.txt_grey5));
        tv2.setTextColor(getResources().getColor(R.color.txt_grey5));
        tv3.setTextColor(getResources().getColor(R.color.txt_grey5));
        iv1.setVisibility(View.GONE);
        iv2.setVisibility(View.GONE);
        iv3.setVisibility(View.GONE);
        page = 1;
        haveMore = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the request code sendGoods uses, so a result code of 9 from the send-goods screen
        // reloads the list from page 1.
        if (requestCode == 111 && resultCode == 9) {
            page = 1;
            getData();
        }
    }

    /**
     * 发货
     */
    public void sendGoods(int position) {
        Intent intent = new Intent(this, MineStoreSendGoodsActivity.class);
        intent.putExtra("id",listData.get(position).getId());//订单id
        startActivityForResult(intent, 111);
    }

    /**
     * 申请结算
     */
    public void applicateSettlement(int position) {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The settlement request runs off the UI thread; its response is parsed back on
                // the UI thread.
                String data = MineStoreController.shopperApplicateSettlement(getTokenId(), getUser_2().getId(),
                        listData.get(position).getId());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // A null response only dismisses the indicator and shows no message.
                        if (data != null) {
                            // A null parse result is handled as in the order list load.
                            OkGoBean okGoBean = JsonHelper.parse(data,
                                    new TypeReference<OkGoBean<OkGoBean>>() {
                                    });
                            if (okGoBean == null) {
                                checkBackService();
                                return;
                            }
                            // Success reloads from page 1 so the order's new state shows; code
                            // "0002" goes to checkError, and any other code shows the server's
                            // message.
                            if ("200".equals(okGoBean.getCode())) {
                                page = 1;
                                getData();
                            } else if ("0002".equals(okGoBean.getCode())) {
                                checkError(okGoBean.getCode());
                            } else {
                                showInfo(okGoBean.getMessage());
                            }
                        }
                    }
                });
            }
        }).start();
    }
}
