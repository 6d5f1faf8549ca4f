/*
 * Checks the Shop tab of MainActivity under Robolectric. openShopTab builds the activity, taps the
 * tab and runs the main looper's queued work. Each test then waits for what the tab loads,
 * compares the goods grid and the two trading-status lines with expected values, and checks the
 * screens that taps start through the activity's shadow. The status lines are checked against a
 * second call to BlockChainController.getTransactionStatus, parsed the same way, rather than
 * against fixed numbers.
 */
package com.solveto.lebuy.fragment;

import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.MainActivity;
import com.solveto.lebuy.activity.leshop.ChosenGoodsActivity;
import com.solveto.lebuy.activity.leshop.GoodsSearchActivity;
import com.solveto.lebuy.activity.leshop.TescoGoodsDetailActivity;
import com.solveto.lebuy.bean.GoodsBean;
import com.solveto.lebuy.bean.OKSurplusSumBean;
import com.solveto.lebuy.controller.BlockChainController;
import com.solveto.lebuy.utils.JsonHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import android.content.Intent;

import static com.solveto.lebuy.TestSupport.follow;
import static com.solveto.lebuy.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopFragmentTest {

    private MainActivity openShopTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_bt_tabshop).performClick();
        // Runs what the tab click posted to the main looper, so the shop page is in place before
        // the test looks up its views.
        ShadowLooper.idleMainLooper();
        return main;
    }

    @Test
    public void shopTabShowsSelectedGoodsAndDiamondsOnSale() {
        MainActivity main = openShopTab();
        final GridView grid = main.findViewById(R.id.shop_gv_buy);
        final TextView tenPercent = main.findViewById(R.id.tv_ogtd_status);
        // The grid and the status line are filled by separate replies, so the wait needs both. A
        // grid count of 1 alone is not taken as loaded.
        waitFor(() -> grid.getAdapter().getCount() > 1 && tenPercent.getText().length() > 0);

        // slot 31 of the seed: five goods on show (the sixth is off the shelf), in slot order
        assertEquals(5, grid.getAdapter().getCount());
        assertEquals("竹纤维毛巾三条装", ((GoodsBean) grid.getAdapter().getItem(0)).getGoodsName());
        assertEquals("保温饭盒", ((GoodsBean) grid.getAdapter().getItem(1)).getGoodsName());
        OKSurplusSumBean<OKSurplusSumBean> onSale = JsonHelper.parse(BlockChainController.getTransactionStatus(),
                new TypeReference<OKSurplusSumBean<OKSurplusSumBean>>() {
                });
        // The expected text has two spaces after the colon and must match the view exactly.
        assertEquals("交易实况:  " + onSale.getData().getSellDiamondTen(), tenPercent.getText().toString());
        assertEquals("交易实况:  " + onSale.getData().getSellDiamondThree(),
                ((TextView) main.findViewById(R.id.tv_thtd_status)).getText().toString());

        // Clicks position 1 with id 1 and no item view. The started detail intent carries that
        // item's goods id and shop id as String extras.
        grid.performItemClick(null, 1, 1);
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(TescoGoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("50003", goods.getStringExtra("id"));
        assertEquals("30001", goods.getStringExtra("shopId"));
    }

    @Test
    public void searchAndMoreOpenTheirScreens() {
        MainActivity main = openShopTab();
        main.findViewById(R.id.shop_bt_search).performClick();
        ShadowLooper.idleMainLooper();
        // follow is given the activity and the screen class that the tap should have started.
        follow(main, GoodsSearchActivity.class);
        main.findViewById(R.id.shop_bt_morebuy).performClick();
        follow(main, ChosenGoodsActivity.class);
    }
}
