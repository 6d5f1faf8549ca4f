/*
 * Opens the category screen, waits for its menu grid of top-level categories to load, clicks one,
 * and follows the detail screen it starts. The detail grid is checked first in its default
 * newest-first order and then after the sales sort button. The helpers read goods names and sales
 * straight from the adapter's GoodsBean items.
 */
package com.solveto.lebuy.activity.leshop;

import android.widget.GridView;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.bean.BusTypeBean;
import com.solveto.lebuy.bean.GoodsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static com.solveto.lebuy.TestSupport.follow;
import static com.solveto.lebuy.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GoodsSortActivityTest {

    private static List<String> names(GridView grid) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            if (item != null) out.add(((GoodsBean) item).getGoodsName());
        }
        return out;
    }

    /**
     * Sales are held as strings on GoodsBean and parsed here. A missing or non-numeric value
     * throws and fails the test.
     */
    private static int sales(GridView grid, int position) {
        return Integer.parseInt(((GoodsBean) grid.getAdapter().getItem(position)).getGoodsSales());
    }

    @Test
    public void categoryShowsItsGoodsNewestFirstThenBySales() {
        GoodsSortActivity sort = Robolectric.buildActivity(GoodsSortActivity.class).setup().get();
        final GridView menu = sort.findViewById(R.id.goodssort_gv_menu);
        waitFor(() -> menu.getAdapter().getItem(0) != null);
        assertEquals(3, menu.getAdapter().getCount());
        assertEquals("食品饮料", ((BusTypeBean) menu.getAdapter().getItem(2)).getTypeName());

        // Clicks position 2 with a null view and id 2. The third category's name must become the
        // detail screen's title.
        menu.performItemClick(null, 2, 2);
        GoodsSortDetailActivity detail = follow(sort, GoodsSortDetailActivity.class);
        assertEquals("食品饮料", ((TextView) detail.findViewById(R.id.goodsresult_tv_title)).getText().toString());
        final GridView grid = detail.findViewById(R.id.goodsresult_gv);
        waitFor(() -> grid.getAdapter().getItem(0) != null);
        assertEquals("[手工牛轧糖, 红茶礼盒, 坚果礼盒, 有机绿茶]", names(grid).toString());

        // Lets pending main-thread work finish before the sort click, so the click is not mixed up
        // with the first load.
        ShadowLooper.idleMainLooper();
        detail.findViewById(R.id.goodsresult_bt_sales).performClick();
        // Waits until the second name is no longer the newest-first one, a sign the re-sorted list
        // has arrived. The loop then checks that sales never rise from one position to the next,
        // which allows ties.
        waitFor(() -> !"红茶礼盒".equals(names(grid).get(1)));
        assertEquals(4, grid.getAdapter().getCount());
        for (int i = 1; i < 4; i++) {
            assertTrue(sales(grid, i - 1) >= sales(grid, i));
        }
    }
}
