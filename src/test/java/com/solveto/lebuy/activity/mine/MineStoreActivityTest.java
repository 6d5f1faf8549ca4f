/*
 * Opens the shop owner's own shop from the main screen's mine tab and checks its header, goods
 * grid, follow toggle and the pages it opens. careCount parses the follower number out of the
 * "N人关注" label, careIcon reads which drawable resource the follow icon was made from, and loaded
 * waits until that label is filled. The follow check works from whatever state the shop starts in:
 * it reads the count and icon, taps once, expects a change of one in the matching direction, then
 * rebuilds the page to show the change was kept.
 */
package com.solveto.lebuy.activity.mine;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.activity.MainActivity;
import com.solveto.lebuy.activity.leshop.ShopMoreActivity;
import com.solveto.lebuy.activity.leshop.TescoGoodsDetailActivity;
import com.solveto.lebuy.bean.GoodsBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solveto.lebuy.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The shop owner's own shop page, opened from the mine tab's 我的店铺. */
@RunWith(RobolectricTestRunner.class)
public class MineStoreActivityTest {

    @Before
    public void loggedOut() {
        SPUtils.getInstance("user").clear();
        SPUtils.getInstance("tokenId").clear();
    }

    @After
    public void letRequestsLand() {
        TestSupport.letRequestsLand();
    }

    private static int careCount(MineStoreActivity store) {
        // For example, "12人关注" gives 12. The label must already end in 人关注, since any other text
        // would make parseInt throw; this is why pages go through loaded first.
        return Integer.parseInt(TestSupport.text(store, R.id.shopdetail_tv_care).replace("人关注", ""));
    }

    private static int careIcon(MineStoreActivity store) {
        // Compares the resource id the drawable was created from, so the check does not depend on
        // how the image is drawn.
        return shadowOf(((ImageView) store.findViewById(R.id.shopdetail_iv_care)).getDrawable()).getCreatedFromResId();
    }

    private static MineStoreActivity loaded(MineStoreActivity store) {
        waitFor(() -> TestSupport.text(store, R.id.shopdetail_tv_care).endsWith("人关注"));
        return store;
    }

    @Test
    public void mineTabOpensTheOwnersShopWhoseFollowStateSticks() {
        TestSupport.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.tap(main.findViewById(R.id.main_bt_tabmine));
        // The owner's name must appear on the mine tab before the store entry is tapped, so the
        // user data is known to be loaded.
        waitFor(() -> "张店主".equals(((TextView) main.findViewById(R.id.mine_tv_name)).getText().toString()));
        TestSupport.tap(main.findViewById(R.id.mine_store));
        MineStoreActivity store = loaded(TestSupport.follow(main, MineStoreActivity.class));

        assertEquals("张店主的好物小店", TestSupport.text(store, R.id.toolbar_title));
        assertEquals("浙江省杭州市", TestSupport.text(store, R.id.shopdetail_tv_area));
        assertEquals("精选日用好物", TestSupport.text(store, R.id.shopdetail_tv_detail));
        GridView grid = store.findViewById(R.id.shopdetail_gv);
        assertEquals("创客专享茶具套装", ((GoodsBean) grid.getAdapter().getItem(0)).getGoodsName());

        int count = careCount(store);
        // The starting follow state is read from the icon rather than assumed, since an earlier
        // run may have left the shop followed.
        boolean cared = careIcon(store) == R.drawable.ico_buscare_checked;
        TestSupport.tap(store.findViewById(R.id.shopdetail_bt_care));
        waitFor(() -> careCount(store) != count);
        // For example, with a count of 12 the tap gives 11 if the shop was followed and 13 if it
        // was not.
        assertEquals(cared ? count - 1 : count + 1, careCount(store));
        // A new instance loads everything again, so the matching count and icon show the follow
        // state was saved, not only drawn on the first page.
        MineStoreActivity again = loaded(Robolectric.buildActivity(MineStoreActivity.class).setup().get());
        assertEquals(careCount(store), careCount(again));
        assertEquals(careIcon(store), careIcon(again));

        TestSupport.tap(store.findViewById(R.id.shopdetail_bt_more));
        assertEquals("30001", TestSupport.follow(store, ShopMoreActivity.class).getIntent().getStringExtra("id"));
        // Clicking grid position 0 starts the goods detail. Its intent is read from the shadow
        // queue and must carry the goods id and the same shop id that the more page got.
        grid.performItemClick(null, 0, 0);
        Intent goods = shadowOf(store).getNextStartedActivity();
        assertEquals(TescoGoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("50104", goods.getStringExtra("id"));
        assertEquals("30001", goods.getStringExtra("shopId"));
    }
}
