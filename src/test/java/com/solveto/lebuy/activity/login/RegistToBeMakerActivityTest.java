/*
 * Exercises RegistToBeMakerActivity for an account that is already logged in. Filling the
 * real-name and ID fields, ticking the checkbox, uploading an ID photo and paying through WeChat
 * leaves the account's member_type at 1, and the back link simply closes the screen. Setup grants
 * photo permissions before the screen is built. Teardown lets pending requests land and then
 * removes the form from PayListenerUtils, so payment callbacks from later tests don't reach it.
 */
package com.solveto.lebuy.activity.login;

import com.blankj.utilcode.util.SPUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.activity.mine.ApplyPages;
import com.solveto.lebuy.utils.wechatpay.PayListenerUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The maker / member offer right after registering (RegisterActivity opens it). */
@RunWith(RobolectricTestRunner.class)
public class RegistToBeMakerActivityTest {

    private RegistToBeMakerActivity form;

    @Before
    public void registered() {
        SPUtils.getInstance("user").clear();
        SPUtils.getInstance("tokenId").clear();
        TestSupport.grantPhotoPermissions();
        TestSupport.login("13800016001", TestSupport.PASSWORD);
        form = Robolectric.buildActivity(RegistToBeMakerActivity.class).setup().get();
    }

    @After
    public void leave() {
        TestSupport.letRequestsLand();
        PayListenerUtils.getInstance(null).removeListener(form);
    }

    @Test
    public void memberWithIdPhotoGoesToWechatAndStaysUnpaid() throws IOException {
        TestSupport.type(form, R.id.et_rn, "王新人");
        TestSupport.type(form, R.id.et_id, "11010519491231002X");
        TestSupport.tap(form.findViewById(R.id.maker_checkbox));
        TestSupport.uploadPhoto(form, form.findViewById(R.id.id_icon));
        ApplyPages.confirm();

        ApplyPages.payByWechat(form.findViewById(R.id.tv_member));
        assertEquals(1, TestSupport.account().getMember_type());
    }

    @Test
    public void laterCloses() {
        TestSupport.tap(form.findViewById(R.id.tv_back));
        assertTrue(form.isFinishing());
    }
}
