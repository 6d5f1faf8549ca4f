/*
 * Checks the screen of all comments for a shop, reached from that shop's details page: the first
 * tab lists all five seeded comments, the second only those with pictures, and the third the
 * single comment that carries a reply. Each tab tap changes the same list in place, so every step
 * waits on that list's contents before asserting. A second test opens the screen with an empty
 * shop id and expects the adapter to end up with an empty list rather than none.
 */
package com.solveto.lebuy.activity.league;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.adapter.ComAdapter1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.solveto.lebuy.TestSupport.tap;
import static com.solveto.lebuy.TestSupport.texts;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LeagueShopsMoreCommentsActivityTest {

    @Test
    public void tabsShowAllCommentsThoseWithPicturesAndReturns() {
        // Reuses the details-page test's helpers to open the food shop named 老街火锅.
        LeagueShopsDetailsActivity page = LeagueShopsDetailsActivityTest.open(LeagueShopsDetailsActivityTest.foodMerchants(), "老街火锅");
        tap(page.findViewById(R.id.ll_more_comment));
        LeagueShopsMoreCommentsActivity more = TestSupport.follow(page, LeagueShopsMoreCommentsActivity.class);
        final AdapterView<?> list = more.findViewById(R.id.lsmc_lv);
        final List<String> seeded = Arrays.asList("锅底很香，毛肚新鲜。", "排队有点久，味道不错。", "套餐少了一份菜，已退款。",
                "环境干净，服务热情。", "辣度可以选，很贴心。");
        // containsAll lets the rows come in any order and lets other comments appear too.
        TestSupport.waitFor(() -> texts(list, R.id.content).containsAll(seeded));

        tap(more.findViewById(R.id.lsmc_bt2));
        final List<String> withPictures = Arrays.asList("锅底很香，毛肚新鲜。", "环境干净，服务热情。");
        // The list from the first tab already holds both pictured comments, so the wait also
        // requires a picture-less comment to be gone; otherwise it could pass before the new tab's
        // data arrived.
        TestSupport.waitFor(() -> !texts(list, R.id.content).contains("排队有点久，味道不错。")
                && texts(list, R.id.content).containsAll(withPictures));
        // Every row on this tab must show its ca_ll_comment view.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            assertEquals(View.VISIBLE, list.getAdapter().getView(i, null, list).findViewById(R.id.ca_ll_comment).getVisibility());
        }

        tap(more.findViewById(R.id.lsmc_bt3));
        TestSupport.waitFor(() -> texts(list, R.id.content).size() == 1);
        assertEquals(Collections.singletonList("套餐少了一份菜，已退款。"), texts(list, R.id.content));
        // The one remaining row carries the shop's reply in tv_back_remark.
        assertEquals(Collections.singletonList("抱歉，已为您办理退款。"), texts(list, R.id.tv_back_remark));
    }

    @Test
    public void aRefusedQueryShowsAnEmptyList() {
        LeagueShopsMoreCommentsActivity more = Robolectric.buildActivity(LeagueShopsMoreCommentsActivity.class,
                new Intent().putExtra("id", "")).setup().get();
        // The cast assumes the screen's list uses ComAdapter1.
        final ComAdapter1 adapter = (ComAdapter1) ((AdapterView<?>) more.findViewById(R.id.lsmc_lv)).getAdapter();

        // getList stays null until the reply is handled; an empty list afterwards shows the
        // refusal was handled and left nothing to show.
        TestSupport.waitFor(() -> adapter.getList() != null);
        assertEquals(0, adapter.getList().size());
    }
}
