/*
 * Exercises the mall goods page under Robolectric. open builds the page with goods and shop id
 * extras and waits until the shop name is shown, the sign that the replies have been applied. The
 * tests check the shown prices and shop, and collecting against the backend's own record. They
 * also cover a deep link routed through the welcome screen, the menu and shop buttons, and the buy
 * button's rules: the purchase limit, out-of-stock and taken-down goods, goods reserved for
 * makers, and the logged-out case.
 */
package com.solveto.lebuy.activity.leshop;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SPUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.activity.WelcomeActivity;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.UserBean;
import com.solveto.lebuy.controller.UserCollectionController;
import com.solveto.lebuy.utils.JsonHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solveto.lebuy.TestSupport.latestDialogText;
import static com.solveto.lebuy.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TescoGoodsDetailActivityTest {

    /** Opens the goods page as the goods grids do, and waits until goods and shop are shown. */
    private static TescoGoodsDetailActivity open(String id, String shopId) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("shopId", shopId);
        final TescoGoodsDetailActivity page = Robolectric.buildActivity(TescoGoodsDetailActivity.class, intent).setup().get();
        final TextView shop = page.findViewById(R.id.bus_tv_name);
        waitFor(() -> shop.getText().length() > 0);
        return page;
    }

    /**
     * Uses Robolectric's drawable shadow to get the resource id the collect icon was created from.
     */
    private static int collectIcon(TescoGoodsDetailActivity page) {
        return shadowOf(((ImageView) page.findViewById(R.id.goodsdetail_iv_collect)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Asks the backend directly whether the user has collected the goods, passing "3" as the type
     * argument and the stored token. The Boolean data is unboxed on return, so a reply with null
     * data would throw NullPointerException.
     */
    private static boolean collected(UserBean user, String goodsId) {
        OkGoBean<Boolean> reply = JsonHelper.parse(UserCollectionController.iscollection(user.getId(), "3", goodsId,
                SPUtils.getInstance("tokenId").getString("tokenId")), new TypeReference<OkGoBean<Boolean>>() {
        });
        return reply.getData();
    }

    @Test
    public void goodsPageShowsGoodsAndShopAndCollectToggles() {
        UserBean user = TestSupport.login();
        // The collected state is read before the page opens, so the test works from whatever state
        // earlier runs left.
        final boolean before = collected(user, "50103");
        final TescoGoodsDetailActivity page = open("50103", "30002");
        assertEquals("校园电水壶", ((TextView) page.findViewById(R.id.goodsdetail_tv_name)).getText().toString());
        // The price is shown in both units; for this item 5.9 乐钻 and 59.0 元.
        assertEquals("5.9乐钻/59.0元", ((TextView) page.findViewById(R.id.tv_pay_type)).getText().toString());
        assertEquals("运费：包邮", ((TextView) page.findViewById(R.id.goodsdetail_tv_yunfei)).getText().toString());
        assertEquals("李会员的茶食铺", ((TextView) page.findViewById(R.id.bus_tv_name)).getText().toString());
        assertEquals("浙江省宁波市", ((TextView) page.findViewById(R.id.bus_tv_area)).getText().toString());
        assertEquals(before ? R.drawable.ico_collect_checked : R.drawable.ico_collect, collectIcon(page));

        // Each tap flips both the icon and the backend record. Two taps return both to where they
        // started, leaving the data as found.
        TestSupport.tap(page.findViewById(R.id.goodsdetail_bt_collect));
        waitFor(() -> collectIcon(page) == (before ? R.drawable.ico_collect : R.drawable.ico_collect_checked));
        assertEquals(!before, collected(user, "50103"));

        TestSupport.tap(page.findViewById(R.id.goodsdetail_bt_collect));
        waitFor(() -> collectIcon(page) == (before ? R.drawable.ico_collect_checked : R.drawable.ico_collect));
        assertEquals(before, collected(user, "50103"));
    }

    @Test
    public void aDeepLinkOpensTheGoodsPage() {
        // The link is handed to WelcomeActivity, which must start the goods page for the id in the
        // query; the page then shows that goods item's name and price.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("lebuy://lglxMLink?id=50005&shopId=30001"));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, link).setup().get();
        final TescoGoodsDetailActivity page = TestSupport.follow(welcome, TescoGoodsDetailActivity.class);
        final TextView name = page.findViewById(R.id.goodsdetail_tv_name);
        waitFor(() -> name.getText().length() > 0);
        assertEquals("有机绿茶", name.getText().toString());
        assertEquals("5.8乐钻/58.0元", ((TextView) page.findViewById(R.id.tv_pay_type)).getText().toString());
    }

    @Test
    public void shareMenuCategoriesAndShopOpen() {
        TestSupport.login();
        TescoGoodsDetailActivity page = open("50001", "30001");
        ListView comments = page.findViewById(R.id.goodsdetail_lv);
        // This goods item has at least two comments, so the comment section is visible.
        assertTrue(comments.getAdapter().getCount() >= 2);
        assertEquals(View.VISIBLE, page.findViewById(R.id.goodsdetail_ll_com).getVisibility());

        // The menu button reveals bt2 and bt4. bt4 shows the toast "成功了", and bt2 opens the
        // category screen.
        TestSupport.tap(page.findViewById(R.id.goodsdetail_bt_menu));
        TestSupport.tap(page.findViewById(R.id.bt4));
        assertEquals("成功了", ShadowToast.getTextOfLatestToast());

        TestSupport.tap(page.findViewById(R.id.bt2));
        assertEquals(GoodsSortActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // Entering the shop passes the shop id in "id", the same extra ShopDetailActivity is
        // opened with.
        TestSupport.tap(page.findViewById(R.id.bus_bt_enter));
        Intent shop = shadowOf(page).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("30001", shop.getStringExtra("id"));
    }

    @Test
    public void buyStartsTheOrderWithTheQuantityUpToTheLimit() {
        TestSupport.login();
        TescoGoodsDetailActivity page = open("50004", "30001");
        // Three add taps from 1 stop at 2, and the order screen is then started with that quantity
        // in "num".
        TestSupport.tap(page.findViewById(R.id.iv_goods_add));
        TestSupport.tap(page.findViewById(R.id.iv_goods_add));
        TestSupport.tap(page.findViewById(R.id.iv_goods_add));
        // 50004 is limited to 2 a person
        assertEquals("2", ((TextView) page.findViewById(R.id.tv_goods_num)).getText().toString());

        TestSupport.tap(page.findViewById(R.id.ceo_bt_pay));
        Intent order = shadowOf(page).getNextStartedActivity();
        assertEquals(TescoConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("50004", order.getStringExtra("id"));
        assertEquals(2, order.getIntExtra("num", 0));
    }

    @Test
    public void outOfStockGoodsCannotBeBought() {
        // With no user logged in, the buy tap still shows the out-of-stock message.
        TestSupport.loggedOut();
        TescoGoodsDetailActivity page = open("50102", "30002");
        // no comments yet: the comment section and its tab stay hidden
        assertEquals(View.GONE, page.findViewById(R.id.goodsdetail_ll_com).getVisibility());
        // The refusal is a dialog that is already showing right after the tap, so it is read
        // without waiting.
        TestSupport.tap(page.findViewById(R.id.ceo_bt_pay));
        assertEquals("断货，即将上新！", latestDialogText());
    }

    @Test
    public void buyingGoodsTakenDownOpensNothing() {
        TestSupport.login();
        Intent intent = new Intent();
        intent.putExtra("id", "50007");
        intent.putExtra("shopId", "30001");
        // Built without open, because open waits for a shop name. Here the test only waits for the
        // replies to land.
        TescoGoodsDetailActivity page = Robolectric.buildActivity(TescoGoodsDetailActivity.class, intent).setup().get();
        // 50007 is off the shelf: the goods reply is an error
        TestSupport.letRequestsLand();
        TestSupport.tap(page.findViewById(R.id.ceo_bt_pay));
        // With no goods loaded, the buy tap starts no screen.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void makersOnlyGoodsAreRefusedToAMember() {
        // This account is refused goods 50104; the refusal arrives asynchronously, so the dialog
        // text is waited on.
        TestSupport.login("13800000002", TestSupport.PASSWORD);
        TescoGoodsDetailActivity page = open("50104", "30001");
        TestSupport.tap(page.findViewById(R.id.ceo_bt_pay));
        waitFor(() -> "该商品为创客专享福利".equals(latestDialogText()));
    }

    @Test
    public void collectingAsksToLogInFirst() {
        // Logged out, a collect tap asks the user to log in first, and the icon stays unchecked.
        TestSupport.loggedOut();
        TescoGoodsDetailActivity page = open("50001", "30001");
        TestSupport.tap(page.findViewById(R.id.goodsdetail_bt_collect));
        assertEquals("您尚未登录是否立即登录？", latestDialogText());
        assertEquals(R.drawable.ico_collect, collectIcon(page));
    }
}
