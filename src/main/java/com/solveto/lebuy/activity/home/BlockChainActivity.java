/*
 * Runs a diamond-collecting screen. It loads the user and the paid transaction records, then for
 * member type 3 chains requests through checkMiner, getDiamondsNumRecords and disPlay3, and places
 * up to ten floating diamonds that the user taps to claim. Each request runs on a new Thread and
 * hands its reply back with runOnUiThread, and fields such as userBean, diamondMinerBean,
 * diamondBean2 and okGoBean carry data from one step to the next. One Handler drives both the
 * record list's auto-scroll and the delayed refill of diamonds. An "own" broadcast, a network
 * reconnect or a login result with code 9 restarts the chain through getData.
 */
package com.solveto.lebuy.activity.home;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.solveto.lebuy.activity.login.LoginActivity;
import com.solveto.lebuy.activity.mine.DiamondProfitActivity;
import com.solveto.lebuy.adapter.DiamondTransactionRecordsAdapter;
import com.solveto.lebuy.bean.AccountDiamondBean;
import com.solveto.lebuy.bean.DiamondBean2;
import com.solveto.lebuy.bean.DiamondMinerBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.TransactionRecordsBean;
import com.solveto.lebuy.bean.UserBean;
import com.solveto.lebuy.controller.BlockChainController;
import com.solveto.lebuy.controller.UserCenterController;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.utils.ValidationUtil;
import com.solveto.lebuy.widget.ListViewForScrollView;
import com.solveto.lebuy.widget.ListenScrollView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class BlockChainActivity extends ToolBarActivity {

    /**
     * Same object as this, set in initView; used as the Context for intents, the adapter and the
     * handler.
     */
    private BlockChainActivity activity;
    /**
     * Built in initView. Every Runnable here is posted to it, and onDestroy clears all of its
     * pending callbacks.
     */
    private Handler handler;
    private DiamondTransactionRecordsAdapter adapter;
    /**
     * These starting values are replaced by llDiamond's measured size each time addDiamonds places
     * a diamond.
     */
    private int containerWidth = 1080;
    private int containerHeight = 1300;


    /**
     * Set from the server in disPlay3 and diamondDis. Both runnable and createDiamonds place at
     * most ten diamonds from this count per batch.
     */
    private int surplusDiamondCount = 0; // 剩余钻石数
    private boolean firstTime = true;

    /**
     * Refill step that diamondDis posts 2000 ms after the board empties. With 23 remaining it
     * places 10 diamonds and with 4 it places 4, hiding the growing panel; with none left it shows
     * the panel instead.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (surplusDiamondCount > 0) {
                if (surplusDiamondCount >= 10) {
                    addDiamonds(10);
                } else {
                    addDiamonds(surplusDiamondCount);
                }
                diamondGro.setVisibility(View.GONE);
            } else {
                diamondGro.setVisibility(View.VISIBLE);
            }
        }
    };


    /**
     * Cancels a pending refill, empties the board and reloads everything through getData. If the
     * board was already empty, it first shows the growing panel, makes it unclickable and resets
     * the status text. Called for the "own" broadcast and for claim code 1614.
     */
    private void clearDiamonds() {
        handler.removeCallbacks(runnable);
        if (llDiamond.getChildCount() > 0) {
            llDiamond.removeAllViews();
        } else {
            diamondGro.setVisibility(View.VISIBLE);
            diamondGro.setClickable(false);
            tvStatus.setText("  正在生长中..");
            llDiamond.removeAllViews();
        }
        getData();
    }

    @Override
    protected void initView() {
        activity = this;
        setToolBarTitle("乐赚金链");
        handler = new MyHandler(activity);
        adapter = new DiamondTransactionRecordsAdapter(activity);
        // The adapter starts with the empty recordsList; disPlay later gives it the list from the
        // server.
        lv.setAdapter(adapter);
        adapter.setList(recordsList);
        // Both listeners return true, which consumes every touch, so the user cannot scroll the
        // records. Only lsvRunnable moves them.
        lsv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        lv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Every broadcast with action "own" ends in clearDiamonds. The receiver is unregistered in
        // onDestroy.
        mBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("own");
        registerReceiver(mBroadcastReceiver, filter);
        /**
         * 判断是否已登录
         */
        if (!checkLoggedIn(true)) {
            // When logged out, the four navigation views are made unclickable and the growing
            // panel opens LoginActivity with request 111. onActivityResult undoes this only for
            // result code 9.
            ll_diamond_bg.setClickable(false);
            view1.setClickable(false);
            view2.setClickable(false);
            view3.setClickable(false);
            tvStatus.setText("您尚未登录,去登录?");
            diamondGro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    startActivityForResult(intent, 111);
                }
            });
        }
        // Runs even when logged out. With an empty user id, getData skips the user request and
        // loads only the records.
        getData();
    }

    /**
     * Shows loading, then on a worker thread fetches the user (only if the id is not empty) and up
     * to 100 records with payState 1 from page 1. Back on the UI thread it parses both replies and
     * calls disPlay. A user error code or an unparsable user body stops before the records are
     * read. A records error code is reported, but disPlay still runs with the previous list.
     */
    private void getData() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = null;
                if (!TextUtils.isEmpty(getUser_2().getId())) {
                    result = UserCenterController.userMess(getTokenId(), getUser_2().getId());
                }
                JSONObject mainJson = new JSONObject();
                JSONObject conditionJson = new JSONObject();
                // conditionJson is placed in mainJson before payState is put. Because the same
                // object is held, payState still appears in the serialized request.
                try {
                    mainJson.put("size", 100);
                    mainJson.put("current", 1);
                    mainJson.put("condition", conditionJson);
                    conditionJson.put("payState", 1);
                } catch (JSONException e) {
                }
                String diamondListRecords = BlockChainController.getDiamondListRecords(mainJson.toString());
                // result is reassigned above, so it is copied into a variable that is never
                // reassigned, which lets the UI-thread Runnable capture it.
                String finalUserInfo = result;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Loading is dismissed as soon as both replies are back, before any
                        // parsing.
                        dismissLoading();
                        // A null result, from an empty id or a failed request, skips user parsing
                        // and keeps the previous userBean.
                        if (finalUserInfo != null) {
                            OkGoBean okGoBean = JsonHelper.parse(finalUserInfo, new TypeReference<OkGoBean<UserBean>>() {
                            });
                            if (okGoBean != null) {
                                if (!"200".equals(okGoBean.getCode())) {
                                    checkError(okGoBean.getCode());
                                    return;
                                }
                                userBean = (UserBean) okGoBean.getData();
                            } else {
                                checkBackService();
                                return;
                            }
                        }
                        if (diamondListRecords != null) {
                            TransactionRecordsBean okGoBean_2 = JsonHelper.parse(diamondListRecords
                                    , new TypeReference<TransactionRecordsBean<TransactionRecordsBean>>() {
                                    });
                            if (okGoBean_2 != null) {
                                if ("200".equals(okGoBean_2.getCode())) {
                                    // Replaces the list reference; disPlay passes the new list to
                                    // the adapter.
                                    recordsList = okGoBean_2.getData().getRecords();
                                } else {
                                    checkError(okGoBean_2.getCode());
                                }
                            } else {
                                checkBackService();
                                return;
                            }
                        }
                        disPlay();
                    }
                });
            }
        }).start();

    }


    private UserBean userBean;
    /**
     * Set by checkMiner from a 200 reply. Until then, taps on diamonds are ignored in addDiamonds'
     * click handler, and removeDiamond reads its first record.
     */
    private DiamondMinerBean diamondMinerBean;
    private int index = 0;
    /**
     * Starts empty so the adapter has a list before any reply arrives.
     */
    private List<TransactionRecordsBean.DataBean.RecordsBean> recordsList = new ArrayList<>();

    /**
     * Refreshes the records and starts auto-scrolling. When user data is present, it shows the
     * balance and branches on member type: type 3 goes on to checkMiner, and any other type gets
     * an upgrade prompt whose panel opens ToBeMakerActivity with request 111.
     */
    private void disPlay() {
        adapter.setList(recordsList);
        // Starts the scroll loop; lsvRunnable then reposts itself every 1000 ms.
        handler.post(lsvRunnable);
        if (userBean != null) {
            // The diamond balance is cut to a whole number for display. For example, 12.7 shows
            // as 12.
            tvCount.setText("" + Double.valueOf(userBean.getAccount_diamond()).intValue());
            int type = userBean.getMember_type();
            if (type == 3) {
                checkMiner();
            } else {
                promptUpgradeIfNotMaker(type);
                diamondGro.setVisibility(View.VISIBLE);
                tvStatus.setText("请升级为创客");
                diamondGro.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(BlockChainActivity.this, ToBeMakerActivity.class);
                        intent.putExtra("type", userBean.getMember_type());
                        startActivityForResult(intent, 111);
                    }
                });

            }
        }
    }

    /**
     * On a worker thread, asks for the user's miners with diamonyState 1 (page 1, up to 100). A
     * 200 reply stores diamondMinerBean and continues with disPlay2 on the UI thread. A null body
     * ends the chain with no further action, and other codes go to checkError.
     */
    private void checkMiner() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject mainJson = new JSONObject();
                JSONObject conditionJson = new JSONObject();
                try {
                    mainJson.put("size", 100);
                    mainJson.put("current", 1);
                    conditionJson.put("diamonyState", 1);
                    conditionJson.put("userId", getUser_2().getId());
                    mainJson.put("condition", conditionJson);
                } catch (JSONException e) {
                }
                String diamondMiner = BlockChainController.getDiamondMiner(mainJson.toString(), getTokenId(), getUser_2().getId());
                if (diamondMiner != null) {
                    OkGoBean okGoBean = JsonHelper.parse(diamondMiner, new TypeReference<OkGoBean<DiamondMinerBean>>() {
                    });
                    // A body that cannot be parsed stops here, like a null body.
                    if (okGoBean == null) return;
                    if ("200".equals(okGoBean.getCode())) {
                        diamondMinerBean = (DiamondMinerBean) okGoBean.getData();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                disPlay2();
                            }
                        });
                    } else {
                        checkError(okGoBean.getCode());
                    }
                }
            }
        }).start();
    }

    /**
     * With at least one miner record it goes on to fetch diamond counts. With none, it shows a
     * prompt to buy a miner, and the growing panel then opens BlockChainTradingTenterActivity.
     */
    private void disPlay2() {
        if (diamondMinerBean.getRecords().size() > 0) {
            getDiamondsNumRecords();
        } else {
            dismissLoading();
            tvStatus.setText("暂时没有矿机，立即去购买");
            diamondGro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(BlockChainActivity.this, BlockChainTradingTenterActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Fetches the diamond totals on a worker thread. On a 200 reply, it stores both the diamond
     * and accountDiamond parts in fields before disPlay3 reads them on the UI thread.
     */
    private void getDiamondsNumRecords() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String diamondSumNum = BlockChainController.getDiamondSumNum(getTokenId(), getUser_2().getId());
                if (diamondSumNum != null) {
                    OkGoBean okGoBean = JsonHelper.parse(diamondSumNum, new TypeReference<OkGoBean<OkGoBean>>() {
                    });
                    if (okGoBean == null) return;
                    if ("200".equals(okGoBean.getCode())) {
                        diamondBean2 = okGoBean.getDiamond();
                        accountDiamondBean = okGoBean.getAccountDiamond();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                disPlay3();
                            }
                        });
                    } else {
                        checkError(okGoBean.getCode());
                    }
                }
            }
        }).start();
    }


    private DiamondBean2 diamondBean2;
    private AccountDiamondBean accountDiamondBean;
    /**
     * Balance shown in tvCount. diamondDis adds one to it for each claimed diamond while any
     * remain.
     */
    private int accountDiamondCount;
    private int surplusSum;

    /**
     * Shows the balance, current sum and remaining count. If any diamonds remain it places a batch
     * and hides the growing panel; otherwise it dismisses loading and shows the growing status.
     */
    private void disPlay3() {
        // The cast truncates toward zero, so a balance of 12.7 is stored as 12.
        accountDiamondCount = (int) accountDiamondBean.getAccountDiamond();
        surplusSum = diamondBean2.getSurplusSum();
        surplusDiamondCount = diamondBean2.getSurplusSumNumber();
        tvCount.setText(accountDiamondCount + "");
        tvNow.setText(surplusSum + "");
        tvSurplus.setText(surplusDiamondCount + "");

        if (surplusDiamondCount > 0) {
            createDiamonds();
            diamondGro.setClickable(false);
            diamondGro.setVisibility(View.GONE);
        } else {
            dismissLoading();
            diamondGro.setVisibility(View.VISIBLE);
            tvStatus.setText("  正在生长中..");
        }
    }

    /**
     * Caps a batch at ten, using the same rule as runnable. With 37 remaining, 10 views appear
     * now, and later batches are placed only after the board empties.
     */
    private void createDiamonds() {
        if (surplusDiamondCount >= 10) {
            addDiamonds(10);
        } else {
            addDiamonds(surplusDiamondCount);
        }
    }

    /**
     * This adds count tappable diamonds at random spots in llDiamond, and it also dismisses the
     * loading shown by getData. A diamond is only taken on tap once diamondMinerBean is loaded.
     * The tapped view is made unclickable first, so a second tap cannot send a second claim.
     */
    private void addDiamonds(int count) {
        firstTime = false;
        for (int j = 0; j < count; j++) {
            ImageView img = new ImageView(this);
            img.setImageResource(R.drawable.ico_gold_diamond);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The container must be more than 216 pixels wide and tall, because Random.nextInt
            // throws for a bound of zero or less. With a width of 1080, nextX falls in 0..863.
            containerWidth = llDiamond.getMeasuredWidth();
            containerHeight = llDiamond.getMeasuredHeight();
            int nextX = new Random().nextInt(containerWidth - 216);
            int nextY = new Random().nextInt(containerHeight - 216);
            // A y below 74 is moved down by 40, so 30 becomes 70 and 73 becomes 113.
            if (nextY < 74) nextY += 40;
            // Each diamond is a square one fifth of the screen width, for example 216 pixels on a
            // screen 1080 wide.
            params.width = ValidationUtil.getScreenWidth(this) / 5;
            params.height = ValidationUtil.getScreenWidth(this) / 5;
            params.leftMargin = nextX;
            params.topMargin = nextY;
            // The sixth to tenth views (j from 5 to 9) bob in the opposite phase, moving down
            // first, so the batch does not move in step.
            if (j > 4) {
                floatAnim2(img, 0);
            } else floatAnim(img, 0);
            img.setLayoutParams(params);
            llDiamond.addView(img);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (diamondMinerBean != null) {
                                v.setClickable(false);
                                removeDiamond(img);
                            }
                        }
                    });
                }
            });
        }
        dismissLoading();
    }

    /**
     * The last claim reply with code 200. It is kept across taps and read by diamondDis.
     */
    private OkGoBean okGoBean;

    /**
     * Sends a claim on a worker thread with the user's id and mobile, the first miner record's
     * diamony id and a fixed 10. Code 0002 goes to checkError and stops.
     */
    private void removeDiamond(ImageView imageView) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Only the first miner record's id is sent, whichever diamond was tapped.
                String diamond = BlockChainController.getDiamond(getTokenId(), getUser_2().getId(), diamondMinerBean.getRecords().get(0).getDiamonyId(), getUser_2().getMobile(), 10);
                if (diamond != null) {
                    OkGoBean okGoBean_2 = JsonHelper.parse(diamond, new TypeReference<OkGoBean<OkGoBean>>() {
                    });
                    if (okGoBean_2 == null) return;
                    // Only a 200 reply updates the okGoBean field. Any other code except 0002
                    // still reaches diamondDis, using the previous successful reply, or skips it
                    // if none came yet.
                    if ("200".equals(okGoBean_2.getCode())) {
                        okGoBean = okGoBean_2;
                    } else if ("0002".equals(okGoBean_2.getCode())) {
                        checkError(okGoBean_2.getCode());
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Code 1614 shows the server message and rebuilds the whole board from
                            // getData. diamondDis then still runs for the tapped view when a
                            // successful reply is held.
                            if (okGoBean_2.getCode().equals("1614")) {
                                showInfo(okGoBean_2.getMessage());
                                clearDiamonds();
                            }
                            if (okGoBean != null) diamondDis(okGoBean, imageView);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Removes the tapped view, refreshes the shown counts from the reply and sets
     * surplusDiamondCount to getSurplusSum. While that sum is not zero the balance grows by one,
     * for example 40 becomes 41; at zero the balance text is unchanged. When the last view leaves
     * the board, the growing panel shows and runnable is scheduled to place the next batch after
     * 2000 ms.
     */
    private void diamondDis(OkGoBean okGoBean, ImageView imageView) {
        TranslateAnimation outAnim = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.out_to_up);
        imageView.startAnimation(outAnim);
        llDiamond.removeView(imageView);
        tvNow.setText(okGoBean.getSurplusSumNumber() + "");
        tvSurplus.setText(okGoBean.getSurplusSum() + "");
        surplusDiamondCount = okGoBean.getSurplusSum();
        if (okGoBean.getSurplusSum() == 0) {
            tvCount.setText(accountDiamondCount + "");
        } else {
            accountDiamondCount = accountDiamondCount + 1;
            tvCount.setText(accountDiamondCount + "");
        }
        if (llDiamond.getChildCount() == 0) {
            diamondGro.setVisibility(View.VISIBLE);
            handler.postDelayed(runnable, 2000);
        }
    }

    /**
     * Moves the view up 10, then down 10, then back over 2800 ms, repeating without end.
     * startOffset is the set's start delay, and every caller passes 0.
     */
    @SuppressLint("WrongConstant")
    private void floatAnim(View view, int startOffset) {
        List<Animator> mAnimators = new ArrayList<>();
        long duration = 2800;
        ObjectAnimator moveTopAnim = ObjectAnimator.ofFloat(view, "translationY", 0F, -10, 10, 0F);
        moveTopAnim.setDuration(duration);
        moveTopAnim.setRepeatCount(ObjectAnimator.INFINITE);
        moveTopAnim.setRepeatMode(ValueAnimator.INFINITE);
        moveTopAnim.start();
        mAnimators.add(moveTopAnim);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(mAnimators);
        mAnimatorSet.setStartDelay(startOffset);
        mAnimatorSet.start();
    }

    /**
     * Mirror of floatAnim that moves down first, used for the sixth and later diamonds in a batch.
     */
    @SuppressLint("WrongConstant")
    private void floatAnim2(View view, int startOffset) {
        List<Animator> mAnimators = new ArrayList<>();
        long duration = 2800;
        ObjectAnimator moveTopAnim = ObjectAnimator.ofFloat(view, "translationY", 0F, 10, -10, 0F);
        moveTopAnim.setDuration(duration);
        moveTopAnim.setRepeatCount(ObjectAnimator.INFINITE);
        moveTopAnim.setRepeatMode(ValueAnimator.INFINITE);
        moveTopAnim.start();
        mAnimators.add(moveTopAnim);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(mAnimators);
        mAnimatorSet.setStartDelay(startOffset);
        mAnimatorSet.start();
    }


    /**
     * The layout that the BindView fields below are bound from.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_block_chain;
    }

    @BindView(R.id.view_transaction_center)
    View view1;
    @BindView(R.id.view_mine_miner)
    View view2;
    @BindView(R.id.view_diamond_orders)
    View view3;
    /**
     * Scroll container for the records; its touches are consumed, so only lsvRunnable moves it.
     */
    @BindView(R.id.diamon_lsv)
    ListenScrollView lsv;
    @BindView(R.id.diamond_lv)
    ListViewForScrollView lv;
    /**
     * Holds the diamond views. Its child count is what tells the code whether the board is empty.
     */
    @BindView(R.id.ll_diamond_bg)
    RelativeLayout llDiamond;
    @BindView(R.id.tv_diamond_count)
    TextView tvCount;
    @BindView(R.id.tv_diamond_receive)
    TextView tvNow;
    @BindView(R.id.tv_diamond_surplus)
    TextView tvSurplus;
    @BindView(R.id.tv_diamond_status)
    TextView tvStatus;
    /**
     * The field named ll_diamond_bg is bound to ll_diamond_tab, while llDiamond is the one bound
     * to ll_diamond_bg.
     */
    @BindView(R.id.ll_diamond_tab)
    LinearLayout ll_diamond_bg;
    /**
     * Shown whenever no diamonds are on the board. Its click action depends on the state: login,
     * upgrade or buying a miner.
     */
    @BindView(R.id.rela_diamonds_growing)
    RelativeLayout diamondGro;


    /**
     * Scrolls the records down 70 pixels and reposts itself every 1000 ms. Once the content's
     * bottom is in view it scrolls back to the top. For example, with content 2000 high and a view
     * 600 high, the reset happens once scrollY reaches 1400.
     */
    private Runnable lsvRunnable = new Runnable() {
        @Override
        public void run() {
            if (handler != null) {
                lsv.smoothScrollBy(0, 70);
                lsv.setScrollViewListener(new ListenScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(ListenScrollView scrollView, int x, int y, int oldx, int oldy) {
                        View contentView = lsv.getChildAt(0);
                        if (contentView.getMeasuredHeight() <= lsv.getScrollY() + lsv.getHeight()) {
                            // The queued step is removed before it is requeued, so only the 1000
                            // ms restart stays pending from this reset.
                            handler.removeCallbacks(lsvRunnable);
                            lsv.smoothScrollTo(0, 0);
                            handler.postDelayed(lsvRunnable, 1000);
                        }
                    }

                    @Override
                    public void onScrollStart() {

                    }

                    @Override
                    public void onScrollEnd() {

                    }
                });
                handler.postDelayed(lsvRunnable, 1000);
            }
        }
    };

    private MyBroadcastReceiver mBroadcastReceiver;

    /**
     * Reacts to the "own" action registered in initView by counting the event and reloading the
     * board.
     */
    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            index++;
            clearDiamonds();
        }
    }

    /**
     * Removes every pending Runnable, including runnable and lsvRunnable, so no scroll or refill
     * step is run by the handler after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBroadcastReceiver != null)
            unregisterReceiver(mBroadcastReceiver);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Login and upgrade both use request 111, and only result code 9 reloads the data and
     * re-enables the navigation views.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == 9) {
            getData();
            tvStatus.setText("  正在生长中..");
            ll_diamond_bg.setClickable(true);
            view1.setClickable(true);
            view2.setClickable(true);
            view3.setClickable(true);
        }
    }

    /**
     * Navigation for the four views bound here. Each of them is unclickable while the user is
     * logged out.
     */
    @OnClick({R.id.view_transaction_center, R.id.view_mine_miner, R.id.view_diamond_orders, R.id.ll_diamond_tab})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_transaction_center: // 金链交易中心
                skipAnotherActivity(activity, BlockChainTradingTenterActivity.class);
                break;
            case R.id.view_mine_miner: // 我的矿机
                skipAnotherActivity(activity, MyMinerActivity.class);
                break;
            case R.id.view_diamond_orders: // 我的金链订单
                Intent intent = new Intent(activity, EnjoyDiamonOrderActivity.class);
                intent.putExtra("status", "0");
                startActivity(intent);
                break;
            case R.id.ll_diamond_tab:
                skipAnotherActivity(activity, DiamondProfitActivity.class);
                break;
        }
    }

    /**
     * Empties the board like clearDiamonds, repeats initView's login check and reloads through
     * getData.
     */
    @Override
    protected void onNetReConnected() {
        super.onNetReConnected();
        handler.removeCallbacks(runnable);
        if (llDiamond.getChildCount() > 0) {
            llDiamond.removeAllViews();
        } else {
            diamondGro.setVisibility(View.VISIBLE);
            llDiamond.removeAllViews();
        }
        /**
         * 判断是否已登录
         */
        if (!checkLoggedIn(true)) {
            ll_diamond_bg.setClickable(false);
            view1.setClickable(false);
            view2.setClickable(false);
            view3.setClickable(false);
            tvStatus.setText("您尚未登录,去登录?");
            diamondGro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    startActivityForResult(intent, 111);
                }
            });
        }
        getData();
    }

    /**
     * Holds the activity only through a WeakReference and adds no message handling beyond the base
     * class; it is used only for posted Runnables.
     */
    static class MyHandler extends Handler {
        WeakReference<BlockChainActivity> weakReference;

        public MyHandler(BlockChainActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

}
