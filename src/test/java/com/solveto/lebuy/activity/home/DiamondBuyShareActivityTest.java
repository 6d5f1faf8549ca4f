/*
 * Checks, under Robolectric, two things about the miner H5 page. First, the id and phone extras on
 * its intent end up in the query of the URL it loads. Second, calling its share bridge method
 * raises a share-target dialog whose first entry reports success in a toast. The test logs in
 * first, and the @After hook lets outstanding requests finish before the next test runs.
 */
package com.solveto.lebuy.activity.home;

import android.content.Intent;
import android.webkit.WebView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The miner page (挖乐钻) a home banner "04^" opens: its H5 page, and its bridge's invite share. */
@RunWith(RobolectricTestRunner.class)
public class DiamondBuyShareActivityTest {

    @After
    public void settle() {
        TestSupport.letRequestsLand();
    }

    @Test
    public void bannerOpensTheMinerPageWhoseBridgeShares() {
        // MAKER is logged in, and the same account is passed as the phone extra, so its number is
        // what the loaded URL must end with.
        TestSupport.login(MinerBuyActivityTest.MAKER, TestSupport.PASSWORD);
        Intent intent = new Intent().putExtra("id", "90001").putExtra("realname", "孙矿长").putExtra("phone", MinerBuyActivityTest.MAKER);
        DiamondBuyShareActivity page = Robolectric.buildActivity(DiamondBuyShareActivity.class, intent).setup().get();
        // The shadow WebView records the last URL handed to it, so the query built from the extras
        // is checked without any network; the part between r= and the fixed tail is left
        // unchecked.
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://app.shop.example/mill/millExercise.html?r=")
                && url.endsWith("&ids=90001&diamonyType=1&phone=13800019001"));

        // goShare is called directly, as the page's script bridge would call it. The main looper
        // is idled so the dialog it posts is showing before it is fetched.
        page.goShare("3");
        ShadowLooper.idleMainLooper();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("分享到", dialog.getTitleView().getText().toString());
        // Clicking the first row of the dialog's list stands in for picking a share target; the
        // second idle lets the success toast be posted before it is read.
        dialog.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("[分享成功]", TestSupport.texts(ShadowToast.getLatestToast().getView()).toString());
    }
}
