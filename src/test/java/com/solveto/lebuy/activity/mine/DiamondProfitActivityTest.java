/*
 * Opens the diamond earnings screen for an account with known balances and checks the two balance
 * figures and the two log rows: the newer consignment comes first and the earlier mining after it.
 * letRequestsLand runs after the test.
 */
package com.solveto.lebuy.activity.mine;

import android.widget.ListView;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** 乐钻收益: the balances and the diamond log, newest first. */
@RunWith(RobolectricTestRunner.class)
public class DiamondProfitActivityTest {

    @After
    public void settle() {
        TestSupport.letRequestsLand();
    }

    @Test
    public void showsBalancesAndDiamondLog() {
        // 32 乐钻 and 6 折扣乐钻; mined 40, then consigned 8
        TestSupport.login("13800018008", TestSupport.PASSWORD);
        DiamondProfitActivity profit = Robolectric.buildActivity(DiamondProfitActivity.class).setup().get();
        final ListView log = profit.findViewById(R.id.lv_consignment);
        // The wait is on laid-out children rather than the adapter, so the rows read below are the
        // ListView's actual children in display order.
        TestSupport.waitFor(() -> log.getChildCount() == 2);
        assertEquals("32", ((TextView) profit.findViewById(R.id.tv_diamond_amount)).getText().toString());
        assertEquals("6", ((TextView) profit.findViewById(R.id.tv_diamond_discount_amount)).getText().toString());
        // Row 0 is the later entry, so the consignment of 8 comes before the mining of 40.
        assertEquals("寄卖乐钻", ((TextView) log.getChildAt(0).findViewById(R.id.tv_tab)).getText().toString());
        assertEquals("-8", ((TextView) log.getChildAt(0).findViewById(R.id.tv_status_content)).getText().toString());
        assertEquals("矿机产出", ((TextView) log.getChildAt(1).findViewById(R.id.tv_tab)).getText().toString());
        assertEquals("+40", ((TextView) log.getChildAt(1).findViewById(R.id.tv_status_content)).getText().toString());
    }
}
