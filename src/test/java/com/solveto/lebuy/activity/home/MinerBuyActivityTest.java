/*
 * Follows a miner purchase across four screens. The trading centre's goods list opens the H5 miner
 * page, and its buyMiner bridge starts the purchase screen. 立即购买 finishes that screen and starts
 * the pay screen, and paying with the pay password opens the order list and puts the miner under
 * the in-use tab of 我的矿机. Each screen is started by hand from the previous one's last started
 * intent through next, which records it in a shared static list that closeAll tears down after
 * every test. The other tests check the purchase screen's refusals.
 */
package com.solveto.lebuy.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.activity.mine.ShopOrderListActivity;
import com.solveto.lebuy.activity.home.fragment.MyMinerUsingFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Buying a mining machine (矿机): the trading centre's miner page (H5, its buyMiner bridge) opens the
 * purchase screen, which places the order for the pay screen; paid, the miner is in use.
 */
@RunWith(RobolectricTestRunner.class)
public class MinerBuyActivityTest {

    /** A maker with 1000 乐购币, an address, no miner. */
    static final String MAKER = "13800019001";
    /** A plain member with 100 乐购币 and an address, no miner. */
    static final String MEMBER = "13800019002";

    /**
     * Static, so it outlives each test instance; closeAll clears it after tearing the screens
     * down, so no later test destroys them twice.
     */
    private static final List<ActivityController<? extends Activity>> OPENED = new ArrayList<>();

    @After
    public void close() {
        closeAll();
    }

    /** Leaves the screens opened (the pay screen listens for WeChat results until then). */
    static void closeAll() {
        TestSupport.letRequestsLand();
        for (ActivityController<? extends Activity> screen : OPENED) {
            screen.pause().stop().destroy();
        }
        // Without clearing, the next test would try to destroy screens that are already gone.
        OPENED.clear();
    }

    /** Starts the screen the given one started last, as the system would, and keeps it to close. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent from the queue, so each started screen is
        // followed once. The class check fails fast if the flow went somewhere else.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(expected, intent).setup();
        OPENED.add(screen);
        return screen.get();
    }

    /** The purchase screen as the miner page's buyMiner(goodId, type, ...) opens it, loaded. */
    static MinerBuyActivity buy(DiamondBuyShareActivity page, String goodsId, String type) {
        // Only goods id and type matter here; the last two bridge arguments are passed empty.
        page.buyMiner(goodsId, type, "", "");
        MinerBuyActivity buy = next(page, MinerBuyActivity.class);
        // The purchase screen loads the goods asynchronously, and a non-empty name means they have
        // arrived.
        TestSupport.waitFor(() -> TestSupport.text(buy, R.id.tv_miner_name).length() > 0);
        return buy;
    }

    /** The miner page as the trading centre opens it for the miner goods 90001 (type 1), then buy(). */
    static MinerBuyActivity buy(String mobile, String goodsId, String type) {
        TestSupport.login(mobile, TestSupport.PASSWORD);
        // realname is left empty; id, phone and the int diamondType are filled as the centre fills
        // them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiamondBuyShareActivity.class)
                .putExtra("id", "90001").putExtra("realname", "").putExtra("phone", mobile).putExtra("diamondType", 1);
        ActivityController<DiamondBuyShareActivity> page = Robolectric.buildActivity(DiamondBuyShareActivity.class, intent).setup();
        OPENED.add(page);
        return buy(page.get(), goodsId, type);
    }

    /** Picks a size in the size popup. */
    static void chooseSize(MinerBuyActivity buy, int index) {
        TestSupport.tap(buy.findViewById(R.id.mb_ll_goods_size));
        // The latest popup is the size popup just opened, and its flowLayout children are the size
        // choices in order.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) pop.getContentView().findViewById(R.id.flowLayout)).getChildAt(index).performClick();
        // The main looper is run 300 ms forward so delayed work after the pick has run before the
        // chosen size is read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    /** Taps 立即购买 and returns the pay screen once it shows the order. */
    static ComfirmPayMinerOrderActivity order(MinerBuyActivity buy) {
        TestSupport.tap(buy.findViewById(R.id.tv_bt_buyminer));
        // Waiting for finish means the order reply has come back and the pay screen's intent has
        // been started.
        TestSupport.waitFor(buy::isFinishing);
        ComfirmPayMinerOrderActivity pay = next(buy, ComfirmPayMinerOrderActivity.class);
        // The pay screen loads the order itself, and a filled total shows it has arrived.
        TestSupport.waitFor(() -> TestSupport.text(pay, R.id.tv_allprice).length() > 0);
        return pay;
    }

    @Test
    public void buyingAMinerWithThePayPasswordPutsItUnderInUse() {
        TestSupport.login(MAKER, TestSupport.PASSWORD);
        BlockChainTradingTenterActivity centre = Robolectric.buildActivity(BlockChainTradingTenterActivity.class).setup().get();
        final ListView goods = centre.findViewById(R.id.block_lv);
        // The centre lists three goods in the seeded data; index 2 is the air purifier that comes
        // with a large miner.
        TestSupport.waitFor(() -> goods.getCount() == 3);
        TestSupport.tap(goods.getAdapter().getView(2, null, goods).findViewById(R.id.tv_buy));
        // Goods 95003 with type 3 is what that entry's page buys.
        MinerBuyActivity buy = buy(next(centre, DiamondBuyShareActivity.class), "95003", "3");

        assertEquals("空气净化器（送大型矿机）", TestSupport.text(buy, R.id.tv_miner_name));
        assertEquals("¥ 999", TestSupport.text(buy, R.id.tv_buy_miner_price));
        // The default address arrives in a separate reply, so it is waited for apart from the
        // goods.
        TestSupport.waitFor(() -> "浙江省杭州市西湖区矿山路 9 号".equals(TestSupport.text(buy, R.id.tv_receive_address)));
        // After one tap on add the count reads 1, and the totals below are for that one unit at
        // 999.
        TestSupport.tap(buy.findViewById(R.id.iv_buy_add));
        assertEquals("1", TestSupport.text(buy, R.id.tv_buy_count));
        chooseSize(buy, 0);
        assertEquals("标准版", TestSupport.text(buy, R.id.mb_tv_good_size));

        ComfirmPayMinerOrderActivity pay = order(buy);
        assertEquals("¥999", TestSupport.text(pay, R.id.tv_allprice));
        assertEquals("标准版", TestSupport.text(pay, R.id.tv_size));
        assertEquals("孙矿长    13800019001", TestSupport.text(pay, R.id.text_name));
        // The balance is read before paying so a drop of exactly 999 can be checked, with 0.001
        // allowed for double rounding.
        double before = TestSupport.account().getAccount_money();
        // Paying with 乐购币 covers the whole price in coins, so the cash part falls to ¥0.
        TestSupport.tap(pay.findViewById(R.id.cpay_bt_legoubi));
        assertEquals("¥0", TestSupport.text(pay, R.id.tv_total_rmb));
        TestSupport.tap(pay.findViewById(R.id.tv_sub_order));
        TestSupport.payPassword("123456");
        TestSupport.waitFor(pay::isFinishing);
        // A paid order opens the order list with the type extra set to 2.
        Intent orders = shadowOf(pay).getNextStartedActivity();
        assertEquals(ShopOrderListActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(2, orders.getIntExtra("type", 0));
        assertEquals(before - 999, TestSupport.account().getAccount_money(), 0.001);

        // A new 我的矿机 screen lists the bought miner under its miner name 大型矿机, not the goods name;
        // its last text is the purchase time.
        MyMinerActivity mine = Robolectric.buildActivity(MyMinerActivity.class).setup().get();
        ListView using = MyMinerActivityTest.list(mine, MyMinerUsingFragment.class, R.id.lv_miner1);
        List<String> row = MyMinerActivityTest.row(using, "大型矿机");
        assertTrue(row.toString(), row.contains("使用中") && row.contains("数量：1台") && row.get(row.size() - 1).startsWith("购买时间："));
    }

    @Test
    public void aSizeMustBeChosenAndAnAddressGiven() {
        MinerBuyActivity buy = buy(MAKER, "95001", "1");
        // With no size chosen, submitting is refused before any other check.
        TestSupport.tap(buy.findViewById(R.id.tv_bt_buyminer));
        assertEquals("请选择商品", TestSupport.latestDialogText());

        // This account has no saved address, so the address line shows its prompt instead.
        MinerBuyActivity noAddress = buy("13800019003", "95001", "1");
        assertEquals("请选择收货地址", TestSupport.text(noAddress, R.id.tv_receive_address));
        chooseSize(noAddress, 0);
        TestSupport.tap(noAddress.findViewById(R.id.tv_bt_buyminer));
        assertEquals("请添加地址", TestSupport.latestDialogText());
    }

    @Test
    public void aPlainMemberGivesRealNameAndIdNumberAndPaysOnlyWithEnoughCoins() {
        MinerBuyActivity buy = buy(MEMBER, "95001", "1");
        // For a plain member the real-name and ID block ll_fan is shown and must be filled before
        // ordering.
        assertEquals(View.VISIBLE, buy.findViewById(R.id.ll_fan).getVisibility());
        chooseSize(buy, 0);
        TestSupport.tap(buy.findViewById(R.id.tv_bt_buyminer));
        assertEquals("请填写真实姓名", TestSupport.latestDialogText());
        ((EditText) buy.findViewById(R.id.et_rn)).setText("周新人");
        ((EditText) buy.findViewById(R.id.et_id)).setText("110105194912310021");
        TestSupport.tap(buy.findViewById(R.id.tv_bt_buyminer));
        // The screen validates the ID number itself; changing only the last character to X below
        // turns this rejected number into an accepted one.
        assertEquals("身份证无效，不是合法的身份证号码", TestSupport.latestDialogText());

        ((EditText) buy.findViewById(R.id.et_id)).setText("11010519491231002X");
        // With name and ID accepted, the order goes through to the pay screen.
        ComfirmPayMinerOrderActivity pay = order(buy);
        TestSupport.tap(pay.findViewById(R.id.cpay_bt_legoubi));
        TestSupport.tap(pay.findViewById(R.id.tv_sub_order));
        // MEMBER's 100 乐购币 do not cover the order, so submitting with coin payment is refused.
        assertEquals("乐购币不足", TestSupport.latestDialogText());
    }

    @Test
    public void onlyAMinerOwnerBuysAtTheMixedPrice() {
        // Goods 95002 is priced as a mix of 乐享金, 乐钻 and cash, and for it the screen shows the 乐钻
        // row.
        MinerBuyActivity buy = buy(MEMBER, "95002", "2");
        assertEquals("200乐享金+10乐钻+¥99", TestSupport.text(buy, R.id.tv_buy_miner_price));
        assertEquals(View.VISIBLE, buy.findViewById(R.id.ll_enjoy_diamond).getVisibility());
        chooseSize(buy, 0);
        TestSupport.tap(buy.findViewById(R.id.tv_bt_buyminer));
        // MEMBER owns no miner, so the mixed-price order is refused on submit even with a size
        // chosen.
        assertEquals("你不是矿主，请成为矿主后再购买", TestSupport.latestDialogText());
    }
}
