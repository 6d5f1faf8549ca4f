/*
 * Checks EnjoyDetailActivity for activity 60001. The description HTML must reach the WebView, and
 * the queue and redeemed tabs must fill their ranking lists. A second test opens id 69999, whose
 * detail does not load, and checks that signing up starts nothing. The shared helpers come from
 * CreateEnjoyOrderActivityTest.
 */
package com.solveto.lebuy.activity.enjoy;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.solveto.lebuy.activity.enjoy.CreateEnjoyOrderActivityTest.openActivity;
import static com.solveto.lebuy.activity.enjoy.CreateEnjoyOrderActivityTest.row;
import static com.solveto.lebuy.activity.enjoy.CreateEnjoyOrderActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An activity's page: its description and the queue's rankings. */
@RunWith(RobolectricTestRunner.class)
public class EnjoyDetailActivityTest {

    @Test
    public void rankingsShowTheQueueAndTheRedeemed() {
        TestSupport.login();
        EnjoyDetailActivity detail = openActivity("60001");
        // The description arrives as raw HTML through loadDataWithBaseURL, so the text is searched
        // in that data.
        assertTrue(shadowOf(detail.enjoyWeb).getLastLoadDataWithBaseURL().data.contains("老街火锅周末套餐五折"));

        tap(detail, R.id.enjoydetail_bt2);
        ListView queued = detail.findViewById(R.id.enjoydetail_lv2);
        // Waits for at least three rows but checks only the first; other rows may change without
        // breaking the test.
        TestSupport.waitFor(() -> queued.getAdapter().getCount() >= 3);
        assertEquals(View.GONE, detail.findViewById(R.id.enjoydetail_ll1).getVisibility());
        // Queue rows hold rank, masked phone, state and a short timestamp; redeemed rows below
        // hold masked phone, a date with a trailing space and the state.
        assertEquals("2|138****0001|排队中|24-06-02 11:00:00", row(queued));

        tap(detail, R.id.enjoydetail_bt3);
        ListView redeemed = detail.findViewById(R.id.enjoydetail_lv3);
        TestSupport.waitFor(() -> redeemed.getAdapter().getCount() >= 1);
        assertEquals("138****0002|2024-06-05 |已兑换", row(redeemed));
    }

    @Test
    public void signingUpForAnActivityThatDidNotLoadOpensNothing() {
        TestSupport.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnjoyDetailActivity.class).putExtra("id", "69999");
        EnjoyDetailActivity detail = Robolectric.buildActivity(EnjoyDetailActivity.class, intent).setup().get();
        // Lets the failed detail request come back first, so the tap meets the not-loaded state
        // and not a request still pending.
        TestSupport.letRequestsLand();
        tap(detail, R.id.enjoydetail_bt_registernuw);
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
