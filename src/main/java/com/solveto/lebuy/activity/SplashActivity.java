/*
 * Shows the splash layout and plays the frame animation set as its root's background. The
 * animation runs while the screen is resumed and stops when it pauses.
 */
package com.solveto.lebuy.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.solveto.lebuy.R;

public class SplashActivity extends BaseActivity {


    AnimationDrawable anim;
    @BindView(R.id.ll_splash)
    LinearLayout llSplash;

    @Override
    protected void initView() {
        // The background of ll_splash must be an AnimationDrawable, or this cast throws.
        anim = (AnimationDrawable) llSplash.getBackground();
        // Frames fade in over 2000 ms and fade out over 1000 ms.
        anim.setEnterFadeDuration(2000);
        anim.setExitFadeDuration(1000);
    }

    /**
     * Returns the installed version name, or "1" when the package info cannot be found.
     */
    private String getVersion() {
        try {
            Context context = getApplication();
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "1";
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers a resume that happens before initView has set anim.
        if (null != anim && !anim.isRunning())
            anim.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != anim && anim.isRunning())   //动画暂停
            anim.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

}
