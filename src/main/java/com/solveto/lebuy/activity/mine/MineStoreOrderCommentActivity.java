/*
 * Shows a paged list of store orders split into two tabs by an "isComment" filter of "0" or "1",
 * fetching ten records per page on a background thread through
 * MineStoreController.getStoreOrderComment and handing the result to StoreOrderCommentAdapter on
 * the UI thread. The fields page, haveMore, isComment and listData are shared by the click and
 * scroll callbacks and the worker thread that reads them. Reaching the last list item loads the
 * next page while haveMore is true, and switching tabs resets paging through allTogrey before
 * reloading. commentNow opens the comment screen with request code 111, and a result of 9 reloads
 * from page one.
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
import com.solveto.lebuy.adapter.StoreOrderCommentAdapter;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.StoreOrderCommentBean;
import com.solveto.lebuy.controller.MineStoreController;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.ListenListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MineStoreOrderCommentActivity extends ToolBarActivity {

    @BindView(R.id.comment_lv)
    ListenListView lsv;
    @BindView(R.id.tv_comment_tab1)
    TextView tv1;

    @BindView(R.id.tv_comment_tab2)
    TextView tv2;

    @BindView(R.id.iv_comment_tab1)
    View v1;

    @BindView(R.id.iv_comment_tab2)
    View v2;

    private StoreOrderCommentAdapter adapter;
    /**
     * Becomes false once page * 10 reaches the server's total, which stops doRefresh from
     * requesting further pages.
     */
    private boolean haveMore = true;
    /**
     * One-based page index sent as "current"; page 1 replaces listData, while any higher page
     * appends to it.
     */
    private int page = 1;
    /**
     * Tab filter sent as condition.isComment; it starts at "0", matching the first tab, and
     * onClick compares it to ignore clicks on the tab already shown.
     */
    private String isComment = "0";
    /**
     * The records shown so far; commentNow looks up rows in it by position.
     */
    private List<StoreOrderCommentBean.RecordsBean> listData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_store_order_comment;
    }

    @Override
    protected void initView() {
        setToolBarTitle("订单评论");
        adapter = new StoreOrderCommentAdapter(this);
        lsv.setAdapter(adapter);

        // doRefresh runs when the last item becomes visible; beforeRefresh is left empty.
        lsv.setOnLastItemVisibleListener(new ListenListView.OnreOnLastItemVisibleListener() {
            @Override
            public void beforeRefresh() {
            }

            @Override
            public void doRefresh() {
                if (haveMore) {
                    // The page is advanced before getData so that the worker thread builds its
                    // request from the new value.
                    page += 1;
                    getData();
                }
            }
        });
        getData();
    }

    @OnClick({R.id.ll_comment_tab1, R.id.ll_comment_tab2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_comment_tab1:
                // Checked before allTogrey so that re-clicking the current tab keeps the current
                // page and highlight without reloading.
                if (isComment.equals("0")) {
                    return;
                }
                allTogrey();
                tv1.setTextColor(getResources().getColor(R.color.red));
                v1.setVisibility(View.VISIBLE);
                isComment = "0";
                getData();
                break;
            case R.id.ll_comment_tab2:
                if (isComment.equals("1")) {
                    return;
                }
                allTogrey();
                tv2.setTextColor(getResources().getColor(R.color.red));
                v2.setVisibility(View.VISIBLE);
                isComment = "1";
                getData();
                break;
            default:
                break;
        }
    }

    /**
     * Sends a body shaped like {"current": page, "size": 10, "condition": {"isComment": ...}} and
     * reads the current page and isComment when the thread runs.
     */
    private void getData() {
        showLoadingLater();

        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject json = new JSONObject();
                JSONObject condition = new JSONObject();
                try {
                    json.put("current", page);
                    // The page size of 10 must match the factor in the haveMore check below.
                    json.put("size", 10);
                    condition.put("isComment", isComment);
                    json.put("condition", condition);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String data = MineStoreController.getStoreOrderComment(getTokenId(), getUser_2().getId(), json.toString());
                // A null reply skips parsing but still reaches the UI step, which passes the
                // existing listData to the adapter again and ends the loading state.
                if (data != null) {
                    List<StoreOrderCommentBean.RecordsBean> listTemp = new ArrayList<>();
                    OkGoBean<StoreOrderCommentBean> dataBean = JsonHelper.parse(data, new TypeReference<OkGoBean<StoreOrderCommentBean>>() {
                    });
                    // An unparsable reply or a code other than "200" is passed to checkBackService
                    // or checkError and returns before the UI step runs.
                    if (dataBean == null) {
                        checkBackService();
                        return;
                    }

                    if (!"200".equals(dataBean.getCode())) {
                        checkError(dataBean.getCode());
                        return;
                    }

                    listTemp = dataBean.getData().getRecords();
                    // With a total of 25, page 2 gives 20 < 25 and keeps haveMore true, while page
                    // 3 gives 30 >= 25 and sets it false.
                    if (page * 10 >= dataBean.getData().getTotal()) {
                        haveMore = false;
                    } else {
                        haveMore = true;
                    }
                    // Page 1 comes from initView, a tab switch or a reload, so the fetched records
                    // replace the list; later pages extend it.
                    if (page == 1) {
                        listData = listTemp;
                    } else {
                        listData.addAll(listTemp);
                    }
                }

                // The adapter and list view are updated on the UI thread, because the worker
                // thread must not touch views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setList(listData);

                        dismissLoading();
                        lsv.completeRefresh();
                    }
                });
            }
        }).start();
    }

    /**
     * Greys both tab labels and hides both indicators so the caller can highlight only the chosen
     * tab, and resets paging so the next getData starts from page 1.
     */
    private void allTogrey() {
        tv1.setTextColor(getResources().getColor(R.color.txt_grey5));
        tv2.setTextColor(getResources().getColor(R.color.txt_grey5));
        v1.setVisibility(View.GONE);
        v2.setVisibility(View.GONE);
        page = 1;
        haveMore = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 111 is the one commentNow uses; result 9 triggers a reload from the first
        // page.
        if (requestCode == 111 && resultCode == 9) {
            page = 1;
            haveMore = true;
            getData();
        }
    }

    /**
     * The position must be an index into listData; the chosen record's id goes to
     * MineStoreCommentNowActivity, and request code 111 is what onActivityResult checks.
     */
    public void commentNow(int position) {
        String id = listData.get(position).getId();
        Intent intent = new Intent(this, MineStoreCommentNowActivity.class);
        intent.putExtra("id", id);
        startActivityForResult(intent, 111);
    }
}
