/*
 * Shows the store's settlement records in a paged list titled 结算记录, fetching ten records per page
 * from MineStoreController on a background thread. initView() installs the adapter and a last-item
 * listener, then requests the first page. Each later page is requested only while haveMore is
 * true. getData() builds the request, parses the reply, updates haveMore and listData, then posts
 * the list to the adapter on the UI thread. A return from request 111 with result 1 resets paging
 * and reloads.
 */
package com.solveto.lebuy.activity.mine;

import android.content.Intent;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.solveto.lebuy.adapter.MineStICSettlmentAdapter;
import com.solveto.lebuy.bean.MineStIncomeRecordsBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.controller.MineStoreController;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.ListenListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MineStoreSettleMentActivity extends ToolBarActivity {

    private MineStICSettlmentAdapter adapter;

    /**
     * One-based page number sent as "current"; a fresh screen or a reload starts at 1.
     */
    private int page = 1;

    /**
     * Recomputed after each successful reply; once false, reaching the last item no longer
     * requests another page.
     */
    private boolean haveMore = true;

    /**
     * Records handed to the adapter: replaced on page 1 and appended to on later pages.
     */
    private List<MineStIncomeRecordsBean.RecordsBean> listData = new ArrayList<>();

    @BindView(R.id.mssLsv)
    ListenListView lsv;

    @Override
    protected void initView() {
        setToolBarTitle("结算记录");
        adapter = new MineStICSettlmentAdapter(this);
        lsv.setAdapter(adapter);
        // The listener advances page before calling getData(), so page always names the page being
        // requested.
        lsv.setOnLastItemVisibleListener(new ListenListView.OnreOnLastItemVisibleListener() {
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
        getData();
    }

    private void getData() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Request body holds the one-based page, a fixed page size of 10 and an empty
                // condition object.
                JSONObject param = new JSONObject();
                JSONObject condition = new JSONObject();
                try {
                    param.put("current", page);
                    param.put("size", 10);
                    param.put("condition", condition);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A null result skips parsing, so the adapter is refreshed with the existing list
                // and the refresh is still completed.
                String result = MineStoreController.getStoreSettlementRecords(getTokenId(), getUser_2().getId(), param.toString());
                if (result != null) {
                    List<MineStIncomeRecordsBean.RecordsBean> records = new ArrayList<>();
                    OkGoBean<MineStIncomeRecordsBean> data = JsonHelper.parse(result, new TypeReference<OkGoBean<MineStIncomeRecordsBean>>() {
                    });
                    // Unparseable replies and non-200 codes return early, so dismissLoading and
                    // completeRefresh below are not reached on those paths; checkBackService or
                    // checkError is called instead.
                    if (data == null) {
                        checkBackService();
                        return;
                    } else {
                        if ("200".equals(data.getCode())) {
                            records = data.getData().getRecords();
                            // Uses the server's current page, not the local one. Example with
                            // total 25: current 2 gives 20 < 25, so haveMore stays true; current 3
                            // gives 30 >= 25, so paging stops.
                            int count = data.getData().getCurrent() * 10;
                            if (count >= data.getData().getTotal()) {
                                haveMore = false;
                            } else {
                                haveMore = true;
                            }
                            // Page 1 swaps in the new records list, so a reload after request 111
                            // drops every earlier page instead of appending to them.
                            if (page == 1) {
                                listData = records;
                            } else {
                                listData.addAll(records);
                            }
                        } else {
                            checkError(data.getCode());
                            return;
                        }
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Adapter, loading indicator and list refresh state are touched only here
                        // on the UI thread.
                        adapter.setList(listData);
                        dismissLoading();
                        lsv.completeRefresh();
                    }
                });
            }
        }).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_store_settle_ment;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads from the first page when the launched screen returns request 111 with
        // result 1.
        if (requestCode == 111 && resultCode == 1) {
            page = 1;
            getData();
        }
    }
}
