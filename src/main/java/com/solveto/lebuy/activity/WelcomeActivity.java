/*
 * Shows the splash image, starts the VelteLio SDK, then chooses where to go. A launch with a data
 * URI is passed to the MLink router and the splash closes at once. Otherwise checkYYB decides: on
 * success the splash closes, and on failure a runnable is posted with a 1500 ms delay. That
 * runnable opens FirstActivity or MainActivity depending on the 'first' preference. The Handler is
 * created only on that failure path, and onDestroy clears its pending work.
 */
package com.solveto.lebuy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import butterknife.BindView;

import cn.veltelio.MLinkAPIFactory;
import cn.veltelio.MWConfiguration;
import cn.veltelio.VelteLioSDK;
import cn.veltelio.mlink.YYBCallback;

import com.blankj.utilcode.util.SPUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.utils.GlideImgManager;

import java.lang.ref.WeakReference;

/**
 * Splash screen that routes deep links through VelteLio, otherwise waits 1.5 s and opens the
 * first-run screen or the main screen.
 */
public class WelcomeActivity extends BaseActivity {
    @BindView(R.id.welcome_iv)
    ImageView iv;
    private Handler handler;
    /**
     * Reads boolean 'first' from the SharedPreferences file 'first', defaulting to true when
     * unset, so a fresh install goes to FirstActivity. The flag is only read here. Both branches
     * finish the splash so Back cannot return to it.
     */
    private Runnable runnable=new Runnable() {
        @Override
        public void run() {
            boolean isFirstLaunch = SPUtils.getInstance("first").getBoolean("first", true);
            Intent intent;
            if (isFirstLaunch){
                intent = new Intent(WelcomeActivity.this,FirstActivity.class);
                startActivity(intent);
            }else{
                intent=new Intent(WelcomeActivity.this,MainActivity.class);
                startActivity(intent);
                overridePendingTransition(0,android.R.anim.fade_out);
            }
            finish();
        }
    };
    static class MyHandler extends Handler{
        WeakReference<WelcomeActivity> weakReference;
        public MyHandler(WelcomeActivity activity){
            weakReference=new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
        // The fade-in entry pairs with the fade-out used when MainActivity replaces this screen.
        overridePendingTransition(android.R.anim.fade_in, 0);
        GlideImgManager.loadImage(this, R.drawable.ico_welcome_lg, iv);
        // The image load starts before routing, because routing may finish the activity straight
        // away.
        initMLink();
    }

    private void initMLink() {
        //注册数据
        MLinkAPIFactory.createAPI(this).registerWithAnnotation(this);
        //魔窗SDK初始化
        MWConfiguration config = new MWConfiguration(this);
        config.setLogEnable(true);
        VelteLioSDK.initSDK(config);
        //获取Uri
        if(getIntent().getData()!= null){
            // A routed deep link skips both the 1.5 s wait and the first-run check.
            MLinkAPIFactory.createAPI(this).router(this,getIntent().getData());
            finish();
        }else{
            // onSuccess closes the splash without opening any screen here; only onFailed falls
            // back to the timed launch.
            MLinkAPIFactory.createAPI(this).checkYYB(this, new YYBCallback() {
                @Override
                public void onFailed(Context context) {
                    finishingActivity();
                }
                @Override
                public void onSuccess() {
                    finish();
                }
            });
        }
    }

    private void finishingActivity() {
        // The handler exists only after this call, so it stays null on the other paths, which is
        // why onDestroy tests it.
        handler = new MyHandler(this);
        handler.postDelayed(runnable,1500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler!=null){
            // A null token removes every pending callback, including the delayed runnable, so a
            // splash closed early starts no further screen.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
