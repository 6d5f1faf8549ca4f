/*
 * Signs up for an activity that is paid from the account balance. The flow runs from the detail
 * page through CreateActOrderActivity and back to the detail page's own-orders tab. join() is the
 * shared path: open the detail, tap sign-up, follow to the order screen and wait for its title.
 * The tap, openActivity and row helpers come from CreateEnjoyOrderActivityTest. Balances are read
 * through TestSupport.account() before and after paying, so the charge is checked on the account
 * and not only on screen.
 */
package com.solveto.lebuy.activity.enjoy;

import android.view.View;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.solveto.lebuy.activity.enjoy.CreateEnjoyOrderActivityTest.openActivity;
import static com.solveto.lebuy.activity.enjoy.CreateEnjoyOrderActivityTest.row;
import static com.solveto.lebuy.activity.enjoy.CreateEnjoyOrderActivityTest.tap;
import static com.solveto.lebuy.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Joining an activity paid from the account its trade type names, fee included. */
@RunWith(RobolectricTestRunner.class)
public class CreateActOrderActivityTest {

    /**
     * The order screen fills its fields once its request returns, so the wait is on the exact
     * title; reading the fields earlier would find them empty.
     */
    private static CreateActOrderActivity join(String id, String title) {
        EnjoyDetailActivity detail = openActivity(id);
        tap(detail, R.id.enjoydetail_bt_registernuw);
        CreateActOrderActivity join = TestSupport.follow(detail, CreateActOrderActivity.class);
        TestSupport.waitFor(() -> ("活动名称：" + title).equals(text(join, R.id.cao_tv_actname)));
        return join;
    }

    @Test
    public void joiningTakesPriceAndFeeAndQueuesTheOrder() {
        TestSupport.login("13800001706", TestSupport.PASSWORD);
        double before = TestSupport.account().getAccount_money();
        CreateActOrderActivity join = join("60001", "周末火锅五折");
        assertTrue(text(join, R.id.cao_tv_need).contains("手续费所需乐购币：2.5"));
        tap(join, R.id.cao_bt_pay);
        TestSupport.waitFor(() -> "报名成功".equals(TestSupport.latestDialogText()));
        // The 52.5 charged is the 2.5 fee shown above plus a price of 50, all taken from
        // account_money.
        assertEquals(before - 52.5, TestSupport.account().getAccount_money(), 0.001);
        // Confirming the success dialog leads back to an EnjoyDetailActivity that shows the user's
        // own orders.
        TestSupport.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));

        EnjoyDetailActivity mine = TestSupport.follow(join, EnjoyDetailActivity.class);
        ListView myOrders = mine.findViewById(R.id.enjoydetail_lv4);
        // Waits until the own-orders section is shown and holds exactly one row, the order just
        // made, which must carry this buyer's phone and the queued state 排队中.
        TestSupport.waitFor(() -> mine.findViewById(R.id.enjoydetail_ll4).getVisibility() == View.VISIBLE
                && myOrders.getAdapter().getCount() == 1);
        assertTrue(row(myOrders), row(myOrders).contains("13800001706") && row(myOrders).endsWith("排队中"));
    }

    @Test
    public void tooFewDiamondsStopsJoining() {
        TestSupport.login("13800001706", TestSupport.PASSWORD);
        CreateActOrderActivity join = join("60003", "乐钻换剪发");
        tap(join, R.id.cao_bt_pay);
        // The refusal comes right after the tap, with no wait, and no screen is started.
        assertEquals("乐钻不足", TestSupport.latestDialogText());
        assertEquals(null, shadowOf(join).getNextStartedActivity());
    }
}
