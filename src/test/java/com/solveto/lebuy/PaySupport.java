package com.solveto.lebuy;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SPUtils;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.UserBean;
import com.solveto.lebuy.controller.UserCenterController;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.utils.PsdKeyboardDialog;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Helpers for the order and pay screens' tests: taps, the pay-password keyboard the screens open
 * (BaseActivity.showPswDialog) and the logged-in user's accounts as the backend holds them.
 */
public final class PaySupport {

    private PaySupport() {
    }

    /**
     * Taps a view and lets the main looper run. ButterKnife's click listeners let one click through
     * and re-enable clicks with View.post, which waits until the view tree is attached; under a
     * paused looper that never happens, so clicks are re-enabled here first, as the next frame
     * would.
     */
    public static void tap(View view) {
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Types the digits on the newest pay-password keyboard. */
    public static void typePayPassword(String digits) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no pay password keyboard", dialog instanceof PsdKeyboardDialog && dialog.isShowing());
        GridView keys = dialog.findViewById(R.id.rv_keyboard);
        for (char c : digits.toCharArray()) {
            if (c == '0') {
                tap(dialog.findViewById(R.id.tv_zero));
            } else {
                keys.performItemClick(null, c - '1', c - '1');
                ShadowLooper.idleMainLooper();
            }
        }
    }

    /** The logged-in user as userMess returns it now (balances included). */
    public static UserBean account() {
        String token = SPUtils.getInstance("tokenId").getString("tokenId");
        UserBean stored = JsonHelper.parseObject(SPUtils.getInstance("user").getString("json"), UserBean.class);
        OkGoBean<UserBean> bean = JsonHelper.parse(UserCenterController.userMess(token, stored.getId()),
                new TypeReference<OkGoBean<UserBean>>() {
                });
        assertNotNull(bean);
        return bean.getData();
    }
}
