/*
 * Tests setting the referrer from AddGanEnRenActivity. One test opens MyRecommendActivity with no
 * referrer and follows its toolbar link to the add screen. It submits member number "22007",
 * confirms the success dialog, then pauses and resumes the recommend screen until it shows the
 * referrer as mobile 13800022007. The other test submits an unknown mobile with an empty "oldid"
 * extra and expects the server's refusal, with the screen left open. Each test logs in its own
 * account, so referrer state does not carry over between them.
 */
package com.solveto.lebuy.activity.mine;

import android.content.Intent;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.solveto.lebuy.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Naming my referrer (我的推荐 → 感恩人) by mobile or member number. */
@RunWith(RobolectricTestRunner.class)
public class AddGanEnRenActivityTest {

    private static void submit(AddGanEnRenActivity screen, String id) {
        ((TextView) screen.findViewById(R.id.ager_ed_new)).setText(id);
        TestSupport.tap(screen.findViewById(R.id.ager_bt_ok));
    }

    @Test
    public void referrerSetHereShowsOnMyRecommend() {
        TestSupport.login("13800022005", TestSupport.PASSWORD);
        ActivityController<MyRecommendActivity> controller = Robolectric.buildActivity(MyRecommendActivity.class).setup();
        MyRecommendActivity recommend = controller.get();
        assertEquals("我的感恩人：未填写", text(recommend, R.id.myrecommend_tv_gan));

        TestSupport.tap(recommend.findViewById(R.id.toolbar_subtv));
        AddGanEnRenActivity add = TestSupport.follow(recommend, AddGanEnRenActivity.class);
        // The referrer is entered by member number 22007, and the recommend screen is later
        // expected to show it by mobile.
        submit(add, "22007");
        TestSupport.waitFor(() -> "修改成功".equals(TestSupport.latestDialogText()));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(add.isFinishing());

        // Pausing and resuming brings the recommend screen back to the front, as after the add
        // screen closes; the wait allows for its reload.
        controller.pause().resume();
        TestSupport.waitFor(() -> "我的感恩人：13800022007".equals(text(recommend, R.id.myrecommend_tv_gan)));
    }

    @Test
    public void unknownReferrerIsRefused() {
        TestSupport.login("13800022006", TestSupport.PASSWORD);
        AddGanEnRenActivity add = Robolectric.buildActivity(AddGanEnRenActivity.class,
                new Intent().putExtra("oldid", "")).setup().get();
        submit(add, "13899999999");
        TestSupport.waitFor(() -> "感恩人不存在".equals(TestSupport.latestDialogText()));
        assertTrue(!add.isFinishing());
    }
}
