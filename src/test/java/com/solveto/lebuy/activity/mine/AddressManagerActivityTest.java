/*
 * Covers the address list screen and the add and edit screens it opens, against the backend, with
 * one account per test so their addresses don't mix. The helpers open the list and wait for its
 * adapter to hold data, and find a row by recipient name by building each row from the adapter.
 * They also pick a region in the popup by position, confirm the newest dialog, and bring the list
 * back to the front with pause and resume. A default row shows the moren view and hides the
 * set-default button bt. The last test deletes one address from two list screens and checks that
 * the second delete still ends its loading dialog.
 */
package com.solveto.lebuy.activity.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.adapter.BasicAdapter;
import com.solveto.lebuy.controller.UserAddressController;
import com.solveto.lebuy.widget.ProgressDialogWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Managing delivery addresses: the list (Mine → 地址管理), adding, editing, default, deleting. */
@RunWith(RobolectricTestRunner.class)
public class AddressManagerActivityTest {

    /** The list screen once its addresses have loaded (the adapter holds a list). */
    static ActivityController<AddressManagerActivity> open() {
        ActivityController<AddressManagerActivity> controller = Robolectric.buildActivity(AddressManagerActivity.class).setup();
        ListView lv = controller.get().findViewById(R.id.addmanager_lv);
        // The adapter's list is null until the first load returns, so non-null means loading is
        // done, even when the list is empty.
        TestSupport.waitFor(() -> ((BasicAdapter<?>) lv.getAdapter()).getList() != null);
        return controller;
    }

    /** The row of the address with that recipient, as the list shows it, or null. */
    static View row(AddressManagerActivity manager, String name) {
        ListView lv = manager.findViewById(R.id.addmanager_lv);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Passing no view to recycle builds a fresh row from the adapter's current data on
            // each call, so callers look a row up again after a change.
            View row = lv.getAdapter().getView(i, null, lv);
            TextView n = row.findViewById(R.id.name);
            // Rows without a name view are skipped, and an unmatched name falls through to null.
            if (n != null && name.equals(n.getText().toString())) return row;
        }
        return null;
    }

    /** Picks province, city and district by position in the region picker the area field opens. */
    static void pickRegion(View area, int province, int city, int district) {
        TestSupport.tap(area);
        // The region picker is taken as the application's newest popup window.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        ListView lv = pop.getContentView().findViewById(R.id.lv);
        // The same ListView takes the province, city and district clicks in turn, and the popup
        // must be closed after the third.
        lv.performItemClick(null, province, province);
        lv.performItemClick(null, city, city);
        lv.performItemClick(null, district, district);
        assertTrue(!pop.isShowing());
    }

    static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The list screen coming back to the front, as after a screen it opened closes. */
    static void back(ActivityController<AddressManagerActivity> controller) {
        // Pausing and resuming the list, as when a screen it opened closes, is what the tests rely
        // on to see the list reloaded.
        controller.pause().resume();
    }

    @Test
    public void addedAddressShowsInTheListAsTheDefault() {
        TestSupport.login("13800012101", TestSupport.PASSWORD);
        ActivityController<AddressManagerActivity> controller = open();
        AddressManagerActivity manager = controller.get();
        assertNull(row(manager, "吴新址"));

        TestSupport.tap(manager.findViewById(R.id.addmanager_bt_add));
        AddAddressActivity add = TestSupport.follow(manager, AddAddressActivity.class);
        View form = add.getWindow().getDecorView();
        TestSupport.type(form, R.id.addaddress_ed_name, "吴新址");
        TestSupport.type(form, R.id.addaddress_ed_tel, "13800012101");
        // Positions 2, 0 and 1 select the area text checked on the next line.
        pickRegion(add.findViewById(R.id.addaddress_tv_area), 2, 0, 1);
        assertEquals("浙江省杭州市西湖区", TestSupport.text(form, R.id.addaddress_tv_area));
        TestSupport.type(form, R.id.addaddress_ed_add, "文三路 8 号");
        TestSupport.type(form, R.id.addaddress_ed_zip, "310012");
        TestSupport.tap(add.findViewById(R.id.addaddress_bt_ok));
        TestSupport.waitFor(() -> "新增收货地址成功".equals(TestSupport.latestDialogText()));
        confirm();
        assertTrue(add.isFinishing());

        back(controller);
        TestSupport.waitFor(() -> row(manager, "吴新址") != null);
        View row = row(manager, "吴新址");
        assertEquals("13800012101", TestSupport.text(row, R.id.tel));
        // The row shows the region and the detail address joined by two spaces.
        assertEquals("浙江省杭州市西湖区  文三路 8 号", TestSupport.text(row, R.id.add));
        assertEquals("310012", TestSupport.text(row, R.id.num));
        // A new address comes out as the default: the moren view is visible and the set-default
        // button is gone.
        assertEquals(View.VISIBLE, row.findViewById(R.id.moren).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.bt).getVisibility());
    }

    @Test
    public void secondAddressBecomesTheDefault() {
        TestSupport.login("13800012102", TestSupport.PASSWORD);
        AddressManagerActivity manager = open().get();
        View second = row(manager, "郑小默");
        // This account starts with two addresses, 郑默认 as the default and 郑小默 as the other one.
        assertEquals(View.INVISIBLE, second.findViewById(R.id.moren).getVisibility());

        second.findViewById(R.id.bt).performClick();
        TestSupport.waitFor(() -> row(manager, "郑小默").findViewById(R.id.moren).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(manager, "郑小默").findViewById(R.id.bt).getVisibility());
        assertEquals(View.INVISIBLE, row(manager, "郑默认").findViewById(R.id.moren).getVisibility());
        assertEquals(View.VISIBLE, row(manager, "郑默认").findViewById(R.id.bt).getVisibility());
    }

    @Test
    public void editedAddressShowsItsNewRegionThenDeletingTheOtherLeavesIt() {
        TestSupport.login("13800012103", TestSupport.PASSWORD);
        ActivityController<AddressManagerActivity> controller = open();
        AddressManagerActivity manager = controller.get();

        row(manager, "冯小改").findViewById(R.id.edit).performClick();
        EditAddressActivity edit = TestSupport.follow(manager, EditAddressActivity.class);
        View form = edit.getWindow().getDecorView();
        assertEquals("广东省深圳市南山区", TestSupport.text(form, R.id.editaddress_tv_area));
        assertEquals("科技园 32 号", TestSupport.text(form, R.id.editaddress_ed_add));
        pickRegion(edit.findViewById(R.id.editaddress_tv_area), 4, 0, 1);
        TestSupport.type(form, R.id.editaddress_ed_add, "科华北路 33 号");
        TestSupport.tap(edit.findViewById(R.id.editaddress_bt_default));
        TestSupport.tap(edit.findViewById(R.id.editaddress_bt_ok));
        TestSupport.waitFor(() -> "编辑收货地址成功".equals(TestSupport.latestDialogText()));
        confirm();
        assertTrue(edit.isFinishing());

        back(controller);
        // The list reloads after resuming, so the wait polls until the edited row shows the new
        // region and detail.
        TestSupport.waitFor(() -> "四川省成都市武侯区  科华北路 33 号".equals(TestSupport.text(row(manager, "冯小改"), R.id.add)));
        assertEquals(View.VISIBLE, row(manager, "冯小改").findViewById(R.id.moren).getVisibility());

        row(manager, "冯改址").findViewById(R.id.delete).performClick();
        assertEquals("确定要删除吗？", TestSupport.latestDialogText());
        confirm();
        TestSupport.waitFor(() -> row(manager, "冯改址") == null);
        // Only the edited address remains after the delete.
        assertEquals(1, ((ListView) manager.findViewById(R.id.addmanager_lv)).getAdapter().getCount());
    }

    @Test
    public void deletingAnAddressAlreadyDeletedElsewhereEndsTheLoading() {
        TestSupport.login("13800012105", TestSupport.PASSWORD);
        // Adds a third address straight through UserAddressController with the stored token, so
        // both list screens opened next load it.
        UserAddressController.add(SPUtils.getInstance("tokenId").getString("tokenId"), "{\"id\":\"\",\"userId\":\"12105\","
                + "\"recipientName\":\"褚旧址\",\"phone\":\"13800012105\",\"province\":\"330000\",\"city\":\"330100\","
                + "\"area\":\"330106\",\"detailAddress\":\"文一路 5 号\",\"zipCode\":\"\",\"isDefault\":\"0\"}");
        // Both screens load the same list; deleting through the second one leaves the first
        // holding a row the server no longer has.
        AddressManagerActivity stale = open().get();
        AddressManagerActivity other = open().get();
        row(other, "褚旧址").findViewById(R.id.delete).performClick();
        confirm();
        TestSupport.waitFor(() -> row(other, "褚旧址") == null);

        row(stale, "褚旧址").findViewById(R.id.delete).performClick();
        confirm();
        // Once the second delete's reply has landed and a second of looper time has run, no
        // progress dialog may still be showing.
        TestSupport.letRequestsLand();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialogWidget && d.isShowing()));
    }
}
