/*
 * Opens a mall order's detail as a member would, through openFromList. It checks what the detail
 * shows for a seeded shipped order and for a freshly placed unpaid one. openFromList ties together
 * the list's "type", the page fragment and the order number, so these must agree: type 3 goes with
 * GoodsOrderFragment4 and type 1 with GoodsOrderFragment2. The detail's goods link is checked only
 * as a started intent, without building the goods page.
 */
package com.solveto.lebuy.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.activity.leshop.TescoGoodsDetailActivity;
import com.solveto.lebuy.activity.mine.goodsfragment.GoodsOrderFragment2;
import com.solveto.lebuy.activity.mine.goodsfragment.GoodsOrderFragment4;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.solveto.lebuy.activity.mine.ShopOrderPages.list;
import static com.solveto.lebuy.activity.mine.ShopOrderPages.open;
import static com.solveto.lebuy.activity.mine.ShopOrderPages.position;
import static com.solveto.lebuy.activity.mine.ShopOrderPages.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A mall order's detail, opened from its row in the order list. */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderDetailActivityTest {

    /**
     * Destroys the list screens that openFromList opened, so they stop listening for pay results.
     */
    @After
    public void closeOrderScreens() {
        ShopOrderPages.closeAll();
    }

    /** Taps the order's row on the given tab's page and opens the detail it starts. */
    static ShopOrderDetailActivity openFromList(int type, Class<? extends android.support.v4.app.Fragment> page,
                                                String orderNo) {
        ShopOrderListActivity orders = open(type);
        ListView list = list(orders, page);
        waitForRow(list, orderNo);
        // The row is clicked with performItemClick, passing its freshly drawn view and the index
        // as both position and id, as a tap on the list would.
        int i = position(list, orderNo);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        ShopOrderDetailActivity detail = TestSupport.follow(orders, ShopOrderDetailActivity.class);
        // Waiting on the order number field confirms the detail's reply is for this very order,
        // not merely that some reply arrived.
        TestSupport.waitFor(() -> TestSupport.text(detail, R.id.sod_tv_ddbh).equals(orderNo));
        return detail;
    }

    @Test
    public void shippedOrderShowsItsShipmentAndOpensItsGoodsWithTheGoodsShop() {
        TestSupport.login();
        ShopOrderDetailActivity detail = openFromList(3, GoodsOrderFragment4.class, ShopOrderPages.SHIPPED_FOR_TRACE);
        // Collects every text on the screen, so these checks do not depend on which view holds
        // each value.
        List<String> shown = TestSupport.texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("待收货") && shown.contains("红茶礼盒") && shown.contains("张店主")
                && shown.contains("飞鸟快递") && shown.contains("FN3100000001") && shown.contains("2024-06-18 16:30:00"));
        assertEquals("¥98", TestSupport.text(detail, R.id.sod_tv_goodsprice));
        assertEquals("乐购币支付", TestSupport.text(detail, R.id.sod_tv_zffs));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bt_log).getVisibility());

        TestSupport.tap(detail.findViewById(R.id.ll_goods_details));
        // For this seeded order the goods page receives goods id "50101" and the goods' shop id
        // "30002".
        Intent goods = shadowOf(detail).getNextStartedActivity();
        assertEquals(TescoGoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("50101", goods.getStringExtra("id"));
        assertEquals("30002", goods.getStringExtra("shopId"));
    }

    @Test
    public void unpaidOrderHasNoShipmentYet() {
        TestSupport.login();
        // placeOrder returns {id, orderNo}; index 1 is the number that list rows and the detail
        // display.
        String orderNo = ShopOrderPages.placeOrder(false)[1];
        ShopOrderDetailActivity detail = openFromList(1, GoodsOrderFragment2.class, orderNo);
        assertEquals("待付款", TestSupport.text(detail, R.id.sod_tv_status));
        // With no shipment yet, the tracking number shows a dash placeholder and the logistics
        // button is GONE.
        assertEquals("——", TestSupport.text(detail, R.id.sod_tv_kddh));
        assertEquals("¥39.9", TestSupport.text(detail, R.id.sod_tv_goodsprice));
        assertEquals(View.GONE, detail.findViewById(R.id.bt_log).getVisibility());
    }
}
