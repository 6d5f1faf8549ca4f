/*
 * Ties store orders to store income. It opens the orders screen through
 * MineStoreOrderActivityTest's helpers and snapshots the income figures, then applies for
 * settlement of TO_SETTLE in the received tab and opens income again to compare. amount drops the
 * first character of a figure and parses the rest. Settling the 116 order must raise the ready
 * money by 116 and lower the waiting money by 116, while total sales stay the same. The settlement
 * records must then list that order first and the seeded settled order second.
 */
package com.solveto.lebuy.activity.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.solveto.lebuy.TestSupport.texts;
import static com.solveto.lebuy.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Settling a received order from the store's orders, then the store's income and settlement records. */
@RunWith(RobolectricTestRunner.class)
public class MineStoreIncomeActivityTest {

    @After
    public void letRequestsLand() {
        TestSupport.letRequestsLand();
    }

    private static double amount(MineStoreIncomeActivity income, int id) {
        // For example, "¥116.0" gives 116.0. substring(1) expects exactly one prefix character
        // before the number.
        return Double.parseDouble(((TextView) income.findViewById(id)).getText().toString().substring(1));
    }

    /** Opens the income as the mine tab's 店铺收益 does, once its figures are shown. */
    private static MineStoreIncomeActivity openIncome() {
        MineStoreIncomeActivity income = Robolectric.buildActivity(MineStoreIncomeActivity.class).setup().get();
        // readyMoney stays empty until the figures load, so a non-empty text marks a screen that
        // is ready to read.
        waitFor(() -> ((TextView) income.findViewById(R.id.readyMoney)).getText().length() > 0);
        return income;
    }

    @Test
    public void settlingAReceivedOrderShowsInIncomeAndRecords() {
        MineStoreOrderActivity orders = MineStoreOrderActivityTest.openOrders();
        // This instance is never reloaded, so it keeps the figures from before the settlement for
        // comparison.
        MineStoreIncomeActivity before = openIncome();
        TestSupport.tap(orders.findViewById(R.id.ll_so_tab3));
        View row = MineStoreOrderActivityTest.waitForRow(orders, MineStoreOrderActivityTest.TO_SETTLE);
        assertTrue(texts(row).contains("有机绿茶"));
        TestSupport.tap(row.findViewById(R.id.tv_applicate_settlement));
        // Settling does not remove the row. Completion is seen when the row is still listed but
        // its settlement button is no longer visible.
        waitFor(() -> MineStoreOrderActivityTest.row(orders, MineStoreOrderActivityTest.TO_SETTLE) != null
                && !MineStoreOrderActivityTest.shown(MineStoreOrderActivityTest.row(orders, MineStoreOrderActivityTest.TO_SETTLE),
                R.id.tv_applicate_settlement));

        MineStoreIncomeActivity after = openIncome();
        // Figures are parsed doubles, so they are compared within 0.001.
        assertEquals(amount(before, R.id.amountSaleMoney), amount(after, R.id.amountSaleMoney), 0.001);
        assertEquals(amount(before, R.id.readyMoney) + 116, amount(after, R.id.readyMoney), 0.001);
        assertEquals(amount(before, R.id.waitMoney) - 116, amount(after, R.id.waitMoney), 0.001);

        TestSupport.tap(after.findViewById(R.id.rela_records));
        MineStoreSettleMentActivity records = TestSupport.follow(after, MineStoreSettleMentActivity.class);
        ListView list = records.findViewById(R.id.mssLsv);
        // More than one row means both the new record and the seeded one are present.
        waitFor(() -> list.getAdapter().getCount() > 1);
        List<String> newest = texts(list.getAdapter().getView(0, null, list));
        // The second and third texts are the new record's date and time. They depend on when the
        // test runs, so they are copied from the row itself.
        assertEquals("[订单编号： " + MineStoreOrderActivityTest.TO_SETTLE + ", " + newest.get(1) + ", " + newest.get(2)
                + ", 订单金额： ¥116, 实际收款： ¥116, (含¥0邮费)]", newest.toString());
        List<String> seeded = texts(list.getAdapter().getView(1, null, list));
        assertEquals("[订单编号： " + MineStoreOrderActivityTest.SETTLED + ", 2024-06-15,  10:00:00, 订单金额： ¥39.9, 实际收款： ¥39.9, (含¥0邮费)]",
                seeded.toString());
    }
}
