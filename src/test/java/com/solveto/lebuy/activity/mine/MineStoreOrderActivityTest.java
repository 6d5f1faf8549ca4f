/*
 * Covers the shop owner's order screens: the state tabs, an order's detail, and shipping. The
 * order-number constants name seeded orders by the state each test expects, and
 * MineStoreIncomeActivityTest shares them. openOrders logs in and waits for KEPT_TO_SHIP, which no
 * test ships, so it reliably shows that the first tab has loaded. row looks an order up by number
 * in the adapter's current list and renders its view, returning null while the list is null or
 * lacks the order; waitForRow polls it. The shipping test ships TO_SHIP with a unique waybill and
 * then logs in as the buyer to read the trace.
 */
package com.solveto.lebuy.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.adapter.LogAdapter;
import com.solveto.lebuy.adapter.StoreOrderAdapter;
import com.solveto.lebuy.bean.LogBean;
import com.solveto.lebuy.bean.StoreBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.solveto.lebuy.TestSupport.texts;
import static com.solveto.lebuy.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop owner's orders by state (to ship, shipped, received), an order's detail, shipping with
 * an express company and number. Orders are the buyer 13800017001's of data.json "storeArea".
 */
@RunWith(RobolectricTestRunner.class)
public class MineStoreOrderActivityTest {

    /**
     * TO_SHIP is moved to the shipped tab by the shipping test, while KEPT_TO_SHIP is only used
     * where nothing gets shipped.
     */
    static final String TO_SHIP = "2024062120000071721";
    static final String KEPT_TO_SHIP = "2024062108000071726";
    static final String SHIPPED = "2024062009000071722";
    static final String TO_SETTLE = "2024061611000071723";
    /**
     * SETTLED must show no settlement button in the received tab, whereas TURNED_DOWN shows one
     * again.
     */
    static final String SETTLED = "2024060810000071724";
    static final String TURNED_DOWN = "2024061208000071725";

    @After
    public void letRequestsLand() {
        TestSupport.letRequestsLand();
    }

    /** Opens the orders as the mine tab's 订单管理 does, once the orders to ship are shown. */
    static MineStoreOrderActivity openOrders() {
        TestSupport.login();
        MineStoreOrderActivity orders = Robolectric.buildActivity(MineStoreOrderActivity.class).setup().get();
        waitForRow(orders, KEPT_TO_SHIP);
        return orders;
    }

    /** The row of the order with this number as the list draws it, or null. */
    static View row(MineStoreOrderActivity orders, String orderNo) {
        ListView list = orders.findViewById(R.id.so_lv);
        List<StoreBean> shown = ((StoreOrderAdapter) list.getAdapter()).getList();
        // The null check in the loop condition makes the method return null while the list is
        // still loading, instead of throwing.
        for (int i = 0; shown != null && i < shown.size(); i++) {
            // Each call renders a new view with a null convertView, so two calls for the same
            // order return two different view objects.
            if (orderNo.equals(shown.get(i).getOrderNo())) return list.getAdapter().getView(i, null, list);
        }
        return null;
    }

    static View waitForRow(MineStoreOrderActivity orders, String orderNo) {
        waitFor(() -> row(orders, orderNo) != null);
        // The row is looked up again after the wait, because the polling lambda cannot hand back
        // the view it found.
        return row(orders, orderNo);
    }

    static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void ordersShowUnderTheirStateAndOpenTheirDetail() {
        MineStoreOrderActivity orders = openOrders();
        TestSupport.tap(orders.findViewById(R.id.ll_so_tab2));
        View shipped = waitForRow(orders, SHIPPED);
        assertTrue(texts(shipped).toString(), texts(shipped).containsAll(Arrays.asList("订单编号：" + SHIPPED, "保温饭盒", "X1",
                "支付类型：乐购币支付", "支付金额：3乐钻+38.0¥  邮费：包邮")));
        // Shipped rows offer neither the ship button nor the settlement button.
        assertTrue(!shown(shipped, R.id.tv_send) && !shown(shipped, R.id.tv_applicate_settlement));

        TestSupport.tap(orders.findViewById(R.id.ll_so_tab3));
        assertTrue(shown(waitForRow(orders, TURNED_DOWN), R.id.tv_applicate_settlement));
        // SETTLED is read without waiting because the tab's list has already loaded by the time
        // TURNED_DOWN appears in it.
        assertTrue(!shown(row(orders, SETTLED), R.id.tv_applicate_settlement));
        // An order that has only been shipped must not show under the received tab.
        assertNull(row(orders, SHIPPED));

        TestSupport.tap(orders.findViewById(R.id.ll_so_tab2));
        waitForRow(orders, SHIPPED);
        ListView list = orders.findViewById(R.id.so_lv);
        List<StoreBean> rows = ((StoreOrderAdapter) list.getAdapter()).getList();
        for (int i = 0; i < rows.size(); i++) {
            // The click uses the order's adapter position as both position and id; the detail
            // screen it starts is then followed.
            if (SHIPPED.equals(rows.get(i).getOrderNo())) list.performItemClick(null, i, i);
        }
        MineStoreOrderDetailsActivity detail = TestSupport.follow(orders, MineStoreOrderDetailsActivity.class);
        TextView name = detail.findViewById(R.id.tv_gd_Name);
        waitFor(() -> name.getText().length() > 0);
        // Texts are collected from the whole window, so each value only has to appear somewhere on
        // the detail screen.
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("保温饭盒", "3乐钻+38.0¥", "1种商品，共计1件",
                "周买家", "13800017001", "浙江省杭州市西湖区文三路 90 号", SHIPPED, "乐购币支付")));
    }

    @Test
    public void shippingMovesTheOrderAndGivesTheBuyerATrace() {
        MineStoreOrderActivity orders = openOrders();
        View row = waitForRow(orders, TO_SHIP);
        assertTrue(texts(row).contains("坚果礼盒"));
        TestSupport.tap(row.findViewById(R.id.tv_send));
        // The ship screen is started for a result, so it is built from the queued intent, and its
        // result code is relayed back to the orders screen below.
        ShadowActivity.IntentForResult forSend = shadowOf(orders).getNextStartedActivityForResult();
        assertEquals(MineStoreSendGoodsActivity.class.getName(), forSend.intent.getComponent().getClassName());
        MineStoreSendGoodsActivity send = Robolectric.buildActivity(MineStoreSendGoodsActivity.class, forSend.intent).setup().get();

        TestSupport.tap(send.findViewById(R.id.tv_logis_company));
        // The company picker opens as a popup. Its list is polled until both companies have
        // loaded, and index 1 is 青山物流.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView companies = pop.getContentView().findViewById(R.id.lv);
        waitFor(() -> companies.getAdapter().getCount() == 2);
        companies.performItemClick(null, 1, 1);
        assertEquals("青山物流", ((TextView) send.findViewById(R.id.tv_logis_company)).getText().toString());
        // The current time makes the waybill number unique across runs.
        String number = "QS17" + System.currentTimeMillis();
        ((EditText) send.findViewById(R.id.et_logis_num)).setText(number);
        TestSupport.tap(send.findViewById(R.id.tv_send_good));
        waitFor(send::isFinishing);
        // The ship screen's own result code is relayed, after which TO_SHIP must leave the first
        // tab and turn up under the second.
        shadowOf(orders).receiveResult(forSend.intent, shadowOf(send).getResultCode(), null);
        waitFor(() -> row(orders, TO_SHIP) == null);
        TestSupport.tap(orders.findViewById(R.id.ll_so_tab2));
        waitForRow(orders, TO_SHIP);

        // The login switches to the buyer. The id 71721 is the tail of TO_SHIP, which the buyer's
        // order detail uses to open the same order.
        TestSupport.login("13800017001", TestSupport.PASSWORD);
        ShopOrderDetailActivity bought = Robolectric.buildActivity(ShopOrderDetailActivity.class,
                new Intent().putExtra("id", "71721")).setup().get();
        waitFor(() -> "待收货".equals(((TextView) bought.findViewById(R.id.sod_tv_status)).getText().toString()));
        TestSupport.tap(bought.findViewById(R.id.bt_log));
        LogisticsActivity trace = TestSupport.follow(bought, LogisticsActivity.class);
        LogAdapter steps = (LogAdapter) ((ListView) trace.findViewById(R.id.log_lv)).getAdapter();
        waitFor(() -> steps.getList() != null);
        List<LogBean> list = steps.getList();
        // A freshly shipped order has exactly one trace step, naming the shop and the company that
        // was picked.
        assertEquals(1, list.size());
        assertEquals("【张店主的好物小店】已发货，青山物流已揽收", list.get(0).getStatusDescription());
    }

    @Test
    public void shippingWantsANumberAndACompany() {
        TestSupport.login();
        Intent intent = new Intent().putExtra("id", "71726"); // KEPT_TO_SHIP
        MineStoreSendGoodsActivity send = Robolectric.buildActivity(MineStoreSendGoodsActivity.class, intent).setup().get();
        TestSupport.tap(send.findViewById(R.id.tv_send_good));
        // The waybill number is checked first and answers without a request.
        assertEquals("请您填写运单号", TestSupport.latestDialogText());

        ((EditText) send.findViewById(R.id.et_logis_num)).setText("QS1799");
        TestSupport.tap(send.findViewById(R.id.tv_send_good));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // With a number but no company picked, the request fails, a toast shows the error code,
        // and the ship screen stays open.
        assertEquals("[请求失败（1005）]", texts(ShadowToast.getLatestToast().getView()).toString());
        assertTrue(!send.isFinishing());
    }
}
