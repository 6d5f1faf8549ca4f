/*
 * Shows a paged list of business applications whose busRecommender is the current user, with a
 * button to start a new application and a toolbar subtitle that opens the user's own application
 * list. initView sets up the adapter and a last-item listener, then loads page 1. Each later load
 * bumps page and calls getData again while haveMore is true. getData builds the JSON query on a
 * worker thread, parses the reply, updates page, haveMore and listData, and hands the list to the
 * adapter on the UI thread. page, haveMore and listData are shared by the listener, the worker
 * thread and that UI block.
 */
package com.solveto.lebuy.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.solveto.lebuy.adapter.BusinessApplyAdapter;
import com.solveto.lebuy.bean.BusinessApplyBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.controller.UserUpGradeController;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.ListenListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MakerApplyStoreActivity extends ToolBarActivity {

    @BindView(R.id.add_shopper)
    TextView tvAdd;

    @BindView(R.id.mas_lv)
    ListenListView solLv;
    /**
     * Becomes false once the server's current page times 15 reaches its count, which stops
     * doRefresh from asking for more pages.
     */
    private boolean haveMore = true;
    /**
     * 1-based page number sent as current; it starts at 1 and only grows, through doRefresh.
     */
    private int page = 1;
    private BusinessApplyAdapter adapter;
    /**
     * Rows gathered across pages: page 1 replaces it outright and later pages append to it.
     */
    private List<BusinessApplyBean> listData = new ArrayList<>();
    private int type;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_maker_apply_store;
    }

    @Override
    protected void initView() {
        setToolBarTitle("创客商户");
        setSubTitle("我的申请");
        setSubClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Open the list of the user's own applications
                startActivity(new Intent(MakerApplyStoreActivity.this, MineApplyStoreListActivity.class));
            }
        });
        adapter = new BusinessApplyAdapter(this);
        solLv.setAdapter(adapter);
        solLv.setOnLastItemVisibleListener(new ListenListView.OnreOnLastItemVisibleListener() {
            @Override
            public void beforeRefresh() {
            }

            @Override
            public void doRefresh() {
                // With haveMore false, reaching the last item sends no request and the list keeps
                // its current length.
                if (haveMore) {
                    page++;
                    getData();
                }
            }
        });
        getData();
    }

    /**
     * Runs the request on a new thread and posts the list to the adapter on the UI thread; the
     * loading dialog is shown here and dismissed in that posted block, or by checkBackService when
     * the reply cannot be parsed.
     */
    private void getData() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject js_param = new JSONObject();
                JSONObject js_condition = new JSONObject();
                try {
                    // The query is filtered by busRecommender set to the current user's id.
                    js_condition.put("busRecommender", getUser_2().getId());
                    js_param.put("current", page);
                    // This page size of 15 must match the 15 used in the haveMore check below, or
                    // paging stops too early or too late.
                    js_param.put("size", 15);
                    js_param.put("condition", js_condition);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Blocking call, which is why getData runs on its own thread; a null result skips
                // parsing and only refreshes the adapter with the existing list.
                String result = UserUpGradeController.getBusinessList(js_param.toString());
                if (result != null) {
                    List<BusinessApplyBean> listData_page = new ArrayList<>();
                    OkGoBean<List<BusinessApplyBean>> bean = JsonHelper.parse(result, new TypeReference<OkGoBean<List<BusinessApplyBean>>>() {
                    });
                    // Returning here skips the list update; checkBackService clears the loading
                    // dialog and the refresh state is cleared.
                    if (bean == null) {
                        checkBackService();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                solLv.completeRefresh();
                            }
                        });
                        return;
                    }
                    // On any other code listData_page stays the empty list, so page 1 shows
                    // nothing and later pages add nothing.
                    if ("200".equals(bean.getCode())) {
                        listData_page = bean.getData();
                    }
                    // Example: current 2 and count 35 give 30 < 35, so haveMore stays true;
                    // current 3 gives 45 >= 35 and loading stops.
                    if (bean.getCurrent() * 15 >= bean.getCount()) {
                        haveMore = false;
                    } else {
                        haveMore = true;
                    }
                    // Page 1 swaps in the new list and drops earlier rows; later pages add their
                    // rows to the end.
                    if (page == 1) {
                        listData = listData_page;
                    } else {
                        listData.addAll(listData_page);
                    }
                }
                // The adapter update, dialog dismissal and completeRefresh touch views, so they
                // are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setList(listData);
                        dismissLoading();
                        solLv.completeRefresh();
                    }
                });
            }
        }).start();
    }


    @OnClick({R.id.add_shopper})
    public void onClikc(View view) {
        // Only add_shopper is bound here; it opens ToBeMechantActivity to start a new application.
        switch (view.getId()) {
            case R.id.add_shopper:
                startActivity(new Intent(this, ToBeMechantActivity.class));
                break;
        }
    }
}
