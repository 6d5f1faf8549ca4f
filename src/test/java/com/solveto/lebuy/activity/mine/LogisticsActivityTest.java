/*
 * Checks the shipment trace screen two ways: opened from a shipped order's detail page, and built
 * directly from a waybill code and carrier type that match no shipment. waitForTrace polls the
 * adapter until its list is non-null and then returns it. An empty list therefore means loading
 * finished with no steps, not that it is still loading.
 */
package com.solveto.lebuy.activity.mine;

import android.content.Intent;
import android.widget.ListView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.adapter.LogAdapter;
import com.solveto.lebuy.bean.LogBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A shipment's trace, opened from the order detail's 查看物流. */
@RunWith(RobolectricTestRunner.class)
public class LogisticsActivityTest {

    private static List<LogBean> waitForTrace(LogisticsActivity trace) {
        ListView list = trace.findViewById(R.id.log_lv);
        LogAdapter adapter = (LogAdapter) list.getAdapter();
        // A null list means not loaded yet; an empty list is a valid, finished result.
        TestSupport.waitFor(() -> adapter.getList() != null);
        return adapter.getList();
    }

    @Test
    public void traceOfAShippedOrderShowsNewestFirst() {
        TestSupport.login();
        Intent intent = new Intent().putExtra("id", "59101");
        ShopOrderDetailActivity detail = Robolectric.buildActivity(ShopOrderDetailActivity.class, intent).setup().get();
        // The 查看物流 button is only tapped once the detail shows 待收货, that is, after the order has
        // loaded.
        TestSupport.waitFor(() -> TestSupport.text(detail, R.id.sod_tv_status).equals("待收货"));
        TestSupport.tap(detail.findViewById(R.id.bt_log));
        LogisticsActivity trace = TestSupport.follow(detail, LogisticsActivity.class);

        List<LogBean> steps = waitForTrace(trace);
        // Four steps are expected, and the oldest (the pick-up step) sits last at index 3, so the
        // list runs newest first.
        assertEquals(4, steps.size());
        assertEquals("【李会员的茶食铺】已发货，飞鸟快递已揽收", steps.get(3).getStatusDescription());
        assertEquals("2024-06-18 16:30:00", steps.get(3).getDate());
        ListView list = trace.findViewById(R.id.log_lv);
        List<String> newest = TestSupport.texts(list.getAdapter().getView(0, null, list));
        // The first rendered row is the newest step, with its date split into month-day and time,
        // followed by the status and description.
        assertEquals("[06-19, 18:30, 运输中, 【西湖区】派件员正在为您派件]", newest.toString());
    }

    @Test
    public void unknownWaybillShowsNoSteps() {
        // No login happens here; the screen is built straight from the code and type extras rather
        // than from an order.
        Intent intent = new Intent().putExtra("code", "FN0000000000").putExtra("type", "feiniao");
        LogisticsActivity trace = Robolectric.buildActivity(LogisticsActivity.class, intent).setup().get();
        assertTrue(waitForTrace(trace).isEmpty());
    }
}
