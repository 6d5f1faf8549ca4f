/*
 * Checks AddAddressActivity's validation with a logged-in account. Submitting an empty form names
 * the first missing field, and filling the fields in form order moves the prompt on to the next
 * one: name, phone, region, then detail. A complete form with a seven-digit phone passes the local
 * checks and gets the server's phone message instead, and the screen stays open. Region selection
 * reuses AddressManagerActivityTest.pickRegion.
 */
package com.solveto.lebuy.activity.mine;

import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The checks of the new-address form (opened from the address list and the order screens). */
@RunWith(RobolectricTestRunner.class)
public class AddAddressActivityTest {

    @Test
    public void emptyFieldsAreNamedOneByOneInFormOrder() {
        TestSupport.login("13800012101", TestSupport.PASSWORD);
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();

        TestSupport.tap(add.findViewById(R.id.addaddress_bt_ok));
        // Each prompt is read straight after its tap without waiting, so these prompts come from
        // checks made on the screen itself.
        assertEquals("请先输入姓名", TestSupport.latestDialogText());
        // The form fields are reached through the window's decor view.
        TestSupport.type(add.getWindow().getDecorView(), R.id.addaddress_ed_name, "吴新址");
        TestSupport.tap(add.findViewById(R.id.addaddress_bt_ok));
        assertEquals("请先输入电话号码", TestSupport.latestDialogText());
        TestSupport.type(add.getWindow().getDecorView(), R.id.addaddress_ed_tel, "13800012101");
        TestSupport.tap(add.findViewById(R.id.addaddress_bt_ok));
        assertEquals("请先选择所在区域", TestSupport.latestDialogText());
        AddressManagerActivityTest.pickRegion(add.findViewById(R.id.addaddress_tv_area), 0, 0, 0);
        TestSupport.tap(add.findViewById(R.id.addaddress_bt_ok));
        assertEquals("请先输入详细地址", TestSupport.latestDialogText());
        assertFalse(add.isFinishing());
    }

    @Test
    public void invalidMobileGetsTheServersMessage() {
        TestSupport.login("13800012101", TestSupport.PASSWORD);
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        TestSupport.type(add.getWindow().getDecorView(), R.id.addaddress_ed_name, "吴新址");
        // "1380001" has only seven digits; it gets past the local checks, and the server's reply
        // has to be waited for.
        TestSupport.type(add.getWindow().getDecorView(), R.id.addaddress_ed_tel, "1380001");
        AddressManagerActivityTest.pickRegion(add.findViewById(R.id.addaddress_tv_area), 0, 0, 0);
        TestSupport.type(add.getWindow().getDecorView(), R.id.addaddress_ed_add, "东长安街 1 号");

        TestSupport.tap(add.findViewById(R.id.addaddress_bt_ok));
        TestSupport.waitFor(() -> "请填写正确手机号码".equals(TestSupport.latestDialogText()));
        assertFalse(add.isFinishing());
    }
}
