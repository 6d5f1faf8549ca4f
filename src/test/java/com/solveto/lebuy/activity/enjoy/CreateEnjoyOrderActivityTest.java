/*
 * Covers enjoy activity 60002 from joining with the pay password through to redeeming the order,
 * plus one typing case on the redeem screen. Balances are read before joining, after joining and
 * after redeeming, so every money and point change is checked as a delta. The class also holds the
 * static helpers tap, openActivity and row that the other enjoy tests import.
 */
package com.solveto.lebuy.activity.enjoy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Joining an enjoy-order activity (type "1") with the pay password, then redeeming it. */
@RunWith(RobolectricTestRunner.class)
public class CreateEnjoyOrderActivityTest {

    /**
     * Looks the view up by id in the given activity and taps it through TestSupport.tap.
     */
    static void tap(Activity activity, int id) {
        TestSupport.tap(activity.findViewById(id));
    }

    /**
     * Builds EnjoyDetailActivity with the "id" extra and returns only after the description
     * WebView has received data through loadDataWithBaseURL, so callers know the detail request
     * has come back. The test reads the enjoyWeb field directly.
     */
    static EnjoyDetailActivity openActivity(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnjoyDetailActivity.class).putExtra("id", id);
        EnjoyDetailActivity detail = Robolectric.buildActivity(EnjoyDetailActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> shadowOf(detail.enjoyWeb).getLastLoadDataWithBaseURL() != null);
        return detail;
    }

    /** The texts of the first row of a tab's list. */
    static String row(ListView list) {
        // Asks the adapter for a fresh view of position 0 instead of reading an on-screen child,
        // so this works before the list is laid out; the texts are joined with "|", for example
        // "2|138****0001|排队中|24-06-02 11:00:00".
        return String.join("|", TestSupport.texts(list.getAdapter().getView(0, null, list)));
    }

    @Test
    public void joinWithThePayPasswordThenRedeem() {
        TestSupport.login("13800001703", TestSupport.PASSWORD);
        UserBean before = TestSupport.account();
        EnjoyDetailActivity detail = openActivity("60002");
        tap(detail, R.id.enjoydetail_bt_registernuw);

        CreateEnjoyOrderActivity join = TestSupport.follow(detail, CreateEnjoyOrderActivity.class);
        TestSupport.waitFor(() -> "活动名称：观影积分翻倍".equals(TestSupport.text(join, R.id.ceo_tv_actname)));
        // The address line shows the buyer's name and phone.
        assertEquals("钱买家 13800001703", TestSupport.text(join, R.id.ceo_tv_add1));
        assertEquals("实付：¥99.0", TestSupport.text(join, R.id.ceo_tv_price));
        // Choosing 乐购币 brings the cash part from ¥99.0 to ¥0, so the whole 99 is taken from
        // account_money, as checked below.
        tap(join, R.id.ceo_bt_legoubi);
        assertEquals("实付：¥0", TestSupport.text(join, R.id.ceo_tv_price));
        tap(join, R.id.ceo_bt_pay);
        // The correct pay password; the home tests use 654321 for the wrong-password case.
        TestSupport.payPassword("123456");
        TestSupport.waitFor(() -> "报名成功".equals(TestSupport.latestDialogText()));
        TestSupport.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));

        EnjoyDetailActivity mine = TestSupport.follow(join, EnjoyDetailActivity.class);
        ListView myOrders = mine.findViewById(R.id.enjoydetail_lv4);
        TestSupport.waitFor(() -> mine.findViewById(R.id.enjoydetail_ll4).getVisibility() == View.VISIBLE
                && myOrders.getAdapter().getCount() == 1 && row(myOrders).endsWith("立即兑换"));
        UserBean joined = TestSupport.account();
        // Joining takes 99 from the money balance and adds 20 points.
        assertEquals(before.getAccount_money() - 99, joined.getAccount_money(), 0.001);
        assertEquals(before.getAccount_point() + 20, joined.getAccount_point(), 0.001);

        // The redeem button is taken from a freshly built row view and tapped; the detail page
        // reacts by starting RedeemNowActivity.
        TestSupport.tap(myOrders.getAdapter().getView(0, null, myOrders).findViewById(R.id.tv4));
        RedeemNowActivity redeem = TestSupport.follow(mine, RedeemNowActivity.class);
        // Redeeming spends the 20 points just gained and pays out 109 乐购币, so after tv_rn_7: money
        // = joined + 109 and points = joined − 20.
        TestSupport.waitFor(() -> "消费20.0(乐享金+乐钻)".equals(TestSupport.text(redeem, R.id.tv_rn_1)));
        assertEquals("获得109.0乐购币", TestSupport.text(redeem, R.id.tv_rn_2));
        assertEquals("20.0", TestSupport.text(redeem, R.id.et_rn_1));
        tap(redeem, R.id.tv_rn_7);
        TestSupport.waitFor(() -> "兑换成功".equals(TestSupport.latestDialogText()));
        UserBean redeemed = TestSupport.account();
        assertEquals(joined.getAccount_money() + 109, redeemed.getAccount_money(), 0.001);
        assertEquals(joined.getAccount_point() - 20, redeemed.getAccount_point(), 0.001);
    }

    @Test
    public void aLoneDecimalPointInTheGoldBoxIsLeftAsTyped() {
        TestSupport.login();
        EnjoyDetailActivity detail = openActivity("60001");
        tap(detail, R.id.enjoydetail_bt4);
        ListView myOrders = detail.findViewById(R.id.enjoydetail_lv4);
        // Waits until some row offers 立即兑换, and picks that row by indexOf so the test does not
        // depend on the order of the rows.
        TestSupport.waitFor(() -> TestSupport.texts(myOrders, R.id.tv4).contains("立即兑换"));
        int ready = TestSupport.texts(myOrders, R.id.tv4).indexOf("立即兑换");
        TestSupport.tap(myOrders.getAdapter().getView(ready, null, myOrders).findViewById(R.id.tv4));
        RedeemNowActivity redeem = TestSupport.follow(detail, RedeemNowActivity.class);
        TestSupport.waitFor(() -> "消费5.0乐享金".equals(TestSupport.text(redeem, R.id.tv_rn_1)));

        // Types a lone "." into the gold box and idles a second so that any delayed handling of
        // the text can run; the box still reads ".".
        TestSupport.type(redeem, R.id.et_rn_1, ".");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(".", TestSupport.text(redeem, R.id.et_rn_1));
    }
}
