/*
 * Tests a first shop application: the form is filled and submitted, TobeShopperActivity1 shows it
 * back, and its fee stays unpaid after WeChat is started. Every TobeShopperActivity1 opened is
 * collected in views, so leave can remove each one as a pay listener. The second test walks
 * through the form's checks in the order they fire, ending with the server's refusal of a second
 * application.
 */
package com.solveto.lebuy.activity.mine;

import android.widget.GridView;

import com.blankj.utilcode.util.SPUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.utils.wechatpay.PayListenerUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Applying to open a mall shop (Mine → 我要开店), seeing it back (查看申请) and its fee going to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class TobeShopperActivityTest {

    /**
     * Every TobeShopperActivity1 passed through view(), removed as a pay listener in leave.
     */
    private final List<TobeShopperActivity1> views = new ArrayList<>();

    @Before
    public void loggedOut() {
        SPUtils.getInstance("user").clear();
        SPUtils.getInstance("tokenId").clear();
    }

    @After
    public void leave() {
        TestSupport.letRequestsLand();
        for (TobeShopperActivity1 view : views) {
            PayListenerUtils.getInstance(null).removeListener(view);
        }
    }

    /** Ticks the business categories at these positions in the form's grid, once it has loaded. */
    static void tickCategories(GridView gv, int... positions) {
        // The grid fills only after a reply. Each listed position has its cell drawn fresh and its
        // iv_box clicked.
        TestSupport.waitFor(() -> gv.getAdapter().getCount() > 0);
        for (int position : positions) {
            gv.getAdapter().getView(position, null, gv).findViewById(R.id.iv_box).performClick();
        }
    }

    private static TobeShopperActivity form(String name, String id, String store) {
        TobeShopperActivity form = Robolectric.buildActivity(TobeShopperActivity.class).setup().get();
        // store may be empty, which lets a test reach the store-name check.
        TestSupport.type(form, R.id.et_rn, name);
        TestSupport.type(form, R.id.et_id, id);
        TestSupport.type(form, R.id.et_storeName, store);
        return form;
    }

    private TobeShopperActivity1 view(TobeShopperActivity1 view) {
        views.add(view);
        // tv_rn gains text only once the application's data has loaded.
        TestSupport.waitFor(() -> TestSupport.text(view, R.id.tv_rn).length() > 0);
        return view;
    }

    @Test
    public void applicationIsShownBackAndItsFeeStaysUnpaidAtWechat() {
        TestSupport.login("13800016004", TestSupport.PASSWORD);
        TobeShopperActivity form = form("钱开店", "330106199003071236", "钱家百货");
        // Ticking positions 0 and 2 must show 家居日用、食品饮料 on the view screen below.
        tickCategories(form.findViewById(R.id.store_category_gv), 0, 2);
        form.findViewById(R.id.iv_store_checkbox).performClick();
        form.findViewById(R.id.tv_application).performClick();
        TestSupport.waitFor(() -> "申请已提交".equals(TestSupport.latestDialogText()));
        ApplyPages.confirm();

        TobeShopperActivity1 view = view(TestSupport.follow(form, TobeShopperActivity1.class));
        assertEquals("钱开店", TestSupport.text(view, R.id.tv_rn));
        assertEquals("330106199003071236", TestSupport.text(view, R.id.tv_id_num));
        assertEquals("钱家百货", TestSupport.text(view, R.id.tv_storeName));
        assertEquals("家居日用、食品饮料", TestSupport.text(view, R.id.tv_business));
        assertEquals("去支付", TestSupport.text(view, R.id.tv_pay));
        // goStates still reads "0" after submitting, while the view offers 去支付.
        assertEquals("0", TestSupport.account().getGoStates());

        // A newly built view still shows 去支付, so starting the WeChat payment alone leaves the fee
        // unpaid.
        ApplyPages.payByWechat(view.findViewById(R.id.tv_pay));
        TobeShopperActivity1 later = view(Robolectric.buildActivity(TobeShopperActivity1.class).setup().get());
        assertEquals("去支付", TestSupport.text(later, R.id.tv_pay));
    }

    @Test
    public void formChecksProtocolFieldsCategoriesAndASecondApplication() {
        TestSupport.login("13800000002", TestSupport.PASSWORD);
        // The 17-digit ID is neither 15 nor 18 long, so once the protocol is agreed to, the length
        // check fires.
        TobeShopperActivity form = form("李会员", "44030519851010456", "");
        form.findViewById(R.id.tv_application).performClick();
        // Checks fire in a fixed order: protocol, ID length, store name, categories, then the
        // server's duplicate check.
        assertEquals("请阅读并同意《乐购乐享电商平台服务协议》", TestSupport.latestDialogText());
        form.findViewById(R.id.iv_store_checkbox).performClick();
        form.findViewById(R.id.tv_application).performClick();
        assertEquals("身份证号码长度应该为15位或18位", TestSupport.latestDialogText());
        TestSupport.type(form, R.id.et_id, "440305198510104560");
        form.findViewById(R.id.tv_application).performClick();
        assertEquals("请输入店铺名称", TestSupport.latestDialogText());
        TestSupport.type(form, R.id.et_storeName, "李会员的二店");
        form.findViewById(R.id.tv_application).performClick();
        assertEquals("请选择经营内容", TestSupport.latestDialogText());

        tickCategories(form.findViewById(R.id.store_category_gv), 1);
        form.findViewById(R.id.tv_application).performClick();
        // Only when every local check passes does the request go out, and the reply reports the
        // member's earlier application.
        TestSupport.waitFor(() -> "您已提交过开店申请".equals(TestSupport.latestDialogText()));
    }
}
