/*
 * Wraps the PermissionUtils request chain from the utilcode library for the app's runtime
 * permission groups and reports the outcome through OnPermissionListener. Each public method
 * builds one chain: the permission groups, a rationale hook that answers again(...) to decide
 * whether requesting continues, a FullCallback, and then request(). Storage, phone and SMS go
 * through the shared private request with again set to true. Location, photo choosing and
 * recording build their own chains, each handling permanently denied permissions in its own way.
 * The listener may be null, and every call to it is guarded.
 */
package com.solveto.lebuy.utils;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;

import java.util.List;

/**
 * 权限管理
 */

public class PermissionHelper {

    /**
     * 存储卡权限
     *
     */
    public static void requestStorage(final OnPermissionListener listener) {
        request(listener,true,PermissionConstants.STORAGE);
    }

    /**
     * 手机权限
     */
    public static void requestPhone(final OnPermissionListener listener) {
        request(listener,true,PermissionConstants.PHONE);
    }

    /**
     * 短信权限
     */
    public static void requestSms(final OnPermissionListener listener) {
        request(listener,true,PermissionConstants.SMS);
    }

    /**
     * 定位权限
     */
    public static void requestLocation(final OnPermissionListener listener) {
        // Asks for the location group. Unlike the shared request, a permanent denial here leads to
        // a dialog built in this method rather than DialogHelper.
        PermissionUtils.permission(PermissionConstants.LOCATION)
                .rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(UtilsTransActivity activity, final ShouldRequest shouldRequest) {
                // Answering again(true) lets the request proceed after the rationale step.
                shouldRequest.again(true);
            }
        }).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                if (listener != null)
                    listener.onPermissionGranted();
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                // A non-empty deniedForever list means the system will no longer show its own
                // prompt, so the user is offered the app's settings page instead.
                if (!permissionsDeniedForever.isEmpty()) {
                    Activity activity = ActivityUtils.getTopActivity();
                    // With no foreground activity there is nothing to host the dialog, so the
                    // method returns without notifying the listener and without reaching the log
                    // line below.
                    if (activity == null) {
                        return;
                    }
                    // Because the dialog is not cancelable, the user can leave it only through one
                    // of its two buttons.
                    new MaterialDialog.Builder(activity)
                            .title("提示")
                            .content("为了更好的体验，建议开启定位权限")
                            .positiveText("去设置")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Choosing settings does not call the listener, so the caller
                                    // receives no callback on this path.
                                    PermissionUtils.launchAppDetailsSettings();
                                }
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    if (listener != null)
                                        listener.onPermissionDenied();
                                    dialog.dismiss();
                                }
                            })
                            .cancelable(false)
                            .show();
                } else {
                    // Only temporary denials reach this branch, and they are reported at once.
                    if (listener != null)
                        listener.onPermissionDenied();
                }
                LogUtils.d(JsonHelper.toJson(permissionsDeniedForever), JsonHelper.toJson(permissionsDenied));

            }

        }).request();
    }

    /**
     * Shared path for the simple groups. The again argument is what the rationale step answers,
     * and permissions is passed through unchanged as varargs.
     */
    private static void request(final OnPermissionListener listener, final boolean again, String... permissions) {
        PermissionUtils.permission(permissions).rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(UtilsTransActivity activity, final ShouldRequest shouldRequest) {
                shouldRequest.again(again);
            }
        }).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                if (listener != null) {
                    listener.onPermissionGranted();
                }
                LogUtils.d(JsonHelper.toJson(permissionsGranted));

            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                // A permanent denial also triggers DialogHelper.showOpenAppSettingDialog. The
                // listener is still told of the denial right after, whatever the two lists
                // contain.
                if (!permissionsDeniedForever.isEmpty()) {
                    DialogHelper.showOpenAppSettingDialog("lll");
                }
                if (listener != null) {
                    listener.onPermissionDenied();
                }
                LogUtils.d(JsonHelper.toJson(permissionsDeniedForever), JsonHelper.toJson(permissionsDenied));

            }

        }).request();
    }

    /**
     * Uses the same storage group as requestStorage, but reports denial only when nothing was
     * denied permanently. If any permission was denied forever, the listener receives no callback
     * and only the log line runs.
     */
    public static void requestChoosePhoto(final OnPermissionListener listener){
        PermissionUtils.permission(PermissionConstants.STORAGE)
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, final ShouldRequest shouldRequest) {
                        shouldRequest.again(true);
                    }
                }).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                if (listener != null)
                    listener.onPermissionGranted();
                LogUtils.d(JsonHelper.toJson(permissionsGranted));
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                if (permissionsDeniedForever.isEmpty()) {
                    if (listener != null)
                        listener.onPermissionDenied();

                }
                LogUtils.d(JsonHelper.toJson(permissionsDeniedForever), JsonHelper.toJson(permissionsDenied));

            }

        }).request();
    }

    /**
     * Requests camera, microphone and storage in one chain. Denial handling matches
     * requestChoosePhoto, so a permanent denial of any of these groups leaves the listener
     * uncalled.
     */
    public static void requestRecord(final OnPermissionListener listener) {

        PermissionUtils.permission(PermissionConstants.CAMERA, PermissionConstants.MICROPHONE, PermissionConstants.STORAGE)
                .rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(UtilsTransActivity activity, final ShouldRequest shouldRequest) {
                shouldRequest.again(true);
            }
        }).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                if (listener != null)
                    listener.onPermissionGranted();
                LogUtils.d(JsonHelper.toJson(permissionsGranted));
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                if (permissionsDeniedForever.isEmpty()) {
                    if (listener != null)
                        listener.onPermissionDenied();

                }
                LogUtils.d(JsonHelper.toJson(permissionsDeniedForever), JsonHelper.toJson(permissionsDenied));

            }

        }).request();
    }

    /**
     * Callback pair shared by every request method; which callback fires, or whether either does,
     * depends on that method's denial handling.
     */
    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

}
