package com.solveto.lebuy.activity.home;

import android.content.Intent;
import android.webkit.WebView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The page behind a home banner's 99^ link (opening it from the banner is in HomeFragmentTest):
 * the rules the link's text rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeBannerUrlActivityTest {

    @Test
    public void linkWithoutSchemeIsLoadedOverHttp() {
        // The link has a host and path but no scheme.
        HomeBannerUrlActivity activity = open("app.shop-portal.example/notice/newcomer.html");

        assertEquals("http://app.shop-portal.example/notice/newcomer.html",
                shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void emptyLinkClosesTheScreenWithANotice() {
        HomeBannerUrlActivity activity = open("");
        // The toast is posted through the main looper, so the looper is idled before the toast is
        // read.
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        assertEquals(Collections.singletonList("链接地址为空"), TestSupport.texts(ShadowToast.getLatestToast().getView()));
    }

    private static HomeBannerUrlActivity open(String url) {
        // An explicit intent carrying only the url extra, which is all these rules depend on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeBannerUrlActivity.class).putExtra("url", url);
        return Robolectric.buildActivity(HomeBannerUrlActivity.class, intent).setup().get();
    }
}
