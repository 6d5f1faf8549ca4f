/*
 * Shows an ad screen that awards diamonds for a correct answer. initView reads the reward count
 * and diamond id from the intent, then fetches the ad on a worker thread and renders it on the UI
 * thread: the ad's HTML goes into the web view, and its list goes into the adapter with only one
 * item flagged as shown. The public callbacks onAnswerWrong and onAnswerRight drive the rest. A
 * wrong answer moves the shown flag to the next item. A right answer sends the claim request, and
 * on success plays a sound and closes. The MediaPlayer field is shared by initView, the success
 * path and onDestroy.
 */
package com.solveto.lebuy.activity.home;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.ToastUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.solveto.lebuy.adapter.AdAdapter;
import com.solveto.lebuy.bean.AdBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.controller.BlockChainController;
import com.solveto.lebuy.utils.HtmlUtil;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.ListenListView;
import com.solveto.lebuy.widget.WebViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class AdDiamondActivity extends ToolBarActivity {
    @BindView(R.id.ad_details)
    WebViewForScrollView adWeb;
    @BindView(R.id.adLsv)
    ListenListView lsv;
    @BindView(R.id.tv_num)
    TextView tvNum;

    private AdAdapter adAdapter;
    private int count;
    private AdBean adBean;
    private List<AdBean.AdvListBean> listBeans = new ArrayList<>();
    private Long diamonId;
    private MediaPlayer mp;
    private OkGoBean<OkGoBean> okGoBean;

    @Override
    protected void initView() {
        // Both extras default to 0 when absent. count is shown in tvNum and sent with the claim,
        // and diamonId names the diamond being claimed.
        count = getIntent().getIntExtra("count", 0);
        diamonId = getIntent().getLongExtra("diamondId", 0);
        tvNum.setText("乐钻 +" + count);
        adAdapter = new AdAdapter(this);
        lsv.setAdapter(adAdapter);
        // Created here so the field is set early; the success path replaces it with a fresh
        // player, and onDestroy releases it.
        mp = MediaPlayer.create(getApplicationContext(), R.raw.recemoney);
        getData();
    }

    private void getData() {
        showLoading();
        // BlockChainController.getDiamondAd returns its response synchronously, so it runs on a
        // plain thread, and the result is applied through runOnUiThread because views and
        // listBeans are only touched there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String data = BlockChainController.getDiamondAd();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // A null response, or any code other than "200", just hides the loader and
                        // leaves the screen empty.
                        if (data != null) {
                            OkGoBean<AdBean> bean = JsonHelper.parse(
                                    data, new TypeReference<OkGoBean<AdBean>>() {
                                    });
                            if ("200".equals(bean.getCode())) {
                                adBean = bean.getData();
                                // Replaces the initial empty list; the adapter only receives it in
                                // disPlay.
                                listBeans = adBean.getAdvList();
                                disPlay();
                            }
                        }
                    }
                });
            }
        }).start();
    }

    private void disPlay() {
        if (adBean != null) {
            setToolBarTitle(adBean.getAdv().getAdvTitle());
            adWeb.loadDataWithBaseURL(null,
                    HtmlUtil.getNewContent(adBean.getAdv().getAdvDetial()),
                    "text/html", "utf-8", null);
            // Each item stores its own index, so callbacks can pass back a position that indexes
            // listBeans; the third item gets 2.
            for (int i = 0; i < listBeans.size(); i++) {
                listBeans.get(i).setPosition(i);
            }
            // Only the first item starts flagged as shown; onAnswerWrong later moves the flag.
            listBeans.get(0).setShowThisItem(true);
            adAdapter.setList(listBeans);
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ad_diamond;
    }


    public void onAnswerRight(final int position) {
        ToastUtils.showShort("回答正确");
        // Any correct answer goes straight to the claim request for count diamonds.
        oneKeyDiamonds();
    }

    public void onAnswerWrong(final int position) {
        ToastUtils.showShort("回答错误");

        // The Handler is created on the UI thread, so after 1000 ms the runnable runs there. It
        // moves the flag to the next item and wraps at the end: with 3 items, a wrong answer at
        // position 2 shows item 0.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                listBeans.get(position).setShowThisItem(false);
                int nextPosition=position + 1;
                if (nextPosition < listBeans.size()) {
                    listBeans.get(nextPosition).setShowThisItem(true);
                } else {
                    listBeans.get(0).setShowThisItem(true);
                }
                // The adapter redraws rows from the showThisItem flags, so this call is needed for
                // the switch to appear.
                adAdapter.notifyDataSetChanged();
            }
        }, 1000);
    }

    private void oneKeyDiamonds() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This is a blocking request that sends the token, the user id and mobile,
                // diamonId and count, so it must stay off the UI thread.
                final String data = BlockChainController.getDiamond(getTokenId(),
                        getUser_2().getId(),
                        diamonId,
                        getUser_2().getMobile(),
                        count);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (data != null) {
                            final OkGoBean<OkGoBean> bean = JsonHelper.parse(data, new TypeReference<OkGoBean<OkGoBean>>() {
                            });
                            if ("200".equals(bean.getCode())) {
                                okGoBean = bean;
                            } else if ("0002".equals(bean.getCode())) {
                                checkError(bean.getCode());
                                return;
                            }
                            // Code "1614" shows the server message and closes only when the user
                            // confirms. Code "200" plays the sound and closes; any other code shows
                            // the server message.
                            if (bean.getCode().equals("1614")) {
                                showInfo(new BaseActivity.OnClickInfoListener() {
                                    @Override
                                    public void ok() {
                                        finish();
                                    }

                                    @Override
                                    public void cancel() {
                                    }
                                }, bean.getMessage());
                            } else if ("200".equals(bean.getCode())) {
                                // A stopped MediaPlayer cannot start again without prepare(), so
                                // the old player is released and a new one is created; the
                                // activity closes 1000 ms after playback starts.
                                try {
                                    if (mp != null) {
                                        mp.stop();
                                        mp.release();
                                        mp = null;
                                    }
                                    mp = MediaPlayer.create(getApplicationContext(), R.raw.recemoney);
                                    mp.start();
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    }, 1000);
                                } catch (Exception e) {
                                    // If creating or starting the player throws, the delayed
                                    // finish is never posted, so the screen stays open.
                                    e.printStackTrace();
                                }
                            } else {
                                ToastUtils.showShort(bean.getMessage());
                            }
                        }
                    }
                });
            }
        }).start();
    }

    @OnClick(R.id.tv_ad_call)
    public void onClick(View view) {
        switch (view.getId()) {
            // The only bound click target; it hands a fixed number to the inherited call method.
            case R.id.tv_ad_call:
                call("4000000000");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's native resources. The null check covers a player that is already
        // released and nulled.
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
    }
}
