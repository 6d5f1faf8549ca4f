/*
 * Static helpers that drive the application-form screens under Robolectric. choose opens a picker
 * popup and selects a row, and it retries while the popup's list is too short. confirm presses the
 * positive button of the newest MaterialDialog. payByWechat taps a pay button and waits for the
 * toast saying WeChat is missing. Each helper ends by idling the main looper or by waiting, so the
 * screen has already reacted when the caller takes its next step.
 */
package com.solveto.lebuy.activity.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import static org.robolectric.Shadows.shadowOf;

/** Steps the application forms share: pickers, photos, confirming dialogs, the WeChat hand-over. */
public final class ApplyPages {

    /**
     * Only static helpers live here, so no instance is ever made.
     */
    private ApplyPages() {
    }

    /**
     * Taps a picker field and chooses the row at position in the list it pops up; while the list
     * is still loading (the popup shows too few rows) it closes the popup and taps again.
     */
    public static void choose(View field, int position) {
        TestSupport.waitFor(() -> {
            // The popup already showing before the tap is remembered, so the inner wait accepts
            // only a newly opened popup and never a stale one left by an earlier picker.
            PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            TestSupport.tap(field);
            TestSupport.waitFor(() -> {
                PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return pop != null && pop != before && pop.isShowing();
            });
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ListView lv = pop.getContentView().findViewById(R.id.lv);
            // A list with 2 rows cannot serve position 2, since the count is at most the position.
            // The popup is then dismissed, and returning false makes the outer wait tap the field
            // again after a short pause.
            if (lv.getAdapter().getCount() <= position) {
                pop.dismiss();
                Thread.sleep(50);
                return false;
            }
            // The position doubles as the item id. Idling the looper afterwards runs the work the
            // item-click listener posted, so the field is filled before the caller reads it.
            lv.performItemClick(null, position, position);
            ShadowLooper.idleMainLooper();
            return true;
        });
    }

    /** Presses 确定 on the newest dialog. */
    public static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Runs whatever the click posted to the main thread before the caller goes on.
        ShadowLooper.idleMainLooper();
    }

    /** Taps the pay button and waits until the pay parameters have gone to WeChat, which is not installed here. */
    public static void payByWechat(View button) {
        // Earlier toasts are cleared so the wait below can only be met by a toast raised after
        // this tap.
        ShadowToast.reset();
        TestSupport.tap(button);
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null
                && TestSupport.texts(ShadowToast.getLatestToast().getView()).contains("请先安装微信"));
    }
}
