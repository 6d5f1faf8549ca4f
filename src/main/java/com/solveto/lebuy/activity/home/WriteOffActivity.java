/*
 * Loads one write-off order by id and lets the user choose how many of its units to confirm, then
 * submits that count. initView reads the id, and getData fetches the user profile and the order on
 * a worker thread, keeps them in userBean and diamondWriteOffOrderBean, then posts disPlay to the
 * UI thread. disPlay sets amount, the remaining units, as both the upper bound and the starting
 * quantity. The plus and minus taps keep quantity within 1..amount and redraw the totals through
 * showDK. The confirm tap checks both balances before writeOff posts the count.
 */
package com.solveto.lebuy.activity.home;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.solveto.lebuy.bean.DiamondWriteOffOrderBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.UserBean;
import com.solveto.lebuy.controller.BlockChainController;
import com.solveto.lebuy.controller.UserCenterController;
import com.solveto.lebuy.utils.JsonHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class WriteOffActivity extends ToolBarActivity {
    @BindView(R.id.tv_one_need_diamond)
    TextView tv3;
    @BindView(R.id.tv_one_need_enjoy_point)
    TextView tv4;
    @BindView(R.id.tv5_write_off_num)
    TextView tv5;
    @BindView(R.id.tv_total_rmb)
    TextView tvTotal;
    @BindView(R.id.tv_bt)
    TextView tvBt;
    @BindView(R.id.tv_diamond_html)
    TextView tvD_H;
    @BindView(R.id.tv_gold_html)
    TextView tvP_H;
    @BindView(R.id.tv_money_html)
    TextView tvRMB_H;
    @BindView(R.id.iv_sub)
    ImageView ivSub;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.wf_check_right1)
    ImageView ivCheck1;
    @BindView(R.id.wf_check_right2)
    ImageView ivCheck2;
    /**
     * The user's diamond balance truncated to int, set in disPlay and reused by showDK and the
     * confirm check without being read again.
     */
    private int diamondNum = 0;
    private DiamondWriteOffOrderBean diamondWriteOffOrderBean;
    /**
     * Units chosen for confirmation; the plus and minus taps keep it between 1 and amount.
     */
    private int quantity;
    /**
     * Remaining units on the order (goodsNum minus cancelNum), used as the upper bound for
     * quantity.
     */
    private int amount;
    private boolean isDiscountEnough;
    private String id;
    private UserBean userBean;

    @Override
    protected void initView() {
        setToolBarTitle("确认收钱");
        // The launching Intent must carry a String "id" extra: getStringExtra returns null when it
        // is absent, and toString then throws.
        id = getIntent().getStringExtra("id").toString();
        getData(id);
    }

    /**
     * Both requests run one after another on a new thread. A null response leaves the matching
     * field as it was, and disPlay is still posted.
     */
    private void getData(final String id) {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String userMess = UserCenterController.userMess(getTokenId(), getUser_2().getId(), "1", "1", "1");
                JSONObject object = new JSONObject();
                try {
                    object.put("size", 100);
                    object.put("current", 1);
                } catch (JSONException e) {
                }
                String diamondWriteOffOrder = BlockChainController.getWriteOffOrderDetails(getTokenId(), getUser_2().getId(), id);

                if (userMess != null) {
                    OkGoBean<UserBean> bean = JsonHelper.parse(userMess, new TypeReference<OkGoBean<UserBean>>() {
                    });
                    // A null parse result hands off to checkBackService and returns, so disPlay is
                    // not posted.
                    if (bean == null) {
                        checkBackService();
                        return;
                    }
                    // A code other than "200" hands off to checkError, which dismisses the loading
                    // indicator, and returns without posting disPlay.
                    if (!"200".equals(bean.getCode())) {
                        checkError(bean.getCode());
                        return;
                    }
                    userBean = bean.getData();
                }
                // On the first load a null order response leaves diamondWriteOffOrderBean null, so
                // disPlay fills in no order values.
                if (diamondWriteOffOrder != null) {
                    DiamondWriteOffOrderBean diamondWriteOffOrderBean = JsonHelper.parse(diamondWriteOffOrder, new TypeReference<DiamondWriteOffOrderBean<DiamondWriteOffOrderBean>>() {
                    });
                    if (diamondWriteOffOrderBean == null) {
                        checkBackService();
                        return;
                    }
                    if (!"200".equals(diamondWriteOffOrderBean.getCode())) {
                        checkError(diamondWriteOffOrderBean.getCode());
                        return;
                    }
                    // The local variable shadows the field, so the qualified name is needed to
                    // store the parsed order on the activity.
                    WriteOffActivity.this.diamondWriteOffOrderBean = diamondWriteOffOrderBean;
                }

                // The fields were written on the worker thread, but the views may only be touched
                // on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        disPlay();
                    }
                });
            }
        }).start();
    }

    private void disPlay() {
        dismissLoading();
        if (diamondWriteOffOrderBean != null) {
            // Example: goodsNum 5 and cancelNum 2 give amount 3; with cancelNum 0 the count is
            // goodsNum unchanged.
            if (diamondWriteOffOrderBean.getRhDiamondOrder().getCancelNum() == 0) {
                amount = diamondWriteOffOrderBean.getGoodsNum();
            } else {
                amount = diamondWriteOffOrderBean.getGoodsNum() - diamondWriteOffOrderBean.getRhDiamondOrder().getCancelNum();
            }
            quantity = amount;
            // The int cast truncates the product, so 3 units at 1.5 each display as 4.
            tv3.setText("需要乐钻:  " + (int) (amount * diamondWriteOffOrderBean.getRhDiamondOrder().getDiamondNum()));
            tv4.setText("需要乐享金:  " + (int) (amount * diamondWriteOffOrderBean.getRhDiamondOrder().getCoinNum()));
            tv5.setText("" + amount);
        }
        if (userBean != null && diamondWriteOffOrderBean != null) {
            // showDK reads userBean and order fields directly, so it is only called once both are set.
            diamondNum = (int) userBean.getDiamondNumber();
            // Depends on quantity having just been set above, since getDiamond and getGold
            // multiply by it.
            showDK();
        }
    }

    /**
     * Needs both userBean and the order to be non-null; each line shows the balance next to the
     * amount that can be deducted for the current quantity.
     */
    private void showDK() {
        tvD_H.setText(Html.fromHtml("可用乐钻：<font color='#EB4854'>¥" + diamondNum + "</font> " + "   抵用乐钻：<font color='#EB4854'>" + "¥" + getDiamond() + "</font>"));
        tvP_H.setText(Html.fromHtml("可用乐享金：<font color='#EB4854'>¥" + (int) userBean.getAccount_point() + "</font> " + "   抵用乐享金：<font color='#EB4854'>" + "¥" + getGold() + "</font>"));
    }

    /**
     * Returns the lesser of the discount balance and the diamond cost of quantity, comparing both
     * as truncated ints. It sets isDiscountEnough to true when the balance covers the cost:
     * balance 10 against cost 12 returns "10" and false.
     */
    private String getDiscountDiamond() {
        String s;
        if ((int) userBean.getDiscount_diamond() < (int) (quantity * diamondWriteOffOrderBean.getRhDiamondOrder().getDiamondNum())) {
            isDiscountEnough = false;
            s = String.valueOf((int) userBean.getDiscount_diamond());
        } else {
            isDiscountEnough = true;
            s = String.valueOf((int) (quantity * diamondWriteOffOrderBean.getRhDiamondOrder().getDiamondNum()));
        }
        return s;
    }

    /**
     * Returns the lesser of the diamond balance and the cost of quantity. Example: balance 7.9 and
     * cost 3 × 2 = 6 compare as 7 against 6, so v is 6 and "6" is returned.
     */
    private String getDiamond() {
        double v;
        if ((int) userBean.getDiamondNumber() < (int) (quantity * diamondWriteOffOrderBean.getRhDiamondOrder().getDiamondNum())) {
            v = userBean.getDiamondNumber();
        } else {
            v = quantity * diamondWriteOffOrderBean.getRhDiamondOrder().getDiamondNum();
        }
        return String.valueOf((int) v);
    }

    /**
     * Same choice as getDiamond, but with the coin balance and per-unit coin price. When the
     * balance is the lesser value it is formatted without the int cast used in the other branch.
     */
    private String getGold() {
        String s;
        if ((int) userBean.getAccount_point() < (int) (quantity * diamondWriteOffOrderBean.getRhDiamondOrder().getCoinNum())) {
            s = String.valueOf(userBean.getAccount_point());
        } else {
            s = String.valueOf((int) (quantity * diamondWriteOffOrderBean.getRhDiamondOrder().getCoinNum()));
        }

        return s;
    }

    /**
     * One handler serves the plus, minus and confirm views, dispatching on the clicked view's id.
     */
    @OnClick({R.id.iv_sub, R.id.iv_add, R.id.tv_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                //加1
                if (diamondWriteOffOrderBean == null) {
                    return;
                }
                // Once clamped at amount, further taps leave quantity unchanged but still redraw
                // the same values.
                quantity += 1;
                // Example: amount 3 and quantity 3 become 4, which is clamped back to 3.
                if (quantity > amount) {
                    quantity = amount;
                    tv3.setText("需要乐钻:  " + (int) (quantity * diamondWriteOffOrderBean.getRhDiamondOrder().getDiamondNum()));
                    tv4.setText("需要乐享金:  " + (int) (quantity * diamondWriteOffOrderBean.getRhDiamondOrder().getCoinNum()));
                    tv5.setText("" + quantity);
                    showDK();
                    return;
                } else {
                    tv3.setText("需要乐钻:  " + (int) (quantity * diamondWriteOffOrderBean.getRhDiamondOrder().getDiamondNum()));
                    tv4.setText("需要乐享金:  " + (int) (quantity * diamondWriteOffOrderBean.getRhDiamondOrder().getCoinNum()));
                    tv5.setText("" + quantity);
                    showDK();
                }
                break;
            case R.id.iv_sub:
                //减1
                if (diamondWriteOffOrderBean == null) {
                    return;
                }
                quantity -= 1;
                // One is the floor, so repeated minus taps stop at a single unit.
                if (quantity < 1) {
                    quantity = 1;
                    tv3.setText("需要乐钻:  " + (int) (quantity * diamondWriteOffOrderBean.getRhDiamondOrder().getDiamondNum()));
                    tv4.setText("需要乐享金:  " + (int) (quantity * diamondWriteOffOrderBean.getRhDiamondOrder().getCoinNum()));
                    tv5.setText("" + quantity);
                    showDK();
                    return;
                } else {
                    tv3.setText("需要乐钻:  " + (int) (quantity * diamondWriteOffOrderBean.getRhDiamondOrder().getDiamondNum()));
                    tv4.setText("需要乐享金:  " + (int) (quantity * diamondWriteOffOrderBean.getRhDiamondOrder().getCoinNum()));
                    tv5.setText("" + quantity);
                    showDK();
                }

                break;
            case R.id.tv_bt:
                //完成
                if (userBean != null && diamondWriteOffOrderBean != null) {
                    // The coin balance is checked first, so when both balances fall short only the
                    // coin message appears.
                    if ((int) userBean.getAccount_point() < (int) (quantity * diamondWriteOffOrderBean.getRhDiamondOrder().getCoinNum())) {
                        showInfo("乐享金不足");
                        return;
                    } else if (diamondNum < (int) (quantity * diamondWriteOffOrderBean.getRhDiamondOrder().getDiamondNum())) {
                        showInfo("乐钻不足");
                        return;
                    }
                    writeOff();
                }

                break;
        }
    }


    /**
     * Posts the order id and chosen count on a worker thread, then reports the outcome on the UI
     * thread.
     */
    private void writeOff() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Submits the quantity read back from tv5, which always mirrors quantity.
                String checkWriteOffOrder = BlockChainController.makeSureWriteOff(getTokenId(), getUser_2().getId(), diamondWriteOffOrderBean.getId(), Integer.parseInt(tv5.getText().toString()));
                // A null response skips straight to dismissing the loading indicator below.
                if (checkWriteOffOrder != null) {
                    final OkGoBean ogb = JsonHelper.parse(checkWriteOffOrder, new TypeReference<OkGoBean<OkGoBean>>() {
                    });
                    if (ogb == null) {
                        checkBackService();
                        return;
                    }
                    // On success a dialog is shown, and its ok callback ends the screen.
                    if ("200".equals(ogb.getCode())) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showInfo("确认成功", new BaseActivity.OnClickInfoListener() {
                                    @Override
                                    public void ok() {
                                        // Result code 250 tells the calling screen that the
                                        // write-off was confirmed.
                                        setResult(250);
                                        finish();
                                    }

                                    @Override
                                    public void cancel() {
                                    }
                                });
                            }
                        });
                    } else if ("0002".equals(ogb.getCode())) {
                        // This branch returns before the dismissLoading post below and leaves the
                        // outcome to checkError.
                        checkError(ogb.getCode());
                        return;
                    } else {
                        // Any other code shows the server's message; ogb is final so the Runnable
                        // can read it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showInfo(ogb.getMessage());
                            }
                        });
                    }
                }
                // Reached after the success branch, the other-code branch, and a null response.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads with the stored id when the screen launched with request code 111 returns result
        // 9.
        if (requestCode == 111 && resultCode == 9) {
            getData(id);
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout whose views WriteOffActivity_ViewBinding looks up by id.
        return R.layout.activity_write_off;
    }
}
