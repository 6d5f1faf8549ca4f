/*
 * Tests the diamond tab of the main screen. Its diamond views are collected one at a time by
 * tapping, and the remainder in one go through the ad quiz, after which the counters and the empty
 * field are checked. The media player shadow is given a one-second clip so the claim sound can
 * finish and the quiz can close. Pending requests are drained after each test so they do not land
 * in the next one.
 */
package com.solveto.lebuy.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.activity.MainActivity;
import com.solveto.lebuy.activity.home.AdDiamondActivity;
import com.solveto.lebuy.activity.home.AdDiamondActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/** The diamond tab (乐钻): today's diamonds are collected by tapping them and through the ad quiz. */
@RunWith(RobolectricTestRunner.class)
public class BlockFragmentTest {

    /** The claim sound (R.raw.recemoney) plays as it would on a device. */
    @Before
    public void soundPlays() {
        // Every media source reports a 1000 ms duration with no preparation delay, so the sound
        // completes once the looper has advanced a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void settle() {
        // Lets requests started by this test come back before the next test begins.
        TestSupport.letRequestsLand();
    }

    @Test
    public void collectsTodaysDiamondsOnce() {
        // a maker whose one miner makes 5 diamonds a day, 10 diamonds in the account
        TestSupport.login("13800018001", TestSupport.PASSWORD);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Index 3 of the main pager is the diamond tab. The tab's views are then looked up from
        // the root view.
        main.get().setCurrentItem(3);
        View tab = main.get().findViewById(R.id.ll_diamond_bg).getRootView();
        final ViewGroup field = tab.findViewById(R.id.ll_diamond_bg);
        final TextView count = tab.findViewById(R.id.tv_diamond_count);
        final TextView collected = tab.findViewById(R.id.tv_diamond_receive);
        final TextView left = tab.findViewById(R.id.tv_diamond_surplus);
        // One child view per diamond: five for today, matching the 5 shown as left.
        TestSupport.waitFor(() -> field.getChildCount() == 5);
        assertEquals("5", left.getText().toString());

        TestSupport.tap(field.getChildAt(0));
        // Collecting one diamond moves the counters: collected 0→1, left 5→4, account 10→11.
        TestSupport.waitFor(() -> "1".equals(collected.getText().toString()));
        assertEquals("4", left.getText().toString());
        assertEquals("11", count.getText().toString());

        // the rest in one go: watch the ad and answer its question
        TestSupport.tap(tab.findViewById(R.id.onekey_v_diamond));
        AdDiamondActivity ad = TestSupport.follow(main.get(), AdDiamondActivity.class);
        // Watching the ad and answering its question correctly claims the remaining diamonds.
        AdDiamondActivityTest.answer(ad, true);
        TestSupport.waitFor(() -> {
            // the sound plays for a second before the quiz closes
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return ad.isFinishing();
        });

        // The tab reloads on resume. Afterwards all 5 are collected, 0 are left, the account holds
        // 10 + 5 = 15, and no diamond views remain.
        main.pause().resume();
        TestSupport.waitFor(() -> "0".equals(left.getText().toString()) && "15".equals(count.getText().toString()));
        assertEquals("5", collected.getText().toString());
        assertEquals(0, field.getChildCount());
        assertEquals("  正在生长中..", ((TextView) tab.findViewById(R.id.tv_diamond_status)).getText().toString());
    }
}
