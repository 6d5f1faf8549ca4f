/*
 * Opens the boost page with user, goods and shop ids as extras, and checks that its WebView loads
 * the help page for that user and goods. It then calls goShare and goDetails directly, as the
 * page's script bridge would. It checks that a chosen platform gives a success toast, and that
 * going to details starts the goods page and finishes the boost page.
 */
package com.solveto.lebuy.activity.leshop;

import android.content.Intent;
import android.webkit.WebView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.solveto.lebuy.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TescoBoostActivityTest {

    @Test
    public void boostPageOpensTheHelpPageAndShares() {
        UserBean user = TestSupport.login();
        Intent intent = new Intent();
        // The logged-in user's id goes in as "userId" and comes back in the loaded URL as the
        // helpId parameter.
        intent.putExtra("userId", user.getId());
        intent.putExtra("id", "50004");
        intent.putExtra("shopId", "30001");
        TescoBoostActivity boost = Robolectric.buildActivity(TescoBoostActivity.class, intent).setup().get();
        WebView web = boost.findViewById(R.id.webView);
        // The expected URL carries only helpId and goodsId as query parameters; the shop id passed
        // in does not appear in it.
        assertEquals("https://app.shop.example/shop/helpMe.html?&helpId=" + user.getId() + "&goodsId=50004",
                shadowOf(web).getLastLoadedUrl());

        // the page's share button calls the bridge
        boost.goShare();
        ShadowLooper.idleMainLooper();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("分享到", dialog.getTitleView().getText().toString());
        // Picks the second platform, at position 1, through its RecyclerView holder.
        dialog.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        // the app's toasts carry their own view
        assertEquals("[分享成功]", texts(ShadowToast.getLatestToast().getView()).toString());

        // goDetails starts the goods page with the same goods id in "id" and finishes the boost
        // page, so isFinishing() becomes true.
        boost.goDetails();
        ShadowLooper.idleMainLooper();
        Intent goods = shadowOf(boost).getNextStartedActivity();
        assertEquals(TescoGoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("50004", goods.getStringExtra("id"));
        assertTrue(boost.isFinishing());
    }
}
