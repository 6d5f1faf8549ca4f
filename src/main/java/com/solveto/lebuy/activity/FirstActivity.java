/*
 * Shows the first-launch guide banner, whose single enter-or-skip callback writes the seen flag,
 * starts the home screen and closes itself.
 */
package com.solveto.lebuy.activity;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.solveto.lebuy.R;

import cn.bingoogolapple.bgabanner.BGABanner;

/**
 * 首次启动引导页：三张引导图，最后一页显示“立即体验”。Entering (or skipping) clears the "first" flag in
 * the "first" preferences, so WelcomeActivity goes straight to MainActivity next time, then opens
 * MainActivity and closes this screen.
 */
public class FirstActivity extends BaseActivity {

    BGABanner bg_banner;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_first;
    }

    @Override
    protected void initView() {
        // The enter button shows only on the last page; the skip text on the others.
        bg_banner.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, R.id.tv_guide_skip, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                SPUtils.getInstance("first").put("first", false);
                startActivity(new Intent(FirstActivity.this, MainActivity.class));
                // Finishing here means Back from the home screen does not return to the guide.
                finish();
            }
        });
        // The three images are shown in this order, so the last one carries the enter button.
        bg_banner.setData(R.drawable.ico_guide1, R.drawable.ico_guide2, R.drawable.ico_guide3);
    }
}
