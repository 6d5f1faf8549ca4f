/*
 * Runs the sign-up form: phone number, an image captcha shown only on demand, an SMS code, a
 * password entered twice, and an optional referral code. The get-code button checks the phone and
 * then either fetches a captcha image or asks for an SMS code. The server's reply code decides
 * whether a captcha is needed next, through the shared isNeedIcoCode flag. The register button
 * stays gated on the agreement flag checkStatus, which either the checkbox or a result from the
 * protocol screen can set. Each server call runs on a new plain thread, parses the JSON reply with
 * JsonHelper, and applies the result on the UI thread with runOnUiThread.
 */
package com.solveto.lebuy.activity.login;

import android.content.Intent;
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
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.solveto.lebuy.bean.ImgCodeBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.UserBean;
import com.solveto.lebuy.controller.LoginAndRegisterController;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.utils.ValidationUtil;

public class RegisterActivity extends ToolBarActivity {

    @BindView(R.id.button_getcode)
    Button bt_sendCode;

    @BindView(R.id.edit_register_phone)
    EditText et_phone;

    @BindView(R.id.edit_register_imgcode)
    EditText et_imgCode;

    @BindView(R.id.edit_register_ssmcode)
    EditText et_ssmcode;

    @BindView(R.id.edit_register_password)
    EditText et_password;

    @BindView(R.id.edit_register_password_again)
    EditText et_confirm_password;

    @BindView(R.id.edit_thanksgiving)
    EditText et_thanksgiving;

    @BindView(R.id.text_register)
    TextView sub_register;

    @BindView(R.id.register_checkbox)
    ImageView checkBox;

    @BindView(R.id.textview1)
    TextView tv_phone;

    @BindView(R.id.textview2)
    TextView tv_code;

    @BindView(R.id.textview3)
    TextView tv_password;

    @BindView(R.id.textview6)
    TextView tv_imgCode;

    @BindView(R.id.textview4)
    TextView tv_confirm_password;

    @BindView(R.id.imgcode_linear)
    LinearLayout imgCode_linear;

    @BindView(R.id.textview5)
    TextView tv_agreement;

    @BindView(R.id.eye_password_once)
    ImageView img_eye_once;

    @BindView(R.id.eye_password_twice)
    ImageView img_eye_twice;

    @BindView(R.id.imgCode)
    ImageView img_code;

    /**
     * Agreement flag: register does nothing while it is false. The checkbox toggle sets it, and so
     * does onActivityResult when the protocol screen returns result 250.
     */
    private boolean checkStatus = false;
    /**
     * Set true only by reply code 1001 from sendCode, and set back to false by every other reply
     * code of that request. It decides both the get-code branch in onClick and which sendCode
     * overload the worker thread calls.
     */
    private boolean isNeedIcoCode;
    private TimeCount timeCount;
    /**
     * Raw reply of the last sendCode request, written on the worker thread in getCode.
     */
    private String data;
    /**
     * Holds this, so the anonymous Runnables and the Intent can use the activity as their Context.
     */
    private RegisterActivity activity;
    /**
     * True after a tap applied password masking to the first field; the next tap shows plain text
     * again. twiceStatus does the same for the confirm field.
     */
    private boolean onceStatus;
    private boolean twiceStatus;
    /**
     * Last captcha loaded by getImgCode. It stays null until the first image arrives, and its
     * captchaId goes with the SMS request when a captcha is needed.
     */
    private ImgCodeBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        activity = this;
        setConfig();
    }

    private void setConfig() {
        // Each label gets a red asterisk followed by its dark title, built as a single span.
        setToolBarTitle("立即注册");

        tv_phone.setText(new SpanUtils()
                .append("*").setForegroundColor(Color.RED)
                .append("手机号码").setForegroundColor(Color.parseColor("#FF120000"))
                .create());
        tv_code.setText(new SpanUtils()
                .append("*").setForegroundColor(Color.RED)
                .append("短信验证码").setForegroundColor(Color.parseColor("#FF120000"))
                .create());
        tv_password.setText(new SpanUtils()
                .append("*").setForegroundColor(Color.RED)
                .append("登录密码").setForegroundColor(Color.parseColor("#FF120000"))
                .create());
        tv_imgCode.setText(new SpanUtils()
                .append("*").setForegroundColor(Color.RED)
                .append("图形验证码").setForegroundColor(Color.parseColor("#FF120000"))
                .create());
        tv_confirm_password.setText(new SpanUtils()
                .append("*").setForegroundColor(Color.RED)
                .append("确认密码").setForegroundColor(Color.parseColor("#FF120000"))
                .create());
        // Grey hint text with the agreement title in dark color in the middle; tapping this view
        // opens the protocol screen.
        tv_agreement.setText(new SpanUtils()
                .append("请仔细阅读").setForegroundColor(Color.parseColor("#FFA1A6BB"))
                .append("《乐购乐享注册协议》").setForegroundColor(Color.parseColor("#FF120000"))
                .append("并勾选同意").setForegroundColor(Color.parseColor("#FFA1A6BB"))
                .create());
    }

    @OnClick({R.id.button_getcode, R.id.text_register, R.id.textview5, R.id.register_checkbox, R.id.rela_password_once,
            R.id.rela_password_twice, R.id.imgCode})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_getcode: // 获取验证码
                // Returns right away when ValidationUtil.isFastDoubleClick(1000) is true, so the
                // request below is not sent again for that tap.
                if (ValidationUtil.isFastDoubleClick(1000)) return;
                if (validate(et_phone)) {
                    // Three cases. If a captcha is needed but no image has been loaded yet, it
                    // only fetches the image, and the user must tap again after typing the
                    // captcha. If a captcha is needed and loaded, it sends the typed text with
                    // bean's captchaId. Otherwise it sends the phone alone. The code type is "01"
                    // in all cases.
                    if (isNeedIcoCode && bean == null) {
                        getImgCode();
                    } else if (isNeedIcoCode) {
                        getCode(et_phone.getText().toString(), "01", et_imgCode.getText().toString(), bean.getCaptchaId());
                    } else {
                        getCode(et_phone.getText().toString(), "01", "", "");
                    }
                }
                break;

            case R.id.imgCode:
                // Tapping the image loads a new captcha and replaces bean, so the captchaId sent
                // next always matches the image on screen.
                getImgCode();
                break;

            case R.id.rela_password_once:
                if (onceStatus) {
                    img_eye_once.setImageResource(R.drawable.ico_eye_open);
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    onceStatus = false;
                } else {
                    img_eye_once.setImageResource(R.drawable.ico_eye_close);
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    onceStatus = true;
                }
                // Puts the cursor back at the end of the text after the transformation method is
                // swapped.
                et_password.setSelection(et_password.getText().length());
                break;

            case R.id.rela_password_twice:
                if (twiceStatus) {
                    img_eye_twice.setImageResource(R.drawable.ico_eye_open);
                    et_confirm_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    twiceStatus = false;
                } else {
                    img_eye_twice.setImageResource(R.drawable.ico_eye_close);
                    et_confirm_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    twiceStatus = true;
                }
                et_confirm_password.setSelection(et_confirm_password.getText().length());
                break;

            case R.id.text_register: // 注册
                // With the agreement unchecked this does nothing and shows no message. The captcha
                // text is only checked for being non-empty, and only while a captcha is needed.
                if (checkStatus && validate(et_phone)) {
                    if (isNeedIcoCode) {
                        if (!TextUtils.isEmpty(et_imgCode.getText().toString())) {
                            GoNext();
                        } else {
                            showInfo("请填写图片验证码");
                        }
                    } else {
                        GoNext();
                    }
                }
                break;

            case R.id.register_checkbox: // 选择框
                // Switches the agreement state and keeps the register button's look and
                // clickability in step with checkStatus; onClick still checks checkStatus as well.
                if (checkStatus) {
                    checkBox.setImageResource(R.drawable.ico_uncheck_grey_rec);
                    sub_register.setBackgroundResource(R.drawable.bg_gray_solide_r12);
                    checkStatus = false;
                    sub_register.setClickable(false);
                } else {
                    checkBox.setImageResource(R.drawable.ico_check_red_rec);
                    sub_register.setBackgroundResource(R.drawable.bg_red_r12);
                    checkStatus = true;
                    sub_register.setClickable(true);
                }
                break;

            case R.id.textview5: // 协议
                // Request code 500 is matched in onActivityResult, where result 250 ticks the
                // agreement box.
                Intent intent = new Intent(activity, UserProtocolActivity.class);
                intent.putExtra("type", "1");
                startActivityForResult(intent, 500);
                break;
        }
    }

    /**
     * Needs a non-empty SMS code, then checks both passwords with isPassWord. Because of the &&
     * short-circuit, the second field is only checked, and its message only shown, once the first
     * one passes. The registration source is sent as "3", and the referral field is sent as it is,
     * possibly empty.
     */
    private void GoNext() {
        if (!TextUtils.isEmpty(et_ssmcode.getText().toString())) {
            if (isPassWord(et_password) && isPassWord(et_confirm_password)) {
                register(et_imgCode.getText().toString(), et_phone.getText().toString(), et_ssmcode.getText().toString(),
                        et_password.getText().toString(), "3", et_confirm_password.getText().toString(), et_thanksgiving.getText().toString());
            }
        } else {
            showInfo("请填写验证码");
        }
    }

    private void register(final String img, final String mobile, final String mobileCode, final String pwd, final String regSource,
                          final String cpwd, final String firstCode) {
        // The loading indicator is shown here and dismissed by whichever branch handles the reply.
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String json = LoginAndRegisterController.register(img, mobile, mobileCode, pwd, regSource, cpwd, firstCode);
                // A null or unparsable reply goes to checkBackService, which dismisses the loading
                // indicator.
                if (json != null) {
                    final OkGoBean<UserBean> ogb = JsonHelper.parse(json, new TypeReference<OkGoBean<UserBean>>() {
                    });
                    if (ogb != null) {
                        final String code = ogb.getCode();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                switch (code) {
                                    case "200":
                                        UserBean userBean = ogb.getData();
                                        // On success the user and token are stored and the "first"
                                        // flag in the "first" preferences file is set to false.
                                        // LoginActivity is closed before the maker screen starts
                                        // and this screen finishes, so back navigation does not
                                        // return to either form.
                                        saveUser(userBean);
                                        saveTokenId(ogb.getTokenId());
                                        SPUtils.getInstance("first").put("first", false);
                                        app.finishActivity(LoginActivity.class);
                                        startActivity(new Intent(activity, RegistToBeMakerActivity.class));
                                        finish();
                                        break;
                                    default:
                                        // Any other code only shows the server's message; the form
                                        // keeps its input so the user can retry.
                                        showInfo(ogb.getMessage());
                                        break;
                                }
                            }
                        });
                    } else {
                        checkBackService();
                    }
                } else {
                    checkBackService();
                }
            }
        }).start();
    }

    /**
     * The worker thread reads isNeedIcoCode itself when it runs, not when getCode is called, to
     * choose between the captcha and plain sendCode overloads. With a captcha it sends code and
     * capid; otherwise it sends only phone and type.
     */
    private void getCode(final String phone, final String type, final String code, final String capid) {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (isNeedIcoCode) {
                    data = LoginAndRegisterController.sendCode(phone, type, code, capid);
                } else {
                    data = LoginAndRegisterController.sendCode(phone, type);
                }
                if (data != null) {
                    final OkGoBean<OkGoBean> ogb = JsonHelper.parse(data, new TypeReference<OkGoBean<OkGoBean>>() {
                    });
                    if (ogb != null) {
                        final String statusCode = ogb.getCode();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                switch (statusCode) {
                                    // 1001 means a captcha is required: the flag turns on and an
                                    // image is fetched, so the next tap on get-code takes the
                                    // captcha branch.
                                    case "1001":
                                        isNeedIcoCode = true;
                                        getImgCode();
                                        break;
                                    // 1004 shows the message and turns the captcha off but leaves
                                    // the captcha row as it is.
                                    case "1004":
                                        showInfo(ogb.getMessage());
                                        isNeedIcoCode = false;
                                        break;
                                    case "1008":
                                        // Both 1008 and 200 start the 60 s countdown that locks
                                        // the get-code button. Only 1008 also hides the captcha
                                        // row.
                                        timeCount = new TimeCount(60000, 1000);//60s的倒计时,每一秒回调一次onTick（）方法
                                        timeCount.start();
                                        imgCode_linear.setVisibility(View.GONE);
                                        isNeedIcoCode = false;
                                        break;
                                    case "200":
                                        timeCount = new TimeCount(60000, 1000);//60s的倒计时,每一秒回调一次onTick（）方法
                                        timeCount.start();
                                        isNeedIcoCode = false;
                                        break;
                                    default:
                                        // Unknown codes show the message and hide the captcha row.
                                        // bean is kept, but it is not sent again while the flag is
                                        // false.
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
                    checkBackService();
                }
            }
        }).start();
    }

    /**
     * Loads a captcha. Only a "200" reply that carries data reveals the captcha row, stores bean
     * and decodes the image; any other reply only shows its message.
     */
    private void getImgCode() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String json = LoginAndRegisterController.getCodeImg();
                if (json != null) {
                    final OkGoBean<ImgCodeBean> ogb = JsonHelper.parse(json, new TypeReference<OkGoBean<ImgCodeBean>>() {
                    });
                    if (ogb != null) {
                        if (ogb.getCode().equals("200") && ogb.getData() != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoading();
                                    imgCode_linear.setVisibility(View.VISIBLE);
                                    bean = ogb.getData();
                                    // stringToBitmap returns null on bad data, and
                                    // setImageBitmap(null) leaves the view empty instead of
                                    // failing.
                                    img_code.setImageBitmap(stringToBitmap(bean.getCaptcha()));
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
                    } else {
                        checkBackService();
                    }
                } else {
                    checkBackService();
                }
            }
        }).start();
    }

    /**
     * Decodes Base64 text with the DEFAULT flags and then decodes the bytes as an image. Any
     * exception during decoding is caught and yields null, and so do bytes that BitmapFactory
     * cannot read.
     */
    public static Bitmap stringToBitmap(String string) {
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Locks the get-code button during the countdown. It is created inside runOnUiThread, so its
     * callbacks touch the button on the UI thread.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // When the countdown ends the button becomes clickable again, red, and labeled for a
            // new request.
            bt_sendCode.setText("重新获取");
            bt_sendCode.setClickable(true);
            bt_sendCode.setTextColor(Color.parseColor("#FFFFFF"));
            bt_sendCode.setBackgroundResource(R.drawable.bg_red_r12);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            bt_sendCode.setTextColor(Color.parseColor("#FFFFFF"));
            bt_sendCode.setClickable(false);
            // Whole seconds are left after integer division: 59400 ms left gives 59400 / 1000 =
            // 59, shown as "59s".
            bt_sendCode.setText(millisUntilFinished / 1000 + "s");
            bt_sendCode.setBackgroundResource(R.drawable.bg_gray_solide_r12);
        }
    }

    /**
     * Checks any field as a phone number. It fails with a message when the field is empty or
     * ValidationUtil.isMobile rejects it, and returns true only when both checks pass.
     */
    public Boolean validate(EditText target) {
        if (TextUtils.isEmpty(target.getText().toString())) {
            showInfo("请填写手机号码");
            return false;
        } else if (!ValidationUtil.isMobile(target.getText().toString())) {
            showInfo("请填写正确手机号码");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same two checks as validate, but with messages for the referral number.
     */
    public Boolean validateReferrer(EditText target) {
        if (TextUtils.isEmpty(target.getText().toString())) {
            showInfo("请填写推荐号");
            return false;
        } else if (!ValidationUtil.isMobile(target.getText().toString())) {
            showInfo("请填写正确推荐号码");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Accepts text of 6 or more characters that ValidationUtil.isChinese does not flag. The first
     * failing rule shows its message and the rest are skipped; for example, "abc12" has length 5
     * and fails with the length message.
     */
    private boolean isPassWord(EditText editPassword) {
        boolean result = true;
        if (TextUtils.isEmpty(editPassword.getText().toString())) {
            showInfo("请输入密码");
            result = false;
        } else if (editPassword.getText().toString().length() < 6) {
            showInfo("请输入6位密码");
            result = false;
        } else if (ValidationUtil.isChinese(editPassword.getText().toString())) {
            showInfo("请输入数字和字母组成的密码");
            result = false;
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the protocol screen with result 250 ticks the box. It sets the same
        // state as the checkbox's checked branch, so a later tap on the checkbox unchecks it.
        if (requestCode == 500 && resultCode == 250) {
            checkBox.setImageResource(R.drawable.ico_check_select);
            sub_register.setBackgroundResource(R.drawable.bg_red_r12);
            checkStatus = true;
            sub_register.setClickable(true);
        }
    }
}
