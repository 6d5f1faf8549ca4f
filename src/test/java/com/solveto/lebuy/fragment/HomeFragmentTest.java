/*
 * Drives the home tab inside MainActivity against seeded backend data: banners, activity and goods
 * grids, the category menu and search box, banner and shortcut navigation, and the compact title
 * shown while scrolling. Each test begins with startHome, which waits until the first load is on
 * screen and drains the activity starts made so far. Taps go through click, clickItem or
 * tapBanner, and each ends by idling the main looper for 100 ms so the handlers they post have
 * run. next then takes a recorded start intent and checks which screen it targets. After every
 * test the looper keeps running for a second of wall time so late replies are handled before the
 * next test.
 */
package com.solveto.lebuy.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.activity.MainActivity;
import com.solveto.lebuy.activity.enjoy.EnjoyDetailActivity;
import com.solveto.lebuy.activity.home.DiamondBuyShareActivity;
import com.solveto.lebuy.activity.home.HomeBannerUrlActivity;
import com.solveto.lebuy.activity.home.HomeQuestionAndAnswerActivity;
import com.solveto.lebuy.activity.home.HomeSearchResultActivity;
import com.solveto.lebuy.activity.league.LeagueMainActivity;
import com.solveto.lebuy.activity.league.LeagueShopsDetailsActivity;
import com.solveto.lebuy.activity.leshop.ChosenGoodsActivity;
import com.solveto.lebuy.activity.leshop.EnjoySpaceActivity;
import com.solveto.lebuy.activity.leshop.EnjoySpaceDiscountActivity;
import com.solveto.lebuy.activity.leshop.TescoGoodsDetailActivity;
import com.solveto.lebuy.bean.BusTypeBean;
import com.solveto.lebuy.widget.SViewPager;
import com.solveto.lebuy.widget.banner.XBanner;


import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab as MainActivity shows it, against the backend stand-in's seed data.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /** Home banners of the seed data in their sort order (the 99^ one is seeded under webBanners). */
    private static final int SHOP_BANNER = 0, ACTIVITY_BANNER = 1, GOODS_BANNER = 2, MINER_BANNER = 3, URL_BANNER = 4;

    @Test
    public void homeTabShowsBannersCategoriesActivitiesAndSelectedGoods() {
        MainActivity activity = startHome();

        // Five home banners, matching the indices 0 to 4 held by the banner constants.
        assertEquals(5, ((XBanner) activity.findViewById(R.id.home_banner)).getRealCount());
        assertEquals(4, ((XBanner) activity.findViewById(R.id.home_banner2)).getRealCount());
        assertEquals(Arrays.asList("周末火锅五折", "观影积分翻倍", "乐钻换剪发", "乐享金洗衣券"),
                TestSupport.texts(activity.findViewById(R.id.home_gv_activity)));
        List<String> goods = TestSupport.texts(activity.findViewById(R.id.home_gv_buy));
        // The first three texts come from the first goods cell: its name and then two forms of its
        // price.
        assertEquals(Arrays.asList("竹纤维毛巾三条装", "39.9元", "¥39.90"), goods.subList(0, 3));
        assertTrue(goods.containsAll(Arrays.asList("保温饭盒", "陶瓷马克杯", "蚕丝枕", "有机绿茶")));
        // This seeded item must not be among the selected goods.
        assertFalse(goods.contains("旧款收纳盒"));

        click(activity, R.id.home_bt_search);
        // Opening the search box also shows the category menu, with the first category's
        // subcategories in the second list.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_ll_menu).getVisibility());
        assertEquals(Arrays.asList("餐饮美食", "休闲娱乐", "生活服务"), TestSupport.texts(activity.findViewById(R.id.home_lv_menu1)));
        assertEquals(Arrays.asList("火锅", "快餐小吃"), TestSupport.texts(activity.findViewById(R.id.home_lv_menu2)));
    }

    @Test
    public void categoryMenuOpensTheMerchantSearchOfTheSubCategory() {
        MainActivity activity = startHome();
        click(activity, R.id.home_bt_searchbox);

        // Selecting the second category replaces the subcategory list with that category's
        // entries.
        clickItem(activity.findViewById(R.id.home_lv_menu1), 1);
        assertEquals(Arrays.asList("KTV", "电影"), TestSupport.texts(activity.findViewById(R.id.home_lv_menu2)));
        // Picking 电影 closes the menu and its title bar and opens the search with that
        // subcategory's code.
        clickItem(activity.findViewById(R.id.home_lv_menu2), 1);

        assertEquals(View.GONE, activity.findViewById(R.id.home_ll_menu).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.home_ll_title3).getVisibility());
        Intent search = next(activity, HomeSearchResultActivity.class);
        assertEquals("电影", search.getStringExtra("title"));
        assertEquals("0202", search.getStringExtra("code"));
        // A menu search passes the code with an empty name; a typed search does the reverse,
        // passing the name with an empty code.
        assertEquals("", search.getStringExtra("name"));
    }

    @Test
    public void afterAPullToRefreshTheMenuOpensTheFirstCategorysSubCategory() {
        MainActivity activity = startHome();
        click(activity, R.id.home_bt_searchbox);
        clickItem(activity.findViewById(R.id.home_lv_menu1), 1);

        final AbsListView categories = activity.findViewById(R.id.home_lv_menu1);
        PtrFrameLayout pull = activity.findViewById(R.id.home_pfl);
        // A zero close duration and a zero refresh delay let the pull-to-refresh finish without
        // waiting for header animations.
        pull.setDurationToCloseHeader(0);
        pull.autoRefresh(true, 0);
        // The refresh is expected to select the first category again, undoing the earlier pick of
        // the second one; the wait polls until it is checked.
        TestSupport.waitFor(() -> ((BusTypeBean) categories.getAdapter().getItem(0)).isChecked());
        assertEquals(Arrays.asList("火锅", "快餐小吃"), TestSupport.texts(activity.findViewById(R.id.home_lv_menu2)));
        clickItem(activity.findViewById(R.id.home_lv_menu2), 1);

        assertEquals("快餐小吃", next(activity, HomeSearchResultActivity.class).getStringExtra("title"));
    }

    @Test
    public void searchBoxSearchesMerchantsByTheTypedName() {
        MainActivity activity = startHome();
        click(activity, R.id.home_bt_search);
        ((EditText) activity.findViewById(R.id.home_ed_search)).setText("  火锅 ");
        click(activity, R.id.home_bt_search3);

        Intent search = next(activity, HomeSearchResultActivity.class);
        assertEquals("火锅", search.getStringExtra("title"));
        assertEquals("", search.getStringExtra("code"));
        assertEquals("火锅", search.getStringExtra("name"));
    }

    @Test
    public void tappingOutsideTheMenuClosesIt() {
        MainActivity activity = startHome();
        click(activity, R.id.home_bt_search2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_ll_title3).getVisibility());

        // Tapping the menu's backdrop closes it without opening any screen.
        click(activity, R.id.home_ll_menu);
        assertEquals(View.GONE, activity.findViewById(R.id.home_ll_title3).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.home_ll_menu).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shopActivityAndGoodsBannersOpenTheirDetail() {
        TestSupport.login();
        MainActivity activity = startHome();

        // Each banner position opens its own detail screen, identified by the seeded id in the
        // intent.
        tapBanner(activity, SHOP_BANNER);
        assertEquals("40001", next(activity, LeagueShopsDetailsActivity.class).getStringExtra("id"));
        tapBanner(activity, ACTIVITY_BANNER);
        assertEquals("60001", next(activity, EnjoyDetailActivity.class).getStringExtra("id"));
        tapBanner(activity, GOODS_BANNER);
        assertEquals("50004", next(activity, TescoGoodsDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void minerBannerOpensTheMinerShareWithTheUsersNameAndPhone() {
        TestSupport.login();
        final MainActivity activity = startHome();

        // The first tap fetches the user and opens the share once it came in.
        tapBanner(activity, MINER_BANNER);
        // Opening the share waits on a user fetch, so a single settle is not enough; the test
        // polls until a start is recorded.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent share = next(activity, DiamondBuyShareActivity.class);
        assertEquals("90001", share.getStringExtra("id"));
        assertEquals("张店主", share.getStringExtra("realname"));
        assertEquals(TestSupport.MOBILE, share.getStringExtra("phone"));
    }

    @Test
    public void guestTappingTheMinerBannerIsAskedToLogIn() {
        SPUtils.getInstance("user").clear();
        SPUtils.getInstance("tokenId").clear();
        MainActivity activity = startHome();

        tapBanner(activity, MINER_BANNER);
        // There is no request to wait for here; the login prompt follows the tap itself.
        settle();

        assertEquals("您尚未登录是否立即登录？", TestSupport.latestDialogText());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void urlBannerLoadsItsPageInTheBannerWebScreen() {
        TestSupport.login();
        MainActivity activity = startHome();

        tapBanner(activity, URL_BANNER);
        HomeBannerUrlActivity page = TestSupport.follow(activity, HomeBannerUrlActivity.class);

        WebView web = page.findViewById(R.id.webView);
        assertEquals("https://app.shop-portal.example/notice/newcomer.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void selectedGoodsAndActivitiesOpenTheirDetail() {
        MainActivity activity = startHome();

        clickItem(activity.findViewById(R.id.home_gv_buy), 0);
        Intent goods = next(activity, TescoGoodsDetailActivity.class);
        assertEquals("50001", goods.getStringExtra("id"));
        assertEquals("30001", goods.getStringExtra("shopId"));

        clickItem(activity.findViewById(R.id.home_gv_activity), 1);
        assertEquals("60002", next(activity, EnjoyDetailActivity.class).getStringExtra("id"));

        // The second banner's page 2 opens the third activity, 60003.
        tapBanner((XBanner) activity.findViewById(R.id.home_banner2), 2);
        assertEquals("60003", next(activity, EnjoyDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void shortcutsAndMoreLinksOpenTheirScreensOrTabs() {
        MainActivity activity = startHome();
        SViewPager tabs = activity.findViewById(R.id.main_vp);

        // These shortcuts open separate screens; the ones below switch MainActivity's own pager
        // instead, to tab 1 or tab 3.
        click(activity, R.id.home_bt2);
        next(activity, ChosenGoodsActivity.class);
        click(activity, R.id.home_bt_morebuy);
        next(activity, ChosenGoodsActivity.class);
        click(activity, R.id.home_bt3);
        next(activity, EnjoySpaceDiscountActivity.class);
        click(activity, R.id.home_bt4);
        next(activity, LeagueMainActivity.class);
        click(activity, R.id.home_bt_moreenjoy);
        next(activity, EnjoySpaceActivity.class);

        click(activity, R.id.home_bt1);
        assertEquals(1, tabs.getCurrentItem());
        click(activity, R.id.home_bt5);
        assertEquals(3, tabs.getCurrentItem());
        click(activity, R.id.home_bt_moreshop);
        assertEquals(1, tabs.getCurrentItem());
    }

    @Test
    public void faqEntryLoadsTheHotIssuePage() {
        MainActivity activity = startHome();

        click(activity, R.id.iv_bt_play_lglx);
        HomeQuestionAndAnswerActivity faq = TestSupport.follow(activity, HomeQuestionAndAnswerActivity.class);

        WebView web = faq.findViewById(R.id.webView);
        assertEquals("https://app.shop-portal.example/mill/hotIssue.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void scrollingDownShowsTheCompactTitleAndBackToTopReturns() {
        MainActivity activity = startHome();
        View scroll = activity.findViewById(R.id.home_lsv);
        View title2 = activity.findViewById(R.id.home_ll_title2);
        View backTop = activity.findViewById(R.id.home_bt_backtop);

        // At 100 px only the compact title is expected; the back-to-top button is expected from
        // 400 px, so its threshold lies above 100.
        scroll.scrollTo(0, 100);
        settle();
        assertEquals(View.VISIBLE, title2.getVisibility());
        assertEquals(View.GONE, backTop.getVisibility());

        scroll.scrollTo(0, 400);
        settle();
        assertEquals(View.VISIBLE, backTop.getVisibility());

        click(activity, R.id.home_bt_backtop);
        // The smooth scroll back to the top moves only as frames are drawn, so a second of frames
        // is run before checking it reached 0.
        runFrames(activity, 1000);
        assertEquals(0, scroll.getScrollY());
        assertEquals(View.GONE, title2.getVisibility());
        assertEquals(View.GONE, backTop.getVisibility());
    }

    /** Requests still under way would land in the next test: lets them come back first. */
    @After
    public void letRequestsLand() throws InterruptedException {
        // Waits by wall clock rather than looper time so that replies from other threads have time
        // to post to the main looper; idling every 20 ms runs them as they arrive.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    // ------------------------------------------------------------------ helpers

    /** Opens the app's main screen on its home tab and waits until the tab's first load is shown. */
    private static MainActivity startHome() {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final XBanner banner = activity.findViewById(R.id.home_banner);
        final XBanner banner2 = activity.findViewById(R.id.home_banner2);
        final AbsListView goods = activity.findViewById(R.id.home_gv_buy);
        final AbsListView menu = activity.findViewById(R.id.home_lv_menu1);
        // All four must be filled: both banners, the goods grid and the category menu come from
        // separate requests.
        TestSupport.waitFor(() -> banner.getRealCount() > 0 && banner2.getRealCount() > 0
                && goods.getAdapter().getCount() > 0 && menu.getAdapter().getCount() > 0);
        settle();
        // Each call removes one recorded start, and the loop ends when none is left, so next later
        // sees only starts caused by the test's own taps.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // other tabs' start-up requests are not this test's
        }
        return activity;
    }

    /** Taps the view and lets the screen run (ButterKnife takes the next tap only after that). */
    private static void click(MainActivity activity, int id) {
        TestSupport.tap(activity.findViewById(id));
        // The 100 ms idle after each tap lets the tap's handlers run before the next action.
        settle();
    }

    private static void settle() {
        // Advances the main looper's clock by 100 ms and runs the tasks due in that time.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private static void tapBanner(MainActivity activity, int position) {
        tapBanner((XBanner) activity.findViewById(R.id.home_banner), position);
    }

    /** Lets the screen draw its frames for ms of its time, as a display would (scroll animations advance in draws). */
    private static void runFrames(MainActivity activity, int ms) {
        View decor = activity.getWindow().getDecorView();
        // Needs the window already laid out, since Bitmap.createBitmap rejects a width or height
        // of 0.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // One draw every 16 ms; for ms = 1000 that is 63 draws, t = 0, 16, …, 992.
        for (int t = 0; t < ms; t += 16) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            decor.draw(canvas);
        }
    }

    /** Pages the banner (held still, as under a finger) to the model at position and taps the page shown. */
    private static void tapBanner(XBanner banner, int position) {
        // Auto-play is stopped so the banner cannot move on between choosing a page and tapping
        // it.
        banner.stopAutoPlay();
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // Jumps, without animation, to an item far from both ends whose remainder by getRealCount
        // is position: with 5 banners and MINER_BANNER 3 that is item 2503.
        pager.setCurrentItem(banner.getRealCount() * 500 + position, false);
        settle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The page whose left edge equals the pager's scroll offset is the one on screen; the
            // pages kept beside it sit a page width away.
            if (page.getLeft() == pager.getScrollX()) {
                page.performClick();
                return;
            }
        }
        throw new AssertionError("no banner page shown");
    }

    private static void clickItem(AbsListView list, int position) {
        // getChildAt counts only the views laid out on screen, so the adapter position is shifted
        // by the first visible position; the position is passed as the item id too.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        settle();
    }

    /** The intent of the activity the screen started last, checked to be of the expected screen. */
    private static Intent next(MainActivity activity, Class<?> expected) {
        // Removes the recorded start it returns, so each start can be matched by only one next
        // call.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
