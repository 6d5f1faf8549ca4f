/*
 * Drives the goods search screen under Robolectric. Each search types a word into the box, clicks
 * the search button and drains the main looper, then follows the started result screen and waits
 * for its grid to fill. Search history lives in the "goods" SharedPreferences file and is wiped
 * before every test, so no test sees another's words. The history tests read the comma-joined
 * "searchhis" value directly, and also check the history panel after the screen returns to the
 * foreground.
 */
package com.solveto.lebuy.activity.leshop;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.bean.GoodsBean;
import com.solveto.lebuy.widget.flow.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static com.solveto.lebuy.TestSupport.follow;
import static com.solveto.lebuy.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsSearchActivityTest {

    @Before
    public void clearHistory() {
        // Clears the whole "goods" preferences file, not only the history key, so every test
        // starts with an empty history and a hidden history panel.
        SPUtils.getInstance("goods").clear();
    }

    /**
     * Collects the goods names a grid shows, in adapter order. Null items are skipped, so before
     * the data lands the list can be shorter than getCount().
     */
    private static List<String> names(GridView grid) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            if (item != null) out.add(((GoodsBean) item).getGoodsName());
        }
        return out;
    }

    /**
     * Treats every child of the flow layout as a TextView and reads its text; a child of another
     * type would throw ClassCastException.
     */
    private static List<String> tags(TagFlowLayout flow) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            out.add(((TextView) flow.getChildAt(i)).getText().toString());
        }
        return out;
    }

    /**
     * The click handler reads the box at click time, so the text must be set first. Idling the
     * main looper runs whatever the click posted, so a startActivity issued by the handler is
     * recorded before follow looks for it.
     */
    private static void search(GoodsSearchActivity screen, String word) {
        ((EditText) screen.findViewById(R.id.goodssearch_ed_search)).setText(word);
        screen.findViewById(R.id.goodssearch_bt_search).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void searchShowsMatchingGoodsAndKeepsTheWord() {
        // setup() takes the screen through create, start and resume. The controller is kept so the
        // screen can be sent to the background and brought back later.
        ActivityController<GoodsSearchActivity> controller = Robolectric.buildActivity(GoodsSearchActivity.class).setup();
        GoodsSearchActivity screen = controller.get();
        // With the history cleared, the panel starts hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.his).getVisibility());

        // The word keeps its space. The result screen must show it unchanged as its title, and
        // exactly one goods item must match.
        search(screen, "茶 礼盒");
        GoodsResultActivity result = follow(screen, GoodsResultActivity.class);
        final GridView grid = result.findViewById(R.id.goodsresult_gv);
        // The grid fills asynchronously, so the first item being non-null is the sign the reply
        // has been applied.
        waitFor(() -> grid.getAdapter().getItem(0) != null);
        assertEquals("茶 礼盒", ((TextView) result.findViewById(R.id.goodsresult_tv_title)).getText().toString());
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("红茶礼盒", names(grid).get(0));

        // Takes the search screen through a background-and-return cycle so its resume path rereads
        // the history; the saved word then shows as the only tag and the panel is visible.
        controller.pause().stop().restart().start().resume();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.his).getVisibility());
        assertEquals("[茶 礼盒]", tags((TagFlowLayout) screen.findViewById(R.id.goodssearch_tfl_his)).toString());
    }

    @Test
    public void resultSortsByPriceBothWays() {
        GoodsSearchActivity screen = Robolectric.buildActivity(GoodsSearchActivity.class).setup().get();
        // "茶" matches three goods, which gives a list long enough to see both sort orders.
        search(screen, "茶");
        GoodsResultActivity result = follow(screen, GoodsResultActivity.class);
        final GridView grid = result.findViewById(R.id.goodsresult_gv);
        waitFor(() -> grid.getAdapter().getItem(0) != null);
        // newest first
        assertEquals("[创客专享茶具套装, 红茶礼盒, 有机绿茶]", names(grid).toString());

        // The first price click sorts ascending, so the cheapest item, "有机绿茶", comes first. The
        // test waits on that first name because the reordered list arrives asynchronously.
        result.findViewById(R.id.goodsresult_bt_price).performClick();
        waitFor(() -> "有机绿茶".equals(names(grid).get(0)));
        assertEquals("[有机绿茶, 红茶礼盒, 创客专享茶具套装]", names(grid).toString());

        // Drains the looper so work left over from the first sort has run before the second click.
        // The second click flips to descending, which for these three goods matches the
        // newest-first order.
        ShadowLooper.idleMainLooper();
        result.findViewById(R.id.goodsresult_bt_price).performClick();
        waitFor(() -> "创客专享茶具套装".equals(names(grid).get(0)));
        assertEquals("[创客专享茶具套装, 红茶礼盒, 有机绿茶]", names(grid).toString());
    }

    @Test
    public void emptyWordSearchesNothing() {
        GoodsSearchActivity screen = Robolectric.buildActivity(GoodsSearchActivity.class).setup().get();
        // With an empty word, no screen is started, nothing is written to the history and the
        // panel stays hidden.
        search(screen, "");
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("", SPUtils.getInstance("goods").getString("searchhis"));
        assertEquals(View.GONE, screen.findViewById(R.id.his).getVisibility());
    }

    @Test
    public void historyKeepsTheEightNewestAndMovesARepeatToTheEnd() {
        GoodsSearchActivity screen = Robolectric.buildActivity(GoodsSearchActivity.class).setup().get();
        // Nine distinct words go into a history capped at eight, so the oldest, 词1, is dropped and
        // 词2 to 词9 remain. Searching 词3 again removes its earlier entry and appends it at the end,
        // so the list stays eight long: 词2,词4,…,词9,词3.
        for (int i = 1; i <= 9; i++) {
            search(screen, "词" + i);
        }
        search(screen, "词3");
        assertEquals("词2,词4,词5,词6,词7,词8,词9,词3", SPUtils.getInstance("goods").getString("searchhis"));
    }
}
