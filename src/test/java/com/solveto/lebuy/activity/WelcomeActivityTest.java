/*
 * Drives WelcomeActivity under Robolectric through its two entry routes. The launcher route waits
 * about one and a half seconds and then opens the guide on a first run or MainActivity afterwards.
 * The deep-link route opens the linked detail screen at once. launch() gets its intent from the
 * package manager, so every launcher test also checks that the manifest names WelcomeActivity as
 * the launcher. The first test clears the "first" store itself so that it starts from a first-run
 * state.
 */
package com.solveto.lebuy.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SPUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.activity.leshop.TescoGoodsDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @After
    public void letRequestsLand() {
        // Runs after both tests, including the deep-link one, so that requests the screens started
        // can land within this test and not in the next one.
        TestSupport.letRequestsLand();
    }

    @Test
    public void freshInstallShowsTheGuideWhoseLastPageEntersMainAndEndsTheFirstRun() {
        // Emptying the "first" store gives the first-run state, which makes the welcome screen
        // route to FirstActivity and not MainActivity.
        SPUtils.getInstance("first").clear();
        WelcomeActivity welcome = launch();
        // Advancing 1500 ms lets the welcome delay pass; the 1400 + 100 split further down places
        // the hand-off between those two times.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertTrue(welcome.isFinishing());
        FirstActivity guide = TestSupport.follow(welcome, FirstActivity.class);

        View enter = guide.findViewById(R.id.btn_guide_enter);
        View skip = guide.findViewById(R.id.tv_guide_skip);
        // On the first page the enter button is hidden and skip is shown; the two swap only on the
        // last page, as the checks after setCurrentItem(2) show.
        assertEquals(View.GONE, enter.getVisibility());
        assertEquals(View.VISIBLE, skip.getVisibility());
        // The ViewPager is the banner view's first child, not the banner itself, so the lookup
        // goes through ViewGroup.getChildAt(0).
        ViewPager pages = (ViewPager) ((ViewGroup) guide.findViewById(R.id.banner_guide_background)).getChildAt(0);
        assertEquals(3, pages.getAdapter().getCount());
        pages.setCurrentItem(2);
        assertEquals(View.VISIBLE, enter.getVisibility());
        assertEquals(View.GONE, skip.getVisibility());

        // Entering from the last page finishes the guide, starts MainActivity and ends the first
        // run, which the second launch below relies on.
        enter.performClick();
        assertTrue(guide.isFinishing());
        TestSupport.follow(guide, MainActivity.class);
        // Drains the guide's started-activity queue so that nothing left in it is taken for a
        // later hand-off.
        while (shadowOf(guide).getNextStartedActivity() != null) {
            // the tabs' own start-up requests
        }

        WelcomeActivity again = launch();
        ShadowLooper.idleMainLooper(1400, TimeUnit.MILLISECONDS);
        // At 1400 ms nothing has started yet, so the delay still applies once the guide is done,
        // and MainActivity follows within the next 100 ms.
        assertNull(shadowOf(again).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        TestSupport.follow(again, MainActivity.class);
    }

    @Test
    public void deepLinkOpensTheActivityRegisteredUnderItsKey() {
        // The parts of the link after "?" are expected back as string extras, for example id=50001
        // becomes the "id" extra "50001".
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("lebuy://lglxMLink?id=50001&shopId=30001"));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, link).setup().get();

        // The deep link finishes the welcome screen during setup(), without waiting for the delay.
        assertTrue(welcome.isFinishing());
        Intent opened = shadowOf(welcome).getNextStartedActivity();
        assertEquals(TescoGoodsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("50001", opened.getStringExtra("id"));
        assertEquals("30001", opened.getStringExtra("shopId"));
        // Even after the full delay, no second screen follows, so the timed hand-off never fires
        // once a deep link has been handled.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    /** The launcher activity, resolved and started as the system does for the app's icon. */
    private static WelcomeActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // If the manifest's launcher entry pointed elsewhere, the assertion on the next line would
        // fail before any activity is built.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
    }
}
