/*
 * Drives the withdraw flow in Robolectric from the Mine screen against seeded accounts: a
 * withdrawal to a chosen card that then shows up under the pending history tab, a refusal when the
 * amount exceeds the balance, a wrong pay password, and a picked card deleted before confirming.
 * `open` and `historyList` both poll through `TestSupport.waitFor` until the asynchronously loaded
 * data is on screen. `WithdrawHisActivityTest` reuses `historyList` and `rowTexts`. Each test logs
 * in first, so the screens load that account's balance and cards.
 */
package com.solveto.lebuy.activity.mine;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.adapter.BasicAdapter;
import com.solveto.lebuy.bean.BankCardBean;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.utils.PsdKeyboardDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.solveto.lebuy.activity.mine.AddressManagerActivityTest.confirm;
import static com.solveto.lebuy.TestSupport.text;
import static com.solveto.lebuy.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Withdrawing to a bank card (Mine → 提现) and the request in the history. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    /** The withdraw screen once the balance and the default card are shown. */
    static WithdrawActivity open(String balance, String card) {
        // `setup()` runs create, start and resume, but the balance and card arrive later, so the
        // method waits until both texts match exactly, including the label and the masked number.
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        View screen = withdraw.getWindow().getDecorView();
        // Both strings must match in full. A wrong label or card therefore shows up as a `waitFor`
        // timeout rather than as an assertion failure.
        TestSupport.waitFor(() -> balance.equals(text(screen, R.id.withdraw_tv_yue)) && card.equals(text(screen, R.id.withdraw_tv_num)));
        return withdraw;
    }

    /** The list of the history page showing the given fragment class, once it has loaded. */
    static ListView historyList(WithdrawHisActivity his, Class<? extends Fragment> page) {
        // A one-element array lets the polling lambda store its result, since the lambda cannot
        // assign a local variable.
        ListView[] found = new ListView[1];
        TestSupport.waitFor(() -> {
            // Fragments may attach or get their views later, so every pass rescans the manager.
            // Only a fragment of the requested class whose view already exists is used.
            for (Fragment f : his.getSupportFragmentManager().getFragments()) {
                if (page.isInstance(f) && f.getView() != null) found[0] = f.getView().findViewById(R.id.lv);
            }
            // Finding the `ListView` is not enough: the adapter's list stays null until the page's
            // request has come back, and only then is the count meaningful.
            return found[0] != null && ((BasicAdapter<?>) found[0].getAdapter()).getList() != null;
        });
        return found[0];
    }

    /**
     * Inflates the row at `position` afresh from the adapter, without a recycled view, and returns
     * its texts in view order. This means the row can be read even if the list has not laid it
     * out.
     */
    static List<String> rowTexts(ListView lv, int position) {
        return TestSupport.texts(lv.getAdapter().getView(position, null, lv));
    }

    @Test
    public void withdrawTenToAChosenCardAndFindItUnderPendingInTheHistory() {
        // This account starts with 300.00 available and a default card ending in 6161.
        TestSupport.login("13800012106", TestSupport.PASSWORD);
        WithdrawActivity withdraw = open("可提现余额：300.00元", "**** **** **** 6161");
        View screen = withdraw.getWindow().getDecorView();
        assertEquals("卫提现", text(screen, R.id.withdraw_tv_user));

        TestSupport.tap(withdraw.findViewById(R.id.withdraw_bt_choosebankcard));
        // The shadow records the `startActivityForResult` call. Its intent is reused both to build
        // the chooser and as the key when handing the result back.
        ShadowActivity.IntentForResult pick = shadowOf(withdraw).getNextStartedActivityForResult();
        ChooseCardActivity choose = Robolectric.buildActivity(ChooseCardActivity.class, pick.intent).setup().get();
        ListView cards = choose.findViewById(R.id.choosecard_lv);
        TestSupport.waitFor(() -> cards.getAdapter().getCount() == 2);
        // The order of the two cards is not fixed, so the position of the 江南银行 card is worked out:
        // 1 if item 1 is that bank, otherwise 0.
        int other = "江南银行".equals(((BankCardBean) cards.getAdapter().getItem(1)).getBankName()) ? 1 : 0;
        cards.performItemClick(null, other, other);
        TestSupport.tap(choose.findViewById(R.id.choosecard_bt_ok));
        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        // The chooser was built as a separate activity, so its result intent has to be delivered
        // to the withdraw screen by hand.
        shadowOf(withdraw).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        assertEquals("**** **** **** 6162", text(screen, R.id.withdraw_tv_num));
        assertEquals("江南银行 江南银行文三路支行", text(screen, R.id.withdraw_tv_add));

        type(screen, R.id.withdraw_ed_price, "10");
        TestSupport.tap(withdraw.findViewById(R.id.withdraw_bt_ok));
        // The tap opens the pay-password step, and 123456 is entered there. A different password
        // leads to the error in `wrongPayPasswordLeavesTheBalance`.
        TestSupport.payPassword("123456");
        TestSupport.waitFor(() -> "提现申请已提交".equals(TestSupport.latestDialogText()));
        confirm();
        // 300.00 minus the 10 withdrawn leaves 290.00. The screen refreshes its balance after the
        // confirmation is dismissed.
        TestSupport.waitFor(() -> "可提现余额：290.00元".equals(text(screen, R.id.withdraw_tv_yue)));

        TestSupport.tap(withdraw.findViewById(R.id.withdraw_bt_his));
        WithdrawHisActivity his = TestSupport.follow(withdraw, WithdrawHisActivity.class);
        // Pending withdrawals are on the page shown by `WithdrawHisFragment1`.
        ListView pending = historyList(his, com.solveto.lebuy.fragment.mine.WithdrawHisFragment1.class);
        assertEquals(1, pending.getAdapter().getCount());
        List<String> row = rowTexts(pending, 0);
        assertEquals("提现金额：10元", row.get(0));
        // The fee is 1%: 10 × 0.01 = 0.1, so 9.9 arrives. The separator is an en space (U+2002),
        // not a plain space.
        assertEquals("到账金额：9.9元\u2002（手续费：0.1元）", row.get(1));
    }

    @Test
    public void amountOverTheBalanceIsRefusedBeforeThePayPassword() {
        TestSupport.login("13800012107", TestSupport.PASSWORD);
        WithdrawActivity withdraw = open("可提现余额：50.00元", "**** **** **** 7171");
        type(withdraw.getWindow().getDecorView(), R.id.withdraw_ed_price, "51");

        TestSupport.tap(withdraw.findViewById(R.id.withdraw_bt_ok));
        assertEquals("可提现余额不足", TestSupport.latestDialogText());
        // The balance check runs before the pay-password dialog opens: 51 > 50 shows the message,
        // and the latest dialog is not a `PsdKeyboardDialog`.
        assertFalse(ShadowDialog.getLatestDialog() instanceof PsdKeyboardDialog);
    }

    @Test
    public void wrongPayPasswordLeavesTheBalance() {
        TestSupport.login("13800012107", TestSupport.PASSWORD);
        WithdrawActivity withdraw = open("可提现余额：50.00元", "**** **** **** 7171");
        type(withdraw.getWindow().getDecorView(), R.id.withdraw_ed_price, "10");

        TestSupport.tap(withdraw.findViewById(R.id.withdraw_bt_ok));
        TestSupport.payPassword("654321");
        TestSupport.waitFor(() -> "支付密码错误！".equals(TestSupport.latestDialogText()));
        // The stored account balance is still 50 (tolerance 0.001), so a refused password takes no
        // money.
        assertEquals(50.0, TestSupport.account().getAccount_money(), 0.001);
    }

    @Test
    public void cardPickedThenDeletedFromTheAddScreenIsNotReturned() {
        TestSupport.login("13800012103", TestSupport.PASSWORD);
        // This account first gets two cards through the bank card screen. Each save is awaited
        // before the next card is filled in, so the count reads 1 and then 2.
        BankCardActivity setup = BankCardActivityTest.open();
        BankCardActivityTest.fill(setup, 0, "冯一卡", "城东银行一支行", "6210000012103101", "13800012103");
        TestSupport.tap(setup.findViewById(R.id.bankcarpop_bt_ok));
        TestSupport.waitFor(() -> BankCardActivityTest.count(setup) == 1);
        BankCardActivityTest.fill(setup, 1, "冯二卡", "江南银行二支行", "6220000012103102", "13800012103");
        TestSupport.tap(setup.findViewById(R.id.bankcarpop_bt_ok));
        TestSupport.waitFor(() -> BankCardActivityTest.count(setup) == 2);

        // The controller is kept so the chooser can be paused and resumed later to reload its
        // list.
        ActivityController<ChooseCardActivity> controller = Robolectric.buildActivity(ChooseCardActivity.class).setup();
        ChooseCardActivity choose = controller.get();
        ListView cards = choose.findViewById(R.id.choosecard_lv);
        TestSupport.waitFor(() -> cards.getAdapter().getCount() == 2);
        // Card 1 is picked, and then the management screen deletes its row 1. The test relies on
        // both screens listing the cards in the same order.
        cards.performItemClick(null, 1, 1);
        TestSupport.tap(choose.findViewById(R.id.choosecard_bt_add));
        BankCardActivity manage = TestSupport.follow(choose, BankCardActivity.class);
        TestSupport.waitFor(() -> BankCardActivityTest.count(manage) == 2);
        BankCardActivityTest.row(manage, 1).findViewById(R.id.delete).performClick();
        confirm();
        TestSupport.waitFor(() -> BankCardActivityTest.count(manage) == 1);

        // The resume makes the chooser fetch the cards again. After that only one card is left.
        controller.pause().resume();
        TestSupport.waitFor(() -> cards.getAdapter().getCount() == 1);
        TestSupport.tap(choose.findViewById(R.id.choosecard_bt_ok));
        assertTrue(choose.isFinishing());
        // Confirming returns the remaining card as JSON under "json". Its id must be the one still
        // listed, not the one that was deleted.
        assertEquals(((BankCardBean) cards.getAdapter().getItem(0)).getId(),
                JsonHelper.parseObject(shadowOf(choose).getResultIntent().getStringExtra("json"), BankCardBean.class).getId());
    }
}
