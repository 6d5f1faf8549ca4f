/*
 * Opens the shop page with a shop id in the "id" extra, then waits until the shop name has been
 * filled in before asserting. The tests cover the shop's details and goods grid, following the
 * shop, the share dialog, and filtering by category on the "more" screen. Follow state comes from
 * the backend, so the follow test reads whatever state it finds and checks the change relative to
 * it.
 */
package com.solveto.lebuy.activity.leshop;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.bean.BusTypeBean;
import com.solveto.lebuy.bean.GoodsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.solveto.lebuy.TestSupport.follow;
import static com.solveto.lebuy.TestSupport.waitFor;
import static com.solveto.lebuy.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopDetailActivityTest {

    /** Opens a shop's page as the goods page's "进入店铺" does. */
    private static ShopDetailActivity open(String shopId) {
        Intent intent = new Intent();
        intent.putExtra("id", shopId);
        ShopDetailActivity shop = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        final TextView name = shop.findViewById(R.id.shopdetail_tv_name);
        // The name text is the sign the shop reply has been applied, so callers can read the other
        // fields and the grid without waiting again.
        waitFor(() -> name.getText().length() > 0);
        return shop;
    }

    private static List<String> names(GridView grid) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            if (item != null) out.add(((GoodsBean) item).getGoodsName());
        }
        return out;
    }

    /**
     * Parses the count from text like "12人关注" by stripping the suffix. Any other format throws
     * NumberFormatException.
     */
    private static int careCount(ShopDetailActivity shop) {
        String text = ((TextView) shop.findViewById(R.id.shopdetail_tv_care)).getText().toString();
        return Integer.parseInt(text.replace("人关注", ""));
    }

    /**
     * Uses Robolectric's drawable shadow to get the resource id the icon was created from, which
     * can be compared with R.drawable values.
     */
    private static int careIcon(ShopDetailActivity shop) {
        return shadowOf(((ImageView) shop.findViewById(R.id.shopdetail_iv_care)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void shopPageShowsTheShopAndItsGoodsAndFollowToggles() {
        // Following a shop needs a logged-in user.
        TestSupport.login();
        final ShopDetailActivity shop = open("30002");
        assertEquals("李会员的茶食铺", ((TextView) shop.findViewById(R.id.shopdetail_tv_title)).getText().toString());
        assertEquals("浙江省宁波市", ((TextView) shop.findViewById(R.id.shopdetail_tv_area)).getText().toString());
        assertEquals("好茶配好零食", ((TextView) shop.findViewById(R.id.shopdetail_tv_detail)).getText().toString());
        GridView grid = shop.findViewById(R.id.shopdetail_gv);
        assertEquals("[校园电水壶, 手工牛轧糖, 红茶礼盒]", names(grid).toString());

        // The starting state is read from the page, not assumed. If the shop is already followed,
        // a click should lower the count by one and show the unchecked icon; otherwise it should
        // raise the count by one and show the checked icon.
        final int count = careCount(shop);
        final boolean cared = careIcon(shop) == R.drawable.ico_buscare_checked;
        shop.findViewById(R.id.shopdetail_bt_care).performClick();
        // The toggle completes asynchronously, so the test waits for the count to change before
        // comparing.
        waitFor(() -> careCount(shop) != count);
        assertEquals(cared ? count - 1 : count + 1, careCount(shop));
        assertEquals(cared ? R.drawable.ico_buscare : R.drawable.ico_buscare_checked, careIcon(shop));

        // the count comes back from the backend as the page shows it
        ShopDetailActivity again = open("30002");
        assertEquals(careCount(shop), careCount(again));

        // Position 2 is the third goods item. Clicking it opens the goods detail page, with that
        // item's id in the "id" extra.
        grid.performItemClick(null, 2, 2);
        Intent goods = shadowOf(shop).getNextStartedActivity();
        assertEquals(TescoGoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("50101", goods.getStringExtra("id"));
    }

    @Test
    public void shareGoesToTheChosenPlatform() {
        TestSupport.login();
        ShopDetailActivity shop = open("30001");
        // The share button shows a MaterialDialog. Idling the looper lets the dialog appear before
        // getLatestDialog reads it.
        shop.findViewById(R.id.shopdetail_bt_share).performClick();
        ShadowLooper.idleMainLooper();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("分享到", dialog.getTitleView().getText().toString());
        assertEquals("[微信好友, 微信朋友圈]", dialog.getItems().toString());
        // The dialog lists its items in a RecyclerView, so the first platform is clicked through
        // its view holder at position 0.
        dialog.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        // the app's toasts carry their own view
        assertEquals("[分享成功]", texts(ShadowToast.getLatestToast().getView()).toString());
    }

    @Test
    public void moreListsTheShopsGoodsBySubCategory() {
        ShopDetailActivity shop = open("30002");
        shop.findViewById(R.id.shopdetail_bt_more).performClick();
        ShopMoreActivity more = follow(shop, ShopMoreActivity.class);
        final GridView grid = more.findViewById(R.id.shopmore_gv);
        waitFor(() -> grid.getAdapter().getItem(0) != null);
        assertEquals("[校园电水壶, 手工牛轧糖, 红茶礼盒]", names(grid).toString());

        // The menu button opens the category list; draining the looper lets it fill before its
        // adapter is read.
        more.findViewById(R.id.shopmore_bt_menu).performClick();
        ShadowLooper.idleMainLooper();
        final ListView categories = more.findViewById(R.id.shopmore_lv_menu1);
        // the shop sells in 厨房餐具 and 食品饮料; the sub-categories of the first are shown
        assertEquals(2, categories.getAdapter().getCount());
        // Position 1 is the second entry. Its sub-categories load asynchronously into the second
        // list, so the wait checks both the count and the first name, which tells a fresh list
        // from an earlier one.
        categories.performItemClick(null, 1, 1);
        final GridView subs = more.findViewById(R.id.shopmore_lv_menu2);
        waitFor(() -> subs.getAdapter().getCount() == 2 && "茶叶".equals(
                ((BusTypeBean) subs.getAdapter().getItem(0)).getTypeName()));
        // Choosing the first sub-category filters the goods grid. A count of one is the sign the
        // filtered list has replaced the three-item one.
        subs.performItemClick(null, 0, 0);
        waitFor(() -> grid.getAdapter().getCount() == 1);
        assertEquals("[红茶礼盒]", names(grid).toString());
    }
}
