/*
 * Shows the signed-in user's diamond balance and scatters tappable diamond icons that the user
 * collects through BlockChainController. Resume, refresh, reconnect, logout and the "own"
 * broadcast all feed one chain: getData loads the user, checkMiner loads the miners,
 * getDiamondsNumRecords loads the totals, and disPlay3 spawns a batch of icons. Each request runs
 * on a new Thread and hands its reply back through activity.runOnUiThread, so fields such as
 * userBean, diamondMinerBean, okGoBean and the counters are written only on the UI thread, except
 * okGoBean in oneKeyDiamonds. When the last icon is collected, runnable is posted after two
 * seconds to spawn the next batch.
 */
package com.solveto.lebuy.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.ScreenUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.MainActivity;
import com.solveto.lebuy.activity.home.AdDiamondActivity;
import com.solveto.lebuy.activity.home.BlockChainTradingTenterActivity;
import com.solveto.lebuy.activity.home.EnjoyDiamonOrderActivity;
import com.solveto.lebuy.activity.home.MyMinerActivity;
import com.solveto.lebuy.activity.login.LoginActivity;
import com.solveto.lebuy.activity.mine.DiamondProfitActivity;
import com.solveto.lebuy.bean.AccountDiamondBean;
import com.solveto.lebuy.bean.DiamondBean2;
import com.solveto.lebuy.bean.DiamondMinerBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.UserBean;
import com.solveto.lebuy.controller.BlockChainController;
import com.solveto.lebuy.controller.UserCenterController;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.utils.ValidationUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 钻石
 */
public class BlockFragment extends BaseFragment {

    @BindView(R.id.view_transaction_center)
    View view1;
    @BindView(R.id.view_mine_miner)
    View view2;
    @BindView(R.id.view_diamond_orders)
    View view3;
    @BindView(R.id.tv_diamond_count)
    TextView tvCount;
    @BindView(R.id.tv_diamond_surplus)
    TextView tvSurplus;
    @BindView(R.id.tv_diamond_receive)
    TextView tvNow;
    @BindView(R.id.ll_diamond_bg)
    RelativeLayout llDiamond;
    @BindView(R.id.ll_rece_diamond_count)
    LinearLayout llReceDiamondCount;
    @BindView(R.id.rela_diamonds_growing)
    RelativeLayout diamondGro;
    @BindView(R.id.tv_one_key_diamond_count)
    TextView tvOneKeyTvNum;
    @BindView(R.id.onekey_v_diamond)
    ImageView mOneKeyImg;
    @BindView(R.id.iv_gif)
    ImageView ivGestureGif;
    @BindView(R.id.ll_diamond_tab)
    LinearLayout ll_diamond_bg;
    @BindView(R.id.tv_diamond_status)
    TextView tvStatus;
    @BindView(R.id.v_round_bg)
    View vRoundBg;
    /**
     * Start values only; addDiamonds overwrites both with the container's measured size before
     * drawing each icon.
     */
    private int containerWidth = 1080, containerHeight = 1300;
    /**
     * Number of diamonds still waiting to be shown as icons. Set from the totals reply and from
     * each collection reply, and used to cap each batch at 10.
     */
    private int pendingDiamondCount = 0;
    private boolean firstTime = true;
    /**
     * Balance shown in tvCount. After a collection it is incremented locally rather than fetched
     * again.
     */
    private int ownedDiamondCount;
    /**
     * Value shown in tvNow, taken from the totals reply.
     */
    private int receivableDiamonds;


    private Unbinder unbinder;
    private Handler handler;
    private OkGoBean okGoBean;
    private UserBean userBean;
    private DiamondMinerBean diamondMinerBean;
    private DiamondBean2 diamondBean2;
    private MainActivity activity;
    private AccountDiamondBean accountDiamondBean;
    private MyBroadcastReceiver mBroadcastReceiver;

    private MediaPlayer mp;

    private Animation mAnimation;


    /**
     * Posted 2000 ms after the container empties. With 23 pending it spawns 10 icons and hides the
     * growing panel. With 0 pending it disables one-key collecting and shows the growing panel.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (pendingDiamondCount > 0) {
                if (pendingDiamondCount >= 10) {
                    addDiamonds(10);
                } else {
                    addDiamonds(pendingDiamondCount);
                }
                diamondGro.setVisibility(View.GONE);

            } else {
                mOneKeyImg.setClickable(false);
                llReceDiamondCount.setVisibility(View.GONE);
                diamondGro.setVisibility(View.VISIBLE);
            }
        }
    };


    /**
     * The activity is stored directly instead of passed through arguments. initView, getData and
     * every click handler dereference it, so the fragment must be created through this factory.
     */
    public static BlockFragment getInstance(MainActivity activity) {
        BlockFragment bf = new BlockFragment();
        bf.activity = activity;
        return bf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.activity_block_chain, null);
        // Binding must happen before initView, which reads ivGestureGif and vRoundBg.
        unbinder = ButterKnife.bind(this, v);
        initView();
        return v;
    }

    @Override
    protected void lazyLoadOnly() {
        super.lazyLoadOnly();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancels any pending refill and drops the old icons, so each resume rebuilds the screen
        // from fresh server data. handler exists because onCreateView runs before onResume.
        handler.removeCallbacks(runnable);
        llDiamond.removeAllViews();
        // An empty user id counts as logged out. The entry points are disabled, the counters are
        // zeroed, and tapping the status panel opens login with request code 111.
        if (TextUtils.isEmpty(getUser(activity).getId())) {
            ll_diamond_bg.setClickable(false);
            view1.setClickable(false);
            view2.setClickable(false);
            view3.setClickable(false);
            tvSurplus.setText("0");
            tvNow.setText("0");
            tvStatus.setText("您尚未登录,去登录?");
            diamondGro.setVisibility(View.VISIBLE);
            diamondGro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    startActivityForResult(intent, 111);
                }
            });

        } else {
            ll_diamond_bg.setClickable(true);
            view1.setClickable(true);
            view2.setClickable(true);
            view3.setClickable(true);
            diamondGro.setVisibility(View.VISIBLE);
            diamondGro.setClickable(false);
            tvStatus.setText("  正在生长中..");
        }
        // Runs in both branches. When logged out, getData skips the user request but still
        // continues down the miner chain.
        getData();
    }

    /**
     * Used by the broadcast receiver and by the 1614 reply code. It stops the refill and empties
     * the container before reloading, so no old icons remain when the new batch is drawn.
     */
    private void clearDiamonds() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (llDiamond != null) {
            if (llDiamond.getChildCount() > 0) {
                llDiamond.removeAllViews();
            } else {
                llDiamond.removeAllViews();
            }
        }
        getData();
    }

    private void initView() {

        // The cast requires the view's background to be an AnimationDrawable, or this throws
        // ClassCastException.
        AnimationDrawable drawable = (AnimationDrawable) ivGestureGif.getBackground();
        drawable.start();

        // Created once here and recreated on every collection, because a stopped MediaPlayer
        // cannot start again without being prepared.
        mp = MediaPlayer.create(activity.getApplicationContext(), R.raw.recemoney);

        handler = new BlockFragment.MyHandler(activity);

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) vRoundBg.getLayoutParams(); //取控件当前的布局参数
        linearParams.weight = (float) ScreenUtils.getScreenWidth();// 控件的权重
        // Keeps a 750:1237 width-to-height ratio. On a 1080 px screen, 1080*1237/750 uses integer
        // division and gives 1781.
        linearParams.height = ScreenUtils.getScreenWidth() * 1237 / 750;// 控件的高度

        vRoundBg.setLayoutParams(linearParams);

        mBroadcastReceiver = new MyBroadcastReceiver();
        //实例化过滤器并设置要过滤的广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("own");

        // Registered on the activity, not the fragment, and unregistered in onDestroy.
        activity.registerReceiver(mBroadcastReceiver, intentFilter);
    }

    /**
     * Shows the loading indicator, which is dismissed in the UI step below before the reply is
     * checked.
     */
    private void getData() {
        activity.showLoading();

        new Thread(new Runnable() {
            @Override
            public void run() {
                String s = null;
                if (!TextUtils.isEmpty(getUser(activity).getId())) {
                    // Left null when logged out, so the parse step below is skipped.
                    s = UserCenterController.userMess(getTokenId(), getUser(activity).getId());
                }
                JSONObject json = new JSONObject();
                JSONObject jsonObject = new JSONObject();
                try {
                    json.put("size", 100);
                    json.put("current", 1);
                    json.put("condition", jsonObject);
                    jsonObject.put("payState", 1);
                } catch (JSONException e) {
                }
                String finalData = s;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.dismissLoading();
                        // A null reply skips parsing and still calls disPlay. An unparsable reply
                        // calls checkBackService and stops the chain. A non-200 code keeps the
                        // previous userBean.
                        if (finalData != null) {
                            OkGoBean<UserBean> fromJson = JsonHelper.parse(finalData, new TypeReference<OkGoBean<UserBean>>() {
                            });
                            if (fromJson == null) {
                                activity.checkBackService();
                                return;
                            }
                            if ("200".equals(fromJson.getCode())) {
                                userBean = fromJson.getData();
                            }

                        }
                        disPlay();
                    }
                });
            }
        }).start();

    }

    private void disPlay() {
        checkMiner();
    }

    /**
     * Requests page 1 of up to 100 miners for this user with diamonyState 1. The nested condition
     * object is fully filled before toString serializes the outer object.
     */
    private void checkMiner() {

        new Thread(new Runnable() {

            @Override
            public void run() {

                JSONObject json = new JSONObject();
                JSONObject jsonObject = new JSONObject();
                try {
                    json.put("size", 100);
                    json.put("current", 1);
                    jsonObject.put("diamonyState", 1);
                    jsonObject.put("userId", getUser(activity).getId());
                    json.put("condition", jsonObject);
                } catch (JSONException e) {
                }
                String condition = json.toString();

                String data4 = BlockChainController.getDiamondMiner(condition, getTokenId(), getUser(activity).getId());

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null reply keeps the previous diamondMinerBean and still continues. A
                        // non-200 code stops the chain, leaving the screen as the previous step
                        // left it.
                        if (data4 != null) {
                            OkGoBean<DiamondMinerBean> fromJson = JsonHelper.parse(data4, new TypeReference<OkGoBean<DiamondMinerBean>>() {
                            });
                            if (fromJson == null) {
                                activity.checkBackService();
                                return;
                            }
                            String code = fromJson.getCode();
                            if (!"200".equals(code)) {
                                return;
                            }
                            diamondMinerBean = fromJson.getData();
                        }
                        disPlay2();
                    }
                });

            }
        }).start();

    }

    private void disPlay2() {
        // With at least one miner the totals are fetched. With none, the counters are zeroed and
        // tapping the status area opens the trading center. Before any miner reply nothing changes.
        if (diamondMinerBean == null) {
            return;
        }
        if (diamondMinerBean.getRecords().size() > 0) {
            getDiamondsNumRecords();

        } else {
            tvStatus.setText("暂时没有矿机，立即去购买");
            ownedDiamondCount = 0;
            tvCount.setText(ownedDiamondCount + "");
            tvNow.setText("0");
            tvSurplus.setText("0");
            // Replaces the login listener that onResume set on the same panel.
            diamondGro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, BlockChainTradingTenterActivity.class);
                    startActivity(intent);
                }
            });
            // With no miners, nothing can be collected, so the one-key button and its count are
            // turned off.
            mOneKeyImg.setClickable(false);
            llReceDiamondCount.setVisibility(View.GONE);
        }

    }


    /**
     * One reply carries two beans, read through getDiamond and getAccountDiamond. A null or
     * non-200 reply keeps their previous values, and disPlay3 still runs so the screen is redrawn.
     */
    private void getDiamondsNumRecords() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                String data3 = BlockChainController.getDiamondSumNum(getTokenId(), getUser(activity).getId());
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (data3 != null) {
                            OkGoBean fromJson = JsonHelper.parse(data3,  new TypeReference<OkGoBean<OkGoBean>>(){});
                            if ("200".equals(fromJson.getCode())) {
                                diamondBean2 = fromJson.getDiamond();
                                accountDiamondBean = fromJson.getAccountDiamond();
                            }
                        }
                        disPlay3();
                    }
                });
            }
        }).start();

    }

    /**
     * Rebuilds the counters and icons from whatever beans the chain has loaded so far.
     */
    private void disPlay3() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (llDiamond != null) {
            // An empty container means the panel is reset to the growing state here. Either way,
            // the branch at the end sets the panel's final state.
            if (llDiamond.getChildCount() > 0) {
                llDiamond.removeAllViews();
            } else {
                diamondGro.setVisibility(View.VISIBLE);
                diamondGro.setClickable(false);
                tvStatus.setText("  正在生长中..");
                llDiamond.removeAllViews();
            }
        }
        if (accountDiamondBean != null) {
            // The account bean wins. Otherwise the user's account_diamond string is parsed as a
            // double and truncated, so "12.8" gives 12. With neither available the balance is 0.
            ownedDiamondCount = (int) accountDiamondBean.getAccountDiamond();
        } else {
            ownedDiamondCount = userBean == null ? 0 : (Double.valueOf(userBean.getAccount_diamond())).intValue();
        }
        if (diamondBean2 != null) {
            receivableDiamonds = diamondBean2.getSurplusSum();
            pendingDiamondCount = diamondBean2.getSurplusSumNumber();
        } else {
            receivableDiamonds = 0;
            pendingDiamondCount = 0;
        }
        if (tvCount != null) {
            tvCount.setText((ownedDiamondCount) + "");
        }

        if (tvNow != null) {
            tvNow.setText((receivableDiamonds) + "");
        }

        if (tvSurplus != null) {
            tvSurplus.setText(pendingDiamondCount + "");
        }

        // Pending diamonds show the one-key button and the first batch and hide the growing panel.
        // Zero shows the panel instead.
        if (pendingDiamondCount > 0) {
            llReceDiamondCount.setVisibility(View.VISIBLE);
            mOneKeyImg.setClickable(true);
            createDiamonds();
            if (diamondGro != null) {
                diamondGro.setClickable(false);
                diamondGro.setVisibility(View.GONE);
            }
        } else {
            dismissLoading();
            llReceDiamondCount.setVisibility(View.GONE);
            mOneKeyImg.setClickable(false);
            if (tvStatus != null) {
                tvStatus.setText("  正在生长中..");
            }

            if (diamondGro != null) {
                diamondGro.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Batch size is min(pending, 10): 7 pending gives 7 icons, and 15 gives 10. The remainder
     * comes from runnable after this batch is cleared.
     */
    private void createDiamonds() {
        if (pendingDiamondCount >= 10) {
            addDiamonds(10);
        } else {
            addDiamonds(pendingDiamondCount);
        }

    }

    /**
     * 随机添加diamond图标
     *
     * @param count
     */
    private void addDiamonds(final int count) {
        firstTime = false;
        Log.d("123123", "hahaha");
        // The one-key badge starts at the batch size and is later updated to the number of icons
        // left.
        tvOneKeyTvNum.setText(count + "");

        for (int in = 0; in < count; in++) {
            final ImageView img = new ImageView(getContext());
            img.setImageResource(R.drawable.ico_gold_diamond);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The container must already be measured. nextInt throws IllegalArgumentException when
            // width or height minus 216 is zero or negative.
            containerWidth = llDiamond.getMeasuredWidth();
            containerHeight = llDiamond.getMeasuredHeight();

            int left = new Random().nextInt(containerWidth - 216);
            int top = new Random().nextInt(containerHeight - 216);
            // Pushes icons near the top down by 40, so a top of 30 becomes 70.
            if (top < 74) {
                top += 40;
            }
            // Each icon is a fifth of the screen width. On a 1080 px screen that is 216 px, the
            // same amount reserved above, which keeps icons inside the container.
            params.width = ValidationUtil.getScreenWidth(getContext()) / 5;
            params.height = ValidationUtil.getScreenWidth(getContext()) / 5;

            params.leftMargin = left;
            params.topMargin = top;
            // Icons at index 0 to 4 bob upward first and the rest bob downward first, so the batch
            // does not move in step.
            if (in > 4) {
                floatAnim2(img, 0);
            } else {
                floatAnim(img, 0);
            }
            img.setLayoutParams(params);
            llDiamond.addView(img);

            //点击领取单个钻石
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // onClick already runs on the UI thread, so this body runs at once. Making the
                    // view unclickable before the request prevents the same icon from being
                    // submitted twice.
                    activity.runOnUiThread(new Runnable() {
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
    }

    /**
     * Asks the server to collect exactly one diamond, charged to the first miner record's
     * diamonyId. It uses diamondMinerBean.getRecords().get(0), so at least one record must be
     * loaded.
     */
    private void removeDiamond(final ImageView imageView) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                String data = BlockChainController.getDiamond(getTokenId(), getUser(activity).getId(), diamondMinerBean.getRecords().get(0).getDiamonyId(), getUser(activity).getMobile(), 1);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (data != null) {
                            OkGoBean fromJson = JsonHelper.parse(data, new TypeReference<OkGoBean<OkGoBean>>() {});
                            // Only a 200 reply replaces the stored okGoBean. Any other code except
                            // 0002 still reaches the display step below with the previous
                            // okGoBean, when one is stored.
                            if ("200".equals(fromJson.getCode())) {
                                okGoBean = fromJson;
                            } else if ("0002".equals(fromJson.getCode())) {
                                activity.checkError(fromJson.getCode());
                                return;
                            }

                            // Code 1614 shows the server's message and reloads everything instead
                            // of animating this icon away.
                            if (fromJson.getCode().equals("1614")) {
                                activity.showInfo(fromJson.getMessage());
                                clearDiamonds();
                            } else if (okGoBean != null) {
                                try {
                                    // Releases the previous player before creating a new one, so
                                    // only one player holds the sound. A failure here only logs
                                    // and does not stop the display update.
                                    if (mp != null) {
                                        mp.stop();
                                        mp.release();
                                        mp = null;
                                    }
                                    mp = MediaPlayer.create(activity.getApplicationContext(), R.raw.recemoney);
                                    mp.start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                diamondDis(okGoBean, imageView);
                            }
                        }
                    }
                });
            }


        }).start();

    }

    private int broadcastCount = 0;


    /**
     * Applies one collection reply: it removes the icon, updates the two labels and pending from
     * the reply, adds one to the balance, and sets the badge to the icons left.
     */
    private void diamondDis(OkGoBean okGoBean, ImageView view) {
        final TranslateAnimation animation = (TranslateAnimation) AnimationUtils.loadAnimation(getContext(), com.solveto.lebuy.R.anim.out_to_up);
        view.startAnimation(animation);
        llDiamond.removeView(view);
        tvNow.setText(okGoBean.getSurplusSumNumber() + "");
        tvSurplus.setText(okGoBean.getSurplusSum() + "");
        pendingDiamondCount = okGoBean.getSurplusSum();
        ownedDiamondCount++;
        tvCount.setText(ownedDiamondCount + "");
        tvOneKeyTvNum.setText(llDiamond.getChildCount() + "");
        // Once the last icon is gone, the growing panel returns and the next batch is scheduled in
        // 2000 ms.
        if (llDiamond.getChildCount() == 0) {
            diamondGro.setVisibility(View.VISIBLE);
            handler.postDelayed(runnable, 2000);

        }
    }


    /**
     * Each "own" broadcast discards the current icons and reloads the whole chain.
     */
    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            broadcastCount++;
            clearDiamonds();
        }
    }


    /**
     * Moves the view up 10 px, down 10 px and back over 2800 ms, repeating forever. Every caller
     * passes 0 as the start delay.
     */
    @SuppressLint("WrongConstant")
    private void floatAnim(View target, int start) {
        List<Animator> animators = new ArrayList<>();

        ObjectAnimator translateY =
                ObjectAnimator.ofFloat(target, "translationY", 0, -10, 10, 0);
        translateY.setDuration(2800);
        translateY.setRepeatCount(ValueAnimator.INFINITE);
        translateY.setRepeatMode(-1);
        translateY.start();
        animators.add(translateY);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setStartDelay(start);
        set.start();
    }

    /**
     * Mirror of floatAnim that moves down first, so neighbouring icons move in opposite
     * directions.
     */
    @SuppressLint("WrongConstant")
    private void floatAnim2(View target, int start) {
        List<Animator> animators = new ArrayList<>();

        ObjectAnimator translateY =
                ObjectAnimator.ofFloat(target, "translationY", 0, 10, -10, 0);
        translateY.setDuration(2800);
        translateY.setRepeatCount(ValueAnimator.INFINITE);
        translateY.setRepeatMode(-1);
        translateY.start();
        animators.add(translateY);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setStartDelay(start);
        set.start();
    }


    /**
     * Cancels every queued callback and message, resets the panel, and enables the entry points.
     * If checkLoggedIn(true) fails it switches to the logged-out state, and it always reloads.
     * Login is judged by checkLoggedIn here rather than by the user id as in onResume.
     */
    public void onRefresh() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        llDiamond.removeAllViews();
        tvStatus.setText("  正在生长中..");
        diamondGro.setClickable(false);
        diamondGro.setVisibility(View.VISIBLE);
        ll_diamond_bg.setClickable(true);
        view1.setClickable(true);
        view2.setClickable(true);
        view3.setClickable(true);
        if (!activity.checkLoggedIn(true)) {
            ll_diamond_bg.setClickable(false);
            view1.setClickable(false);
            view2.setClickable(false);
            view3.setClickable(false);
            tvSurplus.setText("0");
            tvNow.setText("0");
            tvStatus.setText("您尚未登录,去登录?");
            diamondGro.setVisibility(View.VISIBLE);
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

    @OnClick({R.id.view_transaction_center, R.id.view_mine_miner, R.id.view_diamond_orders, R.id.onekey_v_diamond, R.id.ll_diamond_tab})
    public void onClick(View view) {
        // Any open popup on the activity is closed before navigating.
        if (activity.popInfo != null) {
            activity.popInfo.dismiss();
        }
        switch (view.getId()) {
            case R.id.view_transaction_center:
                activity.skipAnotherActivity(activity, BlockChainTradingTenterActivity.class);
                break;
            case R.id.view_mine_miner:
                activity.skipAnotherActivity(activity, MyMinerActivity.class);
                break;
            case R.id.view_diamond_orders:
                Intent intent = new Intent(activity, EnjoyDiamonOrderActivity.class);
                intent.putExtra("status", "0");
                startActivity(intent);
                break;
            case R.id.onekey_v_diamond:
                // After the login check, it sends the current icon count and the first miner's
                // diamonyId to AdDiamondActivity. It requires diamondMinerBean to hold at least
                // one record.
                if (!activity.checkLoggedIn(true)) {
                    return;
                }
                int childCount = llDiamond.getChildCount();
                Intent i = new Intent(activity, AdDiamondActivity.class);
                i.putExtra("count", childCount);
                i.putExtra("diamondId",diamondMinerBean.getRecords().get(0).getDiamonyId());
                startActivity(i);
                break;
            case R.id.ll_diamond_tab:
                activity.skipAnotherActivity(activity, DiamondProfitActivity.class);
                break;
        }
    }

    /**
     * Collects every icon in one request by passing the current icon count. The count is read on
     * the UI thread before the worker starts.
     */
    private void oneKeyDiamonds() {
        int count = llDiamond.getChildCount();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String data = BlockChainController.getDiamond(getTokenId(), getUser(activity).getId(), diamondMinerBean.getRecords().get(0).getDiamonyId(), getUser(activity).getMobile(), count);
                if (data != null) {
                    final OkGoBean fromJson = JsonHelper.parse(data, new TypeReference<OkGoBean<OkGoBean>>() {
                    });
                    // The reply is parsed and okGoBean is stored on the worker thread. Code 0002
                    // ends the work there, before any UI update.
                    if ("200".equals(fromJson.getCode())) {
                        okGoBean = fromJson;
                    } else if ("0002".equals(fromJson.getCode())) {
                        activity.checkError(fromJson.getCode());
                        return;
                    }

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (fromJson.getCode().equals("1614")) {
                                activity.showInfo(fromJson.getMessage());
                                clearDiamonds();

                            } else {
                                try {
                                    if (mp != null) {
                                        mp.stop();
                                        mp.release();
                                        mp = null;
                                    }
                                    mp = MediaPlayer.create(activity.getApplicationContext(), R.raw.recemoney);
                                    mp.start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Clears all icons at once, so the check below always finds an
                                // empty container and schedules the next batch.
                                llDiamond.removeAllViews();
                                tvNow.setText(okGoBean.getSurplusSumNumber() + "");
                                tvSurplus.setText(okGoBean.getSurplusSum() + "");
                                pendingDiamondCount = okGoBean.getSurplusSum();
                                // Adds the whole collected count locally instead of refetching the
                                // balance.
                                ownedDiamondCount += count;
                                tvCount.setText(ownedDiamondCount + "");
                                if (llDiamond.getChildCount() == 0) {
                                    diamondGro.setVisibility(View.VISIBLE);
                                    handler.postDelayed(runnable, 2000);

                                }
                            }
                        }
                    });
                }


            }
        }).start();

    }

    /**
     * Holds the activity only through a WeakReference and adds no message handling. It is used
     * just to post and cancel runnable.
     */
    static class MyHandler extends Handler {
        WeakReference<MainActivity> weakReference;

        public MyHandler(MainActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    }

    /**
     * After the network returns, it resets the panel to growing, cancels queued work, applies
     * login state through checkLoggedIn(true), and reloads. Both panel branches end in the same
     * state.
     */
    public void onOnlyNetReConnected() {

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (llDiamond.getChildCount() > 0) {
            llDiamond.removeAllViews();
            tvStatus.setText("  正在生长中..");
            diamondGro.setVisibility(View.VISIBLE);
            diamondGro.setClickable(false);
        } else {
            tvStatus.setText("  正在生长中..");
            diamondGro.setVisibility(View.VISIBLE);
            diamondGro.setClickable(false);
            llDiamond.removeAllViews();
        }
        if (!activity.checkLoggedIn(true)) {
            ll_diamond_bg.setClickable(false);
            view1.setClickable(false);
            view2.setClickable(false);
            view3.setClickable(false);
            tvSurplus.setText("0");
            tvNow.setText("0");
            tvStatus.setText("您尚未登录,去登录?");
            diamondGro.setVisibility(View.VISIBLE);
            diamondGro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    startActivityForResult(intent, 111);
                }
            });
        } else {
            ll_diamond_bg.setClickable(true);
            view1.setClickable(true);
            view2.setClickable(true);
            view3.setClickable(true);
        }
        getData();


    }

    /**
     * Clears the user and the pending count and hides the one-key button before the same reset as
     * onOnlyNetReConnected, so no old batch can be collected after logout.
     */
    public void onExitLogin() {
        userBean = null;
        pendingDiamondCount = 0;
        llReceDiamondCount.setVisibility(View.GONE);
        mOneKeyImg.setClickable(false);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (llDiamond.getChildCount() > 0) {
            llDiamond.removeAllViews();
            tvStatus.setText("  正在生长中..");
            diamondGro.setVisibility(View.VISIBLE);
            diamondGro.setClickable(false);
        } else {
            tvStatus.setText("  正在生长中..");
            diamondGro.setVisibility(View.VISIBLE);
            diamondGro.setClickable(false);
            llDiamond.removeAllViews();
        }
        if (!activity.checkLoggedIn(true)) {
            ll_diamond_bg.setClickable(false);
            view1.setClickable(false);
            view2.setClickable(false);
            view3.setClickable(false);
            tvSurplus.setText("0");
            tvNow.setText("0");
            tvStatus.setText("您尚未登录,去登录?");
            diamondGro.setVisibility(View.VISIBLE);
            diamondGro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    startActivityForResult(intent, 111);
                }
            });
        } else {
            ll_diamond_bg.setClickable(true);
            view1.setClickable(true);
            view2.setClickable(true);
            view3.setClickable(true);
        }
        getData();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbind sets the bound view fields to null. Removing the handler callbacks below stops
        // runnable, which dereferences those views, from running later.
        unbinder.unbind();
        if (mBroadcastReceiver != null) {
            // Matches the registration on the activity in initView.
            activity.unregisterReceiver(mBroadcastReceiver);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        // Releases the player's resources. mp is set to null so a later check does not use a
        // released player.
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }

    }

}
