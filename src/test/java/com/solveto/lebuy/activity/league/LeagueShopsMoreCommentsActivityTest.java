package com.solveto.lebuy.activity.league;

import android.widget.AdapterView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static com.solveto.lebuy.activity.league.LeagueTestSupport.tap;
import static com.solveto.lebuy.activity.league.LeagueTestSupport.texts;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LeagueShopsMoreCommentsActivityTest {

    @Test
    public void tabsShowAllCommentsThoseWithPicturesAndReturns() {
        LeagueShopsDetailsActivity page = LeagueShopsDetailsActivityTest.open(LeagueShopsDetailsActivityTest.foodMerchants(), "老街火锅");
        tap(page.findViewById(R.id.ll_more_comment));
        LeagueShopsMoreCommentsActivity more = TestSupport.follow(page, LeagueShopsMoreCommentsActivity.class);
        final AdapterView<?> list = more.findViewById(R.id.lsmc_lv);
        TestSupport.waitFor(() -> texts(list, R.id.content).size() == 5);
        assertEquals("环境干净，服务热情。", texts(list, R.id.content).get(3));

        tap(more.findViewById(R.id.lsmc_bt2));
        TestSupport.waitFor(() -> texts(list, R.id.content).size() == 2);
        assertEquals(Arrays.asList("锅底很香，毛肚新鲜。", "环境干净，服务热情。"), texts(list, R.id.content));

        tap(more.findViewById(R.id.lsmc_bt3));
        TestSupport.waitFor(() -> texts(list, R.id.content).size() == 1);
        assertEquals(Collections.singletonList("套餐少了一份菜，已退款。"), texts(list, R.id.content));
    }
}
