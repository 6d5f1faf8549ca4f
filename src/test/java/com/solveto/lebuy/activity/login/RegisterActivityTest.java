/*
 * Drives registration through RegisterActivity against a backend that writes its image-captcha
 * answers and SMS codes to stubs/backend/run/server.log. The helpers read the newest matching line
 * of that log to get what a person would see or receive. The main test goes from login to
 * register, through the agreement page and back, then checks the saved user, referrer and token,
 * the maker offer that opens next, and a fresh login. Other tests check the server's messages for
 * a taken mobile, a wrong captcha and a wrong SMS code. The login and password tests reuse
 * requestSmsCode, newMobile, smsCode and savedUser.
 */
package com.solveto.lebuy.activity.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.bean.UserBean;
import com.solveto.lebuy.utils.JsonHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * A relative path, so it resolves against the directory the tests run in; it is read again on
     * every lookup, so newly logged lines are seen.
     */
    private static final File SERVER_LOG = new File("stubs/backend/run/server.log");

    /** SPUtils keeps its preferences objects between tests: start each one logged out. */
    @Before
    public void loggedOut() {
        SPUtils.getInstance("user").clear();
        SPUtils.getInstance("tokenId").clear();
    }

    @Test
    public void registerNewMobileWithCaptchaSmsCodeReferrerAndAgreementThenLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.tapAfterPause(login.findViewById(R.id.text_register));
        RegisterActivity register = TestSupport.follow(login, RegisterActivity.class);
        String mobile = newMobile();

        requestSmsCode(register, mobile);
        TestSupport.type(register, R.id.edit_register_ssmcode, smsCode(mobile, "01"));
        TestSupport.type(register, R.id.edit_register_password, "abc123");
        TestSupport.type(register, R.id.edit_register_password_again, "abc123");
        // The referrer field gets the known account's mobile, and the saved user's reg_first_code
        // is expected to equal it later.
        TestSupport.type(register, R.id.edit_thanksgiving, TestSupport.MOBILE);

        register.findViewById(R.id.textview5).performClick();
        // The agreement link starts UserProtocolActivity for a result with request code 500; the
        // test builds that activity itself from the captured intent.
        ShadowActivity.IntentForResult agreement = shadowOf(register).getNextStartedActivityForResult();
        assertEquals(500, agreement.requestCode);
        UserProtocolActivity protocol = Robolectric.buildActivity(UserProtocolActivity.class, agreement.intent).setup().get();
        assertEquals("https://app.shop-portal.example/protocol/registrationProtocol.html",
                shadowOf((WebView) protocol.findViewById(R.id.webView)).getLastLoadedUrl());
        protocol.goBack();
        assertTrue(protocol.isFinishing());
        // Robolectric does not pass results between activities on its own, so the protocol
        // screen's result code is handed to register here under the request's intent.
        shadowOf(register).receiveResult(agreement.intent, shadowOf(protocol).getResultCode(), null);

        TestSupport.tap(register.findViewById(R.id.text_register));
        TestSupport.waitFor(register::isFinishing);
        UserBean saved = savedUser();
        assertEquals(mobile, saved.getMobile());
        assertEquals(TestSupport.MOBILE, saved.getReg_first_code());
        assertFalse(SPUtils.getInstance("tokenId").getString("tokenId").isEmpty());
        // Finishing the registration also finishes the login screen that opened register.
        assertTrue(login.isFinishing());
        RegistToBeMakerActivity maker = TestSupport.follow(register, RegistToBeMakerActivity.class);
        assertEquals("加入创客", ((TextView) maker.findViewById(R.id.toolbar_title)).getText().toString());
        // Waits for the newest dialog to close, so the maker screen's pending work is done before
        // the next login begins.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.type(again, R.id.edit_account, mobile);
        TestSupport.type(again, R.id.edit_login, "abc123");
        TestSupport.tapAfterPause(again.findViewById(R.id.text_login));
        TestSupport.waitFor(again::isFinishing);
        assertEquals(9, shadowOf(again).getResultCode());
        assertEquals(mobile, savedUser().getMobile());
    }

    @Test
    public void takenMobileShowsServerMessage() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TestSupport.type(register, R.id.edit_register_phone, TestSupport.MOBILE);
        TestSupport.tapAfterPause(register.findViewById(R.id.button_getcode));
        TestSupport.waitFor(() -> "该手机号已注册，请直接登录".equals(TestSupport.latestDialogText()));
        // The button keeps its first label, so no countdown started.
        assertEquals("获取验证码", ((Button) register.findViewById(R.id.button_getcode)).getText().toString());
    }

    @Test
    public void wrongCaptchaShowsServerMessageAndHidesTheCaptcha() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        View captchaRow = register.findViewById(R.id.imgcode_linear);
        TestSupport.type(register, R.id.edit_register_phone, newMobile());
        TestSupport.tapAfterPause(register.findViewById(R.id.button_getcode));
        TestSupport.waitFor(() -> captchaRow.getVisibility() == View.VISIBLE);
        String answer = captchaAnswer();
        // The wrong answer is "1111" only when the real answer is "0000", so the typed answer
        // never matches.
        TestSupport.type(register, R.id.edit_register_imgcode, answer.equals("0000") ? "1111" : "0000");
        TestSupport.tapAfterPause(register.findViewById(R.id.button_getcode));
        TestSupport.waitFor(() -> "图形验证码错误，请重新获取".equals(TestSupport.latestDialogText()));
        // After a wrong captcha the row is hidden, so a new request has to fetch a new captcha.
        assertEquals(View.GONE, captchaRow.getVisibility());
    }

    @Test
    public void wrongSmsCodeShowsServerMessage() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String mobile = newMobile();
        requestSmsCode(register, mobile);
        String code = smsCode(mobile, "01");
        // Same trick as for the captcha: the typed six digits always differ from the logged code.
        TestSupport.type(register, R.id.edit_register_ssmcode, code.equals("000000") ? "111111" : "000000");
        TestSupport.type(register, R.id.edit_register_password, "abc123");
        TestSupport.type(register, R.id.edit_register_password_again, "abc123");
        TestSupport.tap(register.findViewById(R.id.register_checkbox));
        TestSupport.tap(register.findViewById(R.id.text_register));
        TestSupport.waitFor(() -> "短信验证码错误或已过期".equals(TestSupport.latestDialogText()));
        assertFalse(register.isFinishing());
        assertTrue(SPUtils.getInstance("tokenId").getString("tokenId").isEmpty());
    }

    /**
     * Types the mobile and asks for a code: the stand-in first wants the image captcha, whose
     * answer the test reads from the server's log as a person reads the picture.
     */
    static void requestSmsCode(RegisterActivity register, String mobile) {
        TestSupport.type(register, R.id.edit_register_phone, mobile);
        // This first tap only fetches the captcha; the row turning visible with an image shows
        // that it arrived and that its answer is now the newest CAPTCHA line.
        TestSupport.tapAfterPause(register.findViewById(R.id.button_getcode));
        View captchaRow = register.findViewById(R.id.imgcode_linear);
        TestSupport.waitFor(() -> captchaRow.getVisibility() == View.VISIBLE);
        assertNotNull(((ImageView) register.findViewById(R.id.imgCode)).getDrawable());
        TestSupport.type(register, R.id.edit_register_imgcode, captchaAnswer());
        // The second tap, with the answer filled in, asks for the SMS; the countdown, the hidden
        // captcha row and the unclickable button together confirm it was sent.
        TestSupport.tapAfterPause(register.findViewById(R.id.button_getcode));
        Button sendCode = register.findViewById(R.id.button_getcode);
        TestSupport.waitFor(() -> sendCode.getText().toString().matches("\\d+s"));
        assertEquals(View.GONE, captchaRow.getVisibility());
        assertFalse(sendCode.isClickable());
    }

    static String newMobile() {
        // nextInt gives 0 to 99999999, zero-padded to eight digits, so the result is always 11
        // digits: 42 becomes "13900000042".
        return "139" + String.format("%08d", new Random().nextInt(100000000));
    }

    /** The newest SMS code the stand-in logged for the mobile and smsType. */
    static String smsCode(String mobile, String smsType) {
        // The spaces around each part make the marker match whole words only, as in " SMS
        // 13900000042 01 ", so type "01" can't match inside a longer token.
        return lastLogged(" SMS " + mobile + " " + smsType + " ");
    }

    /** The answer of the newest image captcha the stand-in logged. */
    static String captchaAnswer() {
        return lastLogged(" CAPTCHA ");
    }

    /**
     * Scans from the last line backwards so the newest match wins and returns the last
     * space-separated word: a line ending " SMS 13900000042 01 482913" yields "482913".
     */
    private static String lastLogged(String marker) {
        try {
            List<String> lines = Files.readAllLines(SERVER_LOG.toPath(), StandardCharsets.UTF_8);
            for (int i = lines.size() - 1; i >= 0; i--) {
                if (lines.get(i).contains(marker)) {
                    String[] words = lines.get(i).trim().split(" ");
                    return words[words.length - 1];
                }
            }
        } catch (Exception e) {
            // A failure to read the log becomes an assertion failure, so the test reports it
            // instead of declaring a checked exception.
            throw new AssertionError(e);
        }
        // Reached when no line holds the marker, which names the marker so the missing log entry
        // is easy to spot.
        throw new AssertionError("not in the server log: " + marker.trim());
    }

    static UserBean savedUser() {
        // Reads the user JSON that login and registration store under "json" in the "user"
        // preferences.
        return JsonHelper.parseObject(SPUtils.getInstance("user").getString("json"), UserBean.class);
    }

}
