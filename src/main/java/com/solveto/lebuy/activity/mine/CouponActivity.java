/*
 * Shows the user's coupon list ten items per page. It loads the next page when the list's last
 * item becomes visible and opens a coupon's detail screen when an item is tapped. getData builds
 * the request, calls the controller on a new thread, parses the reply and updates cardList and
 * haveMore, then posts to the UI thread to give the list to the adapter. page, haveMore and
 * cardList are written on the worker thread and read by UI callbacks. onResume resets paging to
 * page one and reloads. Three category rows each open CouponUnUseeActivity with a different "type"
 * extra.
 */
package com.solveto.lebuy.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.solveto.lebuy.activity.home.DiamondBuyActivity;
import com.solveto.lebuy.adapter.DiscountCardAdapter;
import com.solveto.lebuy.bean.DiscountCardBean;
import com.solveto.lebuy.controller.UserDiscountCardController;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.ListenListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponActivity extends ToolBarActivity {

    @BindView(R.id.discount_lv)
    ListenListView lv;

    private DiscountCardAdapter adapter;
    /**
     * On page 1 this is replaced by the parsed list, and later pages are appended to it. Item taps
     * index into it by position, so it must stay in step with what the adapter shows.
     */
    private List<DiscountCardBean.DataBean> cardList = new ArrayList<>();
    /**
     * One-based page number, sent as "current" in the request.
     */
    private int page = 1;
    /**
     * Cleared once the server's current page times ten reaches its total count. While false,
     * scrolling to the end loads nothing.
     */
    private boolean haveMore = true;

    @Override
    protected void initView() {
        setToolBarTitle("优惠券");
        adapter = new DiscountCardAdapter(this);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An empty or null list makes the tap a no-op.
                if (cardList == null || cardList.size() == 0) {

                } else {
                    Intent intent = new Intent(CouponActivity.this, CouponCardDetailsActivity.class);
                    intent.putExtra("cardId", cardList.get(position).getId());
                    startActivity(intent);
                }
            }
        });
        lv.setOnLastItemVisibleListener(new ListenListView.OnreOnLastItemVisibleListener() {
            @Override
            public void beforeRefresh() {

            }

            @Override
            public void doRefresh() {
                // page is incremented before getData, so the worker thread reads the new page
                // number when it builds the request.
                if (haveMore) {
                    page++;
                    getData();
                }
            }
        });
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The list is cleared and paging restarts, so returning to the screen reloads from page 1.
        cardList.clear();
        page = 1;
        haveMore = true;
        getData();
    }

    private void getData() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject json1 = new JSONObject();
                try {
                    // The request body holds the page number, a page size of 10, and a condition
                    // with the user id and the range value "z" as given.
                    json1.put("current", page);
                    json1.put("size", 10);
                    JSONObject json2 = new JSONObject();
                    json2.put("userId", getUser_2().getId());
                    json2.put("range", "z");
                    json1.put("condition", json2);
                } catch (JSONException e) {

                }


                // The controller returns the reply synchronously, which is why this runs off the
                // UI thread.
                String result = UserDiscountCardController.getCardExpiredList(json1.toString());
                // When the reply is null, parsing is skipped, but the UI update below still runs
                // with the existing list and dismisses the loading indicator.
                if (result != null) {
                    List<DiscountCardBean.DataBean> cardBeen = new ArrayList<>();
                    DiscountCardBean<DiscountCardBean> bean = JsonHelper.parse(result, new TypeReference<DiscountCardBean<DiscountCardBean>>() {
                    });
                    if (bean == null) {
                        // When parsing fails checkBackService dismisses the loading indicator and
                        // the refresh state is cleared; the list is not refreshed.
                        checkBackService();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                lv.completeRefresh();
                            }
                        });
                        return;
                    }

                    cardBeen = bean.getData();

                    // This must match the size of 10 sent above. With current 2 and count 25, 20 <
                    // 25 so more remain; with current 3, 30 >= 25 so haveMore becomes false.
                    if (bean.getCurrent() * 10 >= bean.getCount()) {//判断是否是最后一页
                        haveMore = false;
                    } else {
                        haveMore = true;
                    }
                    // The first page replaces the whole list, which discards any items left from
                    // an earlier load.
                    if (page == 1) {
                        cardList = cardBeen;
                    } else
                        cardList.addAll(cardBeen);
                }
                // The adapter, loading indicator and refresh state are only touched on the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setList(cardList);
                        dismissLoading();
                        lv.completeRefresh();
                    }
                });

            }
        }).start();
    }

    /**
     * Opens DiamondBuyActivity with the given discount value, using request code 500.
     */
    public void useNow(String discount) {
        Intent intent = new Intent(this, DiamondBuyActivity.class);
        intent.putExtra("discount", discount);
        startActivityForResult(intent, 500);
    }

    /**
     * All three rows open the same screen and differ only in the "type" extra, "1", "2" or "3".
     */
    @OnClick({R.id.ll_dis1, R.id.ll_dis2, R.id.ll_dis3})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_dis1:
                intent = new Intent(this, CouponUnUseeActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.ll_dis2:
                intent = new Intent(this, CouponUnUseeActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.ll_dis3:
                intent = new Intent(this, CouponUnUseeActivity.class);
                intent.putExtra("type", "3");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request code 55 with result 250. getData runs with the current page
        // value, which is not reset here.
        if (requestCode == 55 && resultCode == 250) {
            getData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }
}
