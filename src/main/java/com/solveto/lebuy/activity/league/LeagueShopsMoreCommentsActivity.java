/*
 * Shows a shop's comments as a paged list split over three tabs, with the shop id taken from the
 * launching intent. Each tab has its own fetch method that builds the same page request, calls the
 * server on a new thread and hands the reply to showReply on the UI thread. showReply drops
 * replies for a tab that is no longer chosen, updates haveMore from the paging numbers, and either
 * replaces or extends the shown list. Reaching the last list item fetches the next page of the
 * current tab, while choosing a tab resets paging through recover and loads page one.
 */
package com.solveto.lebuy.activity.league;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.solveto.lebuy.adapter.ComAdapter1;
import com.solveto.lebuy.bean.ComBean1;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.controller.UserCommentController;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.ListenListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LeagueShopsMoreCommentsActivity extends ToolBarActivity {

    /**
     * Tab controls: each tab has a label, an underline view shown only while that tab is chosen,
     * and a clickable container that onClick reacts to.
     */
    @BindView(R.id.lsmc_tv1)
    TextView solTv1;
    @BindView(R.id.lsmc_v1)
    View     solV1;
    @BindView(R.id.lsmc_bt1)
    LinearLayout     solBt1;
    @BindView(R.id.lsmc_tv2)
    TextView solTv2;
    @BindView(R.id.lsmc_v2)
    View     solV2;
    @BindView(R.id.lsmc_bt2)
    LinearLayout     solBt2;
    @BindView(R.id.lsmc_tv3)
    TextView solTv3;
    @BindView(R.id.lsmc_v3)
    View     solV3;
    @BindView(R.id.lsmc_bt3)
    LinearLayout     solBt3;
    @BindView(R.id.lsmc_lv)
    ListenListView   solLv;

    /**
     * Written and read on the UI thread, by the replies and doRefresh.
     */
    private boolean haveMore        = true;
    /**
     * Page number sent as current. It starts at 1, is raised by one before each load-more fetch
     * and is set back to 1 by recover. showReply replaces the list when it is 1 and appends
     * otherwise.
     */
    private int     page            = 1;
    //0全部，1，有图，2退货
    private int                  status      = 0;
    private ComAdapter1 adapter;
    /**
     * The list handed to the adapter. On page 1 it becomes the list parsed from the reply, and
     * later pages are appended to that same object.
     */
    private List<ComBean1.DataBean> listDataCom = new ArrayList<>();
    /**
     * Shop id from the intent's id extra, passed unchanged to every query.
     */
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_league_shops_more_comments;
    }

    @Override
    protected void initView() {
        setToolBarTitle("全部评价");
        // The id extra is required: when it is missing, getStringExtra yields null and the
        // toString call throws.
        id = getIntent().getStringExtra("id").toString();
        adapter = new ComAdapter1(this);
        solLv.setAdapter(adapter);
        // Load-more hook: the list calls doRefresh when its last item comes into view, and
        // beforeRefresh needs no work.
        solLv.setOnLastItemVisibleListener(new ListenListView.OnreOnLastItemVisibleListener() {
            @Override
            public void beforeRefresh() {
            }

            @Override
            public void doRefresh() {
                // Nothing is fetched once the last page is known. Otherwise page moves first, so
                // after page 1 is shown the next request carries current=2, sent through the fetch
                // method of the chosen tab.
                if (haveMore) {
                    page++;
                    switch (status) {
                        case 0:
                            getData();
                            break;
                        case 1:
                            getDataForPic();
                            break;
                        case 2:
                            getDataReturn();
                            break;
                    }
                }
            }
        });
        // First load: tab 0, since status starts at 0, at page 1.
        getData();
    }

    private void getData() {
        showLoading();
        // A reply that lands after another tab was chosen is dropped.
        final int tab = status;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Request body: condition.commType=1, current=page, size=10, the same in all three
                // fetch methods. page is read here, on the worker thread, when the thread runs.
                JSONObject params    = new JSONObject();
                JSONObject condition = new JSONObject();
                try {
                    condition.put("commType", 1);
                    params.put("condition", condition);
                    params.put("current", page);
                    // Kept equal to the 10 used in showReply's haveMore check; changing one
                    // without the other breaks the end-of-list test.
                    params.put("size", 10);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Blocking server call, which is why it runs off the UI thread; showReply also
                // accepts a null result.
                final String data = UserCommentController.queryBusinessComment(params.toString(), id, "1");
                // The reply is read on the UI thread, the only one that changes the list the
                // adapter shows.
                LeagueShopsMoreCommentsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showReply(tab, data);
                    }
                });
            }
        }).start();
    }

    /**
     * Shows one tab's page reply. The same for all three tabs; a reply for a tab that is no longer
     * chosen is dropped.
     */
    private void showReply(int tab, String data) {
        if (tab != status) {
            return;
        }
        // Empty by default, so a non-200 reply on page 1 clears the shown list.
        List<ComBean1.DataBean> list = new ArrayList<>();
        // With no reply text, listDataCom is left as it is, and only the adapter refresh and
        // indicator cleanup below run.
        if (null != data) {
            OkGoBean<ComBean1> reply = JsonHelper
                    .parse(data, new TypeReference<OkGoBean<ComBean1>>() {
                    });
            if (reply == null) {
                // checkBackService dismisses the loading indicator; the list's refresh state is
                // cleared here.
                checkBackService();
                solLv.completeRefresh();
                return;
            }
            // On a non-200 code the list stays empty and haveMore keeps its value, as such a
            // reply may carry no data.
            if ("200".equals(reply.getCode())) {
                list = reply.getData().getData();
                // Last-page test with 10 items per page. Current 2 with total 25 gives 20 < 25, so
                // more remain; current 3 gives 30 >= 25, so loading stops. A total of 0 on page 1
                // also stops it, since 10 >= 0.
                if (reply.getData().getCurrent() * 10 >= reply.getData().getTotal()) {
                    haveMore = false;
                } else {
                    haveMore = true;
                }
            }
            // Page 1 comes from a first load or a tab switch, so the old items are replaced rather
            // than kept.
            if (page == 1) {
                listDataCom = list;
            } else {
                listDataCom.addAll(list);
            }
        }
        // The adapter is given the list again even when it is unchanged, and on this path the
        // indicator and the refresh state are always cleared.
        adapter.setList(listDataCom);
        dismissLoading();
        solLv.completeRefresh();
    }

    /**
     * Same flow as getData, for tab 1, through the picture query; status is still captured before
     * the thread starts.
     */
    private void getDataForPic() {
        showLoading();
        // A reply that lands after another tab was chosen is dropped.
        final int tab = status;
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject params    = new JSONObject();
                JSONObject condition = new JSONObject();
                try {
                    condition.put("commType", 1);
                    params.put("condition", condition);
                    params.put("current", page);
                    params.put("size", 10);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                final String data = UserCommentController.queryBusinessCommentForPic(params.toString(), id, "1");
                // The reply is read on the UI thread, the only one that changes the list the
                // adapter shows.
                LeagueShopsMoreCommentsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showReply(tab, data);
                    }
                });
            }
        }).start();
    }

    /**
     * Same flow as getData, for tab 2, through the return query.
     */
    private void getDataReturn() {
        showLoading();
        // A reply that lands after another tab was chosen is dropped.
        final int tab = status;
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject params    = new JSONObject();
                JSONObject condition = new JSONObject();
                try {
                    condition.put("commType", 1);
                    params.put("condition", condition);
                    params.put("current", page);
                    params.put("size", 10);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                final String data = UserCommentController.queryBusinessCommentReturn(params.toString(), id, "1");
                // The reply is read on the UI thread, the only one that changes the list the
                // adapter shows.
                LeagueShopsMoreCommentsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showReply(tab, data);
                    }
                });
            }
        }).start();
    }

    /**
     * Tab switch; tapping the tab already chosen does nothing. Otherwise status is set first,
     * because each fetch method captures it as the reply's tab, so any reply still in flight for
     * the old tab is dropped. recover must run before the fetch so that page 1 is requested, and
     * the chosen tab is highlighted last, after recover has greyed all three.
     */
    @OnClick({R.id.lsmc_bt1, R.id.lsmc_bt2, R.id.lsmc_bt3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lsmc_bt1:
                if (status == 0) {
                    return;
                } else {
                    status = 0;
                    recover();
                    getData();
                    solTv1.setTextColor(getResources().getColor(R.color.txt_red));
                    solV1.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.lsmc_bt2:
                if (status == 1) {
                    return;
                } else {
                    status = 1;
                    recover();
                    getDataForPic();
                    solTv2.setTextColor(getResources().getColor(R.color.txt_red));
                    solV2.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.lsmc_bt3:
                if (status == 2) {
                    return;
                } else {
                    status = 2;
                    recover();
                    getDataReturn();
                    solTv3.setTextColor(getResources().getColor(R.color.txt_red));
                    solV3.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Puts all tabs in the unchosen look and resets paging to page 1 with haveMore true, so the
     * next fetch starts a fresh list.
     */
    private void recover() {
        solTv1.setTextColor(getResources().getColor(R.color.txt_grey5));
        solTv2.setTextColor(getResources().getColor(R.color.txt_grey5));
        solTv3.setTextColor(getResources().getColor(R.color.txt_grey5));
        solV1.setVisibility(View.GONE);
        solV2.setVisibility(View.GONE);
        solV3.setVisibility(View.GONE);
        haveMore = true;
        page = 1;
    }
}
