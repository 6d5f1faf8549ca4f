/*
 * Shared steps for Robolectric tests that run screens against a live test backend. Network replies
 * arrive on worker threads and reach the main looper later, so helpers such as waitFor,
 * letRequestsLand, tap and uploadPhoto alternate idling the main looper with short real sleeps.
 * login and account talk to the backend directly and share the "user" and "tokenId" preference
 * entries with the app, which loggedOut empties. The remaining helpers read texts, type, tap, and
 * answer dialogs, keypads and started activities the way a user would.
 */
package com.solveto.lebuy;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SPUtils;
import com.github.ornolfr.ratingview.RatingView;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.UserBean;
import com.solveto.lebuy.controller.LoginAndRegisterController;
import com.solveto.lebuy.controller.UserCenterController;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.utils.PsdKeyboardDialog;
import com.solveto.lebuy.widget.dialog.RxDialogChooseImage;
import com.yalantis.ucrop.UCropActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
    /**
     * Password of the seed user above; login() with no arguments uses both.
     */
    public static final String PASSWORD = "123456";

    private TestSupport() {
    }

    /** Idles the main looper until the condition holds, for at most 15 s. */
    public static void waitFor(Callable<Boolean> condition) {
        // The bound is real time. Each round drains what is due on the main looper, checks the
        // condition, then sleeps 20 ms so worker threads can post.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                // A null or false result keeps waiting. An exception thrown by the condition ends
                // the wait at once as an AssertionError.
                if (Boolean.TRUE.equals(condition.call())) return;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Reached only when 15 s pass without the condition holding.
        fail("condition not reached in time");
    }

    /**
     * Lets requests a screen started land before the test ends: a reply that comes back later would
     * run in the next test's main looper.
     */
    public static void letRequestsLand() {
        // Always spends the full 1.5 s, since there is no condition to end it early.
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
        // The anonymous TypeReference subclass keeps the generic OkGoBean<UserBean> type for
        // parsing.
        OkGoBean<UserBean> bean = JsonHelper.parse(reply, new TypeReference<OkGoBean<UserBean>>() {
        });
        // A null parse result means no usable reply came back.
        assertNotNull("backend stand-in not reachable", bean);
        // Uses the same preference files and keys as account() and loggedOut(): the user JSON
        // under "user"/"json" and the token under "tokenId"/"tokenId".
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
        // Only a MaterialDialog with a content view yields text; any other newest dialog, or no
        // dialog, gives null.
        if (dialog instanceof MaterialDialog && ((MaterialDialog) dialog).getContentView() != null) {
            return ((MaterialDialog) dialog).getContentView().getText().toString();
        }
        return null;
    }

    /** The text of the screen's view with the given id. */
    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        // The view must exist and be a TextView, or this throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Types into the screen's field with the given id. */
    public static void type(Activity activity, int id, String value) {
        type(activity.getWindow().getDecorView(), id, value);
    }

    /**
     * Sets the text directly rather than sending key events.
     */
    public static void type(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
    }

    /** All texts shown under a view, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Only the view's own visibility flag is checked. INVISIBLE or GONE drops the view and its
        // subtree, while views scrolled or clipped out of sight are still collected.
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

    /** A tap on the given star (1 to 5) of a rating view that wraps its 24dp stars (28dp apart). */
    public static void rate(RatingView stars, int star) {
        // x is the middle of the chosen 28dp slot in pixels: at density 2.0, star 3 gives 2 * 28 *
        // 2.5 = 140. y stays 5 px from the top.
        float x = stars.getContext().getResources().getDisplayMetrics().density * 28 * (star - 0.5f);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point and time form a tap.
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 5, 0));
    }

    /**
     * Taps as a person does, with time before and after. The bound click listeners drop a tap while
     * ButterKnife's static "enabled" flag is down; a posted runnable raises it again, and a looper
     * reset between tests can drop that runnable, so the flag is raised first.
     */
    public static void tap(View view) {
        // Idling first runs work already posted, so the tap sees the screen's current state;
        // idling afterwards runs what the click posts.
        ShadowLooper.idleMainLooper();
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so the instance argument is null.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** For buttons that drop a second tap within 1000 ms (ValidationUtil.isFastDoubleClick). */
    public static void tapAfterPause(View view) {
        try {
            // 1100 ms of real time keeps clear of the 1000 ms window.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        tap(view);
    }

    /** Types a pay password on the pay-password keypad (digits 1-9 in the grid, 0 below it). */
    public static void payPassword(String digits) {
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless the newest dialog is a PsdKeyboardDialog that is showing.
        assertTrue("no pay-password keypad shown", dialog instanceof PsdKeyboardDialog && dialog.isShowing());
        GridView grid = dialog.findViewById(R.id.rv_keyboard);
        for (char c : digits.toCharArray()) {
            if (c == '0') {
                tap(dialog.findViewById(R.id.tv_zero));
            } else {
                // Digits 1 to 9 sit at grid positions 0 to 8, so '7' becomes position and id 6; no
                // row view is passed.
                grid.performItemClick(null, c - '1', c - '1');
                ShadowLooper.idleMainLooper();
            }
        }
    }

    /** Starts the given activity from the ones the screen started (skipping any others), as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next;
        // Each started intent is taken off the queue, so intents skipped before the match are gone
        // for later calls.
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            if (expected.getName().equals(next.getComponent().getClassName())) {
                return Robolectric.buildActivity(expected, next).setup().get();
            }
        }
        fail("no " + expected.getSimpleName() + " started");
        // fail always throws; this return only completes the method.
        return null;
    }

    public static void grantPhotoPermissions() {
        // Granted on the application, so checks for these four permissions report granted without
        // a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Taps a photo slot, picks a picture from the gallery (the app's chooser dialog), lets the
     * cropper crop it and waits until the screen has uploaded it.
     */
    public static void uploadPhoto(Activity activity, View slot) throws IOException {
        tap(slot);
        // Takes the last RxDialogChooseImage among the shown dialogs; get throws if none is
        // showing.
        Dialog chooser = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof RxDialogChooseImage)
                .reduce((a, b) -> b).get();
        chooser.findViewById(R.id.tv_choose_file).performClick();
        // The gallery pick must be the next activity started for a result.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // nanoTime keeps each picture's file name distinct within the cache directory.
        File file = new File(activity.getCacheDir(), "gallery-" + System.nanoTime() + ".png");
        // A 160 x 120 solid-colour PNG serves as the picked image.
        Bitmap bitmap = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 60, 60));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the pick as the gallery would, with the file's URI as data; the screen then
        // starts the cropper for a result.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        // The cropper actually runs, and its result code and result intent are handed back to the
        // screen as its activity result.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The upload counts as done once the newest dialog shows the upload-success text.
        waitFor(() -> "图片上传成功".equals(latestDialogText()));
    }

    /** Logged out, as the settings screen leaves it (the stored user outlives a test). */
    public static void loggedOut() {
        // Writes empty strings instead of removing the keys.
        SPUtils.getInstance("user").put("json", "");
        SPUtils.getInstance("tokenId").put("tokenId", "");
    }

    /** The text of the newest toast (the app's toasts carry their own view). */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // Joins the texts under the toast's own view with no separator.
        return toast == null ? null : TextUtils.join("", texts(toast.getView()));
    }

    /** The text of the view with the given id in each row the list's adapter makes. */
    public static List<String> texts(AdapterView<?> list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are made fresh from the adapter with no recycled view, so every item counts
            // whether shown or not; rows without the id are skipped.
            TextView v = list.getAdapter().getView(i, null, list).findViewById(id);
            if (v != null) out.add(v.getText().toString());
        }
        return out;
    }

    /** The logged-in user as userMess returns it now (balances included). */
    public static UserBean account() {
        // Needs a stored user and token, as login() leaves them; the id comes from the stored user
        // JSON.
        String token = SPUtils.getInstance("tokenId").getString("tokenId");
        UserBean stored = JsonHelper.parseObject(SPUtils.getInstance("user").getString("json"), UserBean.class);
        // Asks the backend again rather than using the stored copy, so balances reflect what
        // happened during the test.
        OkGoBean<UserBean> bean = JsonHelper.parse(UserCenterController.userMess(token, stored.getId()),
                new TypeReference<OkGoBean<UserBean>>() {
                });
        assertNotNull(bean);
        return bean.getData();
    }
}
