/*
 * Tests the league order screen through LeagueOrderPages: opening it with a "type", switching
 * tabs, and reading rows from each state's fragment list. A seeded member with one order per state
 * checks the listing, details and recreation. Other tests place fresh orders through the
 * controller, then cancel them or press pay now. Pay now only fetches WeChat parameters, and the
 * success notice is raised by hand through PayListenerUtils. The order stays unpaid because the
 * server never hears from WeChat.
 */
package com.solveto.lebuy.activity.league;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.activity.league.leaguefragment.LeagueOrderFragment1;
import com.solveto.lebuy.activity.league.leaguefragment.LeagueOrderFragment2;
import com.solveto.lebuy.activity.league.leaguefragment.LeagueOrderFragment3;
import com.solveto.lebuy.activity.league.leaguefragment.LeagueOrderFragment4;
import com.solveto.lebuy.activity.league.leaguefragment.LeagueOrderFragment5;
import com.solveto.lebuy.utils.wechatpay.PayListenerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.solveto.lebuy.activity.league.LeagueOrderPages.list;
import static com.solveto.lebuy.activity.league.LeagueOrderPages.open;
import static com.solveto.lebuy.activity.league.LeagueOrderPages.orders;
import static com.solveto.lebuy.activity.league.LeagueOrderPages.placeOrder;
import static com.solveto.lebuy.activity.league.LeagueOrderPages.row;
import static com.solveto.lebuy.activity.league.LeagueOrderPages.tab;
import static com.solveto.lebuy.activity.league.LeagueOrderPages.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LeagueOrderActivityTest {

    /** The second seed member has one seeded order in every state. */
    @Test
    public void ordersAreListedUnderTheirState() {
        TestSupport.login("13800000002", TestSupport.PASSWORD);
        // Type 10 opens on the all-orders page.
        LeagueOrderActivity activity = open(10);

        ListView all = list(activity, LeagueOrderFragment1.class);
        List<String> cancelled = waitForRow(all, "LM202406050900000005");
        assertTrue(cancelled.toString(), cancelled.contains("洁净洗衣") && cancelled.contains("已取消"));
        // The seed member has exactly five orders, one in each state, so the all page lists five.
        assertEquals(5, orders(all).size());

        tab(activity, R.id.sol_bt2);
        List<String> unpaid = waitForRow(list(activity, LeagueOrderFragment2.class), "LM202407011200000001");
        assertTrue(unpaid.toString(), unpaid.contains("一碗面馆") && unpaid.contains("待支付"));
        assertTrue(unpaid.toString(), unpaid.contains("取消订单") && unpaid.contains("立即支付"));
        // Money amounts are shown with a ¥ prefix and one decimal.
        assertTrue(unpaid.toString(), unpaid.contains("支付金额：¥36.0"));

        tab(activity, R.id.sol_bt3);
        List<String> toUse = waitForRow(list(activity, LeagueOrderFragment3.class), "LM202406201930000002");
        assertTrue(toUse.toString(), toUse.contains("光影影城") && toUse.contains("待使用"));

        tab(activity, R.id.sol_bt4);
        ListView toComment = list(activity, LeagueOrderFragment4.class);
        List<String> paid = waitForRow(toComment, "LM202406181800000003");
        assertTrue(paid.toString(), paid.contains("老街火锅") && paid.contains("待评价"));
        // A diamond payment is shown as a count of 钻 instead of a ¥ amount.
        assertTrue(paid.toString(), paid.contains("我要评价") && paid.contains("支付金额：8.0钻"));
        assertEquals(1, orders(toComment).size());

        tab(activity, R.id.sol_bt5);
        List<String> done = waitForRow(list(activity, LeagueOrderFragment5.class), "LM202406101300000004");
        assertTrue(done.toString(), done.contains("剪艺美发") && done.contains("已完成") && done.contains("再来一单"));
    }

    @Test
    public void tappingAnOrderShowsItsDetails() {
        TestSupport.login("13800000002", TestSupport.PASSWORD);
        LeagueOrderActivity activity = open(6);
        ListView toComment = list(activity, LeagueOrderFragment4.class);
        waitForRow(toComment, "LM202406181800000003");
        // The only row on this page is at position 0, so the click opens that order.
        toComment.performItemClick(null, 0, 0);

        LeagueOrderDetailsActivity details = TestSupport.follow(activity, LeagueOrderDetailsActivity.class);
        TextView shop = details.findViewById(R.id.lod_tv2);
        TestSupport.waitFor(() -> shop.getText().length() > 0);
        assertEquals("老街火锅", shop.getText().toString());
        assertEquals("待评价", ((TextView) details.findViewById(R.id.lod_tv1)).getText().toString());
        // The details show the diamond amount without the ".0" that the list uses.
        assertEquals("8钻", ((TextView) details.findViewById(R.id.lod_tv6)).getText().toString());
        assertEquals("LM202406181800000003", ((TextView) details.findViewById(R.id.lod_tv10)).getText().toString());
        assertEquals("乐钻支付", ((TextView) details.findViewById(R.id.lod_tv11)).getText().toString());
    }

    @Test
    public void cancellingMovesAnUnpaidOrderToCancelled() {
        TestSupport.login();
        // payType "1" leaves the new 9.9 order unpaid, with no 乐享金 balance applied.
        String orderNo = placeOrder("40003", "1", "9.9", "0");
        LeagueOrderActivity activity = open(0);
        ListView unpaid = list(activity, LeagueOrderFragment2.class);
        waitForRow(unpaid, orderNo);

        // row() draws a fresh view through the adapter, so this click runs the adapter's own
        // cancel handler for that order.
        row(unpaid, orderNo).findViewById(R.id.black).performClick();
        assertEquals("确定取消该订单", TestSupport.latestDialogText());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        TestSupport.waitFor(() -> "取消订单成功".equals(TestSupport.latestDialogText()));
        // After cancelling, the unpaid list reloads without the order.
        TestSupport.waitFor(() -> row(unpaid, orderNo) == null);

        tab(activity, R.id.sol_bt1);
        List<String> all = waitForRow(list(activity, LeagueOrderFragment1.class), orderNo);
        assertTrue(all.toString(), all.contains("已取消") && all.contains("星光KTV"));
    }

    @Test
    public void payNowLeavesTheOrderUnpaidUntilWechatAnswers() {
        TestSupport.login();
        // A fresh unpaid order, so pay now has something to act on.
        String orderNo = placeOrder("40006", "1", "15", "0");
        LeagueOrderActivity activity = open(0);
        ListView unpaid = list(activity, LeagueOrderFragment2.class);
        waitForRow(unpaid, orderNo);

        View row = row(unpaid, orderNo);
        row.findViewById(R.id.red).performClick();
        // Waits for the loading dialog of the WeChat parameter request to close, or for no dialog
        // at all.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // The row's action bar stays visible, so the order is still treated as unpaid.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll).getVisibility());

        // No WeChat app here: only this call stands for its answer.
        PayListenerUtils.getInstance(activity).notifyResult(PayListenerUtils.CODE_SUCCESS);
        // The screen shows success on the client notice alone.
        assertEquals("支付成功", TestSupport.latestDialogText());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The list still shows the order as unpaid, since only a server-side payment changes its
        // state.
        List<String> still = waitForRow(unpaid, orderNo);
        assertTrue(still.toString(), still.contains("待支付"));
    }

    @Test
    public void detailsShowTheAmountWithItsCents() {
        TestSupport.login();
        String orderNo = placeOrder("40003", "1", "9.9", "0");
        LeagueOrderActivity activity = open(0);
        ListView unpaid = list(activity, LeagueOrderFragment2.class);
        waitForRow(unpaid, orderNo);
        // The new order's position is looked up by number, because other unpaid orders may sit
        // above it.
        int at = 0;
        while (!orderNo.equals(orders(unpaid).get(at).getOrderNo())) at++;
        unpaid.performItemClick(null, at, at);

        LeagueOrderDetailsActivity details = TestSupport.follow(activity, LeagueOrderDetailsActivity.class);
        TestSupport.waitFor(() -> TestSupport.text(details, R.id.lod_tv2).length() > 0);
        // A fractional amount keeps its cents in the details, shown as "¥9.9", not rounded.
        assertEquals("¥9.9", TestSupport.text(details, R.id.lod_tv6));
    }

    /** A turn of the device recreates the screen and its pages. */
    @Test
    public void ordersStillShowAfterTheScreenIsRecreated() {
        TestSupport.login("13800000002", TestSupport.PASSWORD);
        ActivityController<LeagueOrderActivity> screen = Robolectric.buildActivity(LeagueOrderActivity.class,
                new Intent().putExtra("type", 6)).setup();
        waitForRow(list(screen.get(), LeagueOrderFragment4.class), "LM202406181800000003");
        // Recreation rebuilds the activity and its fragments, so the list is found again through
        // screen.get() and must reload.
        screen.recreate();
        waitForRow(list(screen.get(), LeagueOrderFragment4.class), "LM202406181800000003");
    }
}
