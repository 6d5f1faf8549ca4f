/*
 * Checks the assets screen for one logged-in account. The first, fourth and seventh totals are
 * waited for and compared with fixed amounts. Then each of the nine buttons is tapped to open its
 * detail screen, and that screen's rows are summed and compared with the total shown. The buttons,
 * sum views and titles are parallel arrays indexed together. Each group of three shares a remark
 * suffix, and within a group the second entry is limited to the current year and the third to the
 * current month.
 */
package com.solveto.lebuy.activity.mine;

import android.widget.ListView;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.adapter.BasicAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My assets (Mine → 我的资产): nine income sums, each opening the rows it adds up. */
@RunWith(RobolectricTestRunner.class)
public class AssetsActivityTest {

    /**
     * BUTTONS, SUMS and TITLES are parallel: index i names the button, its sum view and the title
     * of the detail screen it must open.
     */
    private static final int[] BUTTONS = {R.id.bt1, R.id.bt2, R.id.bt3, R.id.bt4, R.id.bt5, R.id.bt6, R.id.bt7, R.id.bt8, R.id.bt9};
    private static final int[] SUMS = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9};
    private static final String[] TITLES = {"联盟商家分润", "本年商家分润", "本月商家分润", "发展创客收入", "本年发展创客",
            "本月发展创客", "商家活动分润", "本年商家活动", "本月商家活动"};

    @Test
    public void eachSumAddsUpTheRowsItsDetailLists() {
        // a maker with league, maker and activity shares, some this month, some earlier
        TestSupport.login("13800022001", TestSupport.PASSWORD);
        AssetsActivity assets = Robolectric.buildActivity(AssetsActivity.class).setup().get();
        TextView leagueShareSum = assets.findViewById(R.id.tv1);
        // Waiting on the first sum ensures the overview request has landed before the other sums
        // are read directly without waiting.
        TestSupport.waitFor(() -> "¥18.1".equals(leagueShareSum.getText().toString()));
        assertEquals("¥99.7", ((TextView) assets.findViewById(R.id.tv4)).getText().toString());
        assertEquals("¥7.4", ((TextView) assets.findViewById(R.id.tv7)).getText().toString());

        Calendar now = Calendar.getInstance();
        String year = String.valueOf(now.get(Calendar.YEAR));
        // The month is zero-padded, so month 3 prints as 03, matching the prefix of the row times.
        String month = String.format(Locale.ROOT, "%s-%02d", year, now.get(Calendar.MONTH) + 1);
        // There is one remark suffix per group of three buttons, and remarks[i / 3] picks it. For
        // example, button index 4 gives 4 / 3 = 1, the maker share remark.
        String[] remarks = {"联盟商家分润", "分润", "活动分润"};
        int[] counts = new int[9];
        for (int i = 0; i < 9; i++) {
            TestSupport.tap(assets.findViewById(BUTTONS[i]));
            AssetsDetailActivity detail = TestSupport.follow(assets, AssetsDetailActivity.class);
            assertEquals(TITLES[i], ((TextView) detail.findViewById(R.id.assetsdetail_tv_title)).getText().toString());
            ListView lv = detail.findViewById(R.id.assetsdetail_lv);
            TestSupport.waitFor(() -> ((BasicAdapter<?>) lv.getAdapter()).getList() != null);
            counts[i] = lv.getAdapter().getCount();
            assertTrue(counts[i] > 0);

            double sum = 0;
            for (int row = 0; row < lv.getAdapter().getCount(); row++) {
                List<String> texts = TestSupport.texts(lv.getAdapter().getView(row, null, lv));
                // Each row's first text is remark:amount. Splitting on the colon gives the remark
                // for the suffix check and the amount to add.
                String[] remarkAndAmount = texts.get(0).split(":");
                assertTrue(texts.get(0), remarkAndAmount[0].endsWith(remarks[i / 3]));
                sum += Double.parseDouble(remarkAndAmount[1]);
                String time = texts.get(1);
                // i % 3 selects the period: 0 is all time, 1 must fall in this year and 2 in this
                // month. For example, index 5 gives 2, so every row must start with the month
                // prefix.
                if (i % 3 == 1) assertTrue(time, time.startsWith(year + "-"));
                if (i % 3 == 2) assertTrue(time, time.startsWith(month + "-"));
            }
            String shown = ((TextView) assets.findViewById(SUMS[i])).getText().toString();
            // The sum view shows ¥ before the figure, so the first character is dropped before
            // parsing. The 0.001 tolerance absorbs floating-point drift from adding decimal
            // amounts.
            assertEquals(TITLES[i], Double.parseDouble(shown.substring(1)), sum, 0.001);
        }
        // Only the all-time counts are pinned, because the year and month counts depend on the day
        // the test runs.
        assertEquals(3, counts[0]);
        assertEquals(2, counts[3]);
        assertEquals(3, counts[6]);
    }
}
