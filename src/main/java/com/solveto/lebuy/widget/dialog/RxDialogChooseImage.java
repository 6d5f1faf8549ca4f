/*
 * A bottom-anchored dialog inflated from dialog_choose_image that offers camera, gallery and
 * cancel. Each choice dismisses the dialog and then asks RxPhotoTool to start the camera or the
 * picker from the stored Activity. LayoutType only decides whether the title row is visible.
 */
package com.solveto.lebuy.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.vondear.rxtool.RxPhotoTool;

/**
 * 选择图片弹框：拍照 / 相册 / 取消，结果回到 activity 的 onActivityResult
 * （RxPhotoTool.GET_IMAGE_BY_CAMERA / GET_IMAGE_FROM_PHONE）
 */
public class RxDialogChooseImage extends Dialog {

    /** 弹框样式：TITLE 带标题 */
    public enum LayoutType {
        TITLE
    }

    /**
     * Kept because the RxPhotoTool calls launch from an Activity, not from the dialog's own
     * Context.
     */
    private final Activity activity;

    public RxDialogChooseImage(Activity activity, LayoutType layoutType) {
        super(activity);
        this.activity = activity;
        // This must come before setContentView, as Dialog requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_choose_image);
        setCanceledOnTouchOutside(true);

        TextView tvTitle = (TextView) findViewById(R.id.tv_choose_title);
        // TITLE is the only LayoutType, so any other argument here is null, which hides the title.
        tvTitle.setVisibility(layoutType == LayoutType.TITLE ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_choose_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拍照
                dismiss();
                // Dismissed before the camera starts, so the dialog is not left open when the user
                // comes back.
                RxPhotoTool.openCameraImage(RxDialogChooseImage.this.activity);
            }
        });
        findViewById(R.id.tv_choose_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //相册
                dismiss();
                // Dismissed before the picker starts, so the dialog is not left open when the user
                // comes back.
                RxPhotoTool.openLocalImage(RxDialogChooseImage.this.activity);
            }
        });
        findViewById(R.id.tv_choose_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 贴底显示，宽度占满
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets only the layout's own background show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The animation style used when the window shows and hides.
            window.setWindowAnimations(R.style.popwindow_anim_bottom);
        }
    }
}
