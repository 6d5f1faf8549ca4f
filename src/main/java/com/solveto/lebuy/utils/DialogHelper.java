/*
 * Shows a two-button prompt on whichever activity is in front: the positive button opens this
 * app's system settings page, and the negative one only closes the dialog.
 */
package com.solveto.lebuy.utils;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;

/**
 * 通用弹框
 */
public class DialogHelper {

    /**
     * 权限被永久拒绝时，提示去系统设置里打开；没有前台页面时不弹
     */
    public static void showOpenAppSettingDialog(String message) {
        // The activity is taken from the activity stack, so callers need no context. A finishing
        // activity is skipped because a dialog cannot be shown on a window that is going away.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new MaterialDialog.Builder(activity)
                .title("提示")
                .content(message)
                .positiveText("去设置")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Opens this app's details page in the system settings, where permissions
                        // can be switched on.
                        PermissionUtils.launchAppDetailsSettings();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
