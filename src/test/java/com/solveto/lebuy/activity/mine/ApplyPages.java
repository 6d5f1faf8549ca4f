package com.solveto.lebuy.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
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

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps the application forms share: pickers, photos, confirming dialogs, the WeChat hand-over. */
public final class ApplyPages {

    private ApplyPages() {
    }

    /**
     * Taps a picker field and chooses the row at position in the list it pops up; while the list
     * is still loading (the popup shows too few rows) it closes the popup and taps again.
     */
    public static void choose(View field, int position) {
        TestSupport.waitFor(() -> {
            PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            TestSupport.tap(field);
            TestSupport.waitFor(() -> {
                PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return pop != null && pop != before && pop.isShowing();
            });
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ListView lv = pop.getContentView().findViewById(R.id.lv);
            if (lv.getAdapter().getCount() <= position) {
                pop.dismiss();
                Thread.sleep(50);
                return false;
            }
            lv.performItemClick(null, position, position);
            ShadowLooper.idleMainLooper();
            return true;
        });
    }

    /** Presses 确定 on the newest dialog. */
    public static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void grantPhotoPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
    }

    /** Taps a photo slot, picks a picture from the gallery, crops it and waits for the upload. */
    public static void photo(Activity activity, View slot) throws IOException {
        TestSupport.tap(slot);
        Dialog chooser = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof RxDialogChooseImage)
                .reduce((a, b) -> b).get();
        chooser.findViewById(R.id.tv_choose_file).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File file = new File(activity.getCacheDir(), "gallery-" + System.nanoTime() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 60, 60));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        TestSupport.waitFor(() -> "图片上传成功".equals(TestSupport.latestDialogText()));
        confirm();
    }

    /** Taps the pay button and waits until the pay parameters have gone to WeChat, which is not installed here. */
    public static void payByWechat(View button) {
        ShadowToast.reset();
        TestSupport.tap(button);
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null
                && TestSupport.texts(ShadowToast.getLatestToast().getView()).contains("请先安装微信"));
    }
}
