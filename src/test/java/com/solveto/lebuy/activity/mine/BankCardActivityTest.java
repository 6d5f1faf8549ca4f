/*
 * Drives the bank card screen for several accounts. open waits for the card list to load, count
 * and row read that list through its adapter, and fill opens the add form, picks a bank from the
 * popup and types the four text fields. The tests add a card and check its masked row, and delete
 * a card after confirming. They also check that local validation stops empty fields, and that
 * server errors are shown both for a bad mobile number and for deleting a card another screen
 * already removed. Dialogs are confirmed through AddressManagerActivityTest.confirm.
 */
package com.solveto.lebuy.activity.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.adapter.BasicAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.solveto.lebuy.activity.mine.AddressManagerActivityTest.confirm;
import static com.solveto.lebuy.TestSupport.text;
import static com.solveto.lebuy.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Managing bank cards (Mine → 银行卡, and 添加 on the card picker). */
@RunWith(RobolectricTestRunner.class)
public class BankCardActivityTest {

    /** The card screen once its cards and the banks have loaded. */
    static BankCardActivity open() {
        // The adapter's list stays null until the load answers, so waiting for it to be non-null
        // tells an empty account apart from one still loading.
        BankCardActivity cards = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        ListView lv = cards.findViewById(R.id.bankcard_lv);
        TestSupport.waitFor(() -> ((BasicAdapter<?>) lv.getAdapter()).getList() != null);
        return cards;
    }

    static int count(BankCardActivity cards) {
        return ((ListView) cards.findViewById(R.id.bankcard_lv)).getAdapter().getCount();
    }

    static View row(BankCardActivity cards, int position) {
        ListView lv = cards.findViewById(R.id.bankcard_lv);
        // A fresh row view is built from the adapter with no convert view, so the result does not
        // depend on which rows the ListView has laid out.
        return lv.getAdapter().getView(position, null, lv);
    }

    /** Opens the form with 添加银行卡 and fills it; bank is a position in the bank picker. */
    static void fill(BankCardActivity cards, int bank, String name, String branch, String number, String mobile) {
        // The decor view is the root for text and type lookups, and it covers the add form inside
        // the window.
        View form = cards.getWindow().getDecorView();
        TestSupport.tap(cards.findViewById(R.id.bankcard_bt_add));
        assertEquals(View.VISIBLE, cards.findViewById(R.id.bankcard_ll_pop).getVisibility());
        // Before the picker is used, the bank field already holds a preset bank name.
        assertEquals("城东银行", text(form, R.id.bankcarpop_ed_bank));
        TestSupport.tap(cards.findViewById(R.id.bankcarpop_ed_bank));
        // The popup is read right after the tap with no wait, unlike ApplyPages.choose, so its
        // bank rows must already be present.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) pop.getContentView().findViewById(R.id.lv)).performItemClick(null, bank, bank);
        // Empty strings are typed as well, which is how the validation test leaves fields blank.
        type(form, R.id.bankcarpop_ed_name, name);
        type(form, R.id.bankcarpop_ed_branch, branch);
        type(form, R.id.bankcarpop_ed_cardnum, number);
        type(form, R.id.bankcarpop_ed_tel, mobile);
    }

    @Test
    public void addedCardShowsMaskedInTheList() {
        TestSupport.login("13800012104", TestSupport.PASSWORD);
        BankCardActivity cards = open();
        // This account starts with no cards, so the added card becomes the only row.
        assertEquals(0, count(cards));

        fill(cards, 1, "陈加卡", "江南银行文三路支行", "6210000012344104", "13800012104");
        // Choosing picker position 1 replaces the preset bank with the name of the second entry.
        assertEquals("江南银行", text(cards.getWindow().getDecorView(), R.id.bankcarpop_ed_bank));
        TestSupport.tap(cards.findViewById(R.id.bankcarpop_bt_ok));
        // The list refreshes asynchronously after saving, so the count is polled.
        TestSupport.waitFor(() -> count(cards) == 1);

        assertEquals(View.GONE, cards.findViewById(R.id.bankcard_ll_pop).getVisibility());
        View row = row(cards, 0);
        assertEquals("陈加卡", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("江南银行文三路支行", ((TextView) row.findViewById(R.id.add)).getText().toString());
        // Only the last four digits of the card number remain after masking, grouped in fours like
        // the masked part.
        assertEquals("**** **** **** 4104", ((TextView) row.findViewById(R.id.num)).getText().toString());
        // The only card on the account is marked as the default.
        assertEquals(View.VISIBLE, row.findViewById(R.id.moren).getVisibility());
    }

    @Test
    public void deletedCardLeavesTheList() {
        TestSupport.login("13800012105", TestSupport.PASSWORD);
        BankCardActivity cards = open();
        // This account starts with exactly one card.
        assertEquals(1, count(cards));

        row(cards, 0).findViewById(R.id.delete).performClick();
        assertEquals("确定要删除吗？", TestSupport.latestDialogText());
        confirm();
        TestSupport.waitFor(() -> count(cards) == 0);
    }

    @Test
    public void emptyFieldsAreNamedBeforeSending() {
        TestSupport.login("13800012104", TestSupport.PASSWORD);
        BankCardActivity cards = open();
        fill(cards, 0, "", "", "", "");

        TestSupport.tap(cards.findViewById(R.id.bankcarpop_bt_ok));
        // Validation here is local and synchronous, so no wait is needed. It stops at the first
        // empty field, checking the name before the branch.
        assertEquals("请先输入持卡人姓名", TestSupport.latestDialogText());
        type(cards.getWindow().getDecorView(), R.id.bankcarpop_ed_name, "陈加卡");
        TestSupport.tap(cards.findViewById(R.id.bankcarpop_bt_ok));
        assertEquals("请先输入支行", TestSupport.latestDialogText());
        // The form stays open after a failed check.
        assertEquals(View.VISIBLE, cards.findViewById(R.id.bankcard_ll_pop).getVisibility());
    }

    @Test
    public void invalidMobileGetsTheServersMessage() {
        TestSupport.login("13800012104", TestSupport.PASSWORD);
        BankCardActivity cards = open();
        int before = count(cards);
        fill(cards, 2, "陈加卡", "湖滨银行解放路支行", "6220000012344104", "12345");

        TestSupport.tap(cards.findViewById(R.id.bankcarpop_bt_ok));
        // The five-digit mobile number passes local checks and is rejected by the server. That
        // message arrives asynchronously, hence the wait, and the card count stays unchanged.
        TestSupport.waitFor(() -> "请填写正确手机号码".equals(TestSupport.latestDialogText()));
        assertEquals(before, count(cards));
    }

    @Test
    public void deletingACardAlreadyDeletedElsewhereGetsTheServersMessage() {
        TestSupport.login("13800012101", TestSupport.PASSWORD);
        // Two screens run on the same account. stale adds a card and other deletes it, but stale's
        // list still shows the row, so its delete reaches the server for a card that no longer
        // exists.
        BankCardActivity stale = open();
        fill(stale, 3, "吴旧卡", "星海银行西湖支行", "6230000012101101", "13800012101");
        TestSupport.tap(stale.findViewById(R.id.bankcarpop_bt_ok));
        TestSupport.waitFor(() -> count(stale) == 1);
        BankCardActivity other = open();
        row(other, 0).findViewById(R.id.delete).performClick();
        confirm();
        TestSupport.waitFor(() -> count(other) == 0);

        row(stale, 0).findViewById(R.id.delete).performClick();
        confirm();
        // The server's refusal is shown as the dialog text.
        TestSupport.waitFor(() -> "银行卡不存在".equals(TestSupport.latestDialogText()));
    }
}
