/*
 * Tests the category result list against seeded shops. The list only loads once a position has
 * been set through LeagueTestSupport. The two-level menu narrows it to a sub-category, retitles
 * the screen and hides the menu, and the rating button reorders it. Results arrive asynchronously,
 * so each check waits on the shop names drawn in R.id.name.
 */
package com.solveto.lebuy.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.activity.league.LeagueTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

import static com.solveto.lebuy.TestSupport.tap;
import static com.solveto.lebuy.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class HomeSearchResultActivityTest {

    /** Opened as the league tab's category grid opens it. */
    static HomeSearchResultActivity openCategory(String title, String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeSearchResultActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("code", code);
        // The name extra is sent empty, as the category grid sends it; only title and code differ
        // between tests.
        intent.putExtra("name", "");
        return Robolectric.buildActivity(HomeSearchResultActivity.class, intent).setup().get();
    }

    @Test
    public void menuNarrowsToASubCategory() {
        LeagueTestSupport.setPosition();
        HomeSearchResultActivity result = openCategory("餐饮美食", "01");
        final AdapterView<?> list = result.findViewById(R.id.hsr_lv);
        // Category 01 has two shops in the seeded data, so a size of 2 means the first load is
        // done.
        TestSupport.waitFor(() -> names(list).size() == 2);
        assertEquals(Arrays.asList("老街火锅", "一碗面馆"), names(list));

        tap(result.findViewById(R.id.hsr_bt_menu));
        AdapterView<?> menu1 = result.findViewById(R.id.hsr_lv_menu1);
        final AdapterView<?> menu2 = result.findViewById(R.id.hsr_lv_menu2);
        assertEquals(View.VISIBLE, result.findViewById(R.id.hsr_ll_menu).getVisibility());
        // performItemClick with a null view picks position 1 of the first level, which fills the
        // second level with that group's sub-categories.
        menu1.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList("KTV", "电影"), texts(menu2, R.id.name));
        // Position 1 of the second level is 电影. Choosing it reloads the list with only the cinema,
        // sets the title to it and hides the menu.
        menu2.performItemClick(null, 1, 1);

        TestSupport.waitFor(() -> names(list).equals(Arrays.asList("光影影城")));
        assertEquals("电影", ((TextView) result.findViewById(R.id.hsr_tv_title)).getText().toString());
        assertEquals(View.GONE, result.findViewById(R.id.hsr_ll_menu).getVisibility());
    }

    @Test
    public void ratingSortPutsTheBestRatedFirst() {
        LeagueTestSupport.setPosition();
        HomeSearchResultActivity result = openCategory("休闲娱乐", "02");
        final AdapterView<?> list = result.findViewById(R.id.hsr_lv);
        TestSupport.waitFor(() -> names(list).size() == 2);
        assertEquals(Arrays.asList("星光KTV", "光影影城"), names(list));

        // The rating sort puts the shop rated 5 ahead of the one rated 3, reversing the default
        // order seen above.
        tap(result.findViewById(R.id.hsr_bt_com));
        TestSupport.waitFor(() -> names(list).equals(Arrays.asList("光影影城", "星光KTV")));
        assertEquals(Arrays.asList("评分：5", "评分：3"), texts(list, R.id.score));
    }

    @Test
    public void withoutAPositionNothingIsListed() throws Exception {
        // With no position set, the list is expected to stay empty.
        LeagueTestSupport.noPosition();
        HomeSearchResultActivity result = openCategory("餐饮美食", "01");
        // A real sleep gives any background work time to run before the looper is idled. After
        // that the adapter must still be empty and no loading dialog may be left showing.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();

        AdapterView<?> list = result.findViewById(R.id.hsr_lv);
        assertEquals(0, list.getAdapter().getCount());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(loading != null && loading.isShowing());
    }

    /**
     * Shop names as drawn in each row's name view, in list order.
     */
    static List<String> names(AdapterView<?> list) {
        return texts(list, R.id.name);
    }
}
