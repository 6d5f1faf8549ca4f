/*
 * Checks the three balance history tabs of DetailActivity. pageList finds the pager fragment of a
 * given class, waits until its view exists and its adapter has loaded, and returns the list. rows
 * flattens each row to its texts joined by " | ". IncomeActivityTest reuses both helpers. The
 * tests read each tab after tapping its button and rebuild the activity to see every tab reload.
 * One test also places a league bill paid with points through LeagueBusinessController, then opens
 * the screen and finds that bill in the points tab.
 */
package com.solveto.lebuy.activity.mine;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SPUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.adapter.BasicAdapter;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.UserBean;
import com.solveto.lebuy.controller.LeagueBusinessController;
import com.solveto.lebuy.fragment.mine.DetailFragment1;
import com.solveto.lebuy.fragment.mine.DetailFragment2;
import com.solveto.lebuy.fragment.mine.DetailFragment3;
import com.solveto.lebuy.utils.JsonHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The balance histories (Mine → 乐钻 / 乐享金 / 乐购币): one tab per account, each with only its rows. */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    /** The list of the pager page showing the given fragment class, once it has loaded. */
    static ListView pageList(FragmentActivity screen, Class<? extends Fragment> page) {
        // A one-element array lets the lambda hand the found list out, because a local variable
        // captured by a lambda must be effectively final.
        ListView[] found = new ListView[1];
        TestSupport.waitFor(() -> {
            // The fragment list is rescanned on every poll, so a page that is not yet attached, or
            // has no view yet, is simply skipped until it has one.
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (page.isInstance(f) && f.getView() != null) found[0] = f.getView().findViewById(R.id.lv);
            }
            // Both conditions are needed. The view must exist, and the adapter's list must be
            // non-null, which marks a finished load even when the list is empty.
            return found[0] != null && ((BasicAdapter<?>) found[0].getAdapter()).getList() != null;
        });
        return found[0];
    }

    /** Each row's texts joined by " | ". */
    static List<String> rows(ListView lv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            out.add(String.join(" | ", TestSupport.texts(lv.getAdapter().getView(i, null, lv))));
        }
        return out;
    }

    @Test
    public void eachTabListsOnlyItsAccountsRows() {
        TestSupport.login("13800022001", TestSupport.PASSWORD);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class).setup().get();

        assertEquals(Arrays.asList(
                "寄卖乐钻 | 2024-08-02 09:00:00 | -5",
                "矿机产出 | 2024-08-01 09:00:00 | +25"), rows(pageList(detail, DetailFragment1.class)));

        TestSupport.tap(detail.findViewById(R.id.detail_bt2));
        // The tapped tab's label turns red, and the expected color is read through resources
        // rather than hard-coded.
        assertEquals(detail.getResources().getColor(R.color.txt_red), ((TextView) detail.findViewById(R.id.detail_tv2)).getCurrentTextColor());
        assertEquals(Arrays.asList(
                "联盟商家消费 | 2024-11-02 19:00:00 | -35.0",
                "活动返乐享金 | 2024-10-05 10:00:00 | +20.0"), rows(pageList(detail, DetailFragment2.class)));

        TestSupport.tap(detail.findViewById(R.id.detail_bt3));
        List<String> money = rows(pageList(detail, DetailFragment3.class));
        assertEquals(8, money.size());
        for (String row : money) {
            // Every money row is a share credit: its remark ends in 分润 and its amount is positive,
            // for example "… 分润 | time | +4.5".
            assertTrue(row, row.matches(".*分润 \\| .* \\| \\+[0-9.]+"));
        }
    }

    @Test
    public void turningTheScreenReloadsEveryTab() {
        TestSupport.login("13800022001", TestSupport.PASSWORD);
        ActivityController<DetailActivity> screen = Robolectric.buildActivity(DetailActivity.class).setup();
        rows(pageList(screen.get(), DetailFragment1.class));

        // recreate destroys and rebuilds the activity as a configuration change would, so every
        // page must be looked up again on the new instance.
        DetailActivity turned = screen.recreate().get();
        assertEquals(Arrays.asList(
                "寄卖乐钻 | 2024-08-02 09:00:00 | -5",
                "矿机产出 | 2024-08-01 09:00:00 | +25"), rows(pageList(turned, DetailFragment1.class)));
        TestSupport.tap(turned.findViewById(R.id.detail_bt2));
        assertEquals(2, rows(pageList(turned, DetailFragment2.class)).size());
        TestSupport.tap(turned.findViewById(R.id.detail_bt3));
        assertEquals(8, rows(pageList(turned, DetailFragment3.class)).size());
    }

    @Test
    public void aLeagueBillPaidWithPointsShowsInThePointsHistory() {
        UserBean user = TestSupport.login("13800022007", TestSupport.PASSWORD);
        String token = SPUtils.getInstance("tokenId").getString("tokenId");
        // The bill is placed directly through the controller, and its JSON reply is parsed into
        // OkGoBean, whose code must come back as "200".
        OkGoBean<Object> paid = JsonHelper.parse(
                LeagueBusinessController.memberMakeOrder("1.0", token, user.getId(), "40002", "2", "30", "30"),
                new TypeReference<OkGoBean<Object>>() {
                });
        assertEquals("200", paid.getCode());

        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class).setup().get();
        TestSupport.tap(detail.findViewById(R.id.detail_bt2));
        List<String> points = rows(pageList(detail, DetailFragment2.class));
        assertEquals(1, points.size());
        // The points row names the merchant after the remark and ends with the 30 points paid,
        // shown as -30.0.
        assertTrue(points.get(0).startsWith("联盟商家消费：一碗面馆 | "));
        assertTrue(points.get(0).endsWith(" | -30.0"));
        // After the 30-point payment, the account reports 270 points.
        assertEquals(270.0, TestSupport.account().getAccount_point(), 0.001);
    }
}
