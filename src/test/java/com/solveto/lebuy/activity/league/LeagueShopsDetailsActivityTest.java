/*
 * Tests the merchant detail page as it is reached from the food category results.
 * HomeSearchResultActivity is opened with code 01, a row is clicked by merchant name, and
 * TestSupport.follow builds the detail activity from the intent that was started. The tests check
 * the displayed fields, the comment list, the dial intent and the share dialog. They also check
 * that a logged-in user's collect toggle survives a second opening, and that a logged-out user
 * gets the login prompt. Collected state is read only from the resource the collect icon's
 * drawable was created from.
 */
package com.solveto.lebuy.activity.league;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.activity.home.HomeSearchResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.solveto.lebuy.TestSupport.tap;
import static com.solveto.lebuy.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LeagueShopsDetailsActivityTest {

    /** The category result page, as the league tab opens it for 餐饮美食. */
    static HomeSearchResultActivity foodMerchants() {
        // The position comes first so the result page has a location when it loads.
        LeagueTestSupport.setPosition();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeSearchResultActivity.class);
        intent.putExtra("title", "餐饮美食");
        intent.putExtra("code", "01");
        intent.putExtra("name", "");
        HomeSearchResultActivity result = Robolectric.buildActivity(HomeSearchResultActivity.class, intent).setup().get();
        final AdapterView<?> list = result.findViewById(R.id.hsr_lv);
        // Returns only once both seeded food merchants are listed, so open can find rows by name.
        TestSupport.waitFor(() -> texts(list, R.id.name).size() == 2);
        return result;
    }

    /** Taps the merchant's row and waits for its page to show it. */
    static LeagueShopsDetailsActivity open(HomeSearchResultActivity result, String name) {
        AdapterView<?> list = result.findViewById(R.id.hsr_lv);
        // A name that is not listed gives -1, which is no valid row; callers pass names the seeded
        // list shows.
        int row = texts(list, R.id.name).indexOf(name);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // follow turns the intent the result page started into the detail activity, and a
        // non-empty business name means the merchant reply has landed.
        final LeagueShopsDetailsActivity page = TestSupport.follow(result, LeagueShopsDetailsActivity.class);
        TestSupport.waitFor(() -> TestSupport.text(page, R.id.tv_business_name).length() > 0);
        return page;
    }

    private static boolean collectedIcon(LeagueShopsDetailsActivity page) {
        ImageView icon = page.findViewById(R.id.iv_collect);
        // True only when the icon was created from ico_collect_checked; any other drawable counts
        // as not collected.
        return shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ico_collect_checked;
    }

    @Test
    public void showsTheMerchantWithCommentsCallAndShare() {
        TestSupport.loggedOut();
        LeagueShopsDetailsActivity page = open(foodMerchants(), "老街火锅");

        assertEquals("湖滨路 1 号", TestSupport.text(page, R.id.tv_address));
        assertEquals("10:00-22:00", TestSupport.text(page, R.id.tv_business_hours));
        assertEquals("0571-80000001", TestSupport.text(page, R.id.tv_seat_tel));
        assertEquals("5.0", TestSupport.text(page, R.id.tv_star));
        assertEquals("麻辣火锅", TestSupport.text(page, R.id.tv_main_business));
        AdapterView<?> comments = page.findViewById(R.id.egd_lv);
        // The detail page lists four comments, while the more-comments screen for the same
        // merchant lists at least five.
        assertEquals(4, comments.getAdapter().getCount());
        // Row order is not assumed: the seeded comment is found by its text, and its reply and
        // masked phone are read at the same index.
        int seeded = texts(comments, R.id.content).indexOf("锅底很香，毛肚新鲜。");
        assertEquals("谢谢光临，欢迎再来！", texts(comments, R.id.tv_back_remark).get(seeded));
        assertEquals("138****0002", texts(comments, R.id.tel).get(seeded));

        // The contact tap starts ACTION_DIAL, not a direct call, with the shown seat number as a
        // tel: URI.
        tap(page.findViewById(R.id.ll_contact_business));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-80000001", dial.getDataString());

        tap(page.findViewById(R.id.egd_bt_share));
        MaterialDialog share = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Clicks the first entry of the share dialog's list, and idling the main looper runs the
        // posted work so the toast exists before it is read.
        share.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("分享成功", TestSupport.toastText());
    }

    @Test
    public void aCollectedMerchantShowsCollectedWhenOpenedAgain() {
        TestSupport.login("13800000002", TestSupport.PASSWORD);
        HomeSearchResultActivity result = foodMerchants();
        final LeagueShopsDetailsActivity page = open(result, "一碗面馆");
        // The starting state is captured, not assumed, because the user may already have this
        // merchant collected; the test holds either way.
        final boolean before = collectedIcon(page);

        tap(page.findViewById(R.id.ll_bt_collect));
        // The toggle is answered asynchronously, so the test waits for the icon to flip.
        TestSupport.waitFor(() -> collectedIcon(page) != before);
        // Finishing the page and opening it again from the same result list forces a fresh load,
        // which shows the new state was stored and not only drawn.
        page.finish();

        LeagueShopsDetailsActivity again = open(result, "一碗面馆");
        assertEquals(!before, collectedIcon(again));
    }

    @Test
    public void collectingAsksToLogInFirst() {
        TestSupport.loggedOut();
        LeagueShopsDetailsActivity page = open(foodMerchants(), "老街火锅");
        tap(page.findViewById(R.id.ll_bt_collect));

        // When logged out, the collect tap only asks the login question: the icon stays unchecked
        // and no activity starts.
        assertEquals("您尚未登录是否立即登录？", TestSupport.latestDialogText());
        assertFalse(collectedIcon(page));
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
