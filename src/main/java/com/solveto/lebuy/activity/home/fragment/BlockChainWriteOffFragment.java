/*
 * Shows a paged list of records awaiting write-off for the host activity's user, fetched with
 * BlockChainController.getConfirmedPayment. Each load runs the network call on a new thread and
 * then switches to the UI thread, where it parses the reply, updates page4, haveMore4 and
 * writeOfflist, and pushes the list to the adapter. Loads start from lazyLoadOnly,
 * onNetReConnected, the list's last-item listener, a pull-down on homePfl, and certain activity
 * results. Pull-down and those results reset page4 to 1 so the list is replaced; the last-item
 * listener moves to the next page so results are appended.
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
import com.solveto.lebuy.activity.home.WriteOffActivity;
import com.solveto.lebuy.adapter.DiamondMinerWriteOffAdapter;
import com.solveto.lebuy.bean.DiamondWriteOffBean;
import com.solveto.lebuy.controller.BlockChainController;
import com.solveto.lebuy.fragment.BaseFragment;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.ListenListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class BlockChainWriteOffFragment extends BaseFragment {

    /**
     * Set by ButterKnife in onCreateView and set back to null by unbind in onDestroyView; disPlay
     * checks this before touching it.
     */
    @BindView(R.id.lv_center4)
    ListenListView lv4;
    @BindView(R.id.home_pfl)
    PtrClassicFrameLayout homePfl;
    /**
     * One-based page number sent with each request; reset to 1 for a reload and incremented only
     * by the last-item listener.
     */
    private int page4 = 1;
    /**
     * Starts false, so reaching the last item loads nothing until a response has reported more
     * records.
     */
    private boolean haveMore4;
    /**
     * Page 1 replaces this reference with the parsed list and later pages are appended to it;
     * click positions from the adapter index into it.
     */
    private List<DiamondWriteOffBean.DataBean> writeOfflist = new ArrayList<>();
    private DiamondMinerWriteOffAdapter diamondMinerWriteOffAdapter;
    private BlockChainTradingTenterActivity activity;
    private Unbinder unbinder;

    public BlockChainWriteOffFragment() {
    }

    /**
     * The host activity goes in through this field rather than arguments; a fragment recreated by
     * the system through the empty constructor takes it from the host when its view is created.
     */
    public static BlockChainWriteOffFragment getInstance(BlockChainTradingTenterActivity activity) {
        BlockChainWriteOffFragment f = new BlockChainWriteOffFragment();
        f.activity = activity;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (activity == null) {
            activity = (BlockChainTradingTenterActivity) getActivity();
        }
        // With a null parent the inflated root gets no layout params from the container.
        View inflate = inflater.inflate(R.layout.fragment_block_write_off_diamond, null);
        unbinder = ButterKnife.bind(this, inflate);
        // initView needs both the bound views and activity, so it runs after binding and after the
        // activity fallback.
        initView();
        return inflate;
    }

    @Override
    protected void lazyLoadOnly() {
        super.lazyLoadOnly();
        getData();
    }

    /**
     * Keeps page4 as it is, so it requests again whichever page was last asked for.
     */
    public void onNetReConnected() {
        getData();
    }

    private void initView() {
        diamondMinerWriteOffAdapter = new DiamondMinerWriteOffAdapter(activity);
        lv4.setAdapter(diamondMinerWriteOffAdapter);
        lv4.setOnLastItemVisibleListener(new ListenListView.OnreOnLastItemVisibleListener() {

            @Override
            public void beforeRefresh() {
            }

            @Override
            public void doRefresh() {
                // Example: with page4 at 2 and haveMore4 true, page4 becomes 3 and the page-3
                // records are appended in getData.
                if (haveMore4) {
                    page4++;
                    getData();
                }
            }
        });

        diamondMinerWriteOffAdapter.setOnTvBtClicklistener(new DiamondMinerWriteOffAdapter.OnTvBtClicklistener() {
            @Override
            public void onClick(int position) {
                //去核销
                Intent intent = new Intent(activity, WriteOffActivity.class);
                // The id of the tapped record goes to WriteOffActivity under the "id" extra;
                // request code 500 is matched in onActivityResult.
                intent.putExtra("id", writeOfflist.get(position).getId());
                startActivityForResult(intent, 500);
            }
        });
        homePfl.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is only allowed when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, lv4, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // A pull-down starts again from the first page so the list is reloaded.
                page4 = 1;
                getData();
            }
        });

    }

    private void getData() {
        // The dismissLoading call in the UI callback runs before any result checks, so the
        // indicator is cleared on every path.
        showLoadingLater(activity);
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Blocking network call on the worker thread; it reads page4 when it runs, so the
                // page is whatever value was set before getData.
                String response = BlockChainController.getConfirmedPayment(getTokenId(),
                        activity.getUser_2().getId(), activity.getUser_2().getMobile(),
                        page4);
                // Parsing and state updates happen on the UI thread because they change fields the
                // listeners read and feed the views.
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        dismissLoading();
                        // A null response skips parsing but still reaches disPlay, so the refresh
                        // indicators stop and the old list stays.
                        if (response != null) {
                            DiamondWriteOffBean bean = JsonHelper.parse(response, new TypeReference<DiamondWriteOffBean<DiamondWriteOffBean>>() {
                            });
                            // An unparseable reply goes to checkBackService and returns before
                            // disPlay, leaving writeOfflist unchanged.
                            if (bean == null) {
                                activity.checkBackService();
                                return;
                            }
                            // Any code other than the string "200" is passed to checkError and
                            // also returns before disPlay.
                            if (!"200".equals(bean.getCode())) {
                                activity.checkError(bean.getCode());
                                return;
                            }
                            List<DiamondWriteOffBean.DataBean> list = bean.getData();
                            // Treats pages as 10 records. Example: current 2 and total 25 give 20
                            // < 25, so more remain; current 3 gives 30 ≥ 25, so loading stops.
                            if (bean.getCurrent() * 10 >= bean.getTotal()) {
                                haveMore4 = false;
                            } else {
                                haveMore4 = true;
                            }
                            if (page4 == 1) {
                                writeOfflist = list;
                            } else {
                                writeOfflist.addAll(list);
                            }

                        }
                        disPlay();
                    }
                });

            }
        }).start();
    }


    private void disPlay() {
        // The views are null after onDestroyView unbinds; a late response still updates
        // writeOfflist but shows nothing.
        if (homePfl == null || lv4 == null) {
            return;
        }
        homePfl.refreshComplete();
        diamondMinerWriteOffAdapter.setList(writeOfflist);
        lv4.completeRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 250 from the write-off screen reloads from page 1 so the list shows the
        // changed record.
        if (requestCode == 500) {
            if (resultCode == 250) {
                page4 = 1;
                getData();
            }
        }
        // Request code 111 with result code 9 reloads from page 1 in the same way.
        if (requestCode == 111) {
            if (resultCode == 9) {
                page4 = 1;
                getData();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears lv4 and homePfl; the binding throws if unbind is called a second time.
        unbinder.unbind();
    }


}
