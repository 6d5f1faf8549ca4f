/*
 * Opens BlockChainTradingTenterActivity and waits for its three miner goods. The first test checks
 * the first row's texts and that its buy button hands the goods id and the user's phone to
 * DiamondBuyShareActivity. The second test recreates the activity, as on a rotation, and checks
 * that the new instance still loads both the goods list and the consignment tab's diamond count.
 */
package com.solveto.lebuy.activity.home;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The trading centre opens on the miner goods; a miner's 购买 opens its page. */
@RunWith(RobolectricTestRunner.class)
public class BlockChainTradingTenterActivityTest {

    @After
    public void settle() {
        TestSupport.letRequestsLand();
    }

    @Test
    public void minerGoodsOpenTheirPage() {
        TestSupport.login("13800018002", TestSupport.PASSWORD);
        BlockChainTradingTenterActivity centre = Robolectric.buildActivity(BlockChainTradingTenterActivity.class).setup().get();
        final ListView goods = centre.findViewById(R.id.block_lv);
        // getCount() reads the adapter while getChildAt() reads laid-out rows, so both must be
        // ready before the first row is inspected.
        TestSupport.waitFor(() -> goods.getCount() == 3 && goods.getChildCount() > 0);
        assertEquals("小型矿机", ((TextView) goods.getChildAt(0).findViewById(R.id.tv_miner_1)).getText().toString());
        assertEquals("剩余:  100台", ((TextView) goods.getChildAt(0).findViewById(R.id.tv_buy_number)).getText().toString());

        TestSupport.tap(goods.getChildAt(0).findViewById(R.id.tv_buy));
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(DiamondBuyShareActivity.class.getName(), next.getComponent().getClassName());
        // "id" carries the goods id, 90001 for the first miner, and "phone" the logged-in
        // account's phone.
        assertEquals("90001", next.getStringExtra("id"));
        assertEquals("13800018002", next.getStringExtra("phone"));
    }

    @Test
    public void theCentreStillLoadsAfterARotation() {
        // a maker with 32 diamonds
        TestSupport.login("13800018008", TestSupport.PASSWORD);
        ActivityController<BlockChainTradingTenterActivity> controller = Robolectric.buildActivity(BlockChainTradingTenterActivity.class).setup();
        // recreate() replaces the activity, so the views below must be looked up again from the
        // new instance that controller.get() returns.
        controller.recreate();
        BlockChainTradingTenterActivity centre = controller.get();
        final ListView goods = centre.findViewById(R.id.block_lv);
        TestSupport.waitFor(() -> goods.getCount() == 3);
        // The consignment tab must show the maker's 32 diamonds in the recreated centre.
        final TextView diamonds = DiamondBuyActivityTest.consignmentPage(centre).findViewById(R.id.tv_diamond_amount);
        TestSupport.waitFor(() -> "32".equals(diamonds.getText().toString()));
    }
}
