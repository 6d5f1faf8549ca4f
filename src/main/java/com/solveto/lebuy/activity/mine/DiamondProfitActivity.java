/*
 * Shows the user's diamond balances, four pending-sale counts and a paged list of diamond profit
 * records. getData() runs three requests one after another on a worker thread: user info, personal
 * transaction status, and page 1 of the records. It parses each response into fields and then
 * posts disPlay() to the UI thread. Further pages come from the scroll view's load-more listener,
 * which increments page and calls getMoreConsignmentRecords() to append to
 * consignmentDiamondRecords; the listener is cleared once current * 10 reaches the total.
 * Returning from specific started activities resets page to 1 and reloads everything. The record
 * list, userBean and surplusSum are written on worker threads and read on the UI thread.
 */
package com.solveto.lebuy.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.solveto.lebuy.activity.home.DiamondConsignmentActivity;
import com.solveto.lebuy.activity.leshop.ChosenGoodsActivity;
import com.solveto.lebuy.adapter.DiamondConfignmentAdapter;
import com.solveto.lebuy.bean.ConsignmentDiamondBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.OkSurplusSum;
import com.solveto.lebuy.bean.UserBean;
import com.solveto.lebuy.controller.BlockChainController;
import com.solveto.lebuy.controller.UserCenterController;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.ListViewForScrollView;
import com.solveto.lebuy.widget.ListenScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DiamondProfitActivity extends ToolBarActivity {
    @BindView(R.id.tv_diamond_amount)
    TextView tvAmount;
    @BindView(R.id.tv_diamond_discount_amount)
    TextView tvDiscountDiamond;
    @BindView(R.id.tv_wait_salenum)
    TextView tvWait;
    @BindView(R.id.tv_wait_salenum3)
    TextView tvWait3;
    @BindView(R.id.tv_wait_salenum4)
    TextView tvWait4;
    @BindView(R.id.tv_wait_salenum5)
    TextView tvWait5;
    @BindView(R.id.iv_consignment_backtop)
    ImageView ivBacktoTop;

    /**
     * Refers to this same object; it is used as the Context for the adapter and for intents.
     */
    private DiamondProfitActivity activity;
    @BindView(R.id.lsv_consignment_scroll)
    ListenScrollView lsv;
    @BindView(R.id.lv_consignment)
    ListViewForScrollView lv;
    private DiamondConfignmentAdapter diamondConfignmentAdapter;
    private OkSurplusSum surplusSum;
    private UserBean userBean;
    /**
     * Source list for the adapter; it is replaced when page is 1 and appended to otherwise.
     */
    private List<ConsignmentDiamondBean.RecordsBean> consignmentDiamondRecords = new ArrayList<>();
    /**
     * 1-based page of records. The load-more listener increments it before each fetch, and
     * onActivityResult resets it to 1 before reloading.
     */
    private int page = 1;
    private boolean haveMore;//是否有更多

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diamon_profit;
    }

    @Override
    protected void initView() {
        setToolBarTitle("乐钻收益");
        activity = this;
        diamondConfignmentAdapter = new DiamondConfignmentAdapter(activity);
        lv.setAdapter(diamondConfignmentAdapter);

        lsv.setScrollViewListener(new ListenScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ListenScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The back-to-top button appears once the vertical scroll offset passes 200 and
                // hides again at 200 or less.
                if (y > 200) {
                    ivBacktoTop.setVisibility(View.VISIBLE);
                } else {
                    ivBacktoTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStart() {

            }

            @Override
            public void onScrollEnd() {

            }
        });
        // Loads the header data and the first page of records as soon as the views are set up.
        getData();

    }

    /**
     * Runs the network calls off the main thread and posts the result to disPlay(). A response that
     * fails to parse or has a non-200 code returns early through checkBackService or checkError,
     * which dismiss the loading indicator, and disPlay() does not run; a null response only skips
     * its own section.
     */
    private void getData() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String recordsString;
                String userInfo;
                String userStatus;
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("size", 10);
                    jsonObject.put("current", page);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // These requests run one after another on this thread before any response is
                // parsed; getUser_2() must return a user here.
                userInfo = UserCenterController.userMess(getTokenId(), getUser_2().getId(), "1");
                userStatus = BlockChainController.getTransactionStatusPersonal(getTokenId(), getUser_2().getId());


                JSONObject jsonObject1 = new JSONObject();
                JSONObject jsonObject2 = new JSONObject();
                try {
                    jsonObject1.put("size", 10);
                    // Always asks for page 1. getData() is called only while page is 1, from its
                    // initial value or after the reset in onActivityResult, so the page == 1
                    // branch below replaces the list.
                    jsonObject1.put("current", 1);
                    jsonObject1.put("condition", jsonObject2);
                    // jsonObject2 is filled after it is put into jsonObject1, and it still appears
                    // in the request because the JSONObject holds the nested object itself.
                    jsonObject2.put("userId", getUser_2().getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                recordsString = BlockChainController.getDiamondProfitRecords(jsonObject1.toString(), getTokenId(), getUser_2().getId());

                // A null response skips this section, so userBean keeps its previous value and
                // disPlay() leaves the amount texts as they were.
                if (userInfo != null) {
                    OkGoBean<UserBean> userBeanOkGoBean = JsonHelper.parse(userInfo, new TypeReference<OkGoBean<UserBean>>() {
                    });
                    if (userBeanOkGoBean == null) {

                        checkBackService();
                        return;
                    }
                    // The code is compared as the string "200"; any other code goes to checkError,
                    // and no later section and no disPlay() runs.
                    if (!"200".equals(userBeanOkGoBean.getCode())) {
                        checkError(userBeanOkGoBean.getCode());
                        return;
                    }
                    userBean = userBeanOkGoBean.getData();
                }

                if (userStatus != null) {
                    // The whole envelope is kept, not just its data, because disPlay() reads
                    // getData().getSellDiamondUser() from it.
                    OkSurplusSum<OkSurplusSum> okSurplusSumOkSurplusSum = JsonHelper.parse(userStatus, new TypeReference<OkSurplusSum<OkSurplusSum>>() {
                    });
                    if (okSurplusSumOkSurplusSum == null) {

                        checkBackService();
                        return;
                    }
                    if (!"200".equals(okSurplusSumOkSurplusSum.getCode())) {
                        checkError(okSurplusSumOkSurplusSum.getCode());
                        return;

                    }
                    surplusSum = okSurplusSumOkSurplusSum;
                }
                List<ConsignmentDiamondBean.RecordsBean> recordsBeans = new ArrayList<>();
                if (recordsString != null) {
                    OkGoBean<ConsignmentDiamondBean> okGoBeanOkGoBean = JsonHelper.parse(recordsString, new TypeReference<OkGoBean<ConsignmentDiamondBean>>() {
                    });

                    if (okGoBeanOkGoBean == null) {

                        checkBackService();
                        return;
                    }
                    if (!"200".equals(okGoBeanOkGoBean.getCode())) {
                        checkError(okGoBeanOkGoBean.getCode());
                        return;
                    }
                    recordsBeans = okGoBeanOkGoBean.getData().getRecords();

                    // Pages hold 10 records, so current * 10 >= total marks the last page.
                    // Example: total 25, current 3 gives 30 >= 25, so load-more is cleared;
                    // current 2 gives 20 < 25, so the listener stays.
                    if (okGoBeanOkGoBean.getCurrent() * 10 >= okGoBeanOkGoBean.getData().getTotal()) {
                        haveMore = false;
                        lsv.clearOnLoadMoreListener();
                    } else {
                        // The listener advances page and fetches the next page, and it is set
                        // again on each response that reports more pages.
                        lsv.setOnLoadMoreListener(new ListenScrollView.OnLoadMoreListener() {
                            @Override
                            public void load() {
                                page++;
                                getMoreConsignmentRecords();
                            }
                        });
                    }
                    if (page == 1) {
                        consignmentDiamondRecords = recordsBeans;
                    } else {
                        consignmentDiamondRecords.addAll(recordsBeans);
                    }
                }

                // View updates must happen on the main thread. disPlay() is reached only if every
                // non-null response parsed with code 200.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        disPlay();
                    }
                });
            }
        }).start();
    }

    /**
     * Pushes the current list to the adapter and fills the header texts; a section whose data is
     * null keeps its previous text.
     */
    private void disPlay() {
        dismissLoading();
        diamondConfignmentAdapter.setList(consignmentDiamondRecords);

        if (surplusSum != null) {
            tvWait.setText(surplusSum.getData().getSellDiamondUser().getSellTen() + "");
            tvWait3.setText(surplusSum.getData().getSellDiamondUser().getSellThree() + "");
            tvWait4.setText(surplusSum.getData().getSellDiamondUser().getSellFour() + "");
            tvWait5.setText(surplusSum.getData().getSellDiamondUser().getSellFive() + "");
        }
        if (userBean != null) {
            // If the amount is fractional, the int cast drops the fraction, so 12.9 is shown as
            // 12.
            tvAmount.setText(((int) userBean.getAccount_diamond()) + "");
            tvDiscountDiamond.setText(((int) userBean.getDiscount_diamond()) + "");
        }
    }

    @OnClick({R.id.tv_bt_consignment, R.id.tv_bt_discount_buy, R.id.iv_consignment_backtop})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_bt_consignment:


                // Started for a result with request code 500; onActivityResult reloads when that
                // activity returns result code 250.
                intent = new Intent(activity, DiamondConsignmentActivity.class);
                startActivityForResult(intent, 500);
                break;
            case R.id.tv_bt_discount_buy:
                intent = new Intent(activity, ChosenGoodsActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_consignment_backtop:
                // Scrolling back to the top also hides this button, once the offset drops to 200
                // or below.
                lsv.smoothScrollTo(0, 0);
                break;
        }
    }

    /**
     * Fetches the page that is current in page and appends it. A response that fails to parse or
     * has no data leaves load-more on, and a non-200 code still goes on to read the page totals.
     */
    private void getMoreConsignmentRecords() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                JSONObject jsonObject = new JSONObject();
                JSONObject jsonObject1 = new JSONObject();

                try {
                    jsonObject.put("size", 10);
                    // The load-more listener has already incremented page, so this asks for the
                    // next 10 records.
                    jsonObject.put("current", page);
                    jsonObject.put("condition", jsonObject1);
                    jsonObject1.put("userId", getUser_2().getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String jsonString = BlockChainController.getDiamondProfitRecords(jsonObject.toString(), getTokenId(), getUser_2().getId());
                List<ConsignmentDiamondBean.RecordsBean> recordsBeans = new ArrayList<>();
                if (jsonString != null) {
                    OkGoBean<ConsignmentDiamondBean> okGoBeanOkGoBean = JsonHelper.parse(jsonString, new TypeReference<OkGoBean<ConsignmentDiamondBean>>() {
                    });
                    // Records are taken only when the code is 200; otherwise recordsBeans stays
                    // empty and the append below adds nothing.
                    if (okGoBeanOkGoBean != null && "200".equals(okGoBeanOkGoBean.getCode())) {
                        recordsBeans = okGoBeanOkGoBean.getData().getRecords();
                    }
                    // Load-more is cleared only when data is present and current * 10 reaches
                    // total, the same test used in getData(); every other case sets the listener
                    // again.
                    if (okGoBeanOkGoBean != null && okGoBeanOkGoBean.getData() != null
                            && okGoBeanOkGoBean.getCurrent() * 10 >= okGoBeanOkGoBean.getData().getTotal()) {
                        haveMore = false;
                        lsv.clearOnLoadMoreListener();
                    } else {
                        lsv.setOnLoadMoreListener(new ListenScrollView.OnLoadMoreListener() {
                            @Override
                            public void load() {
                                page++;
                                getMoreConsignmentRecords();
                            }
                        });
                    }
                    // This is reached only through the listener, which has already raised page to
                    // 2 or more, so the records are appended.
                    if (page == 1) {
                        consignmentDiamondRecords = recordsBeans;
                    } else {
                        consignmentDiamondRecords.addAll(recordsBeans);
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // loadMoreComplete is called on every path, including a null response, so
                        // the scroll view's load-more step is always ended.
                        diamondConfignmentAdapter.setList(consignmentDiamondRecords);
                        lsv.loadMoreComplete();
                    }
                });
            }
        }).start();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either request and result pair reloads from page 1. Request 500 with result 250 comes
        // from DiamondConsignmentActivity; request 111 is not started in this class, but its
        // result 9 is handled the same way.
        if (requestCode == 500 && resultCode == 250) {
            page = 1;
            getData();
        }
        if (requestCode == 111 && resultCode == 9) {
            page = 1;
            getData();
        }
    }
}
