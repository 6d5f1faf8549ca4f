/*
 * Runs the forgot-password screen: the user enters a phone number, requests an SMS code, types a
 * new password twice and submits. Each network call runs on a new background thread, and its
 * result is posted back with runOnUiThread to update views, show messages and hide the loading
 * indicator. The fields isNeedIcoCode and bean are shared across these steps. A send-code response
 * of "1001" sets the flag and loads an image captcha, and later send and submit taps then require
 * that captcha. A successful send starts a 60-second TimeCount that keeps the send button
 * disabled.
 */
package com.solveto.lebuy.activity.login;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SpanUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.solveto.lebuy.bean.ImgCodeBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.controller.LoginAndRegisterController;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.utils.ValidationUtil;

public class ForgetPasswordActivity extends ToolBarActivity {

    @BindView(R.id.textview1)
    TextView tv_phone;
    @BindView(R.id.textview2)
    TextView tv_code;
    @BindView(R.id.textview3)
    TextView tv_password;
    @BindView(R.id.textview4)
    TextView tv_confirm_password;
    @BindView(R.id.eye_password_once)
    ImageView img_eye_once;
    @BindView(R.id.eye_password_twice)
    ImageView img_eye_twice;
    @BindView(R.id.edit_forget_phone)
    EditText et_phone;
    @BindView(R.id.edit_forget_ssmcode)
    EditText et_ssmcode;
    @BindView(R.id.edit_forget_password)
    EditText et_oncePassword;
    @BindView(R.id.edit_forget_password_again)
    EditText et_twicePassword;
    @BindView(R.id.button_getcode)
    Button bt_sendCode;
    @BindView(R.id.text_submit)
    TextView tv_submit;
    @BindView(R.id.imgcode_linear)
    LinearLayout imgCode_linear;
    @BindView(R.id.imgCode)
    ImageView img_code;
    @BindView(R.id.edit_register_imgcode)
    EditText et_imgCode;
    /**
     * Replaced with a new 60-second timer on each send-code response of "200"; its callbacks run
     * on the UI thread because it is created inside a runOnUiThread block.
     */
    private TimeCount timeCount;
    /**
     * Starts false, so the first tap on the first eye masks the field and shows the closed-eye
     * icon; true means the field is currently masked.
     */
    private boolean onceStatus;
    private boolean twiceStatus;
    /**
     * Always the same object as this; getCode posts its result through it, while the other
     * requests call runOnUiThread directly.
     */
    private ForgetPasswordActivity activity;
    /**
     * Raw send-code response text, written on the background thread in getCode and read only
     * there.
     */
    private String data;
    /**
     * Set to true only by a send-code response of "1001" and cleared by every other parsed
     * send-code response; getCode reads it on its worker thread to decide whether to send the
     * captcha answer and id.
     */
    private boolean isNeedIcoCode;
    /**
     * Last captcha returned by getImgCode; its captcha id is sent with the typed image code, and
     * it stays null until a captcha has loaded.
     */
    private ImgCodeBean bean;

    @Override
    protected void initView() {
        activity = this;
        setConfig();
    }

    /**
     * Each label is built as a red "*" followed by the label text in a near-black colour, marking
     * the four inputs as required.
     */
    private void setConfig() {
        setToolBarTitle("忘记密码");
        tv_phone.setText(new SpanUtils().append("*").setForegroundColor(Color.RED).append("手机号码").setForegroundColor(Color.parseColor("#FF120000")).create());
        tv_code.setText(new SpanUtils().append("*").setForegroundColor(Color.RED).append("验证码").setForegroundColor(Color.parseColor("#FF120000")).create());
        tv_password.setText(new SpanUtils().append("*").setForegroundColor(Color.RED).append("新密码").setForegroundColor(Color.parseColor("#FF120000")).create());
        tv_confirm_password.setText(new SpanUtils().append("*").setForegroundColor(Color.RED).append("确认新密码").setForegroundColor(Color.parseColor("#FF120000")).create());
    }

    /**
     * Buttons are dispatched by view id; the two "rela" rows toggle password visibility, and the
     * others send a code, submit, or reload the captcha image.
     */
    @OnClick({R.id.rela_password_once, R.id.rela_password_twice, R.id.button_getcode, R.id.text_submit, R.id.imgCode})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rela_password_once:
                // The flag is flipped after each tap, so taps alternate between plain text with
                // the open eye and masked text with the closed eye.
                if (onceStatus) {
                    img_eye_once.setImageResource(R.drawable.ico_eye_open);
                    et_oncePassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    onceStatus = false;
                } else {
                    img_eye_once.setImageResource(R.drawable.ico_eye_close);
                    et_oncePassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    onceStatus = true;
                }
                //切换后将EditText光标置于末尾
                et_oncePassword.setSelection(et_oncePassword.getText().length());
                break;
            case R.id.rela_password_twice:
                if (twiceStatus) {
                    img_eye_twice.setImageResource(R.drawable.ico_eye_open);
                    et_twicePassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    twiceStatus = false;
                } else {
                    img_eye_twice.setImageResource(R.drawable.ico_eye_close);
                    et_twicePassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    twiceStatus = true;
                }
                //切换后将EditText光标置于末尾
                et_twicePassword.setSelection(et_twicePassword.getText().length());
                break;
            case R.id.button_getcode:
                // Taps within 1000 ms of the previous accepted tap are ignored before any
                // validation runs.
                if (ValidationUtil.isFastDoubleClick(1000)) return;
                if (validate(et_phone)) {
                    if (isNeedIcoCode) {
                        // With the captcha required but not yet loaded, this tap only fetches the
                        // image, and the user must tap send again to request the SMS code.
                        if (bean == null) {
                            getImgCode();
                            break;
                        }
                        // "02" is passed through unchanged as the code type for this request; the
                        // image answer may be empty here, because only submit checks it.
                        getCode(et_phone.getText().toString(), "02", et_imgCode.getText().toString(), bean.getCaptchaId());
                    } else {
                        getCode(et_phone.getText().toString(), "02", "", "");
                    }
                }
                break;
            case R.id.imgCode:
                getImgCode();
                break;
            case R.id.text_submit:
                if (ValidationUtil.isFastDoubleClick(1000)) return;
                if (validate(et_phone)) {
                    if (isNeedIcoCode) {
                        // When a captcha is pending, submit stops here until the image-code field
                        // is non-empty, although the image code itself is not sent by
                        // confirmPassword.
                        if (!(TextUtils.isEmpty(et_imgCode.getText().toString()))) {
                            GoNext();
                        } else {
                            showToast("请填写图片验证码");
                        }
                    } else {
                        GoNext();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order: SMS code non-empty, then the first password, then the second, and only
     * the first failure shows a toast.
     */
    private void GoNext() {
        if (TextUtils.isEmpty(et_ssmcode.getText().toString())) {
            showToast("请填入验证码");
        } else {
            if (!isPassWord(et_oncePassword) || !isPassWord(et_twicePassword)) {
                return;
            }

            confirmPassword(et_phone.getText().toString(), et_ssmcode.getText().toString(),
                    et_oncePassword.getText().toString(), et_twicePassword.getText().toString());
        }
    }

    /**
     * 修改密码
     */
    private void confirmPassword(final String phone, final String code, final String password, final String confirmPass) {
        // The loading indicator shown here is hidden by the last posted runnable, except when the
        // response cannot be parsed, where checkBackService is called instead.
        showLoading();
        Thread thread = new Thread(new Runnable() {
            String responseCode;

            @Override
            public void run() {
                String forgetPwd = LoginAndRegisterController.forgetPwd(phone, code, password, confirmPass);
                if (forgetPwd != null) {
                    final OkGoBean ogb = JsonHelper.parse(forgetPwd, new TypeReference<OkGoBean<OkGoBean>>() {
                    });
                    // An unparseable body returns early, skipping both the result handling and the
                    // dismissLoading post below.
                    if (ogb == null) {
                        checkBackService();
                        return;
                    }
                    responseCode = ogb.getCode();
                    // On "200" the message is shown and the screen closes; any other code only
                    // shows the server message, so the user can correct the input and retry.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            switch (responseCode) {
                                case "200":
                                    showInfo(ogb.getMessage());
                                    finish();
                                    break;
                                default:
                                    showInfo(ogb.getMessage());
                                    break;
                            }
                        }
                    });
                }
                // Posted after the result runnable, so on the UI queue the indicator hides after
                // the message is shown; a null response reaches only this step.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * 获取验证码
     */
    private void getCode(final String phone, final String type, final String code, final String capId) {
        // The loading indicator is hidden inside the result runnable, by postDismissLoading when
        // there is no response, and not at all when parsing fails.
        showLoading();
        Thread thread = new Thread(new Runnable() {
            String responseCode;

            @Override
            public void run() {
                // The flag is read on this worker thread at run time, not when the tap happened,
                // so the code and capId arguments matter only when it is set.
                if (isNeedIcoCode) {
                    data = LoginAndRegisterController.sendCode(phone, type, code, capId);
                } else {
                    data = LoginAndRegisterController.sendCode(phone, type);
                }
                if (data != null) {
                    final OkGoBean ogb = JsonHelper.parse(data, new TypeReference<OkGoBean<OkGoBean>>() {
                    });
                    if (ogb != null) {
                        responseCode = ogb.getCode();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                switch (responseCode) {
                                    case "200":
                                        // 60000 ms total with 1000 ms ticks gives about 60
                                        // per-second updates before the button is enabled again.
                                        timeCount = new TimeCount(60000, 1000);
                                        timeCount.start();
                                        isNeedIcoCode = false;
                                        break;
                                    case "1004":
                                        showInfo(ogb.getMessage());
                                        isNeedIcoCode = false;
                                        break;
                                    // No message is shown; the captcha is fetched, and getImgCode
                                    // shows the loading indicator again just after it was hidden
                                    // above.
                                    case "1001":
                                        isNeedIcoCode = true;
                                        getImgCode();
                                        break;
                                    // "1008" and unlisted codes both show the server message and
                                    // hide the captcha row; "1004" clears the flag but leaves the
                                    // row as it is.
                                    case "1008":
                                        showInfo(ogb.getMessage());
                                        imgCode_linear.setVisibility(View.GONE);
                                        isNeedIcoCode = false;
                                        break;
                                    default:
                                        showInfo(ogb.getMessage());
                                        isNeedIcoCode = false;
                                        imgCode_linear.setVisibility(View.GONE);
                                        break;
                                }
                            }
                        });
                    } else {
                        checkBackService();
                    }
                } else {
                    // A null response only hides the loading indicator, with no message to the
                    // user.
                    postDismissLoading();
                }

            }
        });
        thread.start();
    }

    /**
     * A successful reply replaces bean and the displayed image, so tapping the image gives a fresh
     * captcha whose id matches the next send.
     */
    private void getImgCode() {
        showLoading();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String json = LoginAndRegisterController.getCodeImg();
                if (json != null) {
                    final OkGoBean<ImgCodeBean> ogb = JsonHelper.parse(json, new TypeReference<OkGoBean<ImgCodeBean>>() {
                    });
                    if (ogb != null) {
                        // Both a "200" code and non-null data are needed; otherwise the server
                        // message is shown in a toast and bean keeps its old value.
                        if (ogb.getCode().equals("200") && ogb.getData() != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoading();
                                    imgCode_linear.setVisibility(View.VISIBLE);
                                    bean = ogb.getData();
                                    // The captcha field is decoded as Base64 image bytes; a failed
                                    // decode gives a null bitmap.
                                    img_code.setImageBitmap(stringToBitmap(bean.getCaptcha()));
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoading();
                                    showToast(ogb.getMessage());
                                }
                            });
                        }
                    } else {
                        checkBackService();
                    }
                } else {
                    postDismissLoading();
                }
            }
        });
        thread.start();
    }

    /**
     * Hides the loading indicator from a worker thread by posting the call to the UI thread.
     */
    private void postDismissLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
            }
        });
    }

    // 将 base64 字符串解码为 Bitmap
    public static Bitmap stringToBitmap(String string) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        // Any decoding failure, such as text that is not Base64 or bytes that are not an image, is
        // caught and logged, and null is returned.
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 判断密码
     */
    private boolean isPassWord(EditText editText) {
        // Rejects an empty entry, then one shorter than 6 characters, then one for which
        // ValidationUtil.isChinese is true, each with its own toast.
        if (TextUtils.isEmpty(editText.getText().toString())) {
            showToast("请输入新密码");
            return false;
        }
        // For example, "abc12" has 5 characters and is rejected here, while "abc123" passes this
        // step.
        if (editText.getText().toString().length() < 6) {
            showToast("请输入6位新密码");
            return false;
        }
        if (ValidationUtil.isChinese(editText.getText().toString())) {
            showToast("请输入数字和字母组成的密码");
            return false;
        }
        return true;
    }

    /**
     * 判断电话号码
     */
    public Boolean validate(EditText target) {
        // Returns true only when the text is non-empty and ValidationUtil.isMobile accepts it;
        // each failure shows its own toast and returns false.
        boolean flag = false;
        if (TextUtils.isEmpty(target.getText().toString())) {
            flag = false;
            showToast("请填写手机号码");
            return flag;
        } else if (!ValidationUtil.isMobile(target.getText().toString())) {
            flag = false;
            showToast("请填写正确手机号码");
            return flag;
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }


    /**
     * Drives the send-code button while a countdown runs: it is disabled and grey during ticks,
     * then re-enabled and red on finish.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Re-enables the button with the retry label once the full duration has passed.
            bt_sendCode.setText("重新获取");
            bt_sendCode.setClickable(true);
            bt_sendCode.setTextColor(Color.parseColor("#FFFFFF"));
            bt_sendCode.setBackgroundResource(R.drawable.bg_red_r12);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            bt_sendCode.setTextColor(Color.parseColor("#FFFFFF"));
            bt_sendCode.setClickable(false);
            // Whole seconds left come from integer division, so 59500 ms remaining is shown as
            // "59s".
            bt_sendCode.setText(millisUntilFinished / 1000 + "s");
            bt_sendCode.setBackgroundResource(R.drawable.bg_gray_solide_r12);
        }
    }

}
