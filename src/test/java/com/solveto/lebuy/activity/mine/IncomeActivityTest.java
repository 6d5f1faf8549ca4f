/*
 * Reads each of IncomeActivity's four tabs through DetailActivityTest's pageList and rows helpers.
 * The tabs hold league shares, maker shares, activity shares, and the fans' diamond orders, which
 * start with a total row. Rows dated in the current month are built from the clock, so those
 * expectations hold whenever the test runs.
 */
package com.solveto.lebuy.activity.mine;

import android.widget.ListView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.fragment.mine.IncomeFragment1;
import com.solveto.lebuy.fragment.mine.IncomeFragment2;
import com.solveto.lebuy.fragment.mine.IncomeFragment3;
import com.solveto.lebuy.fragment.mine.IncomeFragment4;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static com.solveto.lebuy.activity.mine.DetailActivityTest.pageList;
import static com.solveto.lebuy.activity.mine.DetailActivityTest.rows;
import static org.junit.Assert.assertEquals;

/** My income (Mine → 我的收益): shares by source, each with what it came from, and the fans' diamond orders. */
@RunWith(RobolectricTestRunner.class)
public class IncomeActivityTest {

    @Test
    public void eachTabListsTheIncomeOfItsSource() {
        TestSupport.login("13800022001", TestSupport.PASSWORD);
        IncomeActivity income = Robolectric.buildActivity(IncomeActivity.class).setup().get();
        Calendar now = Calendar.getInstance();
        // The year is followed by a zero-padded month, so month 3 prints as 03, matching the
        // format of the row times.
        String month = String.format(Locale.ROOT, "%d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);

        List<String> league = rows(pageList(income, IncomeFragment1.class));
        assertEquals(3, league.size());
        // League rows are newest first: the row dated this month leads, and an older one comes
        // last.
        assertEquals("订单编号：LM220103 | 商家名称：光影影城 | 返佣比例：5% | 订单金额：90元 （分润金额4.5元） | "
                + month + "-01 18:00:00", league.get(0));
        assertEquals("订单编号：LM202408150930220101 | 商家名称：老街火锅 | 返佣比例：5% | 订单金额：200元 （分润金额10元） | "
                + "2024-08-15 09:30:00", league.get(2));

        TestSupport.tap(income.findViewById(R.id.income_bt2));
        List<String> makers = rows(pageList(income, IncomeFragment2.class));
        assertEquals(2, makers.size());
        assertEquals("订单编号：22111 | 分润账号：13800022003 | 分润级别：一级分润 | 订单金额：399元 （分润金额79.8元） | "
                + "2024-09-01 10:00:00", makers.get(1));

        TestSupport.tap(income.findViewById(R.id.income_bt3));
        List<String> activities = rows(pageList(income, IncomeFragment3.class));
        assertEquals(3, activities.size());
        assertEquals("订单编号：HD220121 | 活动名称：周末火锅五折 | 分润描述：活动分润 | 分润金额：2.5元 | 2024-10-01 19:00:00",
                activities.get(2));

        TestSupport.tap(income.findViewById(R.id.income_bt4));
        ListView diamonds = pageList(income, IncomeFragment4.class);
        // The diamond tab's first row is the total, 150 = 50 + 100, and the orders follow it,
        // newest first.
        assertEquals(Arrays.asList(
                "购买总和：150",
                "购买人：22003 | 购买数量：50 | 购买时间：" + month + "-01 12:00:00",
                "购买人：22002 | 购买数量：100 | 购买时间：2024-09-10 10:00:00"), rows(diamonds));
    }
}
