/*
 * Taps the claim button in the discount zone, which finishes the zone and opens the claim web
 * screen. It checks that the loaded page carries the user's id and current token as query values.
 * Then it calls goBack on the web screen, which finishes that screen and starts the zone again.
 */
package com.solveto.lebuy.activity.mine;

import android.webkit.WebView;

import com.blankj.utilcode.util.SPUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.activity.leshop.EnjoySpaceDiscountActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Claiming cards: the discount zone opens the claim page, whose "android" bridge leads back to the zone. */
@RunWith(RobolectricTestRunner.class)
public class GetDiscountCardWebActivityTest {

    @After
    public void letRequestsLand() {
        TestSupport.letRequestsLand();
    }

    @Test
    public void claimPageOpensSignedInAndItsBridgeReturnsToTheDiscountZone() {
        // The user preferences are cleared first, so the id in the loaded page comes from this
        // login.
        SPUtils.getInstance("user").clear();
        TestSupport.login("13800015001", TestSupport.PASSWORD);
        EnjoySpaceDiscountActivity zone = Robolectric.buildActivity(EnjoySpaceDiscountActivity.class).setup().get();
        TestSupport.tap(zone.findViewById(R.id.esd_bt_getcard));
        assertTrue(zone.isFinishing());
        GetDiscountCardWebActivity claim = TestSupport.follow(zone, GetDiscountCardWebActivity.class);

        // The token is read from the tokenId preferences when the assertion runs, so the page must
        // carry the token that this login stored.
        assertEquals("https://app.shop.example/coupon/receiveCoupon.html?userId=15001&tokenId="
                        + SPUtils.getInstance("tokenId").getString("tokenId"),
                shadowOf((WebView) claim.findViewById(R.id.webView)).getLastLoadedUrl());

        // goBack finishes the web screen and starts the discount zone, which the two checks below
        // confirm.
        claim.goBack();
        assertTrue(claim.isFinishing());
        TestSupport.follow(claim, EnjoySpaceDiscountActivity.class);
    }
}
