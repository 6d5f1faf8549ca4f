/*
 * Drives the Mine tab of MainActivity under Robolectric. Each test starts logged out, with the
 * "user" and "tokenId" preference files cleared. mineTab builds the activity, switches to the tab
 * and empties the queue of started intents. The test then taps views and checks three things: the
 * shown texts, the intents the taps start, and the user JSON stored under "json" in "user". Work
 * set off by taps ends later, so results are polled with TestSupport.waitFor, and a result between
 * two separately built activities is fed back by hand through the shadow.
 */
package com.solveto.lebuy.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.activity.MainActivity;
import com.solveto.lebuy.activity.league.LeagueOrderActivity;
import com.solveto.lebuy.activity.login.LoginActivity;
import com.solveto.lebuy.activity.mine.AddressManagerActivity;
import com.solveto.lebuy.activity.mine.AssetsActivity;
import com.solveto.lebuy.activity.mine.BankCardActivity;
import com.solveto.lebuy.activity.mine.CouponActivity;
import com.solveto.lebuy.activity.mine.DetailActivity;
import com.solveto.lebuy.activity.mine.IncomeActivity;
import com.solveto.lebuy.activity.mine.IntentionApplyActivity;
import com.solveto.lebuy.activity.mine.MakerApplyStoreActivity;
import com.solveto.lebuy.activity.mine.MineStoreActivity;
import com.solveto.lebuy.activity.mine.MineStoreIncomeActivity;
import com.solveto.lebuy.activity.mine.MineStoreOrderActivity;
import com.solveto.lebuy.activity.mine.MineStoreOrderCommentActivity;
import com.solveto.lebuy.activity.mine.MsgListActivity;
import com.solveto.lebuy.activity.mine.MyCollectActivity;
import com.solveto.lebuy.activity.mine.MyCommentActivity;
import com.solveto.lebuy.activity.mine.MyRecommendActivity;
import com.solveto.lebuy.activity.mine.RenewMakerOrMemberActivity;
import com.solveto.lebuy.activity.mine.SafeSettingActivity;
import com.solveto.lebuy.activity.mine.ShopOrderListActivity;
import com.solveto.lebuy.activity.mine.WithdrawActivity;
import com.solveto.lebuy.bean.UserBean;
import com.solveto.lebuy.utils.JsonHelper;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @After
    public void letRequestsLand() {
        TestSupport.letRequestsLand();
    }

    /**
     * Clears both preference files before every test so each one starts logged out. Tests that
     * need a user call TestSupport.login themselves, so a later read of "json" from "user" sees
     * only what that test's own login stored.
     */
    @Before
    public void loggedOut() {
        SPUtils.getInstance("user").clear();
        SPUtils.getInstance("tokenId").clear();
    }

    @Test
    public void loggedOutMineAsksToLogInThenShowsTheUsersData() throws InterruptedException {
        MainActivity main = mineTab();
        // With no stored user, the name field holds the login prompt and the diamond count shows
        // 0.
        assertEquals("登录/注册", TestSupport.text(main, R.id.mine_tv_name));
        assertEquals("0", TestSupport.text(main, R.id.mine_tv_diamond));

        TestSupport.tap(main.findViewById(R.id.mine_bt_lo1));
        // ShadowDialog.getShownDialogs also keeps dialogs shown earlier, so the loop keeps the
        // last MaterialDialog that is still showing. If none is found, ask stays null and the next
        // line fails the test with a NullPointerException.
        MaterialDialog ask = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MaterialDialog && dialog.isShowing()) ask = (MaterialDialog) dialog;
        }
        assertEquals("您尚未登录是否立即登录？", ask.getContentView().getText().toString());
        // Confirming starts LoginActivity for a result, which getNextStartedActivityForResult then
        // pops.
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        ShadowActivity.IntentForResult forLogin = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), forLogin.intent.getComponent().getClassName());

        // The login screen is built from the very intent the fragment sent, so it sees the same
        // extras.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, forLogin.intent).setup().get();
        ((EditText) login.findViewById(R.id.edit_account)).setText(TestSupport.MOBILE);
        ((EditText) login.findViewById(R.id.edit_login)).setText(TestSupport.PASSWORD);
        // Idling moves Robolectric's scheduled clock by 1100 ms, and the sleep that follows does
        // the same for the wall clock, so the tap is not taken as a second tap on either clock.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        Thread.sleep(1100); // the login tap is guarded by a real-clock double-tap check
        TestSupport.tap(login.findViewById(R.id.text_login));
        // The login screen finishes only after its request answers, so the test polls isFinishing
        // instead of checking at once.
        TestSupport.waitFor(login::isFinishing);
        // Robolectric does not carry a result between two separately built activities, so the
        // login's result code is handed to MainActivity by hand, with no data intent.
        shadowOf(main).receiveResult(forLogin.intent, shadowOf(login).getResultCode(), null);
        // The name changes only after the tab reloads the user following the result, so it is
        // polled.
        TestSupport.waitFor(() -> "张店主".equals(TestSupport.text(main, R.id.mine_tv_name)));

        // Expected amounts are read back from the stored user rather than fixed, so the checks
        // follow whatever the login stored.
        UserBean user = JsonHelper.parseObject(SPUtils.getInstance("user").getString("json"), UserBean.class);
        assertEquals("138****0001", TestSupport.text(main, R.id.mine_iv_tel));
        assertEquals("创客", TestSupport.text(main, R.id.mine_tv_level));
        assertEquals("到期时间: 2030-12-31", TestSupport.text(main, R.id.mine_tv_date));
        // plain() formats the amount the way the screen shows it; for example 120.5 stays "120.5"
        // and 88.0 becomes "88".
        assertEquals(plain(user.getAccount_diamond()), TestSupport.text(main, R.id.mine_tv_diamond));
        assertEquals(plain(user.getAccount_point()), TestSupport.text(main, R.id.mine_tv_lxj));
        assertEquals(plain(user.getAccount_money()), TestSupport.text(main, R.id.mine_tv_lgb));
        // For this user the first upgrade button is hidden and the second is shown; the store
        // block is shown and the open-shop link is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.mine_bt_uplevel).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_bt_uplevel2).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_store_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_open_shop).getVisibility());
    }

    @Test
    public void buttonsOpenTheMineScreens() {
        // Logging in before MainActivity is built means the tab starts with a stored user instead
        // of the login prompt.
        TestSupport.login();
        MainActivity main = mineTab();
        TestSupport.waitFor(() -> "张店主".equals(TestSupport.text(main, R.id.mine_tv_name)));

        // The extra is compared with equals, so its type matters. "3" here and in the pm7 check is
        // a String, while the order screens expect Integer values such as 10; an Integer 3 here
        // would fail.
        opens(main, R.id.mine_bt_uplevel2, RenewMakerOrMemberActivity.class, "3");
        // Both balance buttons open DetailActivity, and null skips the type check, so these two
        // checks only show that each tap starts that screen.
        opens(main, R.id.mine_bt_diamond, DetailActivity.class, null);
        opens(main, R.id.mine_bt_lgb, DetailActivity.class, null);
        opens(main, R.id.mine_bt_loall, LeagueOrderActivity.class, 10);
        opens(main, R.id.mine_bt_lo3, LeagueOrderActivity.class, 6);
        opens(main, R.id.mine_bt_msoall, ShopOrderListActivity.class, 0);
        opens(main, R.id.mine_bt_so2, ShopOrderListActivity.class, 2);
        opens(main, R.id.mine_bt_cm1, AssetsActivity.class, null);
        opens(main, R.id.mine_bt_cm2, IncomeActivity.class, null);
        opens(main, R.id.mine_bt_cm3, CouponActivity.class, null);
        opens(main, R.id.mine_bt_cm4, MyRecommendActivity.class, null);
        opens(main, R.id.mine_bt_pm1, MyCollectActivity.class, null);
        opens(main, R.id.mine_bt_pm2, MyCommentActivity.class, null);
        opens(main, R.id.mine_bt_pm3, AddressManagerActivity.class, null);
        opens(main, R.id.mine_bt_pm4, BankCardActivity.class, null);
        opens(main, R.id.mine_bt_pm5, WithdrawActivity.class, null);
        opens(main, R.id.mine_bt_pm6, MakerApplyStoreActivity.class, null);
        opens(main, R.id.mine_bt_pm7, IntentionApplyActivity.class, "3");
        opens(main, R.id.mine_bt_pm8, SafeSettingActivity.class, null);
        opens(main, R.id.mine_bt_msg, MsgListActivity.class, null);
        opens(main, R.id.mine_store, MineStoreActivity.class, null);
        opens(main, R.id.mine_store_order, MineStoreOrderActivity.class, null);
        opens(main, R.id.mine_store_income, MineStoreIncomeActivity.class, null);
        opens(main, R.id.mine_store_order_comment, MineStoreOrderCommentActivity.class, null);

        TestSupport.tap(main.findViewById(R.id.mine_bt_kefu));
        // The service button starts a dial intent rather than a screen of the app, so only its
        // action and data are checked.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void pickedHeadPictureIsUploadedAndShownAsTheUsersHead() throws Exception {
        // A second account, for which the open-shop link shows this text.
        TestSupport.login("13800000002", TestSupport.PASSWORD);
        MainActivity main = mineTab();
        TestSupport.waitFor(() -> "李会员".equals(TestSupport.text(main, R.id.mine_tv_name)));
        assertEquals("查看开店申请", TestSupport.text(main, R.id.tv_open_shop));

        TestSupport.tap(main.findViewById(R.id.mine_iv_head));
        // Tapping the head starts a content picker for a result; the test then plays the picker's
        // part itself.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A temp file that begins with the four PNG signature bytes plus three more. It is not a
        // whole image, only a small picture-named file to upload.
        File picture = File.createTempFile("head", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        // RESULT_OK with the file's Uri as data is what a picker hands back, and receiving it sets
        // off the upload.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // The upload and the user update end later, so each poll reparses the stored user JSON
        // until its head URL carries the upload prefix for this account. A null head keeps the
        // wait going.
        TestSupport.waitFor(() -> {
            String head = JsonHelper.parseObject(SPUtils.getInstance("user").getString("json"), UserBean.class).getWx_head_image();
            return head != null && head.startsWith("https://upload.qiniu.example/head_10002_");
        });
    }

    private static MainActivity mineTab() {
        // setup() runs the activity through create, start and resume, so the tabs exist before the
        // tap.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.tap(main.findViewById(R.id.main_bt_tabmine));
        // Each call pops one started intent. Looping until null empties the queue, so the next
        // getNextStartedActivity in a test returns only what that test's own tap started.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the other tabs' start-up requests are not this test's
        }
        return main;
    }

    /** Taps the view and checks the screen it starts, with its "type" extra when one is given. */
    private static void opens(MainActivity main, int id, Class<?> screen, Object type) {
        // If the tap starts nothing, next is null and the following line fails with a
        // NullPointerException. The same happens when a type is given but the intent has no extras
        // bundle.
        TestSupport.tap(main.findViewById(id));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        if (type != null) {
            assertEquals(type, next.getExtras().get("type"));
        }
    }

    /** An amount as the screen shows it: no trailing zeros. */
    private static String plain(double value) {
        // String.valueOf gives the shortest decimal that reads back as the same double, so 0.1
        // stays "0.1" rather than its long binary expansion. For example 88.0 becomes "88", and
        // 1.0E7 parses and prints as "10000000".
        return new java.math.BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }
}
