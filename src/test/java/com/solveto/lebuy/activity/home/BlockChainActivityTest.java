/*
 * Logs in as an ordinary member and as a maker, then checks BlockChainActivity's diamond board,
 * which fills after a request returns. A member gets an upgrade prompt, an empty diamond field and
 * a tap that leads to ToBeMakerActivity. A maker gets one view per diamond of the day along with
 * the surplus and received counts.
 */
package com.solveto.lebuy.activity.home;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The 乐赚金链 dashboard: the diamond board is for makers (member_type 3) only. */
@RunWith(RobolectricTestRunner.class)
public class BlockChainActivityTest {

    @After
    public void settle() {
        TestSupport.letRequestsLand();
    }

    @Test
    public void memberIsAskedToUpgradeToMaker() {
        // an ordinary member (member_type 1)
        TestSupport.login("13800000002", TestSupport.PASSWORD);
        BlockChainActivity activity = Robolectric.buildActivity(BlockChainActivity.class).setup().get();
        final TextView status = activity.findViewById(R.id.tv_diamond_status);
        // Waits for the prompt because the status text is set only once the account data comes
        // back.
        TestSupport.waitFor(() -> "请升级为创客".equals(status.getText().toString()));
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.ll_diamond_bg)).getChildCount());

        TestSupport.tap(activity.findViewById(R.id.rela_diamonds_growing));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ToBeMakerActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 in getIntExtra makes a missing "type" extra fail this check.
        assertEquals(1, next.getIntExtra("type", 0));
    }

    @Test
    public void makerSeesTodaysDiamonds() {
        // a maker whose miner makes 10 diamonds a day
        TestSupport.login("13800018004", TestSupport.PASSWORD);
        BlockChainActivity activity = Robolectric.buildActivity(BlockChainActivity.class).setup().get();
        final ViewGroup field = activity.findViewById(R.id.ll_diamond_bg);
        // One child view per diamond, so a miner making 10 a day gives 10 children, a surplus of
        // "10" and "0" received.
        TestSupport.waitFor(() -> field.getChildCount() == 10);
        assertEquals("10", ((TextView) activity.findViewById(R.id.tv_diamond_surplus)).getText().toString());
        assertEquals("0", ((TextView) activity.findViewById(R.id.tv_diamond_receive)).getText().toString());
    }
}
