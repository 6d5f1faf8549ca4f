/*
 * Walks a member whose shop application was returned through resubmitting it: the form comes back
 * filled with the saved shop name, owner name and ticked category, a submit without photos is
 * refused with a dialog, and a submit after uploading the front, back and handheld ID photos
 * closes the form. The test then opens the application status screen and also fetches the saved
 * application straight from the backend to check that all three photo fields hold upload URLs.
 * Before each test the user and token stores are cleared and photo permissions granted; afterwards
 * the status screen is removed from the pay listeners.
 */
package com.solveto.lebuy.activity.mine;

import android.widget.GridView;

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SPUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.StoreCatogeyBean;
import com.solveto.lebuy.bean.TobeShopperBean;
import com.solveto.lebuy.controller.MassageController;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.utils.wechatpay.PayListenerUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Changing a shop application that came back (Mine → 我要开店 when it was returned): three ID photos. */
@RunWith(RobolectricTestRunner.class)
public class TobeShopperActivity2Test {

    /**
     * Held in a field only so that leave can unregister it after the test.
     */
    private TobeShopperActivity1 view;

    @Before
    public void loggedOut() {
        // Clearing both SPUtils stores makes each test begin logged out until it logs in itself.
        SPUtils.getInstance("user").clear();
        SPUtils.getInstance("tokenId").clear();
        TestSupport.grantPhotoPermissions();
    }

    @After
    public void leave() {
        TestSupport.letRequestsLand();
        // Takes the status screen out of the listeners kept by the PayListenerUtils instance, so
        // it does not stay registered into the next test.
        PayListenerUtils.getInstance(null).removeListener(view);
    }

    @Test
    public void returnedApplicationNeedsThePhotosAndIsShownBackWithThem() throws IOException {
        TestSupport.login("13800016005", TestSupport.PASSWORD);
        TobeShopperActivity2 form = Robolectric.buildActivity(TobeShopperActivity2.class).setup().get();
        // The form is filled from a request, so the test waits for the saved shop name before
        // reading any field.
        TestSupport.waitFor(() -> "郑家小厨".equals(TestSupport.text(form, R.id.et_storeName)));
        assertEquals("郑店主", TestSupport.text(form, R.id.et_rn));
        GridView categories = form.findViewById(R.id.store_category_gv);
        TestSupport.waitFor(() -> categories.getAdapter().getCount() > 0);
        // Index 1 of the category grid is expected to be 厨房餐具, ticked from the saved application.
        assertTrue("the saved 厨房餐具 is ticked", ((StoreCatogeyBean) categories.getAdapter().getItem(1)).isChecked());
        TestSupport.tap(form.findViewById(R.id.iv_store_checkbox));
        TestSupport.tap(form.findViewById(R.id.tv_application));
        // The first submit has no photos yet and must be answered with this prompt, not sent.
        TestSupport.waitFor(() -> "请上传正面、反面和手持证件照".equals(TestSupport.latestDialogText()));
        ApplyPages.confirm();

        // Each upload is followed by confirming a dialog before the next photo is taken.
        TestSupport.uploadPhoto(form, form.findViewById(R.id.id_icon_ps));
        ApplyPages.confirm();
        TestSupport.uploadPhoto(form, form.findViewById(R.id.id_icon_ng));
        ApplyPages.confirm();
        TestSupport.uploadPhoto(form, form.findViewById(R.id.id_icon));
        ApplyPages.confirm();
        TestSupport.tap(form.findViewById(R.id.tv_application));
        TestSupport.waitFor(form::isFinishing);
        // The form finishes with result code 9 for the screen that opened it, and the account's
        // goStates becomes "0".
        assertEquals(9, shadowOf(form).getResultCode());
        assertEquals("0", TestSupport.account().getGoStates());

        view = Robolectric.buildActivity(TobeShopperActivity1.class).setup().get();
        TestSupport.waitFor(() -> "郑家小厨".equals(TestSupport.text(view, R.id.tv_storeName)));
        assertEquals("厨房餐具", TestSupport.text(view, R.id.tv_business));
        // Reads the stored application straight from MassageController with the member id and the
        // saved token, and takes the first entry of the parsed list.
        TobeShopperBean shown = JsonHelper.parse(MassageController.getMakerStoreStaus("16005", SPUtils.getInstance("tokenId").getString("tokenId")),
                new TypeReference<OkGoBean<List<TobeShopperBean>>>() {
                }).getData().get(0);
        for (String pic : new String[]{shown.getGoPic1(), shown.getGoPic2(), shown.getGoPic3()}) {
            // The message is the picture value itself, so a failure shows what was stored.
            assertTrue(pic, pic.startsWith("https://upload.qiniu.example/"));
        }
    }
}
