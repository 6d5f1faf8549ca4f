/*
 * Checks the miner screen of a logged-in seed member: a current miner is listed on the in-use page
 * and an ended one on the expired page, and the list is still filled after the activity is
 * recreated. list finds a page's ListView by looking through the fragments the activity holds,
 * rowOf renders each adapter row and matches it by its first text, and row wraps rowOf in a wait
 * because the rows arrive from a request after setup returns. Absence checks use rowOf directly,
 * with no wait, once the same list has shown another row.
 */
package com.solveto.lebuy.activity.home;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.activity.home.fragment.MyMinerExpiredFragment;
import com.solveto.lebuy.activity.home.fragment.MyMinerUsingFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 我的矿机 (diamond tab, mine tab): miners in use and expired ones under their tabs. */
@RunWith(RobolectricTestRunner.class)
public class MyMinerActivityTest {

    @After
    public void settle() {
        TestSupport.letRequestsLand();
    }

    /**
     * Takes the first attached fragment that is an instance of page; if none is, the
     * AssertionError names the page, so a missing tab fails clearly instead of with a
     * NullPointerException.
     */
    static ListView list(MyMinerActivity mine, Class<? extends Fragment> page, int listId) {
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.getView().findViewById(listId);
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** The texts of the row of the miner with this name, drawn by the list's adapter, or null. */
    static List<String> rowOf(ListView list, String name) {
        // The adapter null check in the condition makes a list with no adapter yet count as having
        // no rows, so rowOf returns null rather than throwing while row is still polling.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Passing null as the convert view makes the adapter build a fresh row, independent of
            // which rows the list has laid out on screen.
            List<String> texts = TestSupport.texts(list.getAdapter().getView(i, null, list));
            if (!texts.isEmpty() && texts.get(0).equals(name)) return texts;
        }
        return null;
    }

    static List<String> row(ListView list, String name) {
        // Polls until the named row exists, then looks it up once more to return it.
        TestSupport.waitFor(() -> rowOf(list, name) != null);
        return rowOf(list, name);
    }

    @Test
    public void minersInUseAndExpiredShowUnderTheirTabs() {
        // the first seed member: a small miner until 2030, a middle one that ended in 2023
        TestSupport.login();
        MyMinerActivity mine = Robolectric.buildActivity(MyMinerActivity.class).setup().get();
        ListView using = list(mine, MyMinerUsingFragment.class, R.id.lv_miner1);
        List<String> inUse = row(using, "小型矿机");
        // The row's full text list is the failure message, so a mismatch shows what the row did
        // contain.
        assertTrue(inUse.toString(), inUse.contains("使用中") && inUse.contains("数量：1台"));
        // Safe to check without waiting: the in-use list has already loaded, so a row absent now
        // is absent from the loaded data.
        assertNull(rowOf(using, "中型矿机"));

        // Switching tabs should move the pager to its second page, index 1.
        TestSupport.tap(mine.findViewById(R.id.ll_miner_tab2));
        assertEquals(1, ((ViewPager) mine.findViewById(R.id.miner_vp)).getCurrentItem());
        ListView expired = list(mine, MyMinerExpiredFragment.class, R.id.lv_miner2);
        assertTrue(row(expired, "中型矿机").contains("已过期"));
        assertNull(rowOf(expired, "小型矿机"));
    }

    /** A turn of the device recreates the screen and its pages. */
    @Test
    public void minersStillShowAfterTheScreenIsRecreated() {
        TestSupport.login();
        ActivityController<MyMinerActivity> screen = Robolectric.buildActivity(MyMinerActivity.class).setup();
        row(list(screen.get(), MyMinerUsingFragment.class, R.id.lv_miner1), "小型矿机");
        // recreate destroys the activity and builds a new instance; screen.get() then returns that
        // new one, which is why the list is looked up again instead of reusing the old ListView.
        screen.recreate();
        row(list(screen.get(), MyMinerUsingFragment.class, R.id.lv_miner1), "小型矿机");
    }
}
