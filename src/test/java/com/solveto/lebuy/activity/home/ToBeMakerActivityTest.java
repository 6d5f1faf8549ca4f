/*
 * Drives the maker and member application form the way a user reaches it: the hub screen is built
 * with the extras Mine passes, its first button is tapped, and the started ToBeMakerActivity is
 * followed. Each test starts logged out and then logs in a seeded account. Each form opened is
 * kept in payScreens, so that after the test it can be removed from the shared PayListenerUtils
 * once pending requests have landed. One test takes the WeChat route, where nothing answers, and
 * checks that the member type is unchanged. The other walks the form's checks in the order the
 * form applies them.
 */
package com.solveto.lebuy.activity.home;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.activity.mine.ApplyPages;
import com.solveto.lebuy.activity.mine.IntentionApplyActivity;
import com.solveto.lebuy.utils.wechatpay.PayListenerUtils;
import com.solveto.lebuy.utils.wechatpay.PayResultListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Becoming a maker (创客) or member, paid by WeChat (Mine → 意向申请 → 开通或续费). */
@RunWith(RobolectricTestRunner.class)
public class ToBeMakerActivityTest {

    /**
     * Every form this class opens, held as a PayResultListener so that leave() can unregister it
     * from the shared PayListenerUtils and no form lingers there into the next test.
     */
    private final List<PayResultListener> payScreens = new ArrayList<>();

    @Before
    public void loggedOut() {
        // Both preference stores are emptied so no login or token carries over from an earlier
        // test.
        SPUtils.getInstance("user").clear();
        SPUtils.getInstance("tokenId").clear();
    }

    @After
    public void leave() {
        TestSupport.letRequestsLand();
        // Runs after letRequestsLand, so replies still in flight reach forms that are still
        // registered before those forms are removed.
        for (PayResultListener screen : payScreens) {
            PayListenerUtils.getInstance(null).removeListener(screen);
        }
    }

    /** The hub as Mine's 意向申请 opens it for a user of that member type. */
    public static IntentionApplyActivity hub(String memberType) {
        // The member type goes in as the string "1", while the form later reads "type" as an int,
        // so the hub does that conversion.
        Intent intent = new Intent().putExtra("type", memberType).putExtra("rela_name", "孙会员").putExtra("id_card", "330106199003071236");
        return Robolectric.buildActivity(IntentionApplyActivity.class, intent).setup().get();
    }

    private ToBeMakerActivity makerForm() {
        IntentionApplyActivity hub = hub("1");
        // The first button of a type "1" hub starts the maker form, which follow() then returns as
        // the started activity.
        TestSupport.tap(hub.findViewById(R.id.intentionapply_bt1));
        ToBeMakerActivity form = TestSupport.follow(hub, ToBeMakerActivity.class);
        payScreens.add(form);
        return form;
    }

    private static void fill(ToBeMakerActivity form, String name, String id, String recommender) {
        TestSupport.type(form, R.id.et_rn, name);
        TestSupport.type(form, R.id.et_id, id);
        TestSupport.type(form, R.id.et_recommend, recommender);
    }

    @Test
    public void makerFeeGoesToWechatAndTheUserStaysOrdinaryUnpaid() {
        TestSupport.login("13800016001", TestSupport.PASSWORD);
        ToBeMakerActivity form = makerForm();
        // Confirms that the hub turned the string extra into the int 1 the form expects.
        assertEquals(1, form.getIntent().getIntExtra("type", 0));
        fill(form, "王新人", "11010519491231002X", TestSupport.MOBILE);
        TestSupport.tap(form.findViewById(R.id.maker_checkbox));

        // Without a WeChat app nothing returns a payment result, so the form stays open and the
        // account keeps member_type 1.
        ApplyPages.payByWechat(form.findViewById(R.id.tv_maker));
        assertFalse(form.isFinishing());
        assertEquals(1, TestSupport.account().getMember_type());
    }

    @Test
    public void formChecksProtocolNameIdPhotoAndRecommender() {
        TestSupport.login("13800016001", TestSupport.PASSWORD);
        ToBeMakerActivity form = makerForm();
        fill(form, "王新人", "11010519491231002X", "");
        // The protocol box is still unticked, so that check fires first, even though name and ID
        // are valid.
        TestSupport.tap(form.findViewById(R.id.tv_maker));
        assertEquals("请阅读并同意《乐购乐享创客开通协议》", TestSupport.latestDialogText());

        TestSupport.tap(form.findViewById(R.id.maker_checkbox));
        fill(form, "", "11010519491231002X", "");
        TestSupport.tap(form.findViewById(R.id.tv_maker));
        assertEquals("请填写正确姓名", TestSupport.latestDialogText());
        // The last character here is a digit instead of the "X" in the accepted number, so the ID
        // check rejects it.
        fill(form, "王新人", "110105194912310021", "");
        TestSupport.tap(form.findViewById(R.id.tv_maker));
        assertEquals("身份证无效，不是合法的身份证号码", TestSupport.latestDialogText());
        fill(form, "王新人", "11010519491231002X", "");
        // With name and ID now valid, the member button reaches the photo check, which no upload
        // has satisfied.
        TestSupport.tap(form.findViewById(R.id.tv_member));
        assertEquals("请上传图片", TestSupport.latestDialogText());

        fill(form, "王新人", "11010519491231002X", "13900000000");
        // The recommender can only be checked by the server, so the test waits for the reply
        // dialog instead of asserting at once.
        TestSupport.tap(form.findViewById(R.id.tv_maker));
        TestSupport.waitFor(() -> "推荐人不存在，请检查推荐人编号".equals(TestSupport.latestDialogText()));
    }
}
