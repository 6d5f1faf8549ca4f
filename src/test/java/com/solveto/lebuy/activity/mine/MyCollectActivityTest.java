/*
 * Checks the collections screen, whose three pages are fragments: merchants, goods and shops.
 * Items are collected first through the same controller call the detail screens use, with the
 * saved token. `list` finds a page's fragment and its list view (a grid for goods), and `rows`
 * waits for that page's load and rebuilds every row's texts. The tests cover each tab's contents,
 * opening a goods item, removing one in edit mode with the choice persisting, loading past the
 * first page of ten by scrolling, and an expired token sending the user to login.
 */
package com.solveto.lebuy.activity.mine;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ScrollView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.activity.leshop.TescoGoodsDetailActivity;
import com.solveto.lebuy.activity.login.LoginActivity;
import com.solveto.lebuy.adapter.BasicAdapter;
import com.solveto.lebuy.bean.UserBean;
import com.solveto.lebuy.controller.UserCollectionController;
import com.solveto.lebuy.fragment.mine.MyCollectFragment1;
import com.solveto.lebuy.fragment.mine.MyCollectFragment2;
import com.solveto.lebuy.fragment.mine.MyCollectFragment3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** My collections (Mine → 我的收藏): merchants, goods and shops under their tabs; removing in edit mode. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {

    /** Collects an item as the detail screens' collect buttons do. */
    private static void collect(UserBean user, String colleType, String id) {
        // Builds the same JSON body the collect buttons send: the kind of item, its id and the
        // member's id.
        JSONObject json = new JSONObject();
        json.put("colleType", colleType);
        json.put("goodsId", id);
        json.put("userId", user.getId());
        // The call toggles, so collecting an item that is already collected removes it; the second
        // test relies on this.
        String reply = UserCollectionController.collecttoggle(json.toString(), SPUtils.getInstance("tokenId").getString("tokenId"));
        // Any reply code but "200" fails here, before the screen is opened.
        assertEquals("200", JSONObject.parseObject(reply).getString("code"));
    }

    private static AdapterView<?> list(MyCollectActivity activity, Class<? extends Fragment> page) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                // The goods page lays items out in a grid with id gv, the others in a list with id
                // lv.
                return f.getView().findViewById(page == MyCollectFragment2.class ? R.id.gv : R.id.lv);
            }
        }
        // Reached when the fragment is not attached, for example before its tab has ever been
        // created.
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** Waits for the page's load, then gives each row's texts. */
    private static List<List<String>> rows(AdapterView<?> list) {
        // A non-null adapter list marks a finished load; rows are then rebuilt with a null
        // convertView, so all of them are read.
        TestSupport.waitFor(() -> ((BasicAdapter<?>) list.getAdapter()).getList() != null);
        List<?> shown = ((BasicAdapter<?>) list.getAdapter()).getList();
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < shown.size(); i++) {
            out.add(TestSupport.texts(((ListAdapter) list.getAdapter()).getView(i, null, list)));
        }
        return out;
    }

    @Test
    public void collectedItemsShowUnderTheirKindAndRemovingOneTakesItAway() {
        UserBean user = TestSupport.login("13800023001", TestSupport.PASSWORD);
        // One item of each of the four kinds; kinds 2 and 3 both land on the goods tab, 1 on
        // merchants and 4 on shops.
        collect(user, "1", "40002");
        collect(user, "2", "55001");
        collect(user, "3", "50003");
        collect(user, "4", "30001");

        MyCollectActivity activity = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        List<List<String>> merchants = rows(list(activity, MyCollectFragment1.class));
        assertEquals(Arrays.asList(Arrays.asList("一碗面馆", "延安路 25 号", "联盟商家")), merchants);

        AdapterView<?> goodsGrid = list(activity, MyCollectFragment2.class);
        TestSupport.waitFor(() -> ((BasicAdapter<?>) goodsGrid.getAdapter()).getList() != null);
        // The goods page has already loaded once during setup; tapping its tab starts another
        // load.
        Object firstLoad = ((BasicAdapter<?>) goodsGrid.getAdapter()).getList();
        TestSupport.tap(activity.findViewById(R.id.mycollect_bt2));
        // Compares by reference, so a reload is noticed even when it returns the same contents.
        TestSupport.waitFor(() -> ((BasicAdapter<?>) goodsGrid.getAdapter()).getList() != firstLoad);
        List<List<String>> goods = rows(goodsGrid);
        assertEquals(Arrays.asList(Arrays.asList("保温饭盒", "¥68.00", "乐惠购"), Arrays.asList("香薰蜡烛", "乐享购")), goods);
        goodsGrid.performItemClick(null, 0, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TescoGoodsDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The first goods cell opens the goods detail screen with both the goods id and its shop
        // id.
        assertEquals("50003", opened.getStringExtra("id"));
        assertEquals("30001", opened.getStringExtra("shopId"));

        TestSupport.tap(activity.findViewById(R.id.mycollect_bt3));
        List<List<String>> shops = rows(list(activity, MyCollectFragment3.class));
        assertEquals(Arrays.asList(Arrays.asList("张店主的好物小店", "精选日用好物", "商城店铺")), shops);

        // edit mode: each cell offers 取消收藏; cancelling the question keeps the item, confirming removes it
        TestSupport.tap(activity.findViewById(R.id.mycollect_bt2));
        // Switches the grid into edit mode, in which every cell shows its del control.
        TestSupport.tap(activity.findViewById(R.id.mycollect_bt_clear));
        View cell = ((ListAdapter) goodsGrid.getAdapter()).getView(0, null, goodsGrid);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.del).getVisibility());
        cell.findViewById(R.id.del).performClick();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定取消收藏吗", TestSupport.latestDialogText());
        // Cancelling the confirm dialog leaves both items in place.
        ask.getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(2, goodsGrid.getAdapter().getCount());

        ((ListAdapter) goodsGrid.getAdapter()).getView(0, null, goodsGrid).findViewById(R.id.del).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming sends a removal request, so the count drops only after the reply arrives.
        TestSupport.waitFor(() -> goodsGrid.getAdapter().getCount() == 1);
        assertEquals("香薰蜡烛", rows(goodsGrid).get(0).get(0));

        // opened again, the goods tab holds only what is still collected
        MyCollectActivity again = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        // The merchants page is loaded first, as the opening screen does, before the goods page is
        // read.
        rows(list(again, MyCollectFragment1.class));
        List<List<String>> left = rows(list(again, MyCollectFragment2.class));
        assertEquals(1, left.size());
        assertEquals("香薰蜡烛", left.get(0).get(0));
    }

    @Test
    public void scrollingToTheEndLoadsTheGoodsBeyondTheFirstTen() {
        UserBean user = TestSupport.login("13800023002", TestSupport.PASSWORD);
        for (String id : new String[]{"50001", "50002", "50003", "50004", "50005", "50006", "50007",
                "55001", "55002", "55003", "55004"}) {
            JSONObject json = new JSONObject();
            // Ids starting with 55 are collected as kind 2, the rest as kind 3.
            json.put("colleType", id.startsWith("55") ? "2" : "3");
            json.put("goodsId", id);
            json.put("userId", user.getId());
            String token = SPUtils.getInstance("tokenId").getString("tokenId");
            // Toggles each item and reads data.collected; false means it was already collected and
            // has just been removed, so it is collected again. Either way all eleven end up
            // collected.
            if (!JSONObject.parseObject(UserCollectionController.collecttoggle(json.toString(), token))
                    .getJSONObject("data").getBooleanValue("collected")) {
                collect(user, json.getString("colleType"), id);
            }
        }

        MyCollectActivity activity = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        TestSupport.tap(activity.findViewById(R.id.mycollect_bt2));
        AdapterView<?> goodsGrid = list(activity, MyCollectFragment2.class);
        // The first page holds ten of the eleven items.
        TestSupport.waitFor(() -> goodsGrid.getAdapter().getCount() == 10);
        ScrollView scroll = activity.findViewById(R.id.lsv);
        TestSupport.letRequestsLand();
        // Scrolling the ScrollView by its child's full height reaches the end, which loads the
        // next page and brings the count to 11.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        TestSupport.waitFor(() -> goodsGrid.getAdapter().getCount() == 11);
    }

    @Test
    public void anExpiredLoginAsksToLogInAgain() {
        TestSupport.login("13800023001", TestSupport.PASSWORD);
        // The profile stays saved, but the stored token is replaced with one the server rejects.
        SPUtils.getInstance("tokenId").put("tokenId", "expired");

        MyCollectActivity activity = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        View empty = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyCollectFragment2).findFirst().get().getView().findViewById(R.id.nullview);
        // With the token refused, the goods page shows its empty view instead of a grid.
        TestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        rows(list(activity, MyCollectFragment1.class));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SPUtils.getInstance("tokenId").getString("tokenId"));
        // Besides opening login, the rejection clears the stored token to an empty string and
        // leaves the screen's user without an id.
        assertNull(activity.getUser_2().getId());
    }
}
