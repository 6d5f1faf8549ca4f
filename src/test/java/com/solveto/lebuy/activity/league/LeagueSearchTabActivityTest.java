/*
 * Drives the league category tab screen under Robolectric, starting it directly with the title,
 * typeNum and typeName extras after putting the device near the seeded merchants. Each test waits
 * for the tab's list to fill, then checks its order under the default sort and after the praise
 * tab is tapped. The second test also narrows the list by a sub-category and checks the merchant
 * id handed to the next screen.
 */
package com.solveto.lebuy.activity.league;

import android.content.Intent;
import android.widget.AdapterView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import static com.solveto.lebuy.TestSupport.tap;
import static com.solveto.lebuy.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Nothing in the app opens this screen; it is started with the extras it reads. */
@RunWith(RobolectricTestRunner.class)
public class LeagueSearchTabActivityTest {

    /** The 休闲娱乐 (02) category tab, near the seeded merchants. */
    private static LeagueSearchTabActivity openLeisureTab() {
        // The position is set before the activity is built, so the nearest-first load has a fix to
        // measure distance from.
        LeagueTestSupport.setPosition();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeagueSearchTabActivity.class);
        intent.putExtra("title", "休闲娱乐");
        intent.putExtra("typeNum", "02");
        intent.putExtra("typeName", "");
        return Robolectric.buildActivity(LeagueSearchTabActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheCategoryNearestOrBestRatedFirst() throws Exception {
        LeagueSearchTabActivity tab = openLeisureTab();
        final AdapterView<?> list = tab.findViewById(R.id.league_tab_gv);
        // The list fills asynchronously, so this polls until the two seeded 02 merchants are shown
        // before asserting their order.
        TestSupport.waitFor(() -> texts(list, R.id.name).size() == 2);
        assertEquals(Arrays.asList("星光KTV", "光影影城"), texts(list, R.id.name));

        // Waits just over a second before tapping praise, the same pause the second test gets
        // through tapAfterPause.
        Thread.sleep(1100);
        tap(tab.findViewById(R.id.tv_league_tab_praise));
        TestSupport.waitFor(() -> texts(list, R.id.name).equals(Arrays.asList("光影影城", "星光KTV")));
    }

    @Test
    public void aSubCategoryPickedOnThePraiseTabOpensTheTappedMerchant() {
        LeagueSearchTabActivity tab = openLeisureTab();
        final AdapterView<?> list = tab.findViewById(R.id.league_tab_gv);
        TestSupport.waitFor(() -> texts(list, R.id.name).size() == 2);
        TestSupport.tapAfterPause(tab.findViewById(R.id.tv_league_tab_praise));
        TestSupport.waitFor(() -> texts(list, R.id.name).equals(Arrays.asList("光影影城", "星光KTV")));

        tap(tab.findViewById(R.id.ll_league_tab_menu));
        AdapterView<?> sub = tab.findViewById(R.id.league_tab_lv_menu2);
        // Passing a null view with position 1 picks the second sub-category entry, and the list
        // then shrinks to that sub-category's single merchant.
        sub.performItemClick(null, 1, 1);
        TestSupport.waitFor(() -> texts(list, R.id.name).equals(Collections.singletonList("一碗面馆")));
        // The row view is built from the adapter so the click listener receives a real view, and
        // String.valueOf reads the "id" extra without fixing its type.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("40002", String.valueOf(shadowOf(tab).getNextStartedActivity().getExtras().get("id")));
    }
}
