/*
 * Buys diamonds in the trading centre's original-price zone. openFromTradingCentre taps the buy
 * button and checks the intent it starts. It then builds DiamondBuyActivity from that intent,
 * records the controller in opened and waits for the balance to show. close() lets requests land
 * and then tears down every recorded screen. The tests cover a successful purchase, a wrong pay
 * password, a count changed after choosing coins, and a count below ten.
 */
package com.solveto.lebuy.activity.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SPUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.activity.home.fragment.BlockChainConsignmentDiamondFragment;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.controller.BlockChainController;
import com.solveto.lebuy.utils.JsonHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying diamonds in the trading centre (原价区, paid with 乐购币 and the pay password). */
@RunWith(RobolectricTestRunner.class)
public class DiamondBuyActivityTest {

    /** The buyer: a maker with 500 乐购币, no diamonds, pay password 123456. */
    private static final String BUYER = "13800018002";

    /**
     * A new list per test instance, holding every buy screen this test built so that close() can
     * destroy each one.
     */
    private final List<ActivityController<DiamondBuyActivity>> opened = new ArrayList<>();

    private DiamondBuyActivity openFromTradingCentre(BlockChainTradingTenterActivity centre) {
        TestSupport.tap(centre.findViewById(R.id.tv_bug_now));
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(DiamondBuyActivity.class.getName(), next.getComponent().getClassName());
        // The buy screen is always started with discount "10" from this button.
        assertEquals("10", next.getStringExtra("discount"));
        ActivityController<DiamondBuyActivity> controller = Robolectric.buildActivity(DiamondBuyActivity.class, next).setup();
        opened.add(controller);
        final TextView balance = controller.get().findViewById(R.id.tv_enjoycoin_count);
        // The balance is filled by a request, so its text stays empty until that returns.
        TestSupport.waitFor(() -> balance.getText().length() > 0);
        return controller.get();
    }

    /** Closes the buy screens, which also takes them off the WeChat pay result listeners. */
    @After
    public void close() {
        TestSupport.letRequestsLand();
        for (ActivityController<DiamondBuyActivity> controller : opened) {
            // Moves each screen through pause, stop and destroy in turn, so none is destroyed
            // while still resumed.
            controller.pause().stop().destroy();
        }
    }

    /** The consignment page of the trading centre (tab 乐钻寄售). */
    static View consignmentPage(BlockChainTradingTenterActivity centre) {
        // Selects the tab before searching the fragment manager; the first
        // BlockChainConsignmentDiamondFragment found supplies the page.
        TestSupport.tap(centre.findViewById(R.id.ll_center_tab3));
        for (Fragment f : centre.getSupportFragmentManager().getFragments()) {
            if (f instanceof BlockChainConsignmentDiamondFragment) return f.getView();
        }
        throw new AssertionError("no consignment page");
    }

    @Test
    public void buyingWithThePayPasswordRaisesTheDiamonds() {
        // another maker offers 10 diamonds at the original price
        TestSupport.login("13800018006", TestSupport.PASSWORD);
        // A second maker offers 10 diamonds with discount "10" so that the buyer has something to
        // buy; code "200" shows the offer was accepted.
        String offer = BlockChainController.confignmentDiamondNum(SPUtils.getInstance("tokenId").getString("tokenId"), "18006", 10, "13800018006", "10");
        assertEquals("200", JsonHelper.parse(offer, new TypeReference<OkGoBean<Object>>() {
        }).getCode());

        TestSupport.login(BUYER, TestSupport.PASSWORD);
        BlockChainTradingTenterActivity centre = Robolectric.buildActivity(BlockChainTradingTenterActivity.class).setup().get();
        DiamondBuyActivity buy = openFromTradingCentre(centre);
        // The buyer's 500 乐购币 show as "¥ 500.0" once loaded.
        assertEquals("¥ 500.0", ((TextView) buy.findViewById(R.id.tv_enjoycoin_count)).getText().toString());

        ((EditText) buy.findViewById(R.id.et_buy_count)).setText("10");
        // Choosing 乐购币 for 10 diamonds puts ¥10 on coins and leaves ¥0 to pay by other means.
        TestSupport.tap(buy.findViewById(R.id.rl_bt_check1));
        assertEquals("¥ 10", ((TextView) buy.findViewById(R.id.tv_enjoycoin_sub_count)).getText().toString());
        assertEquals("¥ 0", ((TextView) buy.findViewById(R.id.tv_total)).getText().toString());
        TestSupport.tap(buy.findViewById(R.id.tv_pay_now));
        TestSupport.payPassword("123456");
        // Success finishes the buy screen, opens EnjoyDiamonOrderActivity with status "1" and also
        // finishes the centre it came from.
        TestSupport.waitFor(buy::isFinishing);
        Intent orders = shadowOf(buy).getNextStartedActivity();
        assertEquals(EnjoyDiamonOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("1", orders.getStringExtra("status"));
        assertTrue(centre.isFinishing());

        // A fresh centre shows the 10 bought diamonds on the consignment page, up from the buyer's
        // none.
        BlockChainTradingTenterActivity again = Robolectric.buildActivity(BlockChainTradingTenterActivity.class).setup().get();
        final TextView diamonds = consignmentPage(again).findViewById(R.id.tv_diamond_amount);
        TestSupport.waitFor(() -> "10".equals(diamonds.getText().toString()));
    }

    @Test
    public void wrongPayPasswordBuysNothing() {
        TestSupport.login(BUYER, TestSupport.PASSWORD);
        BlockChainTradingTenterActivity centre = Robolectric.buildActivity(BlockChainTradingTenterActivity.class).setup().get();
        DiamondBuyActivity buy = openFromTradingCentre(centre);
        ((EditText) buy.findViewById(R.id.et_buy_count)).setText("10");
        TestSupport.tap(buy.findViewById(R.id.rl_bt_check1));
        TestSupport.tap(buy.findViewById(R.id.tv_pay_now));
        TestSupport.payPassword("654321");
        // A wrong password only brings up the dialog, and the buy screen stays open.
        TestSupport.waitFor(() -> "支付密码错误！".equals(TestSupport.latestDialogText()));
        assertFalse(buy.isFinishing());
    }

    @Test
    public void changingTheCountAfterChoosingCoinsAsksForThePaymentAgain() {
        TestSupport.login(BUYER, TestSupport.PASSWORD);
        BlockChainTradingTenterActivity centre = Robolectric.buildActivity(BlockChainTradingTenterActivity.class).setup().get();
        DiamondBuyActivity buy = openFromTradingCentre(centre);
        ((EditText) buy.findViewById(R.id.et_buy_count)).setText("10");
        TestSupport.tap(buy.findViewById(R.id.rl_bt_check1));
        assertEquals("¥ 10", ((TextView) buy.findViewById(R.id.tv_enjoycoin_sub_count)).getText().toString());
        ((EditText) buy.findViewById(R.id.et_buy_count)).setText("20");
        assertEquals("¥ 0", ((TextView) buy.findViewById(R.id.tv_enjoycoin_sub_count)).getText().toString());
        TestSupport.tap(buy.findViewById(R.id.tv_pay_now));
        assertEquals("请选择正确支付方式", TestSupport.latestDialogText());
    }

    @Test
    public void fewerThanTenDiamondsAreRefused() {
        TestSupport.login(BUYER, TestSupport.PASSWORD);
        BlockChainTradingTenterActivity centre = Robolectric.buildActivity(BlockChainTradingTenterActivity.class).setup().get();
        DiamondBuyActivity buy = openFromTradingCentre(centre);
        ((EditText) buy.findViewById(R.id.et_buy_count)).setText("5");
        // Five is below the minimum, so choosing coins is refused with a dialog and the coin part
        // stays at ¥0.
        TestSupport.tap(buy.findViewById(R.id.rl_bt_check1));
        assertEquals("购买乐钻数必须大于10", TestSupport.latestDialogText());
        assertEquals("¥ 0", ((TextView) buy.findViewById(R.id.tv_enjoycoin_sub_count)).getText().toString());
    }
}
