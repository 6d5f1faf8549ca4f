/*
 * Tests the merchant (league) tab of the main screen with the location helpers in
 * `LeagueTestSupport`. Covered are the first-visit permission request and the distance-sorted
 * list, the praise ordering, a category opening the filtered search, and refusing location. The
 * last test covers having permission but no position fix. The location state is set before
 * `MainActivity` is built, because the tab reads it when first shown.
 */
package com.solveto.lebuy.fragment;

import android.Manifest;
import android.widget.AdapterView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.activity.MainActivity;
import com.solveto.lebuy.activity.home.HomeSearchResultActivity;
import com.solveto.lebuy.activity.league.LeagueTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static com.solveto.lebuy.TestSupport.tap;
import static com.solveto.lebuy.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LeagueFragmentTest {

    @Test
    public void firstVisitAsksForLocationThenListsNearestFirst() throws Exception {
        // With no earlier answer stored, opening the tab triggers the permission request. Granting
        // it must include fine location.
        LeagueTestSupport.neverAskedForLocation();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.main_bt_tableague));
        assertTrue(LeagueTestSupport.answerLocationRequest(true).contains(Manifest.permission.ACCESS_FINE_LOCATION));

        final AdapterView<?> list = main.findViewById(R.id.league_recent_praice);
        // Six merchants, nearest first. Short distances read in metres (97m) and longer ones as
        // approximate kilometres with two decimals (约1.77km).
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 6);
        assertEquals(Arrays.asList("老街火锅", "一碗面馆", "星光KTV", "剪艺美发", "光影影城", "洁净洗衣"), texts(list, R.id.name));
        assertEquals("97m", texts(list, R.id.dis).get(0));
        assertEquals("约1.77km", texts(list, R.id.dis).get(2));

        // More than a second of real time passes before the praise sort is tapped. The list is
        // then awaited until 光影影城 moves to second place.
        Thread.sleep(1100);
        tap(main.findViewById(R.id.league_bt_praise));
        TestSupport.waitFor(() -> texts(list, R.id.name).indexOf("光影影城") == 1);
        assertEquals(Arrays.asList("老街火锅", "光影影城", "一碗面馆", "剪艺美发", "星光KTV", "洁净洗衣"), texts(list, R.id.name));
    }

    @Test
    public void categoryNarrowsTheList() {
        // A position is set so the tab loads without asking.
        LeagueTestSupport.setPosition();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.main_bt_tableague));
        final AdapterView<?> categories = main.findViewById(R.id.league_category_gv);
        TestSupport.waitFor(() -> categories.getAdapter().getCount() == 3);
        assertEquals(Arrays.asList("餐饮美食", "休闲娱乐", "生活服务"), texts(categories, R.id.name));

        // The row view comes from the adapter, since the grid's children may not be laid out.
        // Category 1 (休闲娱乐) opens the search with its title and only its two merchants.
        categories.performItemClick(categories.getAdapter().getView(1, null, categories), 1, 1);
        HomeSearchResultActivity result = TestSupport.follow(main, HomeSearchResultActivity.class);
        final AdapterView<?> list = result.findViewById(R.id.hsr_lv);
        TestSupport.waitFor(() -> texts(list, R.id.name).size() == 2);
        assertEquals("休闲娱乐", ((TextView) result.findViewById(R.id.hsr_tv_title)).getText().toString());
        assertEquals(Arrays.asList("星光KTV", "光影影城"), texts(list, R.id.name));
    }

    @Test
    public void refusingLocationShowsCategoriesButNoMerchants() throws Exception {
        LeagueTestSupport.neverAskedForLocation();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.main_bt_tableague));
        // A refusal shows the hint dialog, and its negative button dismisses it.
        LeagueTestSupport.answerLocationRequest(false);
        assertEquals("为了更好的体验，建议开启定位权限", TestSupport.latestDialogText());
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE));

        final AdapterView<?> categories = main.findViewById(R.id.league_category_gv);
        TestSupport.waitFor(() -> categories.getAdapter().getCount() == 3);
        // Categories still load without a location, but the merchant list stays empty.
        assertEquals(0, ((AdapterView<?>) main.findViewById(R.id.league_recent_praice)).getAdapter().getCount());
    }

    /** Location allowed before, but no fix to be had now. */
    @Test
    public void withoutAFixCategoriesLoadAndThePraiseTabDoesNotHang() {
        // The stored answer "locPermission" = true means no request is made. `noPosition` then
        // supplies no fix.
        SPUtils.getInstance().put("locPermission", true);
        LeagueTestSupport.noPosition();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.main_bt_tableague));
        final AdapterView<?> categories = main.findViewById(R.id.league_category_gv);
        TestSupport.waitFor(() -> categories.getAdapter().getCount() == 3);

        // After the praise tap the latest dialog must not be left showing, so the tab has not
        // stalled waiting for a position.
        TestSupport.tapAfterPause(main.findViewById(R.id.league_bt_praise));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
