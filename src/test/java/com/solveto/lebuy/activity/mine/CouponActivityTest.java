/*
 * Tests the coupon screens for one logged-in account by flattening each row to its texts joined by
 * spaces and comparing them with fixed strings. The overview lists every card. Tapping a section
 * opens CouponUnUseeActivity with a type extra and a title, and it shows the unused, used or
 * expired cards. The unused tab also filters by discount and sorts by the day received through
 * popup menus. letRequestsLand runs after every test.
 */
package com.solveto.lebuy.activity.mine;

import android.app.Activity;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.adapter.BasicAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My coupons (Mine → 优惠券): all cards, then unused, used and expired, the last also by date. */
@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {

    /**
     * These are expected row texts as rows produces them: discount, name, validity range and, for
     * unused cards only, the action label.
     */
    private static final String UNUSED_4 = "4 折 乐钻折扣券 2024-06-01 00:00:00至2029-12-31 23:59:59 立即使用";
    private static final String UNUSED_3 = "3 折 乐钻折扣券 2024-05-01 00:00:00至2030-06-30 23:59:59 立即使用";
    private static final String USED_5 = "5 折 乐钻折扣券 2024-04-01 00:00:00至2030-12-31 23:59:59";
    /**
     * This card is still marked usable, but its end date has passed, so it belongs with the
     * expired cards.
     */
    private static final String LAPSED_3 = "3 折 乐钻三折卡 2024-01-01 00:00:00至2024-03-31 23:59:59";
    private static final String EXPIRED_4 = "4 折 乐钻四折卡 2023-10-01 00:00:00至2023-12-31 23:59:59";

    @Before
    public void loggedIn() {
        // The user preferences are cleared before login, so values saved by an earlier test do not
        // carry into this one.
        SPUtils.getInstance("user").clear();
        TestSupport.login("13800015001", TestSupport.PASSWORD);
    }

    @After
    public void letRequestsLand() {
        TestSupport.letRequestsLand();
    }

    /** Waits for the list's load, then gives each row's texts joined by spaces. */
    static List<String> rows(Activity screen) {
        ListView list = screen.findViewById(R.id.discount_lv);
        BasicAdapter<?> adapter = (BasicAdapter<?>) list.getAdapter();
        // A null list means the load is still pending, while an empty list is a finished load with
        // no cards.
        TestSupport.waitFor(() -> adapter.getList() != null);
        List<String> out = new ArrayList<>();
        // Rows are rendered from the adapter rather than read from the laid-out children, so rows
        // off screen are included too.
        for (int i = 0; i < adapter.getList().size(); i++) {
            out.add(String.join(" ", TestSupport.texts(adapter.getView(i, null, list))));
        }
        return out;
    }

    private static CouponUnUseeActivity tab(CouponActivity coupons, int id, String type, String title) {
        TestSupport.tap(coupons.findViewById(id));
        CouponUnUseeActivity tab = TestSupport.follow(coupons, CouponUnUseeActivity.class);
        // The tab's mode comes from the type extra: 1 is unused, 2 is used and 3 is expired.
        assertEquals(type, tab.getIntent().getStringExtra("type"));
        assertEquals(title, ((TextView) tab.findViewById(R.id.toolbar_title)).getText().toString());
        return tab;
    }

    @Test
    public void couponsAreSplitIntoUnusedUsedAndExpiredByTheirDates() {
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        assertEquals(Arrays.asList(UNUSED_4, UNUSED_3, USED_5, LAPSED_3, EXPIRED_4), rows(coupons));

        assertEquals(Arrays.asList(UNUSED_4, UNUSED_3), rows(tab(coupons, R.id.ll_dis1, "1", "未使用")));
        assertEquals(Arrays.asList(USED_5), rows(tab(coupons, R.id.ll_dis2, "2", "已使用")));
        // a card still marked usable whose end date has passed counts as expired
        assertEquals(Arrays.asList(LAPSED_3, EXPIRED_4), rows(tab(coupons, R.id.ll_dis3, "3", "已过期")));
    }

    @Test
    public void unusedCardsFilterByDiscountAndSortByTheDayReceived() {
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        CouponUnUseeActivity unused = tab(coupons, R.id.ll_dis1, "1", "未使用");
        ListView list = unused.findViewById(R.id.discount_lv);
        // The tab's first load is allowed to land first, so it cannot overwrite the filtered
        // result that follows.
        TestSupport.letRequestsLand();

        TestSupport.tap(unused.findViewById(R.id.ll_coupon_all));
        choose(R.id.tv_three_bt);
        // Only the unused card with discount 3 passes the filter, so the count falls to 1.
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(Arrays.asList(UNUSED_3), rows(unused));
        assertEquals("3折卷", ((TextView) unused.findViewById(R.id.tv_coupon_all)).getText().toString());

        TestSupport.tap(unused.findViewById(R.id.ll_coupon_expire_date));
        choose(R.id.tv_time_get);
        // A count back at 2 shows that choosing the sort drops the discount filter, and the
        // discount-3 card now comes before the discount-4 card.
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList(UNUSED_3, UNUSED_4), rows(unused));
        assertEquals("领取时间", ((TextView) unused.findViewById(R.id.tv_coupon_expire_date)).getText().toString());
    }

    private static void choose(int option) {
        // The latest popup is the menu opened by the preceding tap, and option is the id of an
        // entry inside it.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(option).performClick();
    }
}
