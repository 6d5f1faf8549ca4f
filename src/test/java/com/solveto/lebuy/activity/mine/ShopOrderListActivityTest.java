/*
 * Checks the member's mall order list as a tabbed screen, one page fragment per state. Orders are
 * placed directly through ShopOrderPages.placeOrder or taken from the seeds. The screen is opened
 * with a "type", and tabs are switched by sol_bt ids. Type N shows GoodsOrderFragment(N+1), and
 * sol_btN shows GoodsOrderFragmentN; for example, open(1) and sol_bt2 both show
 * GoodsOrderFragment2. Row buttons share ids across states, so R.id.black and R.id.red mean cancel
 * or pay on unpaid rows, confirm on shipped rows, and comment or buy again on received rows.
 */
package com.solveto.lebuy.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.activity.leshop.TescoConfirmOrderActivity;
import com.solveto.lebuy.activity.mine.goodsfragment.GoodsOrderFragment1;
import com.solveto.lebuy.activity.mine.goodsfragment.GoodsOrderFragment2;
import com.solveto.lebuy.activity.mine.goodsfragment.GoodsOrderFragment3;
import com.solveto.lebuy.activity.mine.goodsfragment.GoodsOrderFragment4;
import com.solveto.lebuy.activity.mine.goodsfragment.GoodsOrderFragment5;
import com.solveto.lebuy.adapter.ShopOrderAdapter;
import com.solveto.lebuy.bean.UserBean;
import com.solveto.lebuy.controller.GoodsOrderController;
import com.solveto.lebuy.utils.wechatpay.PayListenerUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.solveto.lebuy.activity.mine.ShopOrderPages.list;
import static com.solveto.lebuy.activity.mine.ShopOrderPages.open;
import static com.solveto.lebuy.activity.mine.ShopOrderPages.placeOrder;
import static com.solveto.lebuy.activity.mine.ShopOrderPages.row;
import static com.solveto.lebuy.activity.mine.ShopOrderPages.tab;
import static com.solveto.lebuy.activity.mine.ShopOrderPages.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member's mall orders by state: the tabs, cancel, pay again, confirm receipt, buy again. */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderListActivityTest {

    /**
     * Every screen opened through open stays a pay listener until it is destroyed, so all of them
     * are closed after each test.
     */
    @After
    public void closeOrderScreens() {
        ShopOrderPages.closeAll();
    }

    /**
     * Presses the positive button of the newest dialog. This requires that dialog to be a
     * MaterialDialog; otherwise the cast fails.
     */
    private static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void ordersShowUnderTheirState() {
        TestSupport.login();
        // The unpaid order is placed before the paid one, so the paid one is the newer of the two.
        String unpaid = placeOrder(false)[1];
        String paid = placeOrder(true)[1];

        ShopOrderListActivity activity = open(1);
        List<String> toPay = waitForRow(list(activity, GoodsOrderFragment2.class), unpaid);
        assertTrue(toPay.toString(), toPay.contains("待付款") && toPay.contains("竹纤维毛巾三条装")
                && toPay.contains("取消订单") && toPay.contains("去支付"));
        // The paid order must not show on the unpaid page, and below, the unpaid order must not
        // show on the to-ship page.
        assertNull(row(list(activity, GoodsOrderFragment2.class), paid));

        tab(activity, R.id.sol_bt3);
        List<String> toShip = waitForRow(list(activity, GoodsOrderFragment3.class), paid);
        assertTrue(toShip.toString(), toShip.contains("待发货") && toShip.contains("支付类型：乐购币"));
        assertNull(row(list(activity, GoodsOrderFragment3.class), unpaid));

        tab(activity, R.id.sol_bt4);
        List<String> toReceive = waitForRow(list(activity, GoodsOrderFragment4.class), ShopOrderPages.SHIPPED_FOR_TRACE);
        assertTrue(toReceive.toString(), toReceive.contains("待收货") && toReceive.contains("确认收货"));

        tab(activity, R.id.sol_bt1);
        ListView all = list(activity, GoodsOrderFragment1.class);
        waitForRow(all, paid);
        // On the all page the newer paid order comes first, so that list is ordered newest first.
        assertTrue(ShopOrderPages.position(all, paid) < ShopOrderPages.position(all, unpaid));
    }

    @Test
    public void anExpiredLoginShowsEmptyListsInsteadOfCrashing() {
        TestSupport.login();
        // Overwrites the stored token so the list requests are refused. The pages must then settle
        // on empty lists rather than fail.
        SPUtils.getInstance("tokenId").put("tokenId", "expired");

        ShopOrderListActivity activity = open(0);
        ListView all = list(activity, GoodsOrderFragment1.class);
        // getList only becomes non-null once a reply has been handled, so waiting on it proves the
        // refusal was processed.
        TestSupport.waitFor(() -> ((ShopOrderAdapter) all.getAdapter()).getList() != null);
        assertEquals(0, ShopOrderPages.orders(all).size());

        tab(activity, R.id.sol_bt2);
        ListView unpaid = list(activity, GoodsOrderFragment2.class);
        TestSupport.waitFor(() -> ((ShopOrderAdapter) unpaid.getAdapter()).getList() != null);
        assertEquals(0, ShopOrderPages.orders(unpaid).size());
    }

    @Test
    public void cancellingMovesAnUnpaidOrderToCancelled() {
        TestSupport.login();
        String orderNo = placeOrder(false)[1];
        ShopOrderListActivity activity = open(1);
        ListView unpaid = list(activity, GoodsOrderFragment2.class);
        waitForRow(unpaid, orderNo);

        // On an unpaid row R.id.black is cancel, and it asks 确定取消该订单 before doing anything.
        row(unpaid, orderNo).findViewById(R.id.black).performClick();
        assertEquals("确定取消该订单", TestSupport.latestDialogText());
        confirm();
        // First the success dialog appears, then the row disappears once the page reloads.
        TestSupport.waitFor(() -> "取消订单成功".equals(TestSupport.latestDialogText()));
        TestSupport.waitFor(() -> row(unpaid, orderNo) == null);

        tab(activity, R.id.sol_bt1);
        List<String> all = waitForRow(list(activity, GoodsOrderFragment1.class), orderNo);
        assertTrue(all.toString(), all.contains("已取消"));
    }

    @Test
    public void cancellingAnOrderCancelledMeanwhileSaysItFailed() {
        UserBean user = TestSupport.login();
        String[] order = placeOrder(false);
        ShopOrderListActivity activity = open(1);
        ListView unpaid = list(activity, GoodsOrderFragment2.class);
        waitForRow(unpaid, order[1]);
        // Cancelled meanwhile (from another phone) while this list still shows it.
        GoodsOrderController.modifybyid(activity.getTokenId(), user.getId(), order[0]);

        row(unpaid, order[1]).findViewById(R.id.black).performClick();
        confirm();
        // Cancelling an order that is already cancelled ends in the failure dialog rather than the
        // success one.
        TestSupport.waitFor(() -> "取消订单失败".equals(TestSupport.latestDialogText()));
    }

    @Test
    public void payAgainLeavesTheOrderUnpaidUntilWechatAnswers() {
        TestSupport.login();
        String orderNo = placeOrder(false)[1];
        ShopOrderListActivity activity = open(1);
        ListView unpaid = list(activity, GoodsOrderFragment2.class);
        waitForRow(unpaid, orderNo);

        // On an unpaid row R.id.red is pay again. With no WeChat installed, it shows a toast
        // asking for WeChat first.
        row(unpaid, orderNo).findViewById(R.id.red).performClick();
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null
                && TestSupport.texts(ShadowToast.getLatestToast().getView()).contains("请先安装微信"));

        // No WeChat app here: only this call stands for its answer.
        PayListenerUtils.getInstance(activity).notifyResult(PayListenerUtils.CODE_SUCCESS);
        // Even after this success answer and its dialog, the row below is still 待付款 with 去支付, so
        // the callback alone does not mark the order paid.
        assertEquals("支付成功", TestSupport.latestDialogText());
        confirm();
        List<String> still = waitForRow(unpaid, orderNo);
        assertTrue(still.toString(), still.contains("待付款") && still.contains("去支付"));
    }

    @Test
    public void confirmingReceiptMovesAShippedOrderToComment() {
        TestSupport.login();
        // This test uses up the seeded SHIPPED_TO_RECEIVE order: afterwards it sits on the 待评价
        // page.
        String orderNo = ShopOrderPages.SHIPPED_TO_RECEIVE;
        ShopOrderListActivity activity = open(3);
        ListView shipped = list(activity, GoodsOrderFragment4.class);
        waitForRow(shipped, orderNo);

        // On a shipped row R.id.black asks to confirm receipt, and confirming removes the row once
        // the page reloads.
        row(shipped, orderNo).findViewById(R.id.black).performClick();
        assertEquals("确认收货", TestSupport.latestDialogText());
        confirm();
        TestSupport.waitFor(() -> row(shipped, orderNo) == null);

        // sol_bt5 shows the GoodsOrderFragment5 page, where received orders wait for comments.
        tab(activity, R.id.sol_bt5);
        List<String> toComment = waitForRow(list(activity, GoodsOrderFragment5.class), orderNo);
        assertTrue(toComment.toString(), toComment.contains("待评价") && toComment.contains("我要评价")
                && toComment.contains("再来一单"));
    }

    @Test
    public void buyAgainOpensTheOrderScreenForTheSameGoods() {
        TestSupport.login();
        String orderNo = ShopOrderPages.RECEIVED_TO_BUY_AGAIN;
        ShopOrderListActivity activity = open(4);
        ListView received = list(activity, GoodsOrderFragment5.class);
        waitForRow(received, orderNo);

        // The same R.id.red is pay on unpaid rows, so its text is checked to be sure this is the
        // buy-again button.
        View again = row(received, orderNo).findViewById(R.id.red);
        assertEquals("再来一单", ((TextView) again).getText().toString());
        again.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TescoConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        // The confirm-order screen receives goods id "50101", the goods of this seeded order.
        assertEquals("50101", next.getStringExtra("id"));
    }
}
