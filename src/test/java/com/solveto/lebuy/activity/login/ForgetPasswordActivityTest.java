/*
 * Drives password recovery from start to finish under Robolectric against the backend whose log
 * the register tests read. One test registers a fresh mobile on the register screen and resets its
 * password with the SMS code logged under type "02". It then checks that the old password is
 * refused and that the new one logs in with result code 9. The other test checks that an
 * unregistered mobile gets the server's message and that the screen stays open. Registration must
 * finish before the reset starts, because the reset looks up the same mobile.
 */
package com.solveto.lebuy.activity.login;

import android.widget.Button;

import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solveto.lebuy.TestSupport.tapAfterPause;
import static com.solveto.lebuy.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    @Test
    public void resetPasswordWithSmsCodeThenLogInWithTheNewOne() {
        String mobile = registerThroughScreen();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tapAfterPause(login.findViewById(R.id.text_forget_password));
        ForgetPasswordActivity forget = TestSupport.follow(login, ForgetPasswordActivity.class);
        type(forget, R.id.edit_forget_phone, mobile);
        tapAfterPause(forget.findViewById(R.id.button_getcode));
        Button sendCode = forget.findViewById(R.id.button_getcode);
        // The button text turning into a countdown such as "60s" shows that the code request
        // succeeded and that the SMS line is now in the server log; reading the log before this
        // would find no line and fail.
        TestSupport.waitFor(() -> sendCode.getText().toString().matches("\\d+s"));
        // Type "02" picks the reset code, not the "01" code logged for the same mobile during
        // registration.
        type(forget, R.id.edit_forget_ssmcode, RegisterActivityTest.smsCode(mobile, "02"));
        type(forget, R.id.edit_forget_password, "new456");
        type(forget, R.id.edit_forget_password_again, "new456");
        tapAfterPause(forget.findViewById(R.id.text_submit));
        TestSupport.waitFor(forget::isFinishing);
        assertEquals("密码重置成功，请重新登录", TestSupport.latestDialogText());

        // The same LoginActivity, still open under the finished reset screen, takes both login
        // attempts.
        type(login, R.id.edit_account, mobile);
        type(login, R.id.edit_login, "abc123");
        tapAfterPause(login.findViewById(R.id.text_login));
        // Seeing the error dialog proves the old password no longer works before the new one is
        // tried.
        TestSupport.waitFor(() -> "账号或密码错误".equals(TestSupport.latestDialogText()));
        type(login, R.id.edit_login, "new456");
        tapAfterPause(login.findViewById(R.id.text_login));
        TestSupport.waitFor(login::isFinishing);
        assertEquals(9, shadowOf(login).getResultCode());
        assertEquals(mobile, RegisterActivityTest.savedUser().getMobile());
    }

    @Test
    public void unknownMobileShowsServerMessage() {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.edit_forget_phone, RegisterActivityTest.newMobile());
        tapAfterPause(forget.findViewById(R.id.button_getcode));
        TestSupport.waitFor(() -> "该手机号尚未注册".equals(TestSupport.latestDialogText()));
        assertFalse(forget.isFinishing());
    }

    /** A new account with password abc123, made on the register screen. */
    private static String registerThroughScreen() {
        // Waiting for the register screen to finish means the account exists on the server before
        // the caller asks for a reset code.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String mobile = RegisterActivityTest.newMobile();
        RegisterActivityTest.requestSmsCode(register, mobile);
        type(register, R.id.edit_register_ssmcode, RegisterActivityTest.smsCode(mobile, "01"));
        type(register, R.id.edit_register_password, "abc123");
        type(register, R.id.edit_register_password_again, "abc123");
        TestSupport.tap(register.findViewById(R.id.register_checkbox));
        TestSupport.tap(register.findViewById(R.id.text_register));
        TestSupport.waitFor(register::isFinishing);
        return mobile;
    }
}
