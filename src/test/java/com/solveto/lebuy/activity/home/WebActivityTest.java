/*
 * Starts the generic web screen directly with a page in the "url" extra and checks how its
 * WebViewClient handles links. The first test checks that the page loads. The next two call
 * shouldOverrideUrlLoading by hand with non-web schemes. In both cases the client claims the link
 * and the WebView keeps the original page. The link is either handed to the system as an
 * ACTION_VIEW intent or, when no app resolves it, dropped without a crash.
 */
package com.solveto.lebuy.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.solveto.lebuy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The generic web page: nothing in the app opens it, so it is started as a caller would,
 * with the page in the "url" extra.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private static final String PAGE = "https://app.shop-portal.example/protocol/user.html";

    @Test
    public void loadsThePageOfTheUrlExtra() {
        WebActivity activity = open();

        assertEquals(PAGE, shadowOf((WebView) activity.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void linkOfAnotherSchemeIsHandedToTheSystem() {
        WebActivity activity = open();
        WebView web = activity.findViewById(R.id.web);

        // Returning true means the WebView does not load the link itself, which is why the last
        // loaded URL below is still PAGE.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4000000000"));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("tel:4000000000"), started.getData());
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void linkOfASchemeNoAppHandlesIsIgnored() {
        WebActivity activity = open();
        WebView web = activity.findViewById(R.id.web);
        // With activity checking on, Robolectric throws when started for an intent that nothing
        // resolves, so this test shows the screen absorbs that failure and still claims the link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://dl/business"));
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
    }

    private static WebActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", PAGE);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }
}
