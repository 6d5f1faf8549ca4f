/*
 * Follows one unused card from the unused tab to its details, then into the diamond buy screen for
 * its discount tier, through setting a pay password along the way, to a finished purchase after
 * which the card reads as used. Screens that return results are driven by hand. The intent
 * captured from startActivityForResult builds the next activity, and the result is fed back with
 * receiveResult. The buy screen's controller is kept in a field so the After method can take it
 * through pause, stop and destroy.
 */
package com.solveto.lebuy.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.activity.home.DiamondBuyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A card's details and using it: the buy screen of its discount tier takes it with the purchase. */
@RunWith(RobolectricTestRunner.class)
public class CouponCardDetailsActivityTest {

    /**
     * This field is set only when the test reaches the buy screen, and null means there is nothing
     * to tear down.
     */
    private ActivityController<DiamondBuyActivity> buyScreen;

    /** Closes the buy screen, which also takes it off the WeChat pay result listeners. */
    @After
    public void close() {
        // Requests still in flight are drained before the buy screen is torn down.
        TestSupport.letRequestsLand();
        if (buyScreen != null) {
            buyScreen.pause().stop().destroy();
        }
    }

    @Test
    public void unusedCardBuysDiscountedDiamondsWithAPayPasswordSetOnTheWay() {
        SPUtils.getInstance("user").clear();
        TestSupport.login("13800015002", TestSupport.PASSWORD);
        Intent unusedTab = new Intent(RuntimeEnvironment.getApplication(), CouponUnUseeActivity.class).putExtra("type", "1");
        CouponUnUseeActivity unused = Robolectric.buildActivity(CouponUnUseeActivity.class, unusedTab).setup().get();
        // The returned rows are ignored; the call only waits until the list has loaded so its
        // first row can be clicked.
        CouponActivityTest.rows(unused);
        ((ListView) unused.findViewById(R.id.discount_lv)).performItemClick(null, 0, 0);
        CouponCardDetailsActivity card = TestSupport.follow(unused, CouponCardDetailsActivity.class);
        // The discount digit appears only once the card's details have loaded.
        TestSupport.waitFor(() -> "4".equals(TestSupport.text(card, R.id.tv_ccd1)));
        assertEquals(Arrays.asList("*仅限4折区购买乐钻", "*每张抵用100颗乐钻", "*有效期至2030-12-31"),
                TestSupport.texts(card.findViewById(R.id.listview)));

        TestSupport.tap(card.findViewById(R.id.tv_ccd5));
        ShadowActivity.IntentForResult toBuy = shadowOf(card).getNextStartedActivityForResult();
        // The details screen starts the buy screen for a result with request code 500, passing the
        // card's discount tier as an extra.
        assertEquals(500, toBuy.requestCode);
        assertEquals("4", toBuy.intent.getStringExtra("discount"));
        buyScreen = Robolectric.buildActivity(DiamondBuyActivity.class, toBuy.intent).setup();
        DiamondBuyActivity buy = buyScreen.get();
        // Waiting for this figure ensures the buy screen has finished its own load before the
        // count is entered.
        TestSupport.waitFor(() -> "¥ 100.0".equals(TestSupport.text(buy, R.id.tv_enjoycoin_count)));
        ((EditText) buy.findViewById(R.id.et_buy_count)).setText("10");
        TestSupport.tap(buy.findViewById(R.id.rl_bt_check1));
        assertEquals("¥ 4.0", TestSupport.text(buy, R.id.tv_enjoycoin_sub_count));

        // no pay password yet: paying opens the screen that sets one
        TestSupport.tap(buy.findViewById(R.id.tv_pay_now));
        ShadowActivity.IntentForResult toSet = shadowOf(buy).getNextStartedActivityForResult();
        // With no pay password set, paying starts the set-password screen for a result with
        // request code 156 instead of asking for a password.
        assertEquals(156, toSet.requestCode);
        SetPayPwdActivity set = Robolectric.buildActivity(SetPayPwdActivity.class, toSet.intent).setup().get();
        ((EditText) set.findViewById(R.id.setpaypwd_ed2)).setText("246810");
        ((EditText) set.findViewById(R.id.setpaypwd_ed3)).setText("246810");
        TestSupport.tap(set.findViewById(R.id.setpaypwd_bt_ok));
        TestSupport.waitFor(() -> "密码设置成功".equals(TestSupport.latestDialogText()));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The password screen finishes with result code 8. Feeding that result back to the buy
        // screen starts a reload, and its dialog must close before paying again.
        assertEquals(8, shadowOf(set).getResultCode());
        shadowOf(buy).receiveResult(toSet.intent, 8, null);
        Dialog reloading = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> !reloading.isShowing());

        TestSupport.tap(buy.findViewById(R.id.tv_pay_now));
        TestSupport.payPassword("246810");
        // The buy screen finishing marks the payment as complete.
        TestSupport.waitFor(buy::isFinishing);

        // A new details screen built from the same intent reloads the card, and its action text
        // turning to 已使用 shows the card was consumed.
        CouponCardDetailsActivity again = Robolectric.buildActivity(CouponCardDetailsActivity.class, card.getIntent()).setup().get();
        TestSupport.waitFor(() -> "已使用".equals(TestSupport.text(again, R.id.tv_ccd5)));
    }

}
