package com.solveto.lebuy.activity.mine;

import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SafeSettingActivityTest {

    @Test
    public void logOutClearsUserAndTokenAndOpensLogin() {
        TestSupport.login("13800000002", TestSupport.PASSWORD);
        SafeSettingActivity activity = Robolectric.buildActivity(SafeSettingActivity.class).setup().get();
        TextView payPwd = activity.findViewById(R.id.safesetting_tv_changepaypwd);
        TestSupport.waitFor(() -> payPwd.getText().toString().matches("(设置|修改)支付密码"));

        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.safesetting_bt_logout).performClick();
        assertEquals("您确定要退出登录?", TestSupport.latestDialogText());
        clickOk();
        assertEquals("退出成功", TestSupport.latestDialogText());
        clickOk();

        assertTrue(activity.isFinishing());
        assertNull(activity.getUser_2().getId());
        assertEquals("", SPUtils.getInstance("tokenId").getString("tokenId"));
        TestSupport.follow(activity, LoginActivity.class);
    }

    @Test
    public void tokenTheServerDoesNotKnowSendsToLogin() {
        TestSupport.login("13800000002", TestSupport.PASSWORD);
        SPUtils.getInstance("tokenId").put("tokenId", "not-a-token");
        SafeSettingActivity activity = Robolectric.buildActivity(SafeSettingActivity.class).setup().get();
        TestSupport.waitFor(() -> activity.getTokenId().isEmpty());

        assertFalse(activity.checkLoggedIn(false));
        TestSupport.follow(activity, LoginActivity.class);
    }

    private static void clickOk() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }
}
