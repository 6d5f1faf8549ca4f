/*
 * Lists diamond miner products and opens a purchase page for the row the user taps. getData runs
 * on a lazy load or after a network reconnect: it fetches one page of goods and the user's data on
 * a worker thread and parses both on the UI thread. disPlay then hands the records to the adapter.
 * The tap handler reads bean and userBean, the two fields these loads fill.
 */
package com.solveto.lebuy.activity.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.home.BlockChainTradingTenterActivity;
import com.solveto.lebuy.activity.home.DiamondBuyShareActivity;
import com.solveto.lebuy.adapter.DiamondMinerAdapter;
import com.solveto.lebuy.bean.DiamondMinerBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.UserBean;
import com.solveto.lebuy.controller.BlockChainController;
import com.solveto.lebuy.controller.UserCenterController;
import com.solveto.lebuy.fragment.BaseFragment;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.ListenListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 区块链交易中心-黄钻矿机
 */
public class BlockChainDiamondFragment extends BaseFragment {

    @BindView(R.id.block_lv)
    ListenListView lv;

    /**
     * Set in onCreateView and released in onDestroyView, where unbind nulls lv.
     */
    private Unbinder unbinder;
    /**
     * Comes from getInstance, or from getActivity when it is still null in onCreateView.
     */
    private BlockChainTradingTenterActivity activity;
    private DiamondMinerAdapter diamondMinerAdapter;
    /**
     * Sent as "current"; nothing here changes it, so every load asks for page 1.
     */
    private int page = 1;
    /**
     * Replaced only by a successful response, so it always holds the rows the adapter shows.
     */
    private DiamondMinerBean bean;
    /**
     * May be null; the tap handler then leaves out the name and phone extras.
     */
    private UserBean userBean;


    public static BlockChainDiamondFragment getInstance(BlockChainTradingTenterActivity activity) {
        BlockChainDiamondFragment fragment = new BlockChainDiamondFragment();
        fragment.activity = activity;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The cast requires the host to be a BlockChainTradingTenterActivity.
        if (activity == null) {
            activity = (BlockChainTradingTenterActivity) getActivity();
        }
        View view = inflater.inflate(R.layout.fragment_block_shop_diamond, null);
        // Binding must come before initView, which uses lv.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    protected void lazyLoadOnly() {
        super.lazyLoadOnly();
        // Each lazy load refetches both goods and user data.
        getData();
    }

    public void onNetReConnected() {
        // Public retry hook that repeats the whole load.
        getData();//加载网络异常 再次获取数据
    }

    private void initView() {
        diamondMinerAdapter = new DiamondMinerAdapter(activity);
        lv.setAdapter(diamondMinerAdapter);

        // The click reads bean, which holds the shown rows. Without the user data the miner page
        // opens without the name and phone, and loads the phone itself.
        diamondMinerAdapter.setOnTvBtClicklistener(new DiamondMinerAdapter.OnTvBtClicklistener() {
            @Override
            public void onClick(int position) {
                // position indexes bean.getRecords(). The adapter only has rows after disPlay
                // copied them from bean, so bean is non-null whenever this runs.
                Intent intent = new Intent(activity, DiamondBuyShareActivity.class);
                intent.putExtra("id", bean.getRecords().get(position).getId());
                if (userBean != null) {
                    intent.putExtra("realname", userBean.getReal_name());
                    intent.putExtra("phone", userBean.getMobile());
                }
                intent.putExtra("diamondType",bean.getRecords().get(position).getDiamonyType());
                startActivity(intent);
            }
        });
    }

    private void getData() {
        // Shows a delayed loading indicator, then runs the goods request and the user request one
        // after the other off the main thread.
        showLoadingLater(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject paramsObject = new JSONObject();
                try {
                    // Requests 10 rows of the current page.
                    paramsObject.put("size", 10);
                    paramsObject.put("current", page);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String goodsData = BlockChainController.getDiamondGoods(paramsObject.toString(), getTokenId(), activity.getUser_2().getId());
                String userData = UserCenterController.userMess(getTokenId(), activity.getUser_2().getId(), "1");

                // Parsing and adapter updates are posted to the main thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // Goods are handled first. A parse failure or a code other than "200"
                        // returns early, so the user data is not processed and disPlay does not
                        // run.
                        if (goodsData != null) {
                            OkGoBean<DiamondMinerBean> goodsBean = JsonHelper.parse(goodsData, new TypeReference<OkGoBean<DiamondMinerBean>>() {
                            });
                            if (goodsBean == null) {
                                activity.checkBackService();
                                return;
                            }
                            if (!"200".equals(goodsBean.getCode())) {
                                activity.checkError(goodsBean.getCode());
                                return;
                            }
                            bean = goodsBean.getData();
                        }
                        if (userData != null) {
                            // This local bean shadows the field and holds the user response, not
                            // the goods.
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

                        // Runs even when both responses were null; disPlay then keeps the previous
                        // rows.
                        disPlay();
                    }
                });

            }
        }).start();
    }

    /**
     * Skipped while bean is null, so the adapter keeps its last list.
     */
    private void disPlay() {
        if (bean != null) {
            diamondMinerAdapter.setList(bean.getRecords());
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls lv; a second call would throw IllegalStateException.
        unbinder.unbind();
    }
}
