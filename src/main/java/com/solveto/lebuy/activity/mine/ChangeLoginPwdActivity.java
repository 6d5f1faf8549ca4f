/*
 * Lets a signed-in user change the login password. check validates the current, new and
 * confirmation fields on the UI thread and stops at the first problem. doChange then sends the
 * current and new passwords, with the session token and user id, through
 * UserCenterController.updateLoginPwd on a worker thread. The reply is parsed into an OkGoBean,
 * and each outcome is posted back with runOnUiThread because dialogs and the loading indicator
 * belong to the UI thread. On code "200" a confirmed dialog writes 1 under "mainto" in the "home"
 * preferences, returns the app to its main screen and opens LoginActivity; any other code shows
 * the server's message.
 */
package com.solveto.lebuy.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SPUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.activity.login.LoginActivity;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.controller.UserCenterController;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.utils.ValidationUtil;

public class ChangeLoginPwdActivity extends BaseActivity {

    /**
     * Filled by ChangeLoginPwdActivity_ViewBinding from these layout ids; check treats ed1 as the
     * current password, ed2 as the new one and ed3 as the confirmation.
     */
    @BindView(R.id.changeloginpwd_bt_back)
    ImageView changeloginpwdBtBack;
    @BindView(R.id.changeloginpwd_ed1)
    EditText changeloginpwdEd1;
    @BindView(R.id.changeloginpwd_ed2)
    EditText changeloginpwdEd2;
    @BindView(R.id.changeloginpwd_ed3)
    EditText changeloginpwdEd3;
    @BindView(R.id.safesetting_bt_ok)
    TextView safesettingBtOk;

    /**
     * Left empty because both buttons are handled by onViewClicked and the fields need no setup.
     */
    @Override
    protected void initView() {

    }

    /**
     * Both ids route here and the switch picks the action by view id; an id outside the two cases
     * falls through with no effect.
     */
    @OnClick({R.id.changeloginpwd_bt_back, R.id.safesetting_bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.changeloginpwd_bt_back:
                finish();
                break;
            case R.id.safesetting_bt_ok:
                check();
                break;
        }
    }

    /**
     * Each field must be non-empty, at least 6 characters long, and make ValidationUtil.isChinese
     * return false, and the fields are checked in order ed1, ed2, ed3. The first failure shows one
     * message and returns, so one tap reports one problem. For example, a 5-character current
     * password fails the length test before the new password is read.
     */
    private void check() {
        if (TextUtils.isEmpty(changeloginpwdEd1.getText().toString())) {
            showInfo("请输入原密码");
            return;
        }
        if (changeloginpwdEd1.getText().toString().length() < 6) {
            showInfo("请输入不低于6位原密码");
            return;
        }
        if (ValidationUtil.isChinese(changeloginpwdEd1.getText().toString())) {
            showInfo("请输入数字和字母组成的密码");
            return;
        }
        if (TextUtils.isEmpty(changeloginpwdEd2.getText().toString())) {
            showInfo("请输入新密码");
            return;
        }
        if (changeloginpwdEd2.getText().toString().length() < 6) {
            showInfo("请输入不低于6位新密码");
            return;
        }
        if (ValidationUtil.isChinese(changeloginpwdEd2.getText().toString())) {
            showInfo("请输入数字和字母组成的密码");
            return;
        }
        if (TextUtils.isEmpty(changeloginpwdEd3.getText().toString())) {
            showInfo("请输入确认密码");
            return;
        }
        if (changeloginpwdEd3.getText().toString().length() < 6) {
            showInfo("请输入不低于6位确认密码");
            return;
        }
        if (ValidationUtil.isChinese(changeloginpwdEd3.getText().toString())) {
            showInfo("请输入数字和字母组成的密码");
            return;
        }
        // Reached only after all three fields pass their own checks; String.equals is
        // case-sensitive, so "abc123" and "ABC123" count as different.
        if (!changeloginpwdEd3.getText().toString().equals(changeloginpwdEd2.getText().toString())) {
            showInfo("新密码与确认密码不一致");
            return;
        }
        doChange();
    }

    /**
     * Shows the loading indicator first, then runs the request on a new thread so the network call
     * stays off the UI thread.
     */
    private void doChange() {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Sends ed1 as the old password and ed2 as the new one; the confirmation is not
                // sent because check has already matched it against ed2.
                String data = UserCenterController.updateLoginPwd(getTokenId(), getUser_2().getId(), changeloginpwdEd1.getText().toString(), changeloginpwdEd2.getText().toString());
                // With a null response the loading indicator set by showLoadingLater is dismissed
                // and checkBackService is called before returning.
                if (data == null) {
                    checkBackService();
                    return;
                }
                // Only the code and message of the parsed bean are read, so the String payload
                // type just lets the body parse.
                final OkGoBean ogb = JsonHelper.parse(data, new TypeReference<OkGoBean<String>>() {
                });
                if (ogb != null) {
                    // Comparing against the literal means a missing code is treated as a failure
                    // rather than throwing.
                    if ("200".equals(ogb.getCode())) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                showInfo(new OnClickInfoListener() {
                                    @Override
                                    public void ok() {
                                        // The preference is written first, then backToMain runs,
                                        // and LoginActivity is started last so the user signs in
                                        // again with the new password.
                                        SPUtils.getInstance("home").put("mainto", 1);
                                        getApp().backToMain();
                                        startActivity(new Intent(ChangeLoginPwdActivity.this, LoginActivity.class));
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
                                // Shows the server's own text for any code other than "200".
                                showInfo(ogb.getMessage());
                            }
                        });
                    }
                } else {
                    // An unparseable response goes to checkBackService, which dismisses the loading
                    // indicator.
                    checkBackService();
                }
            }
        }).start();
    }


    /**
     * Every id bound in ChangeLoginPwdActivity_ViewBinding must exist in this layout, or binding
     * fails.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_login_pwd;
    }
}
