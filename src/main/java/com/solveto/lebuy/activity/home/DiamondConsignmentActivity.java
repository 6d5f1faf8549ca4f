/*
 * Lets the user consign diamonds from their balance. The user record is loaded on a worker thread
 * to show the balance, and one of four areas sets discountType ("10" for the original area, "3",
 * "4" or "5" for discount areas). The entered count is checked against the balance and the area's
 * cap. The user then enters a pay password, or is sent to set one first. A password the server
 * accepts triggers the consignment request, whose success dialog finishes with result 250.
 * userBean and discountType are shared by the worker threads and the click handler.
 */
package com.solveto.lebuy.activity.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.solveto.lebuy.activity.mine.SetPayPwdActivity;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.UserBean;
import com.solveto.lebuy.controller.BlockChainController;
import com.solveto.lebuy.controller.LoginAndRegisterController;
import com.solveto.lebuy.controller.UserCenterController;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.utils.MD5;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description :  钻石寄卖界面
 */

public class DiamondConsignmentActivity extends ToolBarActivity {


    @BindView(R.id.tv_diamond_amount)
    TextView tvNum;
    @BindView(R.id.ll_original_area)
    LinearLayout ll_oa;
    @BindView(R.id.ll_three_discount_area)
    LinearLayout ll_ta;
    @BindView(R.id.ll_fourth_discount_area)
    LinearLayout ll_foa;
    @BindView(R.id.ll_five_discount_area)
    LinearLayout ll_fia;
    @BindView(R.id.et_confignment_num)
    EditText etNum;
    @BindView(R.id.tv_submit)
    TextView tvBt;
    /**
     * Default "10" matches the original area, and the value is sent to the server as-is.
     */
    private String discountType = "10";
    /**
     * Null until a fetch returns code "200"; submit taps are ignored while it is null.
     */
    private UserBean userBean;
    private DiamondConsignmentActivity activity;

    @Override
    protected void initView() {
        activity = this;
        setToolBarTitle("乐钻寄卖");
        getData();
    }

    /**
     * Same fetch as on first load, also rerun from onActivityResult. A null response keeps the old
     * userBean and still refreshes the display; a bad parse or a non-"200" code returns early.
     */
    private void getData() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String userbalance = UserCenterController.userMess(getTokenId(), getUser_2().getId());
                JSONObject object = new JSONObject();
                try {
                    object.put("size", 100);
                    object.put("current", 1);
                } catch (JSONException e) {
                }
                if (userbalance != null) {
                    OkGoBean ogb = JsonHelper.parse(userbalance, new TypeReference<OkGoBean<UserBean>>() {
                    });
                    if (ogb == null) {
                        checkBackService();
                        return;
                    } else if (!"200".equals(ogb.getCode())) {
                        checkError(ogb.getCode());
                        return;
                    } else {
                        userBean = (UserBean) ogb.getData();
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        disPlay();
                    }
                });
            }
        }).start();
    }

    private void disPlay() {
        if (userBean != null) {
            // Submit compares against the (int) cast of this value, so any fractional part is
            // dropped there but shown here.
            tvNum.setText(userBean.getAccount_diamond() + "");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diamond_confignment;
    }

    @OnClick({R.id.ll_original_area, R.id.ll_three_discount_area, R.id.ll_fourth_discount_area, R.id.ll_five_discount_area, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_original_area:
                // Every area is reset first, so exactly one area looks selected after each tap.
                recover();
                discountType = "10";
                ll_oa.setBackgroundResource(R.drawable.ico_original_select_bg);
                break;
            case R.id.ll_three_discount_area:
                recover();
                discountType = "3";
                ll_ta.setBackgroundResource(R.drawable.ico_discount_select_bg);
                break;
            case R.id.ll_fourth_discount_area:
                recover();
                discountType = "4";
                ll_foa.setBackgroundResource(R.drawable.ico_discount_select_bg);
                break;
            case R.id.ll_five_discount_area:
                recover();
                discountType = "5";
                ll_fia.setBackgroundResource(R.drawable.ico_discount_select_bg);
                break;
            case R.id.tv_submit:
                // An empty count or a user record not yet loaded makes the submit tap do nothing.
                if (!TextUtils.isEmpty(etNum.getText().toString()) && userBean != null) {
                    // Checks run in order: balance, then area cap (400 for "10", 50 otherwise),
                    // then zero. With a balance of 30, entering 40 in area "3" fails on the
                    // balance, while 30 in area "10" passes all three and opens the password step.
                    switch (discountType) {
                        case "10":
                            if (Integer.valueOf(etNum.getText().toString()) > (int) userBean.getAccount_diamond()) {
                                showInfo("寄卖数量不能超过乐钻总数");
                            } else if (Integer.valueOf(etNum.getText().toString()) > 400) {
                                showInfo("寄卖数量不能超过400");
                            } else if (Integer.valueOf(etNum.getText().toString()) == 0) {
                                showInfo("寄卖总数不能小于0");
                            } else {
                                confignmentDialog();
                            }
                            break;
                        default:
                            if (Integer.valueOf(etNum.getText().toString()) > (int) userBean.getAccount_diamond()) {
                                showInfo("寄卖数量不能乐钻总数");
                            } else if (Integer.valueOf(etNum.getText().toString()) > 50) {
                                showInfo("折扣区寄卖数量不能超过50");
                            } else if (Integer.valueOf(etNum.getText().toString()) == 0) {
                                showInfo("寄卖总数不能小于0");
                            } else {
                                confignmentDialog();
                            }
                            break;

                    }
                }
                break;
        }
    }

    private void recover() {
        ll_oa.setBackgroundResource(R.drawable.ico_original_unselect_bg);
        ll_ta.setBackgroundResource(R.drawable.ico_discount_unselect_bg);
        ll_foa.setBackgroundResource(R.drawable.ico_discount_unselect_bg);
        ll_fia.setBackgroundResource(R.drawable.ico_discount_unselect_bg);
    }

    private void confignmentDialog() {
        // Only a value of 1 opens the password dialog. Anything else opens SetPayPwdActivity with
        // request code 156, and a result of 8 for that code reloads the user record.
        if (userBean.getPay_pwd() == 1) {
            showPswDialog(activity, new BaseActivity.PswListener() {
                @Override
                public void onPswComplete(String password) {
                    checkPsw(password);
                }
            });
        } else {
            startActivityForResult(new Intent(DiamondConsignmentActivity.this, SetPayPwdActivity.class), 156);
        }
    }


    private void checkPsw(final String payPwd) {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The password is sent as its 32-character MD5 hex, never as plain text. Code
                // "200" goes on to consign, "1002" shows a wrong-password message, and other codes
                // go to checkError.
                String s = LoginAndRegisterController.checkPayPsw(getUser_2().getId(), getTokenId(), MD5.get32MD5Str(payPwd));
                final OkGoBean ogb = s == null ? null : JsonHelper.parse(s, new TypeReference<OkGoBean<OkGoBean>>() {
                });
                if (ogb != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            if ("200".equals(ogb.getCode())) {

                                confignDiamond();

                            } else if ("1002".equals(ogb.getCode())) {
                                showInfo("支付密码错误！");
                            } else {
                                checkError(ogb.getCode());
                            }
                        }
                    });
                } else {
                    checkBackService();
                }
            }
        }).start();
    }

    /**
     * Called on the UI thread after the password is accepted. It sends the parsed count, the
     * account mobile and the current discountType. On "200" it shows a success dialog. Any other
     * code shows the server message and then calls checkError.
     */
    private void confignDiamond() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                String s = BlockChainController.confignmentDiamondNum(getTokenId(), getUser_2().getId(), Integer.parseInt(etNum.getText().toString()), getUser_2().getMobile(), discountType);
                if (s != null) {
                    final OkGoBean ogb = JsonHelper.parse(s, new TypeReference<OkGoBean<OkGoBean>>() {
                    });
                    if (ogb == null) {
                        checkBackService();
                        return;
                    }
                    if ("200".equals(ogb.getCode())) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showInfo(new BaseActivity.OnClickInfoListener() {
                                    @Override
                                    public void ok() {
                                        // The caller receives 250 as the result code when the user
                                        // confirms the success dialog.
                                        setResult(250);
                                        finish();
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                }, "寄卖成功");
                            }
                        });
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                dismissLoading();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showInfo(ogb.getMessage());
                            }
                        });
                        checkError(ogb.getCode());
                    }
                }
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == 9) {
            getData();
        }
        if (requestCode == 156 && resultCode == 8) {
            getData();
        }
    }
}
