/*
 * Tests LeaguePaymentActivity for a logged-in member at a fixed merchant. The screen is opened
 * directly, or from the shop page, and the test waits until the balances load. The amount is then
 * entered and the deduction chosen: rl_bt_check1 applies 乐享金, and l_balance2 with rl_bt_check2
 * switches to and applies 乐钻. Paying through the PsdKeyboardDialog is checked by opening a fresh
 * payment screen and reading the reduced balance. The WeChat route only fetches parameters: the
 * cancel result is sent by hand, and exactly one new unpaid order is expected. Wrong passwords,
 * too few diamonds and an empty amount are each refused with a dialog.
 */
package com.solveto.lebuy.activity.league;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.activity.league.leaguefragment.LeagueOrderFragment1;
import com.solveto.lebuy.activity.league.leaguefragment.LeagueOrderFragment2;
import com.solveto.lebuy.adapter.LeagueOrderAdapter;
import com.solveto.lebuy.bean.LeagueOrderBean;
import com.solveto.lebuy.utils.PsdKeyboardDialog;
import com.solveto.lebuy.utils.wechatpay.PayListenerUtils;
import com.solveto.lebuy.widget.ProgressDialogWidget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LeaguePaymentActivityTest {

    @Before
    public void setUp() {
        TestSupport.login();
    }

    /** The payment screen as the merchant page opens it (id, shopName, reversepoint as strings). */
    private static LeaguePaymentActivity openPayment() {
        // The merchant page passes all three extras as strings, so they are given as strings here
        // too.
        Intent intent = new Intent()
                .putExtra("id", "40002")
                .putExtra("shopName", "一碗面馆")
                .putExtra("reversepoint", "25");
        return loaded(Robolectric.buildActivity(LeaguePaymentActivity.class, intent).setup().get());
    }

    /** Waits for the member's balances to show. */
    private static LeaguePaymentActivity loaded(LeaguePaymentActivity activity) {
        final TextView enjoy = activity.findViewById(R.id.tv_enjoy_money_count);
        // Loading counts as done once the 乐享金 line differs from its zero placeholder, so the
        // member must hold some 乐享金.
        TestSupport.waitFor(() -> !enjoy.getText().toString().equals("可用乐享金：¥0"));
        return activity;
    }

    private static double enjoyMoney(LeaguePaymentActivity activity) {
        return amount(activity, R.id.tv_enjoy_money_count);
    }

    /** The figure after the label of a balance line, e.g. "可用乐钻：20" or "可用乐享金：¥980". */
    private static double amount(LeaguePaymentActivity activity, int id) {
        String text = ((TextView) activity.findViewById(id)).getText().toString();
        // Takes the text after the full-width colon and drops any ¥: "可用乐享金：¥980" gives "¥980",
        // then 980. Without a colon, indexOf gives -1, so the whole text is parsed.
        return Double.parseDouble(text.substring(text.indexOf('：') + 1).replace("¥", ""));
    }

    private static void typePassword(String digits) {
        PsdKeyboardDialog dialog = (PsdKeyboardDialog) ShadowDialog.getLatestDialog();
        AdapterView<?> keys = dialog.findViewById(R.id.rv_keyboard);
        for (char c : digits.toCharArray()) {
            if (c == '0') {
                // Zero has its own button outside the grid, and its click runs only once the main
                // looper idles.
                dialog.findViewById(R.id.tv_zero).performClick();
                ShadowLooper.idleMainLooper();
            } else {
                // Keys 1 to 9 sit at positions 0 to 8 of the keyboard grid: '5' - '1' is position
                // 4.
                keys.performItemClick(null, c - '1', c - '1');
            }
        }
    }

    @Test
    public void payWithEnjoyMoneyTakesItAndListsThePaidOrder() {
        LeagueShopsDetailsActivity shop = Robolectric.buildActivity(LeagueShopsDetailsActivity.class,
                new Intent().putExtra("id", "40002")).setup().get();
        TextView name = shop.findViewById(R.id.tv_business_name);
        TestSupport.waitFor(() -> "一碗面馆".equals(name.getText().toString()));
        shop.findViewById(R.id.tv_pay).performClick();
        LeaguePaymentActivity activity = loaded(TestSupport.follow(shop, LeaguePaymentActivity.class));
        double before = enjoyMoney(activity);
        assertEquals("一碗面馆", ((TextView) activity.findViewById(R.id.tv_shop_name)).getText().toString());
        // This text comes from the shop page's own reversepoint, not from the "25" that
        // openPayment passes.
        assertEquals("送消费额166.67%乐享金", ((TextView) activity.findViewById(R.id.tv_reverse_point)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_order_num)).setText("20");
        TestSupport.tap(activity.findViewById(R.id.rl_bt_check1));
        // The whole 20 is covered by 乐享金, so nothing is left to pay: the total is ¥0.
        assertEquals("-¥20", ((TextView) activity.findViewById(R.id.tv_enjoy_sub_money)).getText().toString());
        assertEquals("¥0", ((TextView) activity.findViewById(R.id.tv_league_total2)).getText().toString());
        // A zero total still goes through the pay-password dialog.
        TestSupport.tap(activity.findViewById(R.id.tv_pay_now));
        typePassword("123456");
        TestSupport.waitFor(() -> "支付成功".equals(TestSupport.latestDialogText()));

        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming the success dialog closes the payment screen and starts the order list.
        assertTrue(activity.isFinishing());
        LeagueOrderActivity orders = TestSupport.follow(activity, LeagueOrderActivity.class);
        ListView list = LeagueOrderPages.list(orders, LeagueOrderFragment1.class);
        // Row 0 is taken to be the order just placed, as the newest entry.
        TestSupport.waitFor(() -> LeagueOrderPages.orders(list).size() > 0);
        List<String> row = TestSupport.texts(list.getAdapter().getView(0, null, list));
        assertTrue(row.toString(), row.contains("一碗面馆"));
        assertTrue(row.toString(), row.contains("待评价"));
        assertTrue(row.toString(), row.contains("支付金额：¥20.0"));
        assertTrue(row.toString(), row.contains("支付类型：乐享金支付"));

        // A new payment screen reloads the balance from the server, so the deduction is checked
        // where it is stored.
        assertEquals(before - 20, enjoyMoney(openPayment()), 0.001);
    }

    @Test
    public void theRestIsLeftToWechatAndTheOrderStaysUnpaid() {
        // Unpaid order numbers before paying, so the order this payment creates can be told apart
        // afterwards.
        Set<String> before = unpaidOrderNos();
        LeaguePaymentActivity activity = openPayment();
        ((EditText) activity.findViewById(R.id.et_order_num)).setText("18.8");
        // No balance is applied, so the whole 18.8 is left for WeChat.
        assertEquals("¥18.8", ((TextView) activity.findViewById(R.id.tv_league_total2)).getText().toString());
        TestSupport.tap(activity.findViewById(R.id.tv_pay_now));
        // the WeChat parameters were fetched (its loading came and went): no WeChat app answers here
        TestSupport.waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d instanceof ProgressDialogWidget && !d.isShowing()));

        // No WeChat app answers here, so the cancel result is delivered through the shared
        // listener by hand.
        PayListenerUtils.getInstance(activity).notifyResult(PayListenerUtils.CODE_CANCEL);
        assertEquals("取消支付", TestSupport.latestDialogText());

        Set<String> after = unpaidOrderNos();
        after.removeAll(before);
        // Exactly one new unpaid order shows that the order was created before WeChat was asked,
        // and cancelling did not remove it.
        assertEquals(1, after.size());
        ListView unpaid = LeagueOrderPages.list(LeagueOrderPages.open(0), LeagueOrderFragment2.class);
        List<String> row = LeagueOrderPages.waitForRow(unpaid, after.iterator().next());
        assertTrue(row.toString(), row.contains("待支付") && row.contains("支付金额：¥18.8") && row.contains("支付类型：微信支付"));
    }

    private static Set<String> unpaidOrderNos() {
        ListView unpaid = LeagueOrderPages.list(LeagueOrderPages.open(0), LeagueOrderFragment2.class);
        // A non-null list means the first reply has arrived, even if that reply is empty.
        TestSupport.waitFor(() -> ((LeagueOrderAdapter) unpaid.getAdapter()).getList() != null);
        Set<String> nos = new HashSet<>();
        for (LeagueOrderBean.DataBean.RecordsBean order : LeagueOrderPages.orders(unpaid)) {
            nos.add(order.getOrderNo());
        }
        return nos;
    }

    @Test
    public void wrongPayPasswordPlacesNoOrder() {
        LeaguePaymentActivity activity = openPayment();
        double before = enjoyMoney(activity);
        ((EditText) activity.findViewById(R.id.et_order_num)).setText("5");
        TestSupport.tap(activity.findViewById(R.id.rl_bt_check1));
        TestSupport.tap(activity.findViewById(R.id.tv_pay_now));
        typePassword("000000");
        // The server rejects the password, and no order is placed.
        TestSupport.waitFor(() -> "支付密码错误！".equals(TestSupport.latestDialogText()));
        // The 乐享金 balance is unchanged, as read from a freshly loaded screen.
        assertEquals(before, enjoyMoney(openPayment()), 0.001);
    }

    @Test
    public void payWithDiamondsTakesThem() {
        LeaguePaymentActivity activity = openPayment();
        double before = amount(activity, R.id.tv_diamon);
        // Switches the payment method to 乐钻.
        TestSupport.tap(activity.findViewById(R.id.l_balance2));
        ((EditText) activity.findViewById(R.id.et_order_num)).setText("1");
        // rl_bt_check2 applies diamonds, so 1 is taken as 1 钻.
        TestSupport.tap(activity.findViewById(R.id.rl_bt_check2));
        TestSupport.tap(activity.findViewById(R.id.tv_pay_now));
        typePassword("123456");
        TestSupport.waitFor(() -> "支付成功".equals(TestSupport.latestDialogText()));
        // One diamond fewer, read from a freshly loaded screen.
        assertEquals(before - 1, amount(openPayment(), R.id.tv_diamon), 0.001);
    }

    @Test
    public void tooFewDiamondsOffersToBuyThem() {
        LeaguePaymentActivity activity = openPayment();
        TestSupport.tap(activity.findViewById(R.id.l_balance2));
        // With diamonds selected, the diamond row shows and the 乐享金 row hides.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.r_diamond).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rela_league_enjoy_money).getVisibility());
        ((EditText) activity.findViewById(R.id.et_order_num)).setText("100000");
        TestSupport.tap(activity.findViewById(R.id.rl_bt_check2));
        // With diamonds, the total is shown as a 钻 count, not a ¥ amount.
        assertEquals("100000钻", ((TextView) activity.findViewById(R.id.tv_league_total2)).getText().toString());
        TestSupport.tap(activity.findViewById(R.id.tv_pay_now));
        // The balance cannot cover 100000 钻, so the screen offers to buy diamonds instead of
        // asking for the password.
        assertEquals("乐钻不足，是否购买乐钻？", TestSupport.latestDialogText());
    }

    @Test
    public void emptyAmountIsRefused() {
        LeaguePaymentActivity activity = openPayment();
        // An empty amount is refused before any dialog or request.
        TestSupport.tap(activity.findViewById(R.id.tv_pay_now));
        assertEquals("请输入消费金额", TestSupport.latestDialogText());
    }
}
