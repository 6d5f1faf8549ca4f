/*
 * A title-less Dialog whose content is built entirely in code: a vertical, rounded, dark panel
 * with a ProgressBar above a white message line. All sizes go through dp, so they scale with
 * screen density. The message can be changed while the dialog is showing.
 */
package com.solveto.lebuy.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中弹框：转圈 + 一行提示文字
 */
public class ProgressDialogWidget extends Dialog {

    private static final String DEFAULT_MESSAGE = "加载中...";

    private final TextView tvMessage;

    public ProgressDialogWidget(Context context) {
        this(context, DEFAULT_MESSAGE);
    }

    public ProgressDialogWidget(Context context, String message) {
        super(context);
        // This must come before setContentView, as Dialog requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 点外面不消失，返回键可以取消
        setCanceledOnTouchOutside(false);

        int padding = dp(context, 20);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        content.setMinimumWidth(dp(context, 120));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(dp(context, 8));
        content.setBackground(bg);

        ProgressBar progressBar = new ProgressBar(context);
        content.addView(progressBar, new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));

        tvMessage = new TextView(context);
        tvMessage.setTextColor(Color.WHITE);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvMessage.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(context, 10);
        content.addView(tvMessage, lp);
        // Called after tvMessage is created and added, so the null or empty fallback also applies
        // to the constructor's message.
        setMessage(message);

        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            // Without this, the default dialog window background would show behind the rounded
            // panel's corners.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * 更新提示文字，空内容时用默认的“加载中...”
     */
    public void setMessage(String message) {
        tvMessage.setText(message == null || message.length() == 0 ? DEFAULT_MESSAGE : message);
    }

    private static int dp(Context context, float value) {
        // Example: dp(context, 20) on a density 2.0 screen gives 40 px; the int cast drops any
        // fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
