/*
 * Checks the security settings screen: changing the login password, setting and changing the pay
 * password, the sell switch, logging out, and a token the server rejects. Each test starts logged
 * out; `open` logs in and waits until the profile load has set the pay password label. Screens
 * started for a result are built from the recorded intent, and their result codes are handed back
 * to the settings screen by the test. `clickOk` confirms the latest dialog and runs queued
 * main-thread work.
 */
package com.solveto.lebuy.activity.mine;

import android.webkit.WebView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.activity.login.LoginActivity;
import com.solveto.lebuy.activity.login.UserProtocolActivity;
import com.solveto.lebuy.bean.UserBean;
import com.solveto.lebuy.utils.JsonHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SafeSettingActivityTest {

    /**
     * Starts every test logged out, so only the account each test logs in is present.
     */
    @Before
    public void loggedOut() {
        SPUtils.getInstance("user").clear();
        SPUtils.getInstance("tokenId").clear();
    }

    @After
    public void letRequestsLand() {
        TestSupport.letRequestsLand();
    }

    private static SafeSettingActivity open(String mobile) {
        TestSupport.login(mobile, TestSupport.PASSWORD);
        SafeSettingActivity activity = Robolectric.buildActivity(SafeSettingActivity.class).setup().get();
        // The label ends with 支付密码 either way; it differs from the bare text only once the profile
        // has said whether a pay password exists.
        TestSupport.waitFor(() -> TestSupport.text(activity, R.id.safesetting_tv_changepaypwd).endsWith("支付密码")
                && !"支付密码".equals(TestSupport.text(activity, R.id.safesetting_tv_changepaypwd)));
        return activity;
    }

    @Test
    public void changedLoginPasswordIsTheOneToLogInWith() throws InterruptedException {
        // Uses an account of its own, since this test changes its login password.
        SafeSettingActivity safe = open("13800015003");
        TestSupport.tap(safe.findViewById(R.id.safesetting_bt_changeloginpwd));
        ChangeLoginPwdActivity change = TestSupport.follow(safe, ChangeLoginPwdActivity.class);
        TestSupport.type(change, R.id.changeloginpwd_ed1, TestSupport.PASSWORD);
        TestSupport.type(change, R.id.changeloginpwd_ed2, "abc987");
        TestSupport.type(change, R.id.changeloginpwd_ed3, "abc987");
        TestSupport.tap(change.findViewById(R.id.safesetting_bt_ok));
        TestSupport.waitFor(() -> "密码修改成功".equals(TestSupport.latestDialogText()));
        // Confirming the success dialog also closes the settings screen.
        clickOk();
        assertTrue(safe.isFinishing());

        // The change screen opens login, where only the new password is used.
        LoginActivity login = TestSupport.follow(change, LoginActivity.class);
        TestSupport.type(login, R.id.edit_account, "13800015003");
        TestSupport.type(login, R.id.edit_login, "abc987");
        Thread.sleep(1100); // the login tap is guarded by a real-clock double-tap check
        TestSupport.tap(login.findViewById(R.id.text_login));
        TestSupport.waitFor(login::isFinishing);
        // A successful login saves the user's JSON under the user store.
        UserBean saved = JsonHelper.parseObject(SPUtils.getInstance("user").getString("json"), UserBean.class);
        assertEquals("13800015003", saved.getMobile());
    }

    @Test
    public void loginPasswordFormChecksItsFieldsAndTheOldPassword() {
        SafeSettingActivity safe = open("13800000002");
        TestSupport.tap(safe.findViewById(R.id.safesetting_bt_changeloginpwd));
        ChangeLoginPwdActivity change = TestSupport.follow(safe, ChangeLoginPwdActivity.class);
        // The checks run in order, and each dialog is read right after the tap: empty old
        // password, then a new one shorter than 6 (abc98 has 5), then a confirmation that does not
        // match.
        TestSupport.tap(change.findViewById(R.id.safesetting_bt_ok));
        assertEquals("请输入原密码", TestSupport.latestDialogText());
        TestSupport.type(change, R.id.changeloginpwd_ed1, "654321");
        TestSupport.type(change, R.id.changeloginpwd_ed2, "abc98");
        TestSupport.tap(change.findViewById(R.id.safesetting_bt_ok));
        assertEquals("请输入不低于6位新密码", TestSupport.latestDialogText());
        TestSupport.type(change, R.id.changeloginpwd_ed2, "abc987");
        TestSupport.type(change, R.id.changeloginpwd_ed3, "abc988");
        TestSupport.tap(change.findViewById(R.id.safesetting_bt_ok));
        assertEquals("新密码与确认密码不一致", TestSupport.latestDialogText());

        TestSupport.type(change, R.id.changeloginpwd_ed3, "abc987");
        TestSupport.tap(change.findViewById(R.id.safesetting_bt_ok));
        // Only the old-password check goes to the server, so only this dialog has to be waited
        // for.
        TestSupport.waitFor(() -> "原密码错误".equals(TestSupport.latestDialogText()));
    }

    @Test
    public void payPasswordIsSetThenChangedWithTheOldOne() {
        SafeSettingActivity safe = open("13800015004");
        // An account without a pay password offers to set one.
        assertEquals("设置支付密码", TestSupport.text(safe, R.id.safesetting_tv_changepaypwd));
        TestSupport.tap(safe.findViewById(R.id.safesetting_bt_changepaypwd));
        ShadowActivity.IntentForResult toSet = shadowOf(safe).getNextStartedActivityForResult();
        SetPayPwdActivity set = Robolectric.buildActivity(SetPayPwdActivity.class, toSet.intent).setup().get();
        TestSupport.type(set, R.id.setpaypwd_ed2, "135790");
        TestSupport.type(set, R.id.setpaypwd_ed3, "135790");
        TestSupport.tap(set.findViewById(R.id.setpaypwd_bt_ok));
        TestSupport.waitFor(() -> "密码设置成功".equals(TestSupport.latestDialogText()));
        clickOk();
        // Handing back the result makes the screen reload, after which the label offers to change
        // instead.
        shadowOf(safe).receiveResult(toSet.intent, shadowOf(set).getResultCode(), null);
        TestSupport.waitFor(() -> "修改支付密码".equals(TestSupport.text(safe, R.id.safesetting_tv_changepaypwd)));

        TestSupport.tap(safe.findViewById(R.id.safesetting_bt_changepaypwd));
        ShadowActivity.IntentForResult toChange = shadowOf(safe).getNextStartedActivityForResult();
        ChangePayPwdActivity change = Robolectric.buildActivity(ChangePayPwdActivity.class, toChange.intent).setup().get();
        TestSupport.type(change, R.id.changepaypwd_ed1, "000000");
        TestSupport.type(change, R.id.changepaypwd_ed2, "864200");
        TestSupport.type(change, R.id.changepaypwd_ed3, "864200");
        TestSupport.tap(change.findViewById(R.id.changepaypwd_bt_ok));
        // A wrong old pay password is rejected by the server, and the screen stays open for
        // another try.
        TestSupport.waitFor(() -> "原支付密码错误".equals(TestSupport.latestDialogText()));
        clickOk();

        TestSupport.type(change, R.id.changepaypwd_ed1, "135790");
        TestSupport.tap(change.findViewById(R.id.changepaypwd_bt_ok));
        TestSupport.waitFor(() -> "密码修改成功".equals(TestSupport.latestDialogText()));
        clickOk();
        // After success the change screen finishes with result code 8.
        assertEquals(8, shadowOf(change).getResultCode());
        assertTrue(change.isFinishing());
    }

    @Test
    public void sellSwitchOpensAfterTheAgreementAndClosesAtOnce() {
        SafeSettingActivity safe = open("13800015005");
        assertEquals("当前版本1   1.0.0", TestSupport.text(safe, R.id.tv_version));
        assertEquals(R.drawable.ico_swift_close_bt, switchPicture(safe));

        TestSupport.tap(safe.findViewById(R.id.safesetting_bt_changeSell));
        ShadowActivity.IntentForResult agreement = shadowOf(safe).getNextStartedActivityForResult();
        // Turning the switch on first opens the agreement screen, with type "5".
        assertEquals("5", agreement.intent.getStringExtra("type"));
        UserProtocolActivity protocol = Robolectric.buildActivity(UserProtocolActivity.class, agreement.intent).setup().get();
        assertEquals("https://app.shop-portal.example/protocol/serviceAgreement.html",
                shadowOf((WebView) protocol.findViewById(R.id.webView)).getLastLoadedUrl());
        // Going back from the agreement screen sets the result that, handed to settings, turns the
        // switch on.
        protocol.goBack();
        shadowOf(safe).receiveResult(agreement.intent, shadowOf(protocol).getResultCode(), null);
        TestSupport.waitFor(() -> switchPicture(safe) == R.drawable.ico_swift_open_bt);
        // A fresh login and screen show the same state, so it is stored, not only drawn.
        assertEquals(R.drawable.ico_swift_open_bt, switchPicture(open("13800015005")));

        // Turning the switch off needs no agreement and flips straight away.
        TestSupport.tap(safe.findViewById(R.id.safesetting_bt_changeSell));
        TestSupport.waitFor(() -> switchPicture(safe) == R.drawable.ico_swift_close_bt);
        assertEquals(R.drawable.ico_swift_close_bt, switchPicture(open("13800015005")));
    }

    private static int switchPicture(SafeSettingActivity activity) {
        // Reads the resource id the switch's background drawable was created from, which tells the
        // open picture from the closed one.
        return shadowOf(activity.findViewById(R.id.v_swift_bt).getBackground()).getCreatedFromResId();
    }

    @Test
    public void logOutClearsUserAndTokenAndOpensLogin() {
        TestSupport.login("13800000002", TestSupport.PASSWORD);
        SafeSettingActivity activity = Robolectric.buildActivity(SafeSettingActivity.class).setup().get();
        TextView payPwd = activity.findViewById(R.id.safesetting_tv_changepaypwd);
        // Either label means the profile load has finished.
        TestSupport.waitFor(() -> payPwd.getText().toString().matches("(设置|修改)支付密码"));

        // Runs queued main-thread work before tapping, so the profile load is complete.
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.safesetting_bt_logout).performClick();
        assertEquals("您确定要退出登录?", TestSupport.latestDialogText());
        // The first OK confirms logging out; the second closes the success dialog.
        clickOk();
        assertEquals("退出成功", TestSupport.latestDialogText());
        clickOk();

        assertTrue(activity.isFinishing());
        // Logging out leaves the screen's user without an id and the stored token empty.
        assertNull(activity.getUser_2().getId());
        assertEquals("", SPUtils.getInstance("tokenId").getString("tokenId"));
        TestSupport.follow(activity, LoginActivity.class);
    }

    @Test
    public void tokenTheServerDoesNotKnowSendsToLogin() {
        TestSupport.login("13800000002", TestSupport.PASSWORD);
        SPUtils.getInstance("tokenId").put("tokenId", "not-a-token");
        SafeSettingActivity activity = Robolectric.buildActivity(SafeSettingActivity.class).setup().get();
        // When the server rejects the token, the screen clears it; an empty token marks that the
        // reply has been handled.
        TestSupport.waitFor(() -> activity.getTokenId().isEmpty());

        // With the token cleared, checkLoggedIn(false) reports logged out, and login has been
        // started.
        assertFalse(activity.checkLoggedIn(false));
        TestSupport.follow(activity, LoginActivity.class);
    }

    @Test
    public void payPasswordRowDoesNothingWhileTheProfileIsMissing() {
        TestSupport.login("13800000002", TestSupport.PASSWORD);
        SPUtils.getInstance("tokenId").put("tokenId", "not-a-token");
        SafeSettingActivity activity = Robolectric.buildActivity(SafeSettingActivity.class).setup().get();
        TestSupport.waitFor(() -> activity.getTokenId().isEmpty());
        // The rejected token starts login for a result.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        TestSupport.tap(activity.findViewById(R.id.safesetting_bt_changepaypwd));
        // Without a loaded profile the pay password row starts no screen.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    /**
     * Confirms the latest dialog, then idles the main looper so work posted by the click runs
     * before the next check.
     */
    private static void clickOk() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }
}
