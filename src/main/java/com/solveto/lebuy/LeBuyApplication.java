/*
 * Keeps a list of every live activity, filled and emptied by lifecycle callbacks registered when
 * the process starts, and offers three ways to finish some or all of them. Screens reach it
 * through BaseActivity.getApp(), so one list serves the whole app.
 */
package com.solveto.lebuy;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.solveto.lebuy.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：记录打开的Activity，供返回首页、关闭指定页面和退出使用
 */
public class LeBuyApplication extends Application {

    /**
     * Holds each activity from onActivityCreated until onActivityDestroyed, in creation order.
     */
    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Initialises the utility library before any screen uses SPUtils or ToastUtils from it.
        Utils.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    //关闭首页以外的页面，回到首页
    public void backToMain() {
        // The loop runs over a copy so entries removed by the destroy callback cannot disturb it.
        // finish only asks for the close; the entry leaves the list later, in onActivityDestroyed.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!(activity instanceof MainActivity)) {
                activity.finish();
            }
        }
    }

    //关闭指定页面
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            // Only an exact class match counts, so subclasses of cls stay open, and every open
            // instance of cls is finished.
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    //退出应用
    public void AppExit(Context context) {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Empties the list at once, so the destroy callbacks that follow find nothing to remove.
        activities.clear();
    }
}
