/*
 * Lets a signed-in user change the payment password with the same flow as the login-password
 * screen. check validates the current, new and confirmation fields in order and stops at the first
 * failure. doChange sends the current and new values through UserCenterController.updatePayPwd on
 * a worker thread and posts each outcome back to the UI thread. On code "200", confirming the
 * dialog sets result code 8 and closes the screen; any other code shows the server's message.
 */
package com.solveto.lebuy.activity.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.controller.UserCenterController;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.utils.ValidationUtil;

public class ChangePayPwdActivity extends BaseActivity {

    /**
     * Bound by ChangePayPwdActivity_ViewBinding; check reads ed1 as the current pay password, ed2
     * as the new one and ed3 as the confirmation.
     */
    @BindView(R.id.changepaypwd_bt_back)
    ImageView changepaypwdBtBack;
    @BindView(R.id.changepaypwd_ed1)
    EditText changepaypwdEd1;
    @BindView(R.id.changepaypwd_ed2)
    EditText changepaypwdEd2;
    @BindView(R.id.changepaypwd_ed3)
    EditText changepaypwdEd3;
    @BindView(R.id.changepaypwd_bt_ok)
    TextView changepaypwdBtOk;

    @Override
    protected void initView() {

    }

    /**
     * Routes by view id; an id other than back or confirm falls through with no effect.
     */
    @OnClick({R.id.changepaypwd_bt_back, R.id.changepaypwd_bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.changepaypwd_bt_back:
                finish();
                break;
            case R.id.changepaypwd_bt_ok:
                check();
                break;
        }
    }

    /**
     * The messages mention 6 characters, but the test is only length < 6, so a 7-character entry
     * passes. Each field must also make ValidationUtil.isChinese return false. The first failure
     * shows one message and returns.
     */
    private void check() {
        if (TextUtils.isEmpty(changepaypwdEd1.getText().toString())) {
            showInfo("请输入原密码");
            return;
        }
        if (changepaypwdEd1.getText().toString().length() < 6) {
            showInfo("请输入6位原密码");
            return;
        }
        if (ValidationUtil.isChinese(changepaypwdEd1.getText().toString())) {
            showInfo("请输入数字和字母组成的密码");
            return;
        }
        if (TextUtils.isEmpty(changepaypwdEd2.getText().toString())) {
            showInfo("请输入新密码");
            return;
        }
        if (changepaypwdEd2.getText().toString().length() < 6) {
            showInfo("请输入6位新密码");
            return;
        }
        if (ValidationUtil.isChinese(changepaypwdEd2.getText().toString())) {
            showInfo("请输入数字和字母组成的密码");
            return;
        }
        if (TextUtils.isEmpty(changepaypwdEd3.getText().toString())) {
            showInfo("请输入确认密码");
            return;
        }
        if (changepaypwdEd3.getText().toString().length() < 6) {
            showInfo("请输入6位确认密码");
            return;
        }
        if (ValidationUtil.isChinese(changepaypwdEd3.getText().toString())) {
            showInfo("请输入数字和字母组成的密码");
            return;
        }
        // The confirmation must equal the new password exactly, including case, before any request
        // is made.
        if (!changepaypwdEd3.getText().toString().equals(changepaypwdEd2.getText().toString())) {
            showInfo("新密码与确认密码不一致");
            return;
        }
        doChange();
    }

    /**
     * Runs the network call off the UI thread and posts the results back. A null response dismisses
     * the loading indicator.
     */
    private void doChange() {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The confirmation field is not sent; only the current password from ed1 and the
                // new one from ed2 go to the server.
                String data = UserCenterController.updatePayPwd(getTokenId(), getUser_2().getId(), changepaypwdEd1.getText().toString(), changepaypwdEd2.getText().toString());
                if (data == null) {
                    checkBackService();
                    return;
                }
                final OkGoBean ogb = JsonHelper.parse(data, new TypeReference<OkGoBean<String>>() {
                });
                if (ogb != null) {
                    // A null code fails this literal comparison and lands in the message branch
                    // instead of throwing.
                    if ("200".equals(ogb.getCode())) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                showInfo(new OnClickInfoListener() {
                                    @Override
                                    public void ok() {
                                        // Result code 8 reaches an activity that started this one
                                        // for a result, and finish follows so the caller resumes
                                        // immediately.
                                        setResult(8);
                                        finish();
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                }, "密码修改成功");
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                // Shows the server's text for any code other than "200".
                                showInfo(ogb.getMessage());
                            }
                        });
                    }
                } else {
                    // Reached when the response cannot be parsed; checkBackService dismisses the
                    // loading indicator.
                    checkBackService();
                }
            }
        }).start();
    }


    /**
     * The binding class looks up its ids in this layout, so removing one breaks binding.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pay_pwd;
    }
}
