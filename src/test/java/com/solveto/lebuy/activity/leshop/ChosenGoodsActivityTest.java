/*
 * Checks the chosen goods screen, whose list groups selected goods by category with a grid of
 * goods in each row. Clicking a goods item starts TescoGoodsDetailActivity with the goods id as a
 * string extra. A row's more button opens ChosenGoodsMoreActivity for that category, which lists
 * every goods item in it, not only the selected ones; the count and the first and last names pin
 * that down.
 */
package com.solveto.lebuy.activity.leshop;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.bean.ChosenGoodsBean;
import com.solveto.lebuy.bean.GoodsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solveto.lebuy.TestSupport.follow;
import static com.solveto.lebuy.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChosenGoodsActivityTest {

    @Test
    public void selectedGoodsByCategoryAndACategorysMore() {
        ChosenGoodsActivity chosen = Robolectric.buildActivity(ChosenGoodsActivity.class).setup().get();
        final ListView list = chosen.findViewById(R.id.chosen_lv);
        // Waits only for the first load; the exact count is asserted on its own, so a wrong count
        // fails on the assert and does not stall in the wait.
        waitFor(() -> list.getAdapter().getCount() > 0);
        // slot 31 grouped by category: 家居日用, 厨房餐具, 食品饮料
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("家居日用", ((ChosenGoodsBean) list.getAdapter().getItem(0)).getTypeName());

        // getView with a null convert view builds a fresh row, reaching its nested grid and more
        // button without any layout pass.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("家居日用", ((TextView) row.findViewById(R.id.title)).getText().toString());
        GridView goods = row.findViewById(R.id.gv);
        assertEquals("竹纤维毛巾三条装", ((GoodsBean) goods.getAdapter().getItem(0)).getGoodsName());
        // No view is passed, so the grid's click listener must work from the position alone.
        goods.performItemClick(null, 0, 0);
        Intent detail = shadowOf(chosen).getNextStartedActivity();
        assertEquals(TescoGoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("50001", detail.getStringExtra("id"));

        View kitchen = list.getAdapter().getView(1, null, list);
        // The more button is clicked on a freshly built second row, so its listener must be
        // attached inside getView.
        kitchen.findViewById(R.id.more).performClick();
        ChosenGoodsMoreActivity more = follow(chosen, ChosenGoodsMoreActivity.class);
        assertEquals("厨房餐具", ((TextView) more.findViewById(R.id.goodsresult_tv_title)).getText().toString());
        final GridView grid = more.findViewById(R.id.goodsresult_gv);
        // Waits until position 0 holds a non-null item, that is until the category reply has
        // filled the grid.
        waitFor(() -> grid.getAdapter().getItem(0) != null);
        // every goods item of the category on show, newest first, not only the selected ones
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("创客专享茶具套装", ((GoodsBean) grid.getAdapter().getItem(0)).getGoodsName());
        assertEquals("陶瓷马克杯", ((GoodsBean) grid.getAdapter().getItem(3)).getGoodsName());
    }
}
