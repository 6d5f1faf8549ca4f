/*
 * Checks that a member can renew their own role from the intention hub and pay with WeChat. Each
 * test starts logged out, logs in, opens the hub and follows it to the renewal screen. The
 * screen's activity is kept in a field so the shared pay listener registry can drop it afterwards.
 * The flow shows the member's identity, hides the maker option, and requires the agreement before
 * paying.
 */
package com.solveto.lebuy.activity.mine;

import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.activity.home.ToBeMakerActivityTest;
import com.solveto.lebuy.utils.wechatpay.PayListenerUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Renewing one's own role (Mine → 意向申请 → 开通或续费 for a member), paid by WeChat. */
@RunWith(RobolectricTestRunner.class)
public class RenewMakerOrMemberActivityTest {

    /**
     * Set during the test and read in leave, where it is removed from the pay listener registry.
     */
    private RenewMakerOrMemberActivity renew;

    /**
     * Clearing both stores logs out any account left from an earlier test.
     */
    @Before
    public void loggedOut() {
        SPUtils.getInstance("user").clear();
        SPUtils.getInstance("tokenId").clear();
    }

    @After
    public void leave() {
        TestSupport.letRequestsLand();
        // The pay listener registry is obtained through getInstance, so a listener left in it
        // would still be there for later tests.
        PayListenerUtils.getInstance(null).removeListener(renew);
    }

    @Test
    public void memberRenewsTheirRoleThroughWechatAndStaysUnpaid() {
        TestSupport.login("13800016006", TestSupport.PASSWORD);
        IntentionApplyActivity hub = ToBeMakerActivityTest.hub("2");
        TestSupport.tap(hub.findViewById(R.id.intentionapply_bt1));
        renew = TestSupport.follow(hub, RenewMakerOrMemberActivity.class);
        assertEquals("真实姓名: 孙会员", TestSupport.text(renew, R.id.tv_realName));
        assertEquals("身份证号: 330106199003071236", TestSupport.text(renew, R.id.tv_idNum));
        // For this member the maker option is hidden; only the member renewal is offered.
        assertEquals(View.GONE, renew.findViewById(R.id.tv_maker).getVisibility());

        TestSupport.tap(renew.findViewById(R.id.tv_member));
        // Tapping renew before ticking the agreement only shows this prompt.
        assertEquals("请阅读并同意《乐购乐享会员创客开通协议》", TestSupport.latestDialogText());
        TestSupport.tap(renew.findViewById(R.id.maker_checkbox));
        ApplyPages.payByWechat(renew.findViewById(R.id.tv_member));
        // The member expiration date is read from the account after the WeChat flow.
        assertEquals("2025-01-31", TestSupport.account().getMember_expiration_date());
    }
}
