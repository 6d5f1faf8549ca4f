/*
 * Drives the intention application form, reached through the hub screen, under Robolectric. Each
 * test logs a seed member in, opens the form, fills it by typing and by picker choices, taps
 * submit, and then checks the text of the latest dialog. Setup clears both preference stores so
 * every test starts logged out, and teardown lets pending requests finish before the next test
 * runs. The agent test submits twice, so the second submission must be refused as already pending.
 * The validation test submits an incomplete form one step at a time, which fixes the order of the
 * form's checks.
 */
package com.solveto.lebuy.activity.mine;

import com.blankj.utilcode.util.SPUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.activity.home.ToBeMakerActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Agent and partner intention applications (Mine → 意向申请 → 代理商、联盟商家意向申请). */
@RunWith(RobolectricTestRunner.class)
public class IntentionToApplyActivityTest {

    @Before
    public void loggedOut() {
        // Both the "user" and "tokenId" stores are cleared so a login from an earlier test cannot
        // carry over; each test then logs in for itself.
        SPUtils.getInstance("user").clear();
        SPUtils.getInstance("tokenId").clear();
    }

    @After
    public void letRequestsLand() {
        TestSupport.letRequestsLand();
    }

    private static IntentionToApplyActivity open() {
        // The hub comes from ToBeMakerActivityTest's helper, so both test classes reach it the
        // same way. The form is the activity that the hub's second button starts.
        IntentionApplyActivity hub = ToBeMakerActivityTest.hub("1");
        TestSupport.tap(hub.findViewById(R.id.intentionapply_bt2));
        return TestSupport.follow(hub, IntentionToApplyActivity.class);
    }

    /** Fills the form as an agent: 餐饮美食 / 快餐小吃 in 北京市 东城区. */
    private static IntentionToApplyActivity filledAgentForm() {
        IntentionToApplyActivity form = open();
        // Index 0 of the type picker is what makes this an agent application, as the ita_tv1
        // assertion below confirms.
        ApplyPages.choose(form.findViewById(R.id.ita_tv1), 0);
        TestSupport.type(form, R.id.ita_et1, "周记面馆");
        TestSupport.type(form, R.id.ita_et2, "13900016002");
        ApplyPages.choose(form.findViewById(R.id.ita_tv2), 0);
        // Index 1 of the second-level list gives 快餐小吃. Region index 0 fills three views at once
        // (province, city and district), which the assertion below joins with spaces.
        ApplyPages.choose(form.findViewById(R.id.ita_tv3), 1);
        ApplyPages.choose(form.findViewById(R.id.ita_tv4), 0);
        TestSupport.type(form, R.id.ita_et3, "东四北大街 12 号");
        assertEquals("代理商意向申请", TestSupport.text(form, R.id.ita_tv1));
        assertEquals("快餐小吃", TestSupport.text(form, R.id.ita_tv3));
        assertEquals("北京市 北京市 东城区", TestSupport.text(form, R.id.ita_tv4) + " " + TestSupport.text(form, R.id.ita_tv5)
                + " " + TestSupport.text(form, R.id.ita_tv6));
        return form;
    }

    @Test
    public void agentApplicationIsKeptAndCanNotBeSentTwice() {
        TestSupport.login("13800016002", TestSupport.PASSWORD);
        IntentionToApplyActivity form = filledAgentForm();
        TestSupport.tap(form.findViewById(R.id.ita_tv7));
        // The success dialog only appears once the submit request returns, so it is polled rather
        // than asserted at once.
        TestSupport.waitFor(() -> "申请成功".equals(TestSupport.latestDialogText()));
        // Confirming the success dialog is what finishes the form, as the next assertion shows.
        ApplyPages.confirm();
        assertTrue(form.isFinishing());

        // A new form is opened with the same member still logged in. The refusal must therefore
        // come from the record that the first submission left behind.
        IntentionToApplyActivity again = filledAgentForm();
        TestSupport.tap(again.findViewById(R.id.ita_tv7));
        TestSupport.waitFor(() -> "您已提交过代理商意向申请，请等待审核".equals(TestSupport.latestDialogText()));
    }

    @Test
    public void emptyFieldsAndAMissingTypeAreRefused() {
        TestSupport.login("13800016002", TestSupport.PASSWORD);
        IntentionToApplyActivity form = open();
        TestSupport.tap(form.findViewById(R.id.ita_tv7));
        // The empty-name check answers without a request, so the dialog can be asserted
        // immediately.
        assertEquals("商家名称不能为空", TestSupport.latestDialogText());
        TestSupport.type(form, R.id.ita_et1, "周记面馆");
        TestSupport.type(form, R.id.ita_et2, "13900016002");
        TestSupport.tap(form.findViewById(R.id.ita_tv7));
        assertEquals("请选择一级分类", TestSupport.latestDialogText());
        // The type picker ita_tv1 is never chosen in this test, so the type check is the last one
        // left to fail. The order asserted is name, first-level category, region, then type.
        ApplyPages.choose(form.findViewById(R.id.ita_tv2), 1);
        ApplyPages.choose(form.findViewById(R.id.ita_tv3), 0);
        TestSupport.tap(form.findViewById(R.id.ita_tv7));
        assertEquals("请选择所在区域", TestSupport.latestDialogText());

        ApplyPages.choose(form.findViewById(R.id.ita_tv4), 0);
        TestSupport.type(form, R.id.ita_et3, "东四北大街 12 号");
        TestSupport.tap(form.findViewById(R.id.ita_tv7));
        // Unlike the earlier checks, the missing-type message is awaited rather than asserted at
        // once.
        TestSupport.waitFor(() -> "请选择意向类型".equals(TestSupport.latestDialogText()));
    }
}
