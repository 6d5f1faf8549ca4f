/*
 * Shows the user's diamond balances, four pending-sale counts and a paged list of consignment
 * records inside a scroll view that reports its scroll position and can ask for more rows. The
 * first load runs from the lazy load or after a network reconnect. It fetches user data, sale
 * counts and page one on a worker thread, parses them on the UI thread and then calls disPlay.
 * getMoreConsignmentRecords fetches later pages when the scroll view's load-more listener fires.
 * page and confignmentDiamondRecords are shared by both loaders: the UI thread changes them, and a
 * worker reads page when it builds its request.
 */
package com.solveto.lebuy.activity.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.home.BlockChainTradingTenterActivity;
import com.solveto.lebuy.activity.home.DiamondConsignmentActivity;
import com.solveto.lebuy.activity.leshop.ChosenGoodsActivity;
import com.solveto.lebuy.adapter.DiamondConfignmentAdapter;
import com.solveto.lebuy.bean.ConsignmentDiamondBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.OkSurplusSum;
import com.solveto.lebuy.bean.UserBean;
import com.solveto.lebuy.controller.BlockChainController;
import com.solveto.lebuy.controller.UserCenterController;
import com.solveto.lebuy.fragment.BaseFragment;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.ListViewForScrollView;
import com.solveto.lebuy.widget.ListenScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 区块链交易中心-黄钻寄售
 */
public class BlockChainConsignmentDiamondFragment extends BaseFragment {

    @BindView(R.id.iv_confignment_backtop)
    ImageView ivBacktoTop;
    @BindView(R.id.tv_diamond_amount)
    TextView tvDiamondAmount;
    @BindView(R.id.tv_diamond_discount_amount)
    TextView tvDiscountDiamondAmount;
    @BindView(R.id.tv_wait_salenum)
    TextView tvWaitSaleNum;
    @BindView(R.id.tv_wait_salenum3)
    TextView tvWaitSaleNum3;
    @BindView(R.id.tv_wait_salenum4)
    TextView tvWaitSaleNum4;
    @BindView(R.id.tv_wait_salenum5)
    TextView tvWaitSaleNum5;
    @BindView(R.id.lv_center3)
    ListViewForScrollView lv3;
    @BindView(R.id.lsv_confignment_scroll3)
    ListenScrollView lsv3;

    /**
     * Set in onCreateView; unbind nulls every bound view field and detaches the click listeners,
     * so it must run exactly once per bound view.
     */
    private Unbinder unbinder;
    /**
     * Set through getInstance, or taken from the host activity when the system recreates the
     * fragment.
     */
    private BlockChainTradingTenterActivity activity;
    /**
     * One adapter per view, created in initView; the list view keeps showing whatever list was
     * last passed to setList.
     */
    private DiamondConfignmentAdapter diamondConfignmentAdapter;
    /**
     * Last successfully parsed user data. A null response leaves the earlier value, so disPlay may
     * show older balances.
     */
    private UserBean userBean;
    /**
     * The whole response is kept because disPlay reads getData().getSellDiamondUser() from it.
     */
    private OkSurplusSum surplusSum;
    /**
     * Rows the adapter shows. A refresh or page 1 replaces the list, and later pages are appended
     * to it.
     */
    private List<ConsignmentDiamondBean.RecordsBean> confignmentDiamondRecords = new ArrayList<>();
    private boolean haveMore;
    /**
     * 1-based page number sent as "current". The load-more listener increments it before fetching,
     * so the first extra request asks for page 2.
     */
    private int page = 1;

    /**
     * The host is stored on the instance rather than in an arguments bundle.
     */
    public static BlockChainConsignmentDiamondFragment getInstance(BlockChainTradingTenterActivity activity) {
        BlockChainConsignmentDiamondFragment fragment = new BlockChainConsignmentDiamondFragment();
        fragment.activity = activity;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The cast requires the host to be a BlockChainTradingTenterActivity; any other host
        // throws ClassCastException here.
        if (activity == null) {
            activity = (BlockChainTradingTenterActivity) getActivity();
        }
        View view = inflater.inflate(R.layout.fragment_block_consignment_diamond, null);
        // Binding must come before initView, which uses lv3 and lsv3.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }


    @Override
    protected void lazyLoadOnly() {
        super.lazyLoadOnly();
        getData();
    }

    /**
     * Public retry hook; it repeats the full first-page refresh.
     */
    public void onNetReConnected() {
        getData();//加载网络异常 再次获取数据
    }

    /**
     * Wires the adapter and the back-to-top toggle once for each created view.
     */
    private void initView() {
        diamondConfignmentAdapter = new DiamondConfignmentAdapter(activity);
        lv3.setAdapter(diamondConfignmentAdapter);

        lsv3.setScrollViewListener(new ListenScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ListenScrollView scrollView, int l, int t, int oldl, int oldt) {
                // t is the vertical scroll offset: at t = 201 the button shows, and at t = 200 or
                // less it hides.
                if (t > 200) {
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

    }

    /**
     * Shows a delayed loading indicator, then runs three blocking requests in sequence on a new
     * thread and hands the results to the UI thread.
     */
    private void getData() {
        showLoadingLater(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // activity.getUser_2() must be non-null here, because it is read on the worker
                // thread for every request.
                String userData = UserCenterController.userMess(getTokenId(), activity.getUser_2().getId());
                String surplusData = BlockChainController.getTransactionStatusPersonal(getTokenId(), activity.getUser_2().getId());
                JSONObject paramsObject = new JSONObject();
                JSONObject conditionObject = new JSONObject();
                try {
                    // The refresh always asks for page 1 with 10 rows, and the condition object
                    // filters them by the same userId.
                    paramsObject.put("size", 10);
                    paramsObject.put("current", 1);
                    paramsObject.put("condition", conditionObject);
                    conditionObject.put("userId", activity.getUser_2().getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String recordsData = BlockChainController.getDiamondProfitRecords(paramsObject.toString(), getTokenId(), activity.getUser_2().getId());

                // Parsing and view updates must happen on the main thread, so all results are
                // posted there together.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The indicator is dismissed before the view check, so it closes even when
                        // the view is gone.
                        dismissLoading();
                        // After onDestroyView the bound fields are null, so a response that
                        // arrives late is dropped here.
                        if (getView() == null) {
                            return;
                        }
                        // A null string skips that block and keeps the old value. A parse failure
                        // calls checkBackService, and a code other than "200" calls checkError.
                        // Both return early, so the later responses and disPlay are skipped.
                        if (userData != null) {
                            OkGoBean<UserBean> bean = JsonHelper.parse(userData, new TypeReference<OkGoBean<UserBean>>() {
                            });
                            if (bean == null) {
                                activity.checkBackService();
                                return;
                            }
                            if (!"200".equals(bean.getCode())) {
                                activity.checkError(bean.getCode());
                                return;
                            }
                            userBean = bean.getData();
                        }
                        if (surplusData != null) {
                            OkSurplusSum okSurplusSum = JsonHelper.parse(surplusData, new TypeReference<OkSurplusSum<OkSurplusSum>>() {
                            });
                            if (okSurplusSum == null) {
                                activity.checkBackService();
                                return;
                            }
                            if (!"200".equals(okSurplusSum.getCode())) {
                                activity.checkError(okSurplusSum.getCode());
                                return;
                            }
                            surplusSum = okSurplusSum;
                        }
                        // Stays empty when recordsData is null, but it is only assigned to the
                        // list inside the block below.
                        List<ConsignmentDiamondBean.RecordsBean> records = new ArrayList<>();

                        if (recordsData != null) {
                            OkGoBean<ConsignmentDiamondBean> bean2 = JsonHelper.parse(recordsData, new TypeReference<OkGoBean<ConsignmentDiamondBean>>() {
                            });
                            if (bean2 == null) {
                                activity.checkBackService();
                                return;
                            }
                            if (!"200".equals(bean2.getCode())) {
                                activity.checkError(bean2.getCode());
                                return;
                            }
                            records = bean2.getData().getRecords();
                            // Assumes pages of 10. For example, with a total of 25, page 1 gives
                            // 10 < 25 and the listener is set, page 2 gives 20 < 25, and page 3
                            // gives 30 >= 25, so the listener is cleared.
                            if ((bean2.getCurrent() * 10) >= bean2.getData().getTotal()) {
                                haveMore = false;
                                lsv3.clearOnLoadMoreListener();
                            } else {
                                // The listener increments page before fetching, so
                                // getMoreConsignmentRecords sends the next page number.
                                lsv3.setOnLoadMoreListener(new ListenScrollView.OnLoadMoreListener() {
                                    @Override
                                    public void load() {
                                        page++;
                                        getMoreConsignmentRecords();

                                    }
                                });
                            }
                            // A refresh resets page to 1, so the first page replaces the list.
                            page = 1;
                            confignmentDiamondRecords = records;
                        }
                        // Runs even if some responses were null, showing whatever earlier values
                        // remain.
                        disPlay();


                    }
                });

            }
        }).start();

    }

    /**
     * Pushes the cached fields into the views. Each block is skipped while its data has not loaded
     * yet.
     */
    private void disPlay() {
        if (userBean != null) {
            // The int cast drops any fractional part of the amount, so a value of 12.7 would show
            // as 12.
            tvDiamondAmount.setText("" + (int) userBean.getAccount_diamond());
            tvDiscountDiamondAmount.setText("" + (int) userBean.getDiscount_diamond());
        }
        // The list is passed again on every refresh, even when it has not changed.
        diamondConfignmentAdapter.setList(confignmentDiamondRecords);

        if (surplusSum != null) {
            // The four counts, ten, three, four and five, map in that order to the four
            // pending-sale views. getData() and getSellDiamondUser() must be non-null.
            tvWaitSaleNum.setText(surplusSum.getData().getSellDiamondUser().getSellTen() + "");
            tvWaitSaleNum3.setText(surplusSum.getData().getSellDiamondUser().getSellThree() + "");
            tvWaitSaleNum4.setText(surplusSum.getData().getSellDiamondUser().getSellFour() + "");
            tvWaitSaleNum5.setText(surplusSum.getData().getSellDiamondUser().getSellFive() + "");
        }
    }

    /**
     * Fetches the page named by page. The request runs on the worker thread; parsing, the list
     * changes and the adapter update run on the UI thread. A code other than "200" adds an empty page but
     * still updates the paging state.
     */
    private void getMoreConsignmentRecords() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject paramsObject = new JSONObject();
                JSONObject conditionObject = new JSONObject();
                try {
                    paramsObject.put("size", 10);
                    // page is read here on the worker thread, after the listener has already
                    // incremented it.
                    paramsObject.put("current", page);
                    paramsObject.put("condition", conditionObject);
                    conditionObject.put("userId", activity.getUser_2().getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String recordsData = BlockChainController.getDiamondProfitRecords(paramsObject.toString(), getTokenId(), activity.getUser_2().getId());

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This path has no loading indicator, only the view check.
                        if (getView() == null) {
                            return;
                        }
                        List<ConsignmentDiamondBean.RecordsBean> records = new ArrayList<>();
                        if (recordsData != null) {
                            OkGoBean<ConsignmentDiamondBean> bean2 = JsonHelper.parse(recordsData, new TypeReference<OkGoBean<ConsignmentDiamondBean>>() {
                            });
                            // A null or unparsable response leaves the list and paging unchanged,
                            // but the adapter refresh and loadMoreComplete below still run.
                            if (bean2 != null && bean2.getData() != null) {
                                if ("200".equals(bean2.getCode())) {
                                    records = bean2.getData().getRecords();
                                }

                                // Same end-of-list test as getData; the listener is replaced on
                                // each page until the last page clears it.
                                if ((bean2.getCurrent() * 10) >= bean2.getData().getTotal()) {
                                    haveMore = false;
                                    lsv3.clearOnLoadMoreListener();
                                } else {
                                    lsv3.setOnLoadMoreListener(new ListenScrollView.OnLoadMoreListener() {
                                        @Override
                                        public void load() {
                                            page++;
                                            getMoreConsignmentRecords();
                                        }
                                    });
                                }
                                // page 1 replaces the list. Any other page appends, so 10 rows
                                // plus page 2's 10 give 20.
                                if (page == 1) {
                                    confignmentDiamondRecords = records;
                                } else {
                                    confignmentDiamondRecords.addAll(records);
                                }
                            }
                        }
                        diamondConfignmentAdapter.setList(confignmentDiamondRecords);
                        // Always called, even on failure, so the scroll view stops waiting and can
                        // ask again.
                        lsv3.loadMoreComplete();
                    }
                });
            }
        }).start();

    }

    /**
     * The consignment page is started from the host with request code 500, so its result goes to
     * the activity's onActivityResult, not to this fragment. The discount-buy page is started from
     * the fragment itself.
     */
    @OnClick({R.id.tv_bt_consignment, R.id.iv_confignment_backtop, R.id.tv_bt_discount_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bt_consignment:
                activity.startActivityForResult(new Intent(activity, DiamondConsignmentActivity.class), 500);
                break;

            case R.id.iv_confignment_backtop:
                lsv3.smoothScrollTo(0, 0);
                break;

            case R.id.tv_bt_discount_buy:
                startActivity(new Intent(activity, ChosenGoodsActivity.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so that getView() is already null for callbacks that arrive late.
        unbinder.unbind();
    }
}
