/*
 * Shows a paged list of account log records for one of nine categories picked by the intent's type
 * extra. initView sets the title, installs a load-more callback and requests page 1. getData
 * builds a JSON query on a worker thread and calls AppController.selectAccLogList. It parses the
 * reply with fastjson and hands the accumulated list to the adapter on the UI thread. The page,
 * haveMore and listData fields are written on the worker thread and read on the UI thread, and a
 * second load can start while one is still running.
 */
package com.solveto.lebuy.activity.mine;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.adapter.AssetsAdapter;
import com.solveto.lebuy.bean.AssetsBean;
import com.solveto.lebuy.controller.AppController;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.ListenListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AssetsDetailActivity extends BaseActivity {

    /**
     * Expected to be 1 to 9; any other value leaves the title unset and sends a query with only
     * userId and changeType in its condition.
     */
    private int type;
    @BindView(R.id.assetsdetail_bt_back)
    ImageView assetsdetailBtBack;
    @BindView(R.id.assetsdetail_tv_title)
    TextView assetsdetailTvTitle;
    @BindView(R.id.assetsdetail_lv)
    ListenListView assetsdetailLv;

    private AssetsAdapter adapter;
    /**
     * Turned false once page times 10 reaches the server's total, which stops doRefresh from
     * requesting more.
     */
    private boolean haveMore = true;
    /**
     * One-based and sent as the request's current field; only doRefresh advances it.
     */
    private int page = 1;
    /**
     * Replaced by the parsed list on page 1 and appended to on later pages.
     */
    private List<AssetsBean> listData = new ArrayList<>();

    @Override
    protected void initView() {
        adapter = new AssetsAdapter(this);
        assetsdetailLv.setAdapter(adapter);
        // A missing extra falls back to type 1.
        type = getIntent().getIntExtra("type", 1);
        switch (type) {
            case 1:
                assetsdetailTvTitle.setText("联盟商家分润");
                break;
            case 2:
                assetsdetailTvTitle.setText("本年商家分润");
                break;
            case 3:
                assetsdetailTvTitle.setText("本月商家分润");
                break;
            case 4:
                assetsdetailTvTitle.setText("发展创客收入");
                break;
            case 5:
                assetsdetailTvTitle.setText("本年发展创客");
                break;
            case 6:
                assetsdetailTvTitle.setText("本月发展创客");
                break;
            case 7:
                assetsdetailTvTitle.setText("商家活动分润");
                break;
            case 8:
                assetsdetailTvTitle.setText("本年商家活动");
                break;
            case 9:
                assetsdetailTvTitle.setText("本月商家活动");
                break;
        }
        // Called when the last list item becomes visible; beforeRefresh deliberately does nothing.
        assetsdetailLv.setOnLastItemVisibleListener(new ListenListView.OnreOnLastItemVisibleListener() {
            @Override
            public void beforeRefresh() {

            }

            @Override
            public void doRefresh() {
                if (haveMore) {
                    // The page advances before the request, and a failed load does not roll it
                    // back.
                    page++;
                    getData();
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
                JSONObject jsonObject = new JSONObject();
                JSONObject condition = new JSONObject();
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, hence the plus one; single digits are zero-padded,
                // so month 3 becomes "03" and the month filter reads year-03.
                int monthI = calendar.get(Calendar.MONTH) + 1;
                String month = monthI < 10 ? ("0" + monthI) : ("" + monthI);
                try {
                    condition.put("userId", getUser_2().getId());
                    // changeType is the same, 12, for all nine types; only changeSource and
                    // createdTime vary.
                    condition.put("changeType", 12);
                    // Types form three groups of three, with changeSource 7, 3 and 8; in each
                    // group the first has no date filter, the second filters by year and the third
                    // by year-month.
                    switch (type) {
                        case 1:
                            condition.put("changeSource", "7");
                            break;
                        case 2:
                            condition.put("changeSource", "7");
                            // The year filter goes in as a number, while the month filter is a
                            // string.
                            condition.put("createdTime", year);
                            break;
                        case 3:
                            condition.put("changeSource", "7");
                            condition.put("createdTime", year + "-" + month);
                            break;
                        case 4:
                            condition.put("changeSource", "3");
                            break;
                        case 5:
                            condition.put("changeSource", "3");
                            condition.put("createdTime", year);
                            break;
                        case 6:
                            condition.put("changeSource", "3");
                            condition.put("createdTime", year + "-" + month);
                            break;
                        case 7:
                            condition.put("changeSource", "8");
                            break;
                        case 8:
                            condition.put("changeSource", "8");
                            condition.put("createdTime", year);
                            break;
                        case 9:
                            condition.put("changeSource", "8");
                            condition.put("createdTime", year + "-" + month);
                            break;
                    }
                    jsonObject.put("condition", condition);
                    jsonObject.put("current", page);
                    // Page size 10 matches the page times 10 check used for haveMore.
                    jsonObject.put("size", 10);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A blocking call on the worker thread; a null reply skips parsing and falls
                // through to redisplay the unchanged listData.
                String data = AppController.selectAccLogList(getUser_2().getId(), getTokenId(), jsonObject.toString());
                if (data != null) {
                    com.alibaba.fastjson.JSONObject jsonObject1 = JsonHelper.parseObject(data, com.alibaba.fastjson.JSONObject.class);
                    LogUtils.i("data = " + data);
                    if (jsonObject1 != null) {
                        List<AssetsBean> dataList = new ArrayList<>();
                        int total = 0;
                        // The code is compared as a string; any other code leaves dataList empty
                        // and total 0, so haveMore turns false and page 1 clears the list.
                        if ("200".equals(jsonObject1.getString("code"))) {
                            String records = jsonObject1.getJSONObject("data").getJSONArray("records").toString();
                            LogUtils.i("str = " + records);
                            total = jsonObject1.getJSONObject("data").getInteger("total");
                            dataList = JsonHelper.parseArray(records, AssetsBean.class);
                        }
                        // With total 25, page 2 gives 20, less than 25, so more remain; page 3
                        // gives 30, at least 25, so loading stops.
                        if (page * 10 >= total) {
                            haveMore = false;
                        } else {
                            haveMore = true;
                        }
                        LogUtils.i("data = " + dataList.size());
                        if (page == 1) {
                            listData = dataList;
                        } else {
                            listData.addAll(dataList);
                        }
                    } else {
                        // An unparsable response returns without the list update; checkBackService
                        // dismisses the loading indicator and the refresh state is cleared.
                        checkBackService();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                assetsdetailLv.completeRefresh();
                            }
                        });
                        return;
                    }
                }
                // The same listData reference is passed to the adapter on every load, after which
                // the loading indicator and the refresh state are cleared.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.i("data = " + listData.size());
                        adapter.setList(listData);
                        dismissLoading();
                        assetsdetailLv.completeRefresh();
                    }
                });
            }
        }).start();
    }

    @OnClick(R.id.assetsdetail_bt_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assets_detail;
    }
}
