/*
 * Handles sign-in: the account and password fields are checked locally, then
 * LoginAndRegisterController.login runs on a worker thread and its JSON reply is parsed into an
 * OkGoBean<UserBean>. Only a reply with code "200" and a non-null token id counts as success; the
 * UI thread then stores the user and token, sets result code 9 and closes the screen. Clicks
 * arrive through the ButterKnife binding. An eye toggle switches the password field between hidden
 * and plain text, and two links open registration and password recovery.
 */
package com.solveto.lebuy.activity.login;

import android.graphics.Paint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.UserBean;
import com.solveto.lebuy.controller.LoginAndRegisterController;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.utils.ValidationUtil;

public class LoginActivity extends BaseActivity {

    /**
     * Set in initView and passed to skipAnotherActivity as the launching context.
     */
    private LoginActivity activity;
    @BindView(R.id.edit_account)
    EditText et_account;
    @BindView(R.id.edit_login)
    EditText et_login;
    @BindView(R.id.img_eye)
    ImageView img_eye;
    @BindView(R.id.text_login)
    TextView tv_submit;
    @BindView(R.id.text_register)
    TextView tv_register;
    @BindView(R.id.text_forget_password)
    TextView tv_forget;

    //是否第一次隐藏输入框
    private boolean isHideFirst;

    @Override
    protected void initView() {
        activity = this;
        // 设置底部文字下滑线
        tv_register.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_forget.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @OnClick({R.id.img_eye, R.id.text_login, R.id.text_register, R.id.text_forget_password, R.id.rela_eye})
    public void onClick(View v) {
        switch (v.getId()) {
            // 显示密码
            case R.id.img_eye:
            case R.id.rela_eye:
                // isHideFirst starts false, so the first tap on either eye view shows the password
                // as plain text with the open-eye icon; each later tap flips both back again.
                if (isHideFirst) {
                    img_eye.setImageResource(R.drawable.ico_eye_open);
                    et_login.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isHideFirst = false;
                } else {
                    img_eye.setImageResource(R.drawable.ico_eye_close);
                    et_login.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isHideFirst = true;
                }
                // Swapping the transformation method can move the cursor, so it is put back after
                // the last character.
                et_login.setSelection(et_login.getText().length());
                break;
            // 登陆
            case R.id.text_login:
                // Returns without doing anything when ValidationUtil.isFastDoubleClick(1000)
                // returns true; the register and forget-password branches use the same guard.
                if (ValidationUtil.isFastDoubleClick(1000)) return;
                // validate runs first and short-circuits, so only one message is shown: an empty
                // account is reported before any password rule is checked.
                if (validate() && isPassWord())
                    login(et_account.getText().toString(), et_login.getText().toString());
                break;
            // 立即注册
            case R.id.text_register:
                if (ValidationUtil.isFastDoubleClick(1000)) return;
                skipAnotherActivity(activity, RegisterActivity.class);
                break;
            // 忘记密码
            case R.id.text_forget_password:
                if (ValidationUtil.isFastDoubleClick(1000)) return;
                skipAnotherActivity(activity, ForgetPasswordActivity.class);
                break;
        }
    }

    // 登录
    private void login(final String account, final String password) {
        // This showLoading is matched by dismissLoading in the success and message branches, or by
        // checkBackService on a missing or unparseable reply.
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The network call runs on this worker thread, and every view or dialog change
                // below is posted back with runOnUiThread.
                String login = LoginAndRegisterController.login(account, password);
                // When the controller returns null, checkBackService dismisses the loading
                // indicator, as for an unparseable reply.
                if (login != null) {
                    final OkGoBean<UserBean> ogb = JsonHelper.parse(login, new TypeReference<OkGoBean<UserBean>>() {
                    });
                    if (ogb != null) {
                        // A "200" reply that lacks a token id falls to the else branch and shows
                        // the server's message instead of signing in.
                        if ("200".equals(ogb.getCode()) && ogb.getTokenId() != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoading();
                                    UserBean data = ogb.getData();
                                    saveUser(data);
                                    saveTokenId(ogb.getTokenId());
                                    // Stores false under key "first" in the "first" preferences
                                    // file before closing.
                                    SPUtils.getInstance("first").put("first",false);
                                    // Result code 9 is the value RegistToBeMakerActivity checks
                                    // for on request 111 before it reloads its token and profile.
                                    setResult(9);
                                    finish();
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoading();
                                    showInfo(ogb.getMessage());
                                }
                            });

                        }
                    }else {
                        checkBackService();
                    }

                } else {
                    checkBackService();
                }
            }
        }).start();

    }

    //验证账号
    public Boolean validate() {
        // Only emptiness is checked here.
        if (TextUtils.isEmpty(et_account.getText().toString())) {
            showInfo("请填写手机号码");
            return false;
        }
        return true;
    }

    //验证密码
    private boolean isPassWord() {
        // Checked in order: empty, shorter than six characters, then ValidationUtil.isChinese. A
        // five-character password such as abc12 stops at the length message.
        if (TextUtils.isEmpty(et_login.getText().toString())) {
            showInfo("请输入密码");
            return false;
        } else if (et_login.getText().toString().length() < 6) {
            showInfo("请输入6位密码");
            return false;
        } else if (ValidationUtil.isChinese(et_login.getText().toString())) {
            showInfo("请输入数字和字母组成的密码");
            return false;
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }
}
