/*
 * Checks LoginActivity's local input checks and its server outcomes under Robolectric. Each test
 * starts from cleared "user" and "tokenId" preferences, fills the account and password fields, and
 * taps login after a pause. It then either idles the main looper, for checks that never reach the
 * server, or waits for a dialog or for the screen to finish. A successful login shows as result
 * code 9, the user JSON and token stored through SPUtils, and the "first" flag set to false.
 */
package com.solveto.lebuy.activity.login;

import android.app.Dialog;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** SPUtils keeps its preferences objects between tests: start each one logged out. */
    @Before
    public void loggedOut() {
        SPUtils.getInstance("user").clear();
        SPUtils.getInstance("tokenId").clear();
    }

    @Test
    public void emptyPhoneShowsPromptAndSendsNothing() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_login)).setText("abc123");
        TestSupport.tapAfterPause(activity.findViewById(R.id.text_login));
        // Idling once is enough, because the prompt comes from a check that runs before any
        // request, so no network work has to land.
        ShadowLooper.idleMainLooper();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MaterialDialog);
        assertEquals("请填写手机号码", ((MaterialDialog) dialog).getContentView().getText().toString());
        // no loading dialog: the request never started
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void logInStoresUserAndTokenAndClosesWithResult9() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_account)).setText("13800000002");
        ((EditText) activity.findViewById(R.id.edit_login)).setText(TestSupport.PASSWORD);
        TestSupport.tapAfterPause(activity.findViewById(R.id.text_login));
        TestSupport.waitFor(activity::isFinishing);

        assertEquals(9, shadowOf(activity).getResultCode());
        assertEquals("13800000002", RegisterActivityTest.savedUser().getMobile());
        assertFalse(SPUtils.getInstance("tokenId").getString("tokenId").isEmpty());
        // The default passed here is true, so reading false proves that login wrote the flag.
        assertFalse(SPUtils.getInstance("first").getBoolean("first", true));
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_account)).setText(TestSupport.MOBILE);
        ((EditText) activity.findViewById(R.id.edit_login)).setText("wrong99");
        TestSupport.tapAfterPause(activity.findViewById(R.id.text_login));
        TestSupport.waitFor(() -> "账号或密码错误".equals(TestSupport.latestDialogText()));

        assertFalse(activity.isFinishing());
        // The @Before clear rules out a token left by another test, so an empty value shows the
        // failed login stored nothing.
        assertTrue(SPUtils.getInstance("tokenId").getString("tokenId").isEmpty());
    }

    @Test
    public void shortPasswordShowsPromptAndSendsNothing() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_account)).setText(TestSupport.MOBILE);
        ((EditText) activity.findViewById(R.id.edit_login)).setText("12345");
        // "12345" has five characters, one fewer than the prompt asks for.
        TestSupport.tapAfterPause(activity.findViewById(R.id.text_login));
        ShadowLooper.idleMainLooper();

        assertEquals("请输入6位密码", TestSupport.latestDialogText());
        // A single shown dialog means the prompt opened and no loading dialog followed.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
