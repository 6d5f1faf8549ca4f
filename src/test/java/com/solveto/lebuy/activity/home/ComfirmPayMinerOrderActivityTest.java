/*
 * Makes a miner order through the MinerBuyActivityTest helpers (the maker buys goods 95001 and
 * picks the first size), then submits it on ComfirmPayMinerOrderActivity in ways that do not
 * complete payment. orderState() reads the order back through GoodsOrderController, so each test
 * checks that the stored order is still in state "0" and not just the screen. Screens opened on
 * the way are closed after each test by MinerBuyActivityTest.closeAll.
 */
package com.solveto.lebuy.activity.home;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.controller.GoodsOrderController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Paying a miner order: a way must be chosen, the pay password must match, WeChat leaves it unpaid here. */
@RunWith(RobolectricTestRunner.class)
public class ComfirmPayMinerOrderActivityTest {

    @After
    public void close() {
        MinerBuyActivityTest.closeAll();
    }

    private static ComfirmPayMinerOrderActivity newOrder() {
        MinerBuyActivity buy = MinerBuyActivityTest.buy(MinerBuyActivityTest.MAKER, "95001", "1");
        MinerBuyActivityTest.chooseSize(buy, 0);
        return MinerBuyActivityTest.order(buy);
    }

    private static String orderState(ComfirmPayMinerOrderActivity pay) {
        String token = SPUtils.getInstance("tokenId").getString("tokenId");
        // Queries with the stored token, the fixed user id "19001" and the order id the pay screen
        // was started with.
        return JSONObject.parseObject(GoodsOrderController.selectbyid(token, "19001",
                pay.getIntent().getStringExtra("orderId"))).getString("orderState");
    }

    @Test
    public void aWayMustBeChosenAndThePayPasswordMatch() {
        ComfirmPayMinerOrderActivity pay = newOrder();
        TestSupport.tap(pay.findViewById(R.id.tv_sub_order));
        // Submitting before choosing a way is refused at once with a dialog.
        assertEquals("请选择支付方式", TestSupport.latestDialogText());

        TestSupport.tap(pay.findViewById(R.id.cpay_bt_legoubi));
        TestSupport.tap(pay.findViewById(R.id.tv_sub_order));
        // A password that does not match: the screen stays open and the order stays in state "0".
        TestSupport.payPassword("654321");
        TestSupport.waitFor(() -> "支付密码错误！".equals(TestSupport.latestDialogText()));
        assertFalse(pay.isFinishing());
        assertEquals("0", orderState(pay));
    }

    @Test
    public void payingByWechatLeavesTheOrderUnpaid() {
        ComfirmPayMinerOrderActivity pay = newOrder();
        TestSupport.tap(pay.findViewById(R.id.cpay_bt_wechat));
        // Choosing WeChat shows the total in RMB, ¥199.0 for this miner size.
        assertEquals("¥199.0", TestSupport.text(pay, R.id.tv_total_rmb));
        TestSupport.tap(pay.findViewById(R.id.tv_sub_order));
        // Under Robolectric no WeChat app is found, so a toast asks for it; its text is read from
        // inside the toast's view.
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null
                && TestSupport.texts(ShadowToast.getLatestToast().getView()).contains("请先安装微信"));
        assertFalse(pay.isFinishing());
        assertEquals("0", orderState(pay));
    }
}
