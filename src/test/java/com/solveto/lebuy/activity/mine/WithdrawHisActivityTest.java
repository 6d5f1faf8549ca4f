/*
 * Checks the withdrawal history screen of a seeded account: the pending tab's one entry on
 * opening, and the returned tab after tapping its header. Tab switching is checked through the
 * indicator visibility and the red title colour. The lists are found with
 * `WithdrawActivityTest.historyList` and read row by row with `rowTexts`.
 */
package com.solveto.lebuy.activity.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.fragment.mine.WithdrawHisFragment1;
import com.solveto.lebuy.fragment.mine.WithdrawHisFragment3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.solveto.lebuy.activity.mine.WithdrawActivityTest.historyList;
import static com.solveto.lebuy.activity.mine.WithdrawActivityTest.rowTexts;
import static org.junit.Assert.assertEquals;

/** The withdrawal history (提现记录 on the withdraw screen), one tab per state. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawHisActivityTest {

    @Test
    public void eachTabListsTheWithdrawalsInItsState() {
        // This account has one pending withdrawal of 20 and one returned withdrawal of 40 in its
        // seed data.
        TestSupport.login("13800012107", TestSupport.PASSWORD);
        WithdrawHisActivity his = Robolectric.buildActivity(WithdrawHisActivity.class).setup().get();
        ListView pending = historyList(his, WithdrawHisFragment1.class);
        assertEquals(1, pending.getAdapter().getCount());
        assertEquals("提现金额：20元", rowTexts(pending, 0).get(0));

        // The third header switches the tab. Its underline becomes visible, the first one is
        // hidden, and its title turns `txt_red`.
        TestSupport.tap(his.findViewById(R.id.withdrawhis_bt3));
        assertEquals(View.VISIBLE, his.findViewById(R.id.withdrawhis_v3).getVisibility());
        assertEquals(View.GONE, his.findViewById(R.id.withdrawhis_v1).getVisibility());
        assertEquals(his.getResources().getColor(R.color.txt_red), ((TextView) his.findViewById(R.id.withdrawhis_tv3)).getCurrentTextColor());
        // The returned page loads its own list, so it is awaited separately from the pending one.
        ListView returned = historyList(his, WithdrawHisFragment3.class);
        assertEquals(1, returned.getAdapter().getCount());
        // The fee is 1% here too: 40 × 0.01 = 0.4, so 39.6 arrives. The row also carries the
        // reason for the return and the time, with a line break between date and clock time.
        assertEquals(Arrays.asList("提现金额：40元", "到账金额：39.6元\u2002（手续费：0.4元）", "退回理由：银行卡信息有误", "2024-07-02\n09:30:00"),
                rowTexts(returned, 0));
    }
}
