package com.solveto.lebuy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SPUtils;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.UserBean;
import com.solveto.lebuy.controller.LoginAndRegisterController;
import com.solveto.lebuy.utils.JsonHelper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers for tests that drive screens against the backend stand-in (started by .ci/run):
 * worker threads post back with runOnUiThread, so waiting means idling the main looper until a
 * condition holds.
 */
public final class TestSupport {

    /** Seed user of the stand-in's data.json (a maker who owns a mall shop). */
    public static final String MOBILE = "13800000001";
    public static final String PASSWORD = "123456";

    private TestSupport() {
    }

    /** Idles the main looper until the condition holds, for at most 15 s. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                if (Boolean.TRUE.equals(condition.call())) return;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not reached in time");
    }

    /**
     * Lets requests a screen started land before the test ends: a reply that comes back later would
     * run in the next test's main looper.
     */
    public static void letRequestsLand() {
        long end = System.currentTimeMillis() + 1500;
        try {
            while (System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through the login endpoint and stores user and token where the app reads them. */
    public static UserBean login(String mobile, String password) {
        String reply = LoginAndRegisterController.login(mobile, password);
        OkGoBean<UserBean> bean = JsonHelper.parse(reply, new TypeReference<OkGoBean<UserBean>>() {
        });
        assertNotNull("backend stand-in not reachable", bean);
        SPUtils.getInstance("user").put("json", JsonHelper.toJson(bean.getData()));
        SPUtils.getInstance("tokenId").put("tokenId", bean.getTokenId());
        return bean.getData();
    }

    public static UserBean login() {
        return login(MOBILE, PASSWORD);
    }

    /** The content text of the newest dialog (MaterialDialog or other), or null. */
    public static String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof MaterialDialog && ((MaterialDialog) dialog).getContentView() != null) {
            return ((MaterialDialog) dialog).getContentView().getText().toString();
        }
        return null;
    }

    /** All texts shown under a view, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Starts the activity the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            fail("started " + next.getComponent().getClassName() + ", expected " + expected.getName());
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }
}
