/*
 * Browses the enjoy space screen. It waits for a grid of six items and three top-level menu
 * entries, opens the menu and picks a sub-category. It then checks that the grid narrows to one
 * item, that the title becomes the sub-category and that the menu closes. Finally it opens that
 * item's detail page and checks the price, postage and limit texts.
 */
package com.solveto.lebuy.activity.leshop;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EnjoySpaceActivityTest {

    /**
     * Builds a fresh row from the adapter and reads its name text, so rows need not be laid out on
     * screen.
     */
    private static String name(GridView grid, int position) {
        View row = grid.getAdapter().getView(position, null, grid);
        return ((TextView) row.findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void browseByCategoryAndOpenAnItem() {
        TestSupport.login();
        EnjoySpaceActivity activity = Robolectric.buildActivity(EnjoySpaceActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.enjoyspace_gv);
        ListView menu1 = activity.findViewById(R.id.enjoyspace_lv_menu1);
        ListView menu2 = activity.findViewById(R.id.enjoyspace_lv_menu2);
        // The grid and the top-level menu fill asynchronously, so both counts are awaited
        // together.
        TestSupport.waitFor(() -> grid.getAdapter().getCount() == 6 && menu1.getAdapter().getCount() == 3);
        assertEquals("手工皂", name(grid, 0));

        TestSupport.tap(activity.findViewById(R.id.enjoyspace_bt_menu));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.enjoyspace_ll_menu).getVisibility());
        // The sub-menu click follows at once, so picking the third top-level entry must fill menu2
        // without a wait.
        menu1.performItemClick(null, 2, 2);
        menu2.performItemClick(null, 1, 1);
        TestSupport.waitFor(() -> grid.getAdapter().getCount() == 1);
        assertEquals("收纳包袋", ((TextView) activity.findViewById(R.id.enjoyspace_tv_title)).getText().toString());
        // Picking a sub-category also hides the menu panel that the menu button opened.
        assertEquals(View.GONE, activity.findViewById(R.id.enjoyspace_ll_menu).getVisibility());
        assertEquals("限量帆布袋", name(grid, 0));

        grid.performItemClick(null, 0, 0);
        EnjoyGoodsDetailActivity detail = TestSupport.follow(activity, EnjoyGoodsDetailActivity.class);
        TextView goodsName = detail.findViewById(R.id.egd_tv_name);
        TestSupport.waitFor(() -> "限量帆布袋".equals(goodsName.getText().toString()));
        assertEquals("¥20", ((TextView) detail.findViewById(R.id.egd_tv_price)).getText().toString());
        assertEquals("邮费：包邮", ((TextView) detail.findViewById(R.id.egd_tv_yunfei)).getText().toString());
        // The limit is checked by substring, leaving the rest of the info line open.
        assertTrue(((TextView) detail.findViewById(R.id.egd_tv_info)).getText().toString().contains("限购数量2"));
    }
}
