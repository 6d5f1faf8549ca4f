/*
 * Drives consignment end to end. The trading centre's consignment page shows the diamond balance
 * and the amount on sale, and the consignment screen submits a sell order behind the pay password.
 * Result code 250, handed back to the centre, makes it reload both numbers. A second test checks
 * that a discount area refuses an amount above 50 on submit.
 */
package com.solveto.lebuy.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Consigning (寄卖) diamonds from the trading centre: they leave the account for a sell order. */
@RunWith(RobolectricTestRunner.class)
public class DiamondConsignmentActivityTest {

    @After
    public void settle() {
        TestSupport.letRequestsLand();
    }

    @Test
    public void consigningLowersTheDiamonds() {
        // a maker with 120 diamonds and selling switched on
        TestSupport.login("13800018003", TestSupport.PASSWORD);
        // The centre is built first and its consignment page is reached through the helper, so the
        // numbers it shows are the ones refreshed after the result comes back.
        BlockChainTradingTenterActivity centre = Robolectric.buildActivity(BlockChainTradingTenterActivity.class).setup().get();
        View page = DiamondBuyActivityTest.consignmentPage(centre);
        final TextView diamonds = page.findViewById(R.id.tv_diamond_amount);
        final TextView onSaleInFive = page.findViewById(R.id.tv_wait_salenum5);
        // The balance comes from a request, so it is waited for. Nothing is on sale yet in this
        // area, so the count reads 0.
        TestSupport.waitFor(() -> "120".equals(diamonds.getText().toString()));
        assertEquals("0", onSaleInFive.getText().toString());

        TestSupport.tap(page.findViewById(R.id.tv_bt_consignment));
        // The intent is peeked, not taken, so TestSupport.follow can still start the screen from
        // it; the same intent is needed again later to route the result back to the centre.
        Intent started = shadowOf(centre).peekNextStartedActivity();
        DiamondConsignmentActivity consign = TestSupport.follow(centre, DiamondConsignmentActivity.class);
        final TextView balance = consign.findViewById(R.id.tv_diamond_amount);
        // The consignment screen formats the same balance as a decimal, 120.0, while the centre
        // shows the integer 120.
        TestSupport.waitFor(() -> "120.0".equals(balance.getText().toString()));
        TestSupport.tap(consign.findViewById(R.id.ll_five_discount_area));
        ((EditText) consign.findViewById(R.id.et_confignment_num)).setText("20");
        TestSupport.tap(consign.findViewById(R.id.tv_submit));
        TestSupport.payPassword("123456");
        TestSupport.waitFor(() -> "寄卖成功".equals(TestSupport.latestDialogText()));
        TestSupport.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        // Confirming the success dialog sets result code 250 on the consignment screen, and that
        // code is what the centre reacts to.
        assertEquals(250, shadowOf(consign).getResultCode());

        // Robolectric does not pass results between activities by itself, so the result is fed to
        // the centre by hand. 120 less the 20 consigned gives the 100 waited for, and the 20
        // appears in onSaleInFive.
        shadowOf(centre).receiveResult(started, 250, null);
        TestSupport.waitFor(() -> "100".equals(diamonds.getText().toString()));
        assertEquals("20", onSaleInFive.getText().toString());
    }

    @Test
    public void discountAreasTakeAtMostFifty() {
        TestSupport.login("13800018003", TestSupport.PASSWORD);
        DiamondConsignmentActivity consign = Robolectric.buildActivity(DiamondConsignmentActivity.class).setup().get();
        final TextView balance = consign.findViewById(R.id.tv_diamond_amount);
        // Any decimal point in the balance means the account has loaded, whatever the amount, so
        // the submit below runs against a loaded screen.
        TestSupport.waitFor(() -> balance.getText().toString().contains("."));
        TestSupport.tap(consign.findViewById(R.id.ll_three_discount_area));
        ((EditText) consign.findViewById(R.id.et_confignment_num)).setText("60");
        TestSupport.tap(consign.findViewById(R.id.tv_submit));
        // The dialog is read at once, without waiting, so the cap of 50 is enforced synchronously
        // when submit is tapped; 60 exceeds it.
        assertEquals("折扣区寄卖数量不能超过50", TestSupport.latestDialogText());
    }
}
