/*
 * Static helpers the league order tests share. placeOrder creates an order through
 * LeagueBusinessController using the logged-in member's stored user JSON and token, so a login
 * must come first. open builds LeagueOrderActivity with a type, and tab switches pages. list finds
 * a page's ListView by fragment class, and orders reads the adapter's data. row draws a fresh view
 * for one order, and waitForRow polls until that order appears and then returns the texts in its
 * row.
 */
package com.solveto.lebuy.activity.league;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SPUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.adapter.LeagueOrderAdapter;
import com.solveto.lebuy.bean.LeagueOrderBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.UserBean;
import com.solveto.lebuy.controller.LeagueBusinessController;
import com.solveto.lebuy.utils.JsonHelper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The league order screen as the tests drive it: open it, switch tabs, read and find rows. */
public final class LeagueOrderPages {

    private LeagueOrderPages() {
    }

    /**
     * Places an order for the logged-in member straight through the controller (test data), as the
     * payment screen sends it for money: payType "1" leaves the order unpaid, "2" pays it with 乐享金.
     */
    public static String placeOrder(String busId, String payType, String orderNum, String balanceNum) {
        // The member's id is taken from the stored login, so calling this without a login fails
        // here.
        UserBean user = JsonHelper.parseObject(SPUtils.getInstance("user").getString("json"), UserBean.class);
        String reply = LeagueBusinessController.memberMakeOrder("1.0.0", SPUtils.getInstance("tokenId").getString("tokenId"),
                user.getId(), busId, payType, orderNum, balanceNum);
        OkGoBean<LeagueOrderBean.DataBean.RecordsBean> bean = JsonHelper.parse(reply,
                new TypeReference<OkGoBean<LeagueOrderBean.DataBean.RecordsBean>>() {
                });
        // Any reply that is unparsable or not code "200" fails the test and quotes the raw reply.
        if (bean == null || !"200".equals(bean.getCode())) {
            throw new AssertionError("order not placed: " + reply);
        }
        return bean.getData().getOrderNo();
    }

    /** Opens the orders with the "type" the mine page's buttons pass (10 all, 0, 2, 6, 8). */
    public static LeagueOrderActivity open(int type) {
        return Robolectric.buildActivity(LeagueOrderActivity.class, new Intent().putExtra("type", type)).setup().get();
    }

    /** Taps a tab (sol_bt1..5); bound clicks are debounced until the main looper runs. */
    public static void tab(LeagueOrderActivity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        // Idling the main looper lets the tab's posted work run before the caller reads the new
        // page.
        ShadowLooper.idleMainLooper();
    }

    /** The list of the page held by the given fragment class. */
    public static ListView list(LeagueOrderActivity activity, Class<? extends Fragment> page) {
        // Returns the first attached fragment of that class, found by type because the pages have
        // no ids the tests use.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(R.id.sol_lv);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** The orders the list shows (none before its first reply). */
    public static List<LeagueOrderBean.DataBean.RecordsBean> orders(ListView list) {
        List<LeagueOrderBean.DataBean.RecordsBean> shown = ((LeagueOrderAdapter) list.getAdapter()).getList();
        // The adapter's list is null until the first reply, and an empty list lets callers size
        // and scan it safely.
        return shown == null ? new ArrayList<>() : shown;
    }

    /** The row of the order with this number, drawn by the list's adapter, or null. */
    public static View row(ListView list, String orderNo) {
        List<LeagueOrderBean.DataBean.RecordsBean> shown = orders(list);
        for (int i = 0; i < shown.size(); i++) {
            if (orderNo.equals(shown.get(i).getOrderNo())) {
                // A null convertView makes the adapter draw a new row that is not attached to the
                // list, so each call yields a fresh view.
                return list.getAdapter().getView(i, null, list);
            }
        }
        return null;
    }

    /** Waits until the order's row is shown and returns its texts. */
    public static List<String> waitForRow(ListView list, String orderNo) {
        // Polls row() because rows are not kept. The found row is then drawn again to read its
        // texts.
        TestSupport.waitFor(() -> row(list, orderNo) != null);
        return TestSupport.texts(row(list, orderNo));
    }
}
