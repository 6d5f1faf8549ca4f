/*
 * Lets the user set a payment password. The two entry fields are checked on the UI thread, then
 * the new password is sent to the server on a worker thread. Validation stops at the first failure
 * and shows a message; it checks, in order, for an empty new password, an empty confirmation, the
 * length, and a match. On a 200 reply the success dialog's ok sets result 8 and closes the screen,
 * which the calling screen takes as the signal to reload; any other code shows the server's
 * message.
 */
package com.solveto.lebuy.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.StringUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.controller.UserCenterController;
import com.solveto.lebuy.utils.JsonHelper;

public class SetPayPwdActivity extends BaseActivity {


    @BindView(R.id.setpaypwd_bt_back)
    ImageView setpaypwdBtBack;
    @BindView(R.id.setpaypwd_ed2)
    EditText setpaypwdEd2;
    @BindView(R.id.setpaypwd_ed3)
    EditText setpaypwdEd3;
    @BindView(R.id.setpaypwd_bt_ok)
    TextView setpaypwdBtOk;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pay_pwd;
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.setpaypwd_bt_back, R.id.setpaypwd_bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setpaypwd_bt_back:
                finish();
                break;
            case R.id.setpaypwd_bt_ok:
                check();
                break;
        }
    }

    private void check() {
        if (StringUtils.isEmpty(setpaypwdEd2.getText().toString())) {
            showInfo("请输入新密码");
            return;
        }
        if (StringUtils.isEmpty(setpaypwdEd3.getText().toString())) {
            showInfo("请输入确认密码");
            return;
        }
        // Only the length is checked here: both fields need exactly 6 characters, so 12345 or
        // 1234567 fail. The message asks for six digits, but this check counts characters only.
        if (!(setpaypwdEd2.getText().toString().length() == 6 && setpaypwdEd3.getText().toString().length() == 6)) {
            showInfo("请输入六位数字密码");
            return;
        }
        // This runs after the length check, so both strings already have six characters when they
        // are compared.
        if (!setpaypwdEd3.getText().toString().equals(setpaypwdEd2.getText().toString())) {
            showInfo("新密码与确认密码不一致");
            return;
        }
        doChange();

    }

    /**
     * 设置支付密码
     */
    private void doChange() {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Sends the text of the first field; check has already confirmed that the second
                // field matches it.
                String backString = UserCenterController.addPayPwd(getTokenId(), getUser_2().getId(),
                        setpaypwdEd2.getText().toString());
                // A null reply is handled by checkBackService(), like an unparseable one.
                if (backString != null) {
                    // ogb is final so that the UI runnable for a failed code can show its message.
                    final OkGoBean<String> ogb = JsonHelper.parse(backString, new TypeReference<OkGoBean<String>>() {
                    });
                    if (ogb != null) {
                        if ("200".equals(ogb.getCode())) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoading();
                                    showInfo(new OnClickInfoListener() {
                                        @Override
                                        public void ok() {
                                            // Result 8 is the code SafeSettingActivity's
                                            // onActivityResult checks for request 111 before it
                                            // fetches the user data again.
                                            setResult(8);
                                            finish();
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    }, "密码设置成功");
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoading();
                                    // The server's message is shown as it is, and the fields keep
                                    // their text so the user can try again.
                                    showInfo(ogb.getMessage());
                                }
                            });
                        }
                    } else {
                        checkBackService();
                    }
                } else {
                    checkBackService();
                }
            }
        }).start();
    }
}
