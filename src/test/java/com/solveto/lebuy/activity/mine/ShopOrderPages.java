/*
 * Helpers that the mall order tests share. placeOrder creates orders directly through
 * GoodsOrderController, using the token and user stored by a login, so a login must come first.
 * open builds ShopOrderListActivity and records its controller in OPENED, so that closeAll can
 * destroy it after each test. Row lookups all go through the list's ShopOrderAdapter: orders reads
 * its data, position scans it by orderNo, row draws the view at that position, and waitForRow
 * polls until the row exists.
 */
package com.solveto.lebuy.activity.mine;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.adapter.ShopOrderAdapter;
import com.solveto.lebuy.bean.MallOrderListBean;
import com.solveto.lebuy.bean.UserBean;
import com.solveto.lebuy.controller.GoodsOrderController;
import com.solveto.lebuy.utils.JsonHelper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The mall order screen as the tests drive it: place orders, open it, switch tabs, find rows. */
public final class ShopOrderPages {

    /** Seeded orders of the first seed member (data.json "mallOrderSeeds"), by orderNo. */
    public static final String SHIPPED_FOR_TRACE = "2024061809000059101";
    public static final String SHIPPED_TO_RECEIVE = "2024061910000059102";
    public static final String RECEIVED_TO_COMMENT = "2024061008000059103";
    public static final String RECEIVED_TO_BUY_AGAIN = "2024060520000059104";

    /**
     * Controllers of every screen opened since the last closeAll. The list is static, so all tests
     * share it, and only closeAll empties it.
     */
    private static final List<ActivityController<ShopOrderListActivity>> OPENED = new ArrayList<>();

    private ShopOrderPages() {
    }

    /**
     * Orders one 竹纤维毛巾三条装 (39.9, free postage, money only) for the logged-in member to their default
     * address straight through the controllers (test data), paid from the 乐购币 balance or left
     * unpaid. Returns the order's {id, orderNo}.
     */
    public static String[] placeOrder(boolean pay) {
        // Reads the token and user JSON from the SPUtils stores that a login fills.
        String token = SPUtils.getInstance("tokenId").getString("tokenId");
        UserBean user = JsonHelper.parseObject(SPUtils.getInstance("user").getString("json"), UserBean.class);
        // All arguments are fixed, so every call places the same goods order again.
        JSONObject added = JSONObject.parseObject(GoodsOrderController.shopOrderAdd(token, user.getId(), "50001", "1", "",
                "58001", "63"));
        // A missing reply, or any code other than "200", fails the test at once and puts the reply
        // in the message.
        if (added == null || !"200".equals(added.getString("code"))) {
            throw new AssertionError("order not placed: " + added);
        }
        // The placed order comes back under "rhGoodsOrder". Its id is needed to pay for it, and
        // its orderNo is needed to find its row.
        JSONObject order = added.getJSONObject("rhGoodsOrder");
        if (pay) {
            // Pays the exact amount "39.9" with fixed arguments; any reply other than code "200"
            // fails the test, as above.
            JSONObject paid = JSONObject.parseObject(GoodsOrderController.shopOrderPay(token, "1", order.getString("id"),
                    user.getId(), "2", "39.9", "0"));
            if (paid == null || !"200".equals(paid.getString("code"))) {
                throw new AssertionError("order not paid: " + paid);
            }
        }
        return new String[]{order.getString("id"), order.getString("orderNo")};
    }

    /** Opens the orders with the "type" the mine page's buttons pass (0 all, 1 to 4 a state). */
    public static ShopOrderListActivity open(int type) {
        // setup takes the screen through create, start and resume, so its page fragments exist
        // when this returns.
        ActivityController<ShopOrderListActivity> screen = Robolectric.buildActivity(ShopOrderListActivity.class,
                new Intent().putExtra("type", type)).setup();
        OPENED.add(screen);
        return screen.get();
    }

    /**
     * Destroys the order screens opened, as leaving them does: each one listens for pay results
     * (PayListenerUtils) until then.
     */
    public static void closeAll() {
        for (ActivityController<ShopOrderListActivity> screen : OPENED) {
            // Each screen goes through pause, stop and destroy in order, as leaving it would, so
            // it unregisters before the next test.
            screen.pause().stop().destroy();
        }
        OPENED.clear();
    }

    /** Taps a tab (sol_bt1..5). */
    public static void tab(ShopOrderListActivity activity, int buttonId) {
        TestSupport.tap(activity.findViewById(buttonId));
    }

    /** The list of the page held by the given fragment class. */
    public static ListView list(ShopOrderListActivity activity, Class<? extends Fragment> page) {
        // Returns the first fragment that is an instance of the class. If no fragment matches, for
        // example because the page is not created yet, the error below is thrown.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(R.id.sol_lv);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** The orders the list shows (none before its first reply). */
    public static List<MallOrderListBean.DataBeanX.DataBean> orders(ListView list) {
        List<MallOrderListBean.DataBeanX.DataBean> shown = ((ShopOrderAdapter) list.getAdapter()).getList();
        // Before the first reply the adapter's list is null; an empty list is returned so callers
        // can size and iterate it.
        return shown == null ? new ArrayList<>() : shown;
    }

    /** The position of the order with this number in the list, or -1. */
    public static int position(ListView list, String orderNo) {
        List<MallOrderListBean.DataBeanX.DataBean> shown = orders(list);
        for (int i = 0; i < shown.size(); i++) {
            // Calls equals on the argument, so a bean with a null number is skipped, while a null
            // orderNo argument throws.
            if (orderNo.equals(shown.get(i).getOrderNo())) {
                return i;
            }
        }
        return -1;
    }

    /** The row of the order with this number, drawn by the list's adapter, or null. */
    public static View row(ListView list, String orderNo) {
        int i = position(list, orderNo);
        // Draws a fresh view with no convertView on every call, so its texts reflect the adapter's
        // data at that moment.
        return i < 0 ? null : list.getAdapter().getView(i, null, list);
    }

    /** Waits until the order's row is shown and returns its texts. */
    public static List<String> waitForRow(ListView list, String orderNo) {
        // The row is drawn once on each poll and once more to read its texts.
        TestSupport.waitFor(() -> row(list, orderNo) != null);
        return TestSupport.texts(row(list, orderNo));
    }
}
