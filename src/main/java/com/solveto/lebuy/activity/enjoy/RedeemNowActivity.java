/*
 * Shows an exchange screen: it loads the user's balances and the item's price, fills in how many
 * points (et1) and diamonds (et2) to spend, and submits the exchange. getData fetches both
 * responses on a worker thread, then on the UI thread fills userBean and redeemNowBean and calls
 * disPlay, which fills the labels and both boxes. One second after the last edit, each box's
 * watcher caps the amount at the matching balance, rewrites the text in number form and shows the
 * sum in tv5. Both watchers share one pending runnable on handler. redeemNow sends both box texts
 * and, once the success dialog is confirmed, closes with result 250.
 */
package com.solveto.lebuy.activity.enjoy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.RedeemNowBean;
import com.solveto.lebuy.bean.UserBean;
import com.solveto.lebuy.controller.GoodsOrderController;
import com.solveto.lebuy.controller.UserCenterController;
import com.solveto.lebuy.utils.JsonHelper;

import java.lang.ref.WeakReference;

/**
 * 立即兑换
 */
public class RedeemNowActivity extends ToolBarActivity {


    /**
     * The binding class fills these views. tv1 shows the price, tv2 the reward, tv3 and tv4 the
     * point and diamond balances, tv5 the total to be spent, and tv6 is a tappable hint.
     */
    @BindView(R.id.tv_rn_1)
    TextView tv1;
    @BindView(R.id.tv_rn_2)
    TextView tv2;
    @BindView(R.id.tv_rn_3)
    TextView tv3;
    @BindView(R.id.tv_rn_4)
    TextView tv4;
    @BindView(R.id.tv_rn_5)
    TextView tv5;
    @BindView(R.id.tv_rn_6)
    TextView tv6;
    @BindView(R.id.et_rn_1)
    EditText et1;
    @BindView(R.id.et_rn_2)
    EditText et2;
    /**
     * Taken from the "busId" extra and used only to fetch the exchange data; orderNo is sent when
     * the exchange is submitted.
     */
    private String id;
    private String orderNo;
    private UserBean userBean;
    private RedeemNowBean redeemNowBean;
    /**
     * Set only in disPlay, and only when the price is above zero; otherwise it keeps its last
     * value, which starts as false.
     */
    private boolean pointIsEnough;//标志乐享金是否够消费


    @Override
    protected int getLayoutId() {
        return R.layout.activity_redeem_now;
    }

    @Override
    protected void initView() {
        setToolBarTitle("立即兑换");
        // The handler must exist before either watcher fires, because the watchers post to it.
        handler = new MyHandler(this);
        id = getIntent().getStringExtra("busId");
        orderNo = getIntent().getStringExtra("orderNo");
        tv6.setText(new SpanUtils().append("6.如乐享金不足，可去")
                .setForegroundColor(Color.parseColor("#5a5a5a"))
                .append("联盟商家")
                .setForegroundColor(Color.parseColor("#EB4854"))
                .append("增加您的乐享金。")
                .setForegroundColor(Color.parseColor("#5a5a5a"))
                .create());
        // The watchers are added after this call, but the fetched data reaches the UI thread
        // later, so the setText calls in disPlay do trigger them.
        getData();
        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // The runnable field is shared with the et2 watcher, so an edit in either box
                // cancels a check still pending from the other.
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Nothing is checked or recalculated until both beans have loaded.
                        if (userBean == null || redeemNowBean == null) return;
                        //当输入的乐享金 大于余额时
                        double enjoyMoney = 0;
                        if (!TextUtils.isEmpty(s.toString())) {
                            // Text such as "." or "-" is not a number yet, so it is left as typed.
                            try {
                                enjoyMoney = Double.valueOf(s.toString());
                            } catch (NumberFormatException e) {
                                return;
                            }
                        }
                        // Reads the other box as it stands; an empty et2 counts as zero.
                        double diamondMoney = TextUtils.isEmpty(et2.getText()) ? 0 : Double.valueOf(et2.getText().toString());
                        // With a point balance of 60 and "80" typed, the box becomes "60.0" and
                        // tv5 shows 60 plus the diamond amount.
                        if (enjoyMoney > userBean.getAccount_point()) {
                            //余额不变 设置乐享金为最大输入
                            et1.setText(userBean.getAccount_point() + "");
                            et1.setSelection(et1.getText().length());
                            //乐享金抵扣
                            tv5.setText((userBean.getAccount_point() + diamondMoney) + "");

                        } else {
                            //正常输入 计算抵扣

                            if (!s.toString().equals(enjoyMoney + "")) {
                                et1.setText(enjoyMoney + "");
                                et1.setSelection(et1.getText().length());
                            }
                            tv5.setText((enjoyMoney + diamondMoney) + "");
                        }
                    }
                };
                // A one-second delay, so the value is checked only after typing pauses.
                handler.postDelayed(runnable, 1000);
            }
        });
        et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (userBean == null || redeemNowBean == null) return;
                        //当输入的乐享钻石大于余额时
                        double enjoyMoney = TextUtils.isEmpty(et1.getText()) ? 0 : Double.valueOf(et1.getText().toString());
                        double diamondMoney = 0;
                        if (!TextUtils.isEmpty(s.toString())) {
                            try {
                                diamondMoney = Double.valueOf(s.toString());
                            } catch (NumberFormatException e) {
                                return;
                            }
                        }
                        // Mirrors the et1 watcher: diamonds are capped at the diamond balance and
                        // the sum goes to tv5.
                        if (diamondMoney > userBean.getAccount_diamond()) {
                            et2.setText(userBean.getAccount_diamond() + "");
                            et2.setSelection(et2.getText().length());
                            tv5.setText((userBean.getAccount_diamond() + enjoyMoney) + "");


                        } else {
                            //正常输入 计算抵扣
                            if (!s.toString().equals(diamondMoney + "")) {
                                et2.setText(diamondMoney + "");
                                et2.setSelection(et2.getText().length());
                            }
                            tv5.setText((enjoyMoney + diamondMoney) + "");
                        }
                    }
                };
                handler.postDelayed(runnable, 1000);
            }
        });

    }

    /**
     * 获取数据 数据获取成功后改变页面
     */
    private void getData() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The two requests run one after the other on this worker thread; only the parsing
                // and view updates are posted to the UI thread.
                final String mess = UserCenterController.userMess(getTokenId(), getUser_2().getId());
                final String data = GoodsOrderController.getActivityRedeemNow(id);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // When the user request returns null, userBean keeps its earlier value and
                        // parsing continues with the exchange data.
                        if (mess != null) {
                            userBean = null;
                            OkGoBean<UserBean> back = JsonHelper.parse(mess, new TypeReference<OkGoBean<UserBean>>() {
                            });
                            // A failed user response returns here, before the exchange data is
                            // parsed, so disPlay is not called.
                            if (back == null) {
                                checkBackService();
                                return;
                            }
                            if (!"200".equals(back.getCode())) {
                                checkError(back.getCode());
                                return;
                            }
                            userBean = back.getData();
                        }

                        if (data != null) {
                            redeemNowBean = null;
                            OkGoBean<RedeemNowBean> backData = JsonHelper.parse(data, new TypeReference<OkGoBean<RedeemNowBean>>() {
                            });
                            if (backData == null) {
                                checkBackService();
                                return;
                            }
                            // A non-200 code leaves redeemNowBean null, so disPlay returns without
                            // touching the views.
                            if ("200".equals(backData.getCode())) {
                                redeemNowBean = backData.getData();
                            }
                        }
                        disPlay();
                    }
                });

            }
        }).start();
    }

    /**
     * 刷新页面数据
     */
    private void disPlay() {
        if (redeemNowBean == null || userBean == null)
            return;
        String currencyLabel = "乐享金";
        if (redeemNowBean.getIsDiamond().equals("1")) {
            currencyLabel = "(乐享金+乐钻)";
        }
        tv1.setText("消费" + redeemNowBean.getSecNum() + currencyLabel);
        tv2.setText("获得" + redeemNowBean.getSuccessRabateNum() + "乐购币");
        // The balances are shown truncated to whole numbers; the boxes below keep the decimal
        // values.
        tv3.setText(Double.valueOf(userBean.getAccount_point()).intValue() + "");
        tv4.setText(Double.valueOf(userBean.getAccount_diamond()).intValue() + "");
        double money = redeemNowBean.getSecNum();

        double needDiamond = 0;
        double needMoney = money;
//        先抵扣乐享金
        if (money > 0) {
            if (userBean.getAccount_point() < money) {
                needMoney = userBean.getAccount_point();
                pointIsEnough = false;
            } else {
                pointIsEnough = true;
            }
            et1.setText(needMoney + "");
        }
        if (pointIsEnough) {
            et2.setText("0.00");
        } else {
            // When gold is short, the shortfall is the price minus the gold balance.
            double needDiamondMoney = money - userBean.getAccount_point();
            if (userBean.getAccount_diamond() < needDiamondMoney) {

                needDiamond = userBean.getAccount_diamond();
            } else {
                // The diamond balance covers the shortfall, so the box gets the shortfall itself.
                needDiamond = needDiamondMoney;
            }
            et2.setText(needDiamond + "");
        }
        tv5.setText((needMoney + needDiamond) + "");
    }

    @OnClick({R.id.tv_rn_6, R.id.tv_rn_7})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_rn_6:
                // Before returning to the main screen, stores 4 under "mainto" in the "home"
                // preferences.
                SPUtils.getInstance("home").put("mainto", 4);
                getApp().backToMain();
                break;
            case R.id.tv_rn_7:
                redeemNow();
                break;
        }
    }

    private void redeemNow() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Passes the et2 text before the et1 text, with the token, user id and order
                // number.
                final String backData = GoodsOrderController.redeemNow(getTokenId(), getUser_2().getId(), orderNo,
                        et2.getText().toString(), et1.getText().toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // A null response only hides the loader; no message is shown.
                        if (backData != null) {
                            OkGoBean<OkGoBean> back = JsonHelper.parse(backData, new TypeReference<OkGoBean<OkGoBean>>() {
                            });
                            // The code "0002" goes to checkError, other failure codes show the
                            // server message, and an unparsable reply goes to checkBackService.
                            if (back != null && "200".equals(back.getCode())) {
                                showInfo(new BaseActivity.OnClickInfoListener() {
                                    @Override
                                    public void ok() {
                                        // Result code 250 is returned only after the success
                                        // dialog is confirmed.
                                        setResult(250);
                                        finish();
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                }, "兑换成功");
                            } else if (back != null && "0002".equals(back.getCode())) {
                                checkError(back.getCode());
                            } else if (back == null) {
                                checkBackService();
                            } else {
                                showInfo(back.getMessage());
                            }
                        }
                    }
                });
            }
        }).start();
    }

    private Handler handler;
    private Runnable runnable;

    /**
     * Holds the activity weakly and adds no message handling; the activity uses it only to post
     * and remove delayed runnables.
     */
    static class MyHandler extends Handler {

        WeakReference<RedeemNowActivity> weakReference;

        public MyHandler(RedeemNowActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending watcher runnable, so none runs against this activity's views after it
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads balances and price only when request 111 comes back with result code 9.
        if (requestCode == 111 && resultCode == 9) {
            getData();
        }
    }
}
