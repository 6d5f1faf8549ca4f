/*
 * Lists the current user's own business applications, 15 per page, under three status tabs. Each
 * tab button sets status to 0, 1 or -1, resets the tab styling through recover and reloads from
 * page 1. Scrolling to the last item loads the next page while haveMore holds. getData sends the
 * token, status and a JSON query from a worker thread, merges the parsed records into listData and
 * hands them to the adapter on the UI thread. onActivityResult reloads from page 1 for one
 * request/result pair.
 */
package com.solveto.lebuy.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.solveto.lebuy.adapter.MinerApplyBusinessAdapter;
import com.solveto.lebuy.bean.MinerApplyBusinessBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.controller.UserUpGradeController;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.ListenListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MineApplyStoreListActivity extends ToolBarActivity {


    @BindView(R.id.mas_v1)
    View solV1;
    @BindView(R.id.mas_tv1)
    TextView solTv1;
    @BindView(R.id.mas_bt1)
    LinearLayout solBt1;
    @BindView(R.id.mas_v2)
    View solV2;
    @BindView(R.id.mas_tv2)
    TextView solTv2;
    @BindView(R.id.mas_bt2)
    LinearLayout solBt2;
    @BindView(R.id.mas_v3)
    View solV3;
    @BindView(R.id.mas_tv3)
    TextView solTv3;
    @BindView(R.id.mas_bt3)
    LinearLayout solBt3;
    @BindView(R.id.mas_lv)
    ListenListView solLv;

    private MinerApplyBusinessAdapter adapter;
    /**
     * Tab filter passed to getBusinessRecordList: 0 for the first tab, 1 for the second and -1 for
     * the third. It starts on the first tab.
     */
    private int status = 0;

    private boolean haveMore = true;
    private int page = 1;
    /**
     * Records gathered across pages, written on the worker thread and handed to the adapter on the
     * UI thread.
     */
    private List<MinerApplyBusinessBean.RecordsBean> listData = new ArrayList<>();

    @OnClick({R.id.mas_bt1, R.id.mas_bt2, R.id.mas_bt3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mas_bt1:
                // Tapping the tab that is already shown returns early, so nothing is restyled or
                // reloaded.
                if (status == 0) {
                    return;
                }
                // status is set before recover, because recover calls getData, which reads status
                // when it builds the request.
                status = 0;
                recover();
                solTv1.setTextColor(getResources().getColor(R.color.txt_red));
                solV1.setVisibility(View.VISIBLE);
                break;
            case R.id.mas_bt2:
                if (status == 1) {
                    return;
                }
                status = 1;
                recover();
                solTv2.setTextColor(getResources().getColor(R.color.txt_red));
                solV2.setVisibility(View.VISIBLE);
                break;
            case R.id.mas_bt3:
                if (status == -1) {
                    return;
                }
                status = -1;
                recover();
                solTv3.setTextColor(getResources().getColor(R.color.txt_red));
                solV3.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * 恢复颜色，并从第一页重新加载
     */
    private void recover() {
        // All three labels turn grey and all three indicators are hidden; the caller then
        // highlights only the chosen tab.
        solTv1.setTextColor(getResources().getColor(R.color.txt_grey5));
        solTv2.setTextColor(getResources().getColor(R.color.txt_grey5));
        solTv3.setTextColor(getResources().getColor(R.color.txt_grey5));
        solV1.setVisibility(View.GONE);
        solV2.setVisibility(View.GONE);
        solV3.setVisibility(View.GONE);
        // haveMore and page are reset before getData, so the new tab starts at page 1 with paging
        // on even if the previous tab had run out.
        haveMore = true;
        page = 1;
        getData();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_apply_store_list;
    }

    @Override
    protected void initView() {
        setToolBarTitle("我的申请");
        adapter = new MinerApplyBusinessAdapter(this);
        solLv.setAdapter(adapter);
        solLv.setOnLastItemVisibleListener(new ListenListView.OnreOnLastItemVisibleListener() {
            @Override
            public void beforeRefresh() {
            }

            @Override
            public void doRefresh() {
                // With haveMore false, reaching the last item sends no request.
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
                JSONObject js_param = new JSONObject();
                JSONObject js_condition = new JSONObject();
                try {
                    // The query is filtered by userId set to the current user's id; the tab's
                    // status goes as a separate argument.
                    js_condition.put("userId", getUser_2().getId());
                    js_param.put("current", page);
                    // This page size of 15 must match the 15 in the haveMore check below.
                    js_param.put("size", 15);
                    js_param.put("condition", js_condition);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Blocking call on the worker thread; a null result skips parsing and falls
                // through to redraw the adapter with the current list.
                String result = UserUpGradeController.getBusinessRecordList(getTokenId(),status,js_param.toString());
                if (result != null) {
                    List<MinerApplyBusinessBean.RecordsBean> listData_page = new ArrayList<>();
                    OkGoBean<MinerApplyBusinessBean> bean = JsonHelper.parse(result, new TypeReference<OkGoBean<MinerApplyBusinessBean>>() {
                    });
                    // Returning here skips the list update; only the loading dialog and the
                    // refresh state are cleared.
                    if (bean == null) {
                        checkBackService();
                        finishLoading();
                        return;
                    }
                    // A non-200 code is passed to checkError and returns before the list update,
                    // leaving the old list in place and clearing the dialog.
                    if ("200".equals(bean.getCode())) {
                        listData_page = bean.getData().getRecords();
                    } else {
                        checkError(bean.getCode());
                        finishLoading();
                        return;
                    }
                    // Reads current and total from the nested data. For example, current 1 with
                    // total 15 gives 15 >= 15 and ends paging, while a total of 16 keeps paging
                    // on.
                    if (bean.getData().getCurrent() * 15 >= bean.getData().getTotal()) {
                        haveMore = false;
                    } else {
                        haveMore = true;
                    }
                    // Page 1 replaces the list, so switching tabs drops the previous tab's rows;
                    // later pages append.
                    if (page == 1) {
                        listData = listData_page;
                    } else {
                        listData.addAll(listData_page);
                    }
                }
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

    /**
     * Clears only the list's refresh state on the UI thread, leaving the adapter alone; it serves
     * the early-return paths in getData.
     */
    private void finishLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                solLv.completeRefresh();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request code 111 with result code 9, starting again from page 1.
        if (requestCode == 111) {
            if (resultCode == 9) {
               haveMore = true;
               page = 1;
               getData();
            }
        }

    }
}
