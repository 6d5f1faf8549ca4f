/*
 * Reuses open, submit and tap from the order screen tests to reach the pay screen for one goods
 * item under a chosen account. It then checks three paths from the pay screen. A wrong pay
 * password leaves the balance unchanged. An account with no pay password is sent to set one. The
 * buy-diamonds button leaves for the discount zone. Each test logs in with a different account
 * because the outcome depends on that account's pay password state.
 */
package com.solveto.lebuy.activity.leshop;

import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.activity.mine.SetPayPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.solveto.lebuy.activity.leshop.TescoConfirmOrderActivityTest.open;
import static com.solveto.lebuy.activity.leshop.TescoConfirmOrderActivityTest.submit;
import static com.solveto.lebuy.activity.leshop.TescoConfirmOrderActivityTest.tap;
import static com.solveto.lebuy.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mall pay screen's rules: the pay password, and where its "buy diamonds" leads. */
@RunWith(RobolectricTestRunner.class)
public class TescoConfirmPayActivityTest {

    @Test
    public void wrongPayPasswordPaysNothing() throws Exception {
        TestSupport.login("13800001705", TestSupport.PASSWORD);
        double before = TestSupport.account().getAccount_money();
        TescoConfirmPayActivity pay = submit(open("50006", "坚果礼盒"), "应付：¥88.0");
        // Choosing the second pay way brings the amount due to ¥0.0, and that amount must still be
        // shown after the payment is refused.
        tap(pay, R.id.pay_way2, 1);
        tap(pay, R.id.cpay_bt_pay, 1);
        TestSupport.payPassword("123456");
        TestSupport.waitFor(() -> "支付密码错误！".equals(TestSupport.latestDialogText()));
        // The balances are doubles, so they are compared within a tolerance of 0.001.
        assertEquals(before, TestSupport.account().getAccount_money(), 0.001);
        assertEquals("应付：¥0.0", text(pay, R.id.cpay_tv_price));
    }

    @Test
    public void noPayPasswordOpensSettingIt() throws Exception {
        TestSupport.login("13800001704", TestSupport.PASSWORD);
        TescoConfirmPayActivity pay = submit(open("50006", "坚果礼盒"), "应付：¥88.0");
        tap(pay, R.id.pay_way2, 1);
        tap(pay, R.id.cpay_bt_pay, 1);
        // Tapping pay starts SetPayPwdActivity for a result, with request code 156 as asserted,
        // instead of asking for a password.
        ShadowActivity.IntentForResult next = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(SetPayPwdActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(156, next.requestCode);
    }

    @Test
    public void buyDiamondsOpensTheDiscountZone() throws Exception {
        TestSupport.login("13800001701", TestSupport.PASSWORD);
        TescoConfirmPayActivity pay = submit(open("50002", "陶瓷马克杯"), "应付：¥6.0");
        // This goods item is priced in 乐钻, so its price text ends with that unit.
        assertTrue(text(pay, R.id.cpay_tv_goodsprice).endsWith("乐钻"));
        tap(pay, R.id.cpay_bt_buy_diamon, 1);
        // The pay screen finishes as it starts the discount zone.
        assertTrue(pay.isFinishing());
        EnjoySpaceDiscountActivity zone = TestSupport.follow(pay, EnjoySpaceDiscountActivity.class);
        TextView stock = zone.findViewById(R.id.esd_tv_stock10);
        // Waits until the stock text has both its prefix and a value after it, which shows the
        // zone's data has loaded.
        TestSupport.waitFor(() -> stock.getText().toString().startsWith("在售: ") && !"在售: ".equals(stock.getText().toString()));
    }
}
