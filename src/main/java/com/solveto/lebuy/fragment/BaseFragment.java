/*
 * Base for fragments that load data lazily, only once the fragment is both visible to the user and
 * has created its view. Visibility arrives through setUserVisibleHint and view creation through
 * onCreateView and onActivityCreated, and whichever comes last triggers lazyLoad. lazyLoad calls
 * the subclass hook lazyLoadOnly once per instance and lazyLoadAny on every trigger. The class
 * also offers a shared loading dialog with an optional 500 ms delay, toasts, a login check and a
 * token read backed by SPUtils preferences, and a login prompt that starts LoginActivity.
 */
package com.solveto.lebuy.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.solveto.lebuy.activity.login.LoginActivity;
import com.solveto.lebuy.bean.UserBean;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.ProgressDialogWidget;

/**
 * 懒加载基类
 */
public abstract class BaseFragment extends Fragment {
    private ProgressDialogWidget dialog;

    /**
     * Set in onCreateView and never cleared; without it, setUserVisibleHint could call lazyLoad
     * before any views exist.
     */
    private boolean isCreateView = false;// 布局是否初始化完毕

    private boolean isLoadData = false;// 数据是否已加载

    private Activity activity;
    private PopupWindow popShare;
    /**
     * Cleared by showLoadingLater and set by dismissLoading, so a dismiss within the 500 ms delay
     * cancels the pending show.
     */
    private boolean loadingOver = false;//请求是否完成

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isCreateView = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Drops the support library's saved fragment state from the bundle. The bundle is null
            // on first creation, hence the check.
            savedInstanceState.remove("android:support:fragments");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The visibility hint can arrive before the view exists; that case is skipped here and
        // picked up in onActivityCreated.
        if (isVisibleToUser && isCreateView) {
            lazyLoad();
        }
    }

    // 懒加载
    private void lazyLoad() {
        if (!isLoadData) {
            // 加载数据操作
            lazyLoadOnly();
            // Set only after the hook returns, so lazyLoadOnly runs at most once per fragment
            // instance however often the fragment becomes visible.
            isLoadData = true;
        }

        // 这里是每次切换刷新都刷的数据
        lazyLoadAny();
    }

    /**
     * Activity 创建完成
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Covers a fragment already visible when its view was made. getUserVisibleHint defaults to
        // true, so fragments that never receive hints load here.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    /**
     * 显示加载中
     */
    public void showLoading(Context context) {
        // The dialog is built once, with the first context given; later calls reuse it and ignore
        // their own context argument.
        if (dialog == null) {
            initLoading(context);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void showLoading(String message, Context context) {
        // An existing dialog keeps its first context and message text until setMessage below
        // replaces the message.
        if (dialog == null) {
            initLoading(message, context);
        }
        if (!dialog.isShowing()) {
            dialog.show();
            dialog.setMessage(message);
        } else {
            dialog.setMessage(message);
        }
    }

    /**
     * 延迟加载loading
     */
    public void showLoadingLater(final Context context) {
        loadingOver = false;
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (!loadingOver) {
                    showLoading(context);
                }
            }
        }, 500);
    }

    /**
     * 收起加载中
     */
    public void dismissLoading() {
        loadingOver = true;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 初始化loading
     */
    private void initLoading(Context context) {
        dialog = new ProgressDialogWidget(context);
    }

    private void initLoading(String message, Context context) {
        dialog = new ProgressDialogWidget(context, message);
    }

    /**
     * 子类继承此方法实现数据加载
     */
    protected void lazyLoadOnly() {

    }

    // 每次切换刷新
    protected void lazyLoadAny() {

    }

    protected void showToast(final String message) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(message);
            }
        }).start();
    }

    public UserBean getUser(Context context) {
        SPUtils preferences = SPUtils.getInstance("user");
        UserBean user=new UserBean();
        // An empty value or the literal string "null" means no saved user, and an empty UserBean
        // is returned instead of null. The context argument is not used.
        if (!StringUtils.isEmpty(preferences.getString("json")) && !"null".equals(preferences.getString("json"))) {
            user = JsonHelper.parseObject(preferences.getString("json"), UserBean.class);
        }

        return user;
    }

    //检测是否登录，true登录 false未登录去登陆
    public boolean checkUser(Context context, boolean isShowTip) {

        boolean isLogin = true;
        // Logged in means the stored user has a non-empty id, so an empty UserBean counts as
        // logged out.
        if (StringUtils.isEmpty(getUser(context).getId())) {
            if (isShowTip) goLogin(context);
            isLogin = false;
        }

        return isLogin;
    }


    //未登录时提示
    protected void goLogin(final Context context) {

        new MaterialDialog.Builder(context)
                .title("尚未登录")
                .content("您尚未登录是否立即登录？")
                .positiveText("去登录")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        // Request code 111 routes the login result back to this fragment's
                        // onActivityResult.
                        startActivityForResult(intent, 111);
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



    /**
     * 获取当前用户token凭证
     */
    public String getTokenId() {
        SPUtils preferences = SPUtils.getInstance("tokenId");

        // Returns "" when no token has been stored, so callers get an empty string rather than
        // null.
        return preferences.getString("tokenId", "");
    }
}
