/*
 * Exercises the four-tab order screen against seeded server data. The status extra is what the
 * opening screens pass, and each tab is a fragment holding a ListView. Rows are found by the order
 * id at the start of their first text. Every screen built here is recorded so the @After hook can
 * take it through pause, stop and destroy once pending requests land. The static helpers list,
 * rowOf, row and rowView share that lookup, and row waits because lists fill asynchronously.
 */
package com.solveto.lebuy.activity.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SPUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.activity.home.fragment.EnjoyDiamondOrderFragment1;
import com.solveto.lebuy.activity.home.fragment.EnjoyDiamondOrderFragment2;
import com.solveto.lebuy.activity.home.fragment.EnjoyDiamondOrderFragment3;
import com.solveto.lebuy.activity.home.fragment.EnjoyDiamondOrderFragment4;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.controller.BlockChainController;
import com.solveto.lebuy.utils.JsonHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 乐钻订单 (diamond tab's 我的订单): unpaid, buying, held and consigned orders; cancelling an unpaid one. */
@RunWith(RobolectricTestRunner.class)
public class EnjoyDiamonOrderActivityTest {

    /** A maker with one unpaid order (93511, 20 diamonds), one paid long ago (93512, 30) and a sold-out consignment. */
    private static final String HOLDER = "13800019003";

    /**
     * Controllers of every screen opened in the current test; JUnit makes a new instance per test,
     * so this starts empty each time.
     */
    private final List<ActivityController<EnjoyDiamonOrderActivity>> opened = new ArrayList<>();

    /** Opens the orders on the given tab, as the diamond tab ("0") and the buy screen ("1") do. */
    private EnjoyDiamonOrderActivity open(String status) {
        // setup runs create through resume, so the fragments exist and their first loads have been
        // started when this returns.
        ActivityController<EnjoyDiamonOrderActivity> controller = Robolectric.buildActivity(EnjoyDiamonOrderActivity.class,
                new Intent().putExtra("status", status)).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Leaves the screens, which takes them off the WeChat pay result listeners. */
    @After
    public void close() {
        TestSupport.letRequestsLand();
        for (ActivityController<EnjoyDiamonOrderActivity> controller : opened) {
            // The screens are taken through the full lifecycle, so none stays registered for pay
            // results into the next test.
            controller.pause().stop().destroy();
        }
    }

    static ListView list(EnjoyDiamonOrderActivity orders, Class<? extends Fragment> page, int listId) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            // Only the first fragment of the class is used. Its getView is null before its view is
            // created, which would throw here.
            if (page.isInstance(f)) return f.getView().findViewById(listId);
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** The texts of the order's row (its first text is "编号 : id ..."), or null. */
    static List<String> rowOf(ListView list, String id) {
        // The adapter is checked on every pass because a list may have none until its data
        // arrives. getView with no convertView inflates a fresh row just for reading.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            List<String> texts = TestSupport.texts(row);
            // The space after the id keeps 93511 from matching a longer id that merely starts with
            // it, such as 935110.
            if (!texts.isEmpty() && texts.get(0).startsWith("编号 : " + id + " ")) return texts;
        }
        return null;
    }

    /**
     * The row is waited for and then read again, and that second read is what is returned.
     */
    static List<String> row(ListView list, String id) {
        TestSupport.waitFor(() -> rowOf(list, id) != null);
        return rowOf(list, id);
    }

    /**
     * Unlike rowOf, this assumes the adapter and a non-empty first text exist. It returns the
     * inflated row itself so buttons inside it can be tapped.
     */
    static View rowView(ListView list, String id) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (TestSupport.texts(row).get(0).startsWith("编号 : " + id + " ")) return row;
        }
        throw new AssertionError("no order " + id);
    }

    @Test
    public void heldAndConsignedOrdersShowUnderTheirTabs() {
        TestSupport.login(HOLDER, TestSupport.PASSWORD);
        EnjoyDiamonOrderActivity orders = open("0");
        TestSupport.tap(orders.findViewById(R.id.eo_tab3));
        // The third tab maps to pager index 2.
        assertEquals(2, ((ViewPager) orders.findViewById(R.id.eo_vp)).getCurrentItem());
        // 93512 was paid in full with coins, so bought and received amounts are both 30.0 and the
        // other payment is ¥0.
        assertEquals("[编号 : 93512    06-15 10:00:00, 购买数量: 30.0, 实到数量: 30.0, 乐购币支付: 30, 其它支付: ¥0]",
                row(list(orders, EnjoyDiamondOrderFragment3.class, R.id.do_lv1), "93512").toString());

        TestSupport.tap(orders.findViewById(R.id.eo_tab4));
        assertEquals("[编号 : 92901    06-16 09:00:00, 寄卖数量: 40, 剩余数量: 0]",
                row(list(orders, EnjoyDiamondOrderFragment4.class, R.id.do_lv2), "92901").toString());
    }

    @Test
    public void ordersStillShowAfterARotation() {
        TestSupport.login(HOLDER, TestSupport.PASSWORD);
        open("0");
        ActivityController<EnjoyDiamonOrderActivity> controller = opened.get(0);
        // recreate destroys and rebuilds the activity as a rotation does. The same controller then
        // yields the new instance, whose restored fragments must fill their lists again.
        controller.recreate();
        EnjoyDiamonOrderActivity orders = controller.get();
        row(list(orders, EnjoyDiamondOrderFragment3.class, R.id.do_lv1), "93512");
        row(list(orders, EnjoyDiamondOrderFragment4.class, R.id.do_lv2), "92901");
    }

    @Test
    public void aPurchasePaidTodayIsBuying() {
        // test data: a maker consigns 10 diamonds, a member pays for 10 with 乐购币 at once
        TestSupport.login(MinerBuyActivityTest.MAKER, TestSupport.PASSWORD);
        // login stores the session token in the tokenId preferences, so it is read back after each
        // login to call the controller directly.
        String token = SPUtils.getInstance("tokenId").getString("tokenId");
        // The maker consigns 10 diamonds through the controller, skipping the screens, so the
        // member below has stock to buy.
        assertEquals("200", code(BlockChainController.confignmentDiamondNum(token, "19001", 10, MinerBuyActivityTest.MAKER, "10")));
        TestSupport.login(MinerBuyActivityTest.MEMBER, TestSupport.PASSWORD);
        token = SPUtils.getInstance("tokenId").getString("tokenId");
        // The raw reply is parsed here because its busId is the new order's id, which the row must
        // start with.
        JSONObject bought = JSONObject.parseObject(BlockChainController.buyDiamonNum("19002", token, MinerBuyActivityTest.MEMBER, "10", "10", "2", "10"));
        assertEquals("200", bought.getString("code"));

        EnjoyDiamonOrderActivity orders = open("1");
        // The row is looked up in the second fragment's list; status 1 is the value the buy screen
        // passes.
        List<String> row = row(list(orders, EnjoyDiamondOrderFragment2.class, R.id.do_lv1), bought.getString("busId"));
        // Paid in full at once, the order shows 10.0 bought and 10.0 received and no 去支付 button.
        assertTrue(row.toString(), row.contains("购买数量: 10.0") && row.contains("实到数量: 10.0") && !row.contains("去支付"));
    }

    @Test
    public void anUnpaidOrderCanBeCancelled() {
        TestSupport.login(HOLDER, TestSupport.PASSWORD);
        EnjoyDiamonOrderActivity orders = open("0");
        ListView unpaid = list(orders, EnjoyDiamondOrderFragment1.class, R.id.do_lv1);
        List<String> row = row(unpaid, "93511");
        // An unpaid order shows 0 received, its 20 diamonds due as ¥20, and the pay button still
        // offered.
        assertTrue(row.toString(), row.contains("实到数量: 0") && row.contains("其它支付: ¥20") && row.contains("去支付"));

        // bt2 is the row's cancel button, and it asks for confirmation before anything is sent.
        TestSupport.tap(rowView(unpaid, "93511").findViewById(R.id.bt2));
        assertEquals("确定取消该订单吗？", TestSupport.latestDialogText());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The toast only appears after the cancel request returns, so it is waited for rather than
        // read at once.
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null
                && TestSupport.texts(ShadowToast.getLatestToast().getView()).contains("订单已取消"));
        // After cancelling, the list reloads without 93511, so rowOf eventually returns null.
        TestSupport.waitFor(() -> rowOf(unpaid, "93511") == null);
    }

    @Test
    public void payingAnUnpaidOrderWaitsForWechat() {
        TestSupport.login(TestSupport.MOBILE, TestSupport.PASSWORD);
        EnjoyDiamonOrderActivity orders = open("0");
        ListView unpaid = list(orders, EnjoyDiamondOrderFragment1.class, R.id.do_lv1);
        row(unpaid, "93501");
        // bt1 starts payment. With no WeChat app in the test environment the screen stops at a
        // toast and the order stays unpaid.
        TestSupport.tap(rowView(unpaid, "93501").findViewById(R.id.bt1));
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null
                && TestSupport.texts(ShadowToast.getLatestToast().getView()).contains("请先安装微信"));
        assertTrue(row(unpaid, "93501").contains("去支付"));
    }

    /**
     * Parses a controller reply into OkGoBean and keeps only its code, which is "200" on success
     * in the calls above.
     */
    private static String code(String reply) {
        return JsonHelper.parse(reply, new TypeReference<OkGoBean<Object>>() {
        }).getCode();
    }
}
