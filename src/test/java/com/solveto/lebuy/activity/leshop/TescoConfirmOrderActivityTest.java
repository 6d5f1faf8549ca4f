/*
 * Walks an order through the order screen and the pay screen against the backend. The helpers
 * open, submit and tap are package-private so the pay screen tests can reuse them. open builds the
 * order screen as the goods page would and waits for the goods name. submit presses pay, follows
 * the started pay screen, waits for the amount due and lets its second load finish. The tests
 * check the price arithmetic, the quantity bounds, choosing an address from a popup, and that
 * paying with the pay password debits the balance and marks the order paid.
 */
package com.solveto.lebuy.activity.leshop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SPUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.bean.GoodsOrderBean;
import com.solveto.lebuy.bean.UserBean;
import com.solveto.lebuy.controller.GoodsOrderController;
import com.solveto.lebuy.utils.JsonHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** Ordering and paying a mall (乐购) goods item: order screen, then the pay screen. */
@RunWith(RobolectricTestRunner.class)
public class TescoConfirmOrderActivityTest {

    /**
     * Taps the view with the given id the given number of times through TestSupport.tap. A count
     * of zero taps nothing.
     */
    static void tap(Activity activity, int id, int times) {
        for (int i = 0; i < times; i++) {
            TestSupport.tap(activity.findViewById(id));
        }
    }

    /** The order screen as the goods page opens it, loaded. */
    static TescoConfirmOrderActivity open(String goodsId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TescoConfirmOrderActivity.class)
                .putExtra("id", goodsId).putExtra("num", 1);
        TescoConfirmOrderActivity order = Robolectric.buildActivity(TescoConfirmOrderActivity.class, intent).setup().get();
        // The goods name appearing is the sign the goods reply has been applied.
        TestSupport.waitFor(() -> name.equals(TestSupport.text(order, R.id.cofirmorder_tv_goodsname)));
        return order;
    }

    /** Submits the order and returns the pay screen once its order and user are shown. */
    static TescoConfirmPayActivity submit(TescoConfirmOrderActivity order, String due) throws InterruptedException {
        tap(order, R.id.cofirmorder_bt_pay, 1);
        // peekNextStartedActivity looks at the started intent without consuming it, so follow can
        // still take it afterwards.
        TestSupport.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        TescoConfirmPayActivity pay = TestSupport.follow(order, TescoConfirmPayActivity.class);
        // due is the whole text of the price view, for example "应付：¥79.8", so the wait compares
        // the label and the amount together.
        TestSupport.waitFor(() -> due.equals(TestSupport.text(pay, R.id.cpay_tv_price)));
        // the screen loads twice (initView and onResume): let the second load land too
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        return pay;
    }

    @Test
    public void orderTwoWithAChosenAddressAndPayWithThePayPassword() throws Exception {
        TestSupport.login("13800001701", TestSupport.PASSWORD);
        // Balance before ordering, compared with the balance after paying.
        double before = TestSupport.account().getAccount_money();
        TescoConfirmOrderActivity order = open("50001", "竹纤维毛巾三条装");
        // The unit price is ¥39.9. One plus tap makes the quantity 2, so the total is 2 × 39.9 =
        // 79.8, with ¥0.0 as the second amount.
        assertEquals("¥39.9", TestSupport.text(order, R.id.cofirmorder_tv_goodsprice));
        tap(order, R.id.cofirmorder_bt_plus, 1);
        assertEquals("共2件", TestSupport.text(order, R.id.cofirmorder_tv_num2));
        assertEquals("实付：¥79.8 + ¥0.0", TestSupport.text(order, R.id.cofirmorder_tv_price));

        tap(order, R.id.cofirmorder_ll_add, 1);
        // The address chooser is a PopupWindow. Its list is found inside the popup's content view
        // once Robolectric has recorded the popup.
        TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView addresses = pop.getContentView().findViewById(R.id.lv);
        // Takes the first listed address and expects its full text in the address field.
        addresses.performItemClick(null, 0, 0);
        assertEquals("浙江省杭州市西湖区文三路 1 号", TestSupport.text(order, R.id.cofirmorder_tv_add2));

        TescoConfirmPayActivity pay = submit(order, "应付：¥79.8");
        assertEquals("×2", TestSupport.text(pay, R.id.cpay_tv_goodsprice1));
        // The first pay way is hidden for this order. Choosing the second brings the amount due to
        // ¥0.0, and the balance is later expected to drop by the full 79.8.
        assertEquals(View.GONE, pay.findViewById(R.id.pay_way1).getVisibility());
        tap(pay, R.id.pay_way2, 1);
        assertEquals("应付：¥0.0", TestSupport.text(pay, R.id.cpay_tv_price));
        tap(pay, R.id.cpay_bt_pay, 1);
        // Enters the pay password. Success is reported in a dialog reading "购买成功".
        TestSupport.payPassword("123456");
        TestSupport.waitFor(() -> "购买成功".equals(TestSupport.latestDialogText()));

        UserBean after = TestSupport.account();
        assertEquals(before - 79.8, after.getAccount_money(), 0.001);
        // Reads the order straight from the backend, using the stored token and the order id the
        // pay screen was started with. An order state of "1" is what this test expects after
        // paying.
        String token = SPUtils.getInstance("tokenId").getString("tokenId");
        GoodsOrderBean paid = JsonHelper.parse(GoodsOrderController.selectbyid(token, after.getId(),
                pay.getIntent().getStringExtra("id")), new TypeReference<GoodsOrderBean>() {
        });
        assertEquals("1", paid.getOrderState());
    }

    @Test
    public void quantityStaysBetweenOneAndThePurchaseLimit() {
        TestSupport.login("13800001701", TestSupport.PASSWORD);
        // Goods 50004 shows a purchase limit of 2. A minus tap at 1 leaves 1, the floor, and three
        // plus taps stop at 2, the limit, so both the count and the summary show 2.
        TescoConfirmOrderActivity order = open("50004", "蚕丝枕");
        assertEquals(View.VISIBLE, order.findViewById(R.id.cofirmorder_ll_can_buy).getVisibility());
        assertEquals("2", TestSupport.text(order, R.id.cofirmorder_tv_can_buy));
        tap(order, R.id.cofirmorder_bt_sub, 1);
        assertEquals("1", TestSupport.text(order, R.id.cofirmorder_tv_num));
        tap(order, R.id.cofirmorder_bt_plus, 3);
        assertEquals("2", TestSupport.text(order, R.id.cofirmorder_tv_num));
        assertEquals("共2件", TestSupport.text(order, R.id.cofirmorder_tv_num2));
    }

    @Test
    public void aChosenAddressStaysWhenTheOrderScreenComesBack() {
        TestSupport.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TescoConfirmOrderActivity.class)
                .putExtra("id", "50001").putExtra("num", 1);
        ActivityController<TescoConfirmOrderActivity> screen = Robolectric.buildActivity(TescoConfirmOrderActivity.class, intent).setup();
        TescoConfirmOrderActivity order = screen.get();
        TestSupport.waitFor(() -> "竹纤维毛巾三条装".equals(TestSupport.text(order, R.id.cofirmorder_tv_goodsname)));
        // The address shown at first, kept to prove the later choice replaced it.
        String home = TestSupport.text(order, R.id.cofirmorder_tv_add2);

        tap(order, R.id.cofirmorder_ll_add, 1);
        TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView addresses = pop.getContentView().findViewById(R.id.lv);
        // the default address is listed first; take the other one
        addresses.performItemClick(null, 1, 1);
        String chosen = TestSupport.text(order, R.id.cofirmorder_tv_add2);
        assertNotEquals(home, chosen);

        // away (the pay screen) and back: the page reloads
        screen.pause().stop().restart().start().resume();
        TestSupport.letRequestsLand();
        assertEquals(chosen, TestSupport.text(order, R.id.cofirmorder_tv_add2));
    }
}
