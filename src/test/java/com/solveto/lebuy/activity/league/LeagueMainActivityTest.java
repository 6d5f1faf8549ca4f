/*
 * Exercises the league home screen with a faked location from LeagueTestSupport. With a position
 * set, the recent list loads its six merchants, and a name search through the search box opens
 * HomeSearchResultActivity with the match and its distance. An empty search shows a toast and
 * starts nothing. With no position, the categories still load, and tapping the recent tab leaves
 * no dialog showing.
 */
package com.solveto.lebuy.activity.league;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.activity.home.HomeSearchResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static com.solveto.lebuy.TestSupport.tap;
import static com.solveto.lebuy.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LeagueMainActivityTest {

    @Test
    public void searchByNameFindsTheMerchant() {
        LeagueTestSupport.setPosition();
        LeagueMainActivity league = Robolectric.buildActivity(LeagueMainActivity.class).setup().get();
        final AdapterView<?> list = league.findViewById(R.id.league_recent_praice);
        // Six is the number of merchants served for the faked position, and the first of them is
        // the one checked below.
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 6);
        assertEquals("老街火锅", texts(list, R.id.name).get(0));

        tap(league.findViewById(R.id.league_bt_searchbox));
        // The search box reveals the menu that holds the search field and its buttons.
        assertEquals(View.VISIBLE, league.findViewById(R.id.league_ll_menu).getVisibility());
        ((EditText) league.findViewById(R.id.league_ed_search)).setText("面馆");
        tap(league.findViewById(R.id.league_bt_search3));

        HomeSearchResultActivity result = TestSupport.follow(league, HomeSearchResultActivity.class);
        final AdapterView<?> found = result.findViewById(R.id.hsr_lv);
        TestSupport.waitFor(() -> !texts(found, R.id.name).isEmpty());
        assertEquals(Collections.singletonList("一碗面馆"), texts(found, R.id.name));
        // The distance is worked out from the position setPosition fakes, so it changes if that
        // position changes.
        assertEquals(Collections.singletonList("763m"), texts(found, R.id.dis));
    }

    @Test
    public void emptySearchAsksForAName() {
        LeagueTestSupport.setPosition();
        LeagueMainActivity league = Robolectric.buildActivity(LeagueMainActivity.class).setup().get();
        tap(league.findViewById(R.id.league_bt_search));
        // The field was never filled, so the search is refused before any screen is started.
        tap(league.findViewById(R.id.league_bt_search3));

        assertEquals("请输入商家名称", TestSupport.toastText());
        assertNull(shadowOf(league).getNextStartedActivity());
    }

    @Test
    public void withoutAFixCategoriesLoadAndTheRecentTabDoesNotHang() {
        // No position is available at all, as if the device never got a location.
        LeagueTestSupport.noPosition();
        LeagueMainActivity league = Robolectric.buildActivity(LeagueMainActivity.class).setup().get();
        final AdapterView<?> categories = league.findViewById(R.id.league_category_gv);
        TestSupport.waitFor(() -> categories.getAdapter().getCount() == 3);

        TestSupport.tapAfterPause(league.findViewById(R.id.league_bt_recent));
        // The recent tab must not leave a loading dialog waiting for a position that never comes.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
