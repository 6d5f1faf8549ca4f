/*
 * Covers buying an enjoy goods item, from choosing the quantity to paying. The first test goes
 * from EnjoyGoodsDetailActivity through ConfirmOrder1Activity to ConfirmPay1Activity and pays with
 * the pay password. It then checks that account money fell by 100 and reads the order back through
 * GoodsOrderController to confirm its state is "1". The other tests open the order page directly
 * with id and num extras, checking the purchase limit across two orders, the quantity bounds, and
 * goods that fail to load. Each test logs in a set seeded user, since the limits and the balance
 * belong to the account.
 */
package com.solveto.lebuy.activity.leshop;

import android.content.Intent;
import android.view.View;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Ordering and paying an enjoy (乐享空间) goods item. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrder1ActivityTest {

    /**
     * Taps the view with the given id the given number of times; TestSupport.tap is called
     * qualified because this overload shadows the static import.
     */
    private static void tap(android.app.Activity activity, int id, int times) {
        for (int i = 0; i < times; i++) {
            TestSupport.tap(activity.findViewById(id));
        }
    }

    private static ConfirmOrder1Activity open(String id, int num, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrder1Activity.class)
                .putExtra("id", id).putExtra("num", num);
        ConfirmOrder1Activity activity = Robolectric.buildActivity(ConfirmOrder1Activity.class, intent).setup().get();
        // Returns only once the goods name shows, so a goods reply that fails would stall here;
        // the taken-down test therefore builds its page itself.
        TestSupport.waitFor(() -> name.equals(TestSupport.text(activity, R.id.cofirmorder_tv_goodsname)));
        return activity;
    }

    @Test
    public void orderTwoAndPayWithThePayPassword() {
        TestSupport.login("13800001702", TestSupport.PASSWORD);
        // The balance is read before ordering, for the difference checked at the end.
        double before = TestSupport.account().getAccount_money();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnjoyGoodsDetailActivity.class).putExtra("id", "55003");
        EnjoyGoodsDetailActivity detail = Robolectric.buildActivity(EnjoyGoodsDetailActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> "不锈钢保温杯".equals(TestSupport.text(detail, R.id.egd_tv_name)));
        // One plus from the starting quantity of one gives the 2 checked on the order page.
        tap(detail, R.id.egd_bt_plus, 1);
        tap(detail, R.id.ceo_bt_pay, 1);

        ConfirmOrder1Activity order = TestSupport.follow(detail, ConfirmOrder1Activity.class);
        TestSupport.waitFor(() -> "不锈钢保温杯".equals(TestSupport.text(order, R.id.cofirmorder_tv_goodsname)));
        assertEquals("2", TestSupport.text(order, R.id.cofirmorder_tv_num));
        assertEquals("赵买家 13800001702", TestSupport.text(order, R.id.cofirmorder_tv_add1));
        // The 90.0 and ¥10.0 shown for two items add up to the ¥100.0 the pay page shows next, and
        // that is the amount later taken from account money.
        assertEquals("实付：90.0 + ¥10.0", TestSupport.text(order, R.id.cofirmorder_tv_price));
        tap(order, R.id.cofirmorder_bt_pay, 1);
        // peek leaves the started intent in place for follow to consume.
        TestSupport.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);

        ConfirmPay1Activity pay = TestSupport.follow(order, ConfirmPay1Activity.class);
        TestSupport.waitFor(() -> "应付：¥100.0".equals(TestSupport.text(pay, R.id.cpay_tv_price)));
        tap(pay, R.id.cpay_bt_legoubi, 1);
        // The cpay_bt_legoubi tap brings the amount due to ¥0.0 at once, with no wait for a reply.
        assertEquals("应付：¥0.0", TestSupport.text(pay, R.id.cpay_tv_price));
        tap(pay, R.id.cpay_bt_pay, 1);
        TestSupport.payPassword("123456");
        // Success is judged only from the dialog text; the balance and order state are checked
        // afterwards.
        TestSupport.waitFor(() -> "购买成功".equals(TestSupport.latestDialogText()));

        UserBean after = TestSupport.account();
        assertEquals(before - 100, after.getAccount_money(), 0.001);
        // The stored token from the "tokenId" SPUtils file, the user id and the order id the pay
        // screen received as its "id" extra identify the order to read back.
        String token = SPUtils.getInstance("tokenId").getString("tokenId");
        GoodsOrderBean paid = JsonHelper.parse(GoodsOrderController.selectbyid(token, after.getId(),
                pay.getIntent().getStringExtra("id")), new TypeReference<GoodsOrderBean>() {
        });
        assertEquals("1", paid.getOrderState());
    }

    @Test
    public void limitUsedUpLeavesNothingToBuy() {
        TestSupport.login("13800001706", TestSupport.PASSWORD);
        ConfirmOrder1Activity first = open("55004", 2, "限量帆布袋");
        // Before any order by this user, 55004 shows a can-buy count of 2.
        assertEquals("2", TestSupport.text(first, R.id.cofirmorder_tv_can_buy));
        tap(first, R.id.cofirmorder_bt_pay, 1);
        // The first order only reaches the pay screen and is never paid, yet the second opening
        // shows 0 left, so an unpaid order already counts against the limit.
        TestSupport.waitFor(() -> shadowOf(first).getNextStartedActivity() != null);

        ConfirmOrder1Activity again = open("55004", 1, "限量帆布袋");
        assertEquals("0", TestSupport.text(again, R.id.cofirmorder_tv_can_buy));
        tap(again, R.id.cofirmorder_bt_pay, 1);
        // With nothing left to buy, the pay tap shows "可购数量不足" and starts nothing.
        assertEquals("可购数量不足", TestSupport.latestDialogText());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void quantityStaysBetweenOneAndTheStock() {
        TestSupport.login("13800001706", TestSupport.PASSWORD);
        ConfirmOrder1Activity order = open("55005", 1, "手工皂");
        // 55005 has no purchase limit, so the can-buy row is GONE.
        assertEquals(View.GONE, order.findViewById(R.id.cofirmorder_ll_can_buy).getVisibility());
        // At 1, sub leaves the quantity at 1.
        tap(order, R.id.cofirmorder_bt_sub, 1);
        assertEquals("1", TestSupport.text(order, R.id.cofirmorder_tv_num));
        // Four pluses from 1 stop at 3, and the price line is recomputed for three items.
        tap(order, R.id.cofirmorder_bt_plus, 4);
        assertEquals("3", TestSupport.text(order, R.id.cofirmorder_tv_num));
        assertEquals("实付：90.0 + ¥18.0", TestSupport.text(order, R.id.cofirmorder_tv_price));
    }

    @Test
    public void goodsTakenDownLeaveTheOrderPageOpen() {
        TestSupport.login("13800001702", TestSupport.PASSWORD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrder1Activity.class)
                .putExtra("id", "55007").putExtra("num", 1);
        ConfirmOrder1Activity order = Robolectric.buildActivity(ConfirmOrder1Activity.class, intent).setup().get();
        // 55007 is off the shelf: the goods reply is an error, the address still shows
        TestSupport.waitFor(() -> "赵买家 13800001702".equals(TestSupport.text(order, R.id.cofirmorder_tv_add1)));
        // Lets the failing goods request finish, so the pay tap below meets the page in its error
        // state and not mid-load.
        TestSupport.letRequestsLand();
        tap(order, R.id.cofirmorder_bt_pay, 1);
        assertNull(shadowOf(order).getNextStartedActivity());
        // With the goods missing, the pay tap neither starts payment nor closes the page.
        assertFalse(order.isFinishing());
    }
}
