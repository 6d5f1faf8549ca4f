/*
 * Covers a maker confirming a fan's miner order, from the trading centre's fourth tab through
 * WriteOffActivity and back. The centre finds the BlockChainWriteOffFragment's list, taps the
 * first order's confirm button, and follows into the write-off screen. That screen shows the
 * still-open quantity and its costs in 乐钻 and 乐享金, and it finishes with result code 250. The test
 * feeds that result back to the centre by hand with the intent it started, and the list then shows
 * the order as fully confirmed. A second test opens the screen by order id to check the bounds of
 * the quantity stepper.
 */
package com.solveto.lebuy.activity.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.activity.home.fragment.BlockChainWriteOffFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 确认收钱: a maker confirms the payment for a miner order a fan placed with them as referrer. */
@RunWith(RobolectricTestRunner.class)
public class WriteOffActivityTest {

    @After
    public void settle() {
        // Lets pending replies arrive before the next test's login changes the stored account.
        TestSupport.letRequestsLand();
    }

    @Test
    public void confirmingTheBuyersPaymentWritesOffTheOrder() {
        // the maker has 50 乐钻 and 100 乐享金; the order: 3 miners, 1 confirmed, 2 乐钻 and 10 乐享金 each
        TestSupport.login("13800018004", TestSupport.PASSWORD);
        BlockChainTradingTenterActivity centre = Robolectric.buildActivity(BlockChainTradingTenterActivity.class).setup().get();
        TestSupport.tap(centre.findViewById(R.id.ll_center_tab4));
        // The tab's page lives in a fragment, so its view is found by fragment class rather than
        // by id on the activity.
        View page = null;
        for (Fragment f : centre.getSupportFragmentManager().getFragments()) {
            if (f instanceof BlockChainWriteOffFragment) page = f.getView();
        }
        final ListView orders = page.findViewById(R.id.lv_center4);
        // Waits for a bound row, not just any child, since tv_miner_4 is read straight after.
        TestSupport.waitFor(() -> orders.getChildCount() > 0 && orders.getChildAt(0).findViewById(R.id.tv_miner_4) != null);
        View order = orders.getChildAt(0);
        assertEquals("购买数量 : 3", ((TextView) order.findViewById(R.id.tv_miner_3)).getText().toString());
        assertEquals("已核销数量 : 1", ((TextView) order.findViewById(R.id.tv_miner_4)).getText().toString());

        TestSupport.tap(order.findViewById(R.id.tv_make_sure));
        // peek leaves the intent queued for follow() and keeps it to pass back as the request in
        // receiveResult below.
        Intent started = shadowOf(centre).peekNextStartedActivity();
        WriteOffActivity writeOff = TestSupport.follow(centre, WriteOffActivity.class);
        final TextView units = writeOff.findViewById(R.id.tv5_write_off_num);
        // The open quantity is 3 bought minus 1 confirmed, which gives 2.
        TestSupport.waitFor(() -> "2".equals(units.getText().toString()));
        // Each cost is the quantity times the per-miner price: 2 × 2 乐钻 is 4, and 2 × 10 乐享金 is
        // 20.
        assertEquals("需要乐钻:  4", ((TextView) writeOff.findViewById(R.id.tv_one_need_diamond)).getText().toString());
        assertEquals("需要乐享金:  20", ((TextView) writeOff.findViewById(R.id.tv_one_need_enjoy_point)).getText().toString());

        TestSupport.tap(writeOff.findViewById(R.id.tv_bt));
        TestSupport.waitFor(() -> "确认成功".equals(TestSupport.latestDialogText()));
        TestSupport.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        // 250 is the result code the centre is expected to react to, and it is set once the
        // success dialog is confirmed.
        assertEquals(250, shadowOf(writeOff).getResultCode());

        // Robolectric does not deliver results by itself, so the centre gets the result by hand
        // and then reloads its list.
        shadowOf(centre).receiveResult(started, 250, null);
        TestSupport.waitFor(() -> "已核销数量 : 3".equals(((TextView) orders.getChildAt(0).findViewById(R.id.tv_miner_4)).getText().toString()));
        // With nothing left open, the confirm button is hidden.
        assertEquals(View.GONE, orders.getChildAt(0).findViewById(R.id.tv_make_sure).getVisibility());
    }

    @Test
    public void quantityStaysBetweenOneAndWhatIsOpen() {
        // another maker's order: 4 miners, none confirmed yet
        TestSupport.login("13800018008", TestSupport.PASSWORD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteOffActivity.class);
        intent.putExtra("id", "93002");
        WriteOffActivity writeOff = Robolectric.buildActivity(WriteOffActivity.class, intent).setup().get();
        final TextView units = writeOff.findViewById(R.id.tv5_write_off_num);
        // None of this order's 4 miners are confirmed, so the stepper starts at 4, its maximum.
        TestSupport.waitFor(() -> "4".equals(units.getText().toString()));
        // Adding at the maximum leaves the quantity at 4.
        TestSupport.tap(writeOff.findViewById(R.id.iv_add));
        assertEquals("4", units.getText().toString());
        // Five taps down from 4 would reach -1, but the stepper floors at 1.
        for (int i = 0; i < 5; i++) TestSupport.tap(writeOff.findViewById(R.id.iv_sub));
        assertEquals("1", units.getText().toString());
        // At quantity 1 the costs fall to one miner's price: 2 乐钻 and 10 乐享金.
        assertEquals("需要乐钻:  2", ((TextView) writeOff.findViewById(R.id.tv_one_need_diamond)).getText().toString());
        assertEquals("需要乐享金:  10", ((TextView) writeOff.findViewById(R.id.tv_one_need_enjoy_point)).getText().toString());
    }
}
