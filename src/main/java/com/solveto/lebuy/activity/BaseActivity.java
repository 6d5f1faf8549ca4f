/*
 * Base for the app's screens. onCreate inflates the subclass layout, binds views, calls initView
 * and starts listening for connectivity changes; the rest are helpers that subclasses call. Login
 * state lives in two preference stores, one for the user JSON and one for the token, and is read
 * on every call rather than cached. checkError wipes both when the server reports an expired
 * login. Region lookups parse the bundled address asset once per activity and walk province, city
 * and area by id.
 */
package com.solveto.lebuy.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.solveto.lebuy.LeBuyApplication;
import com.solveto.lebuy.activity.login.LoginActivity;
import com.solveto.lebuy.bean.CityBean;
import com.solveto.lebuy.bean.EreaBean;
import com.solveto.lebuy.bean.ProviceBean;
import com.solveto.lebuy.bean.UserBean;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.utils.NetChangeListener;
import com.solveto.lebuy.utils.NetUtils;
import com.solveto.lebuy.utils.PsdKeyboardDialog;
import com.solveto.lebuy.widget.ProgressDialogWidget;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

import org.json.JSONObject;

/**
 * 页面基类：布局绑定、用户与凭证、加载框与提示、地区数据、定位、分享、上传
 */
public abstract class BaseActivity extends AppCompatActivity implements NetChangeListener {

    /** 七牛上传地址，上传后的文件由同一主机按 key 提供 */
    public static final String QINIU_UPLOAD_HOST = "upload.qiniu.example";
    /**
     * Files are served from the same host the upload goes to, so an uploaded key k becomes
     * QINIU_HOST + k.
     */
    public static final String QINIU_HOST = "https://" + QINIU_UPLOAD_HOST + "/";

    /**
     * Set in onCreate before the layout is inflated, so a subclass's initView can already use it.
     */
    protected LeBuyApplication app;
    /**
     * Created by the first showLoading call and reused afterwards. showLoading(String) passes its
     * message only when it creates the dialog, and then sets the message on every call.
     */
    private ProgressDialogWidget dialog;
    /**
     * showLoadingLater clears it and dismissLoading sets it; the delayed runnable shows the dialog
     * only while it is still false.
     */
    private boolean loadingOver = false;//请求是否完成
    /**
     * Parsed region tree, null until areas() first needs it. Each activity instance keeps its own
     * copy.
     */
    private List<ProviceBean> areaList;
    /**
     * Starts false, so a connected report that arrives right after registering does not count as a
     * reconnect.
     */
    private boolean netLost = false;//断网后重连时刷新

    private final BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                // Any connected network other than Wi-Fi is reported as MOBILE. A missing
                // connectivity service or no active network counts as disconnected.
                onNetConnected(info.getType() == ConnectivityManager.TYPE_WIFI ? NetUtils.NetType.WIFI : NetUtils.NetType.MOBILE);
            } else {
                onNetDisConnect();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (LeBuyApplication) getApplication();
        // Layout first, then ButterKnife binding, then initView, because a subclass's initView
        // relies on the bound views.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
        // Registered after initView and unregistered in onDestroy before super, so every register
        // has its matching unregister on this instance.
        registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(netReceiver);
        super.onDestroy();
    }

    @Override
    public void onNetConnected(NetUtils.NetType netType) {
        // Only a connect that follows a recorded disconnect calls onNetReConnected, and the flag
        // is cleared first. So after a drop, one Wi-Fi broadcast refreshes once and a second one
        // does nothing.
        if (netLost) {
            netLost = false;
            onNetReConnected();
        }
    }

    @Override
    public void onNetDisConnect() {
        netLost = true;
    }

    //网络恢复后刷新数据
    protected void onNetReConnected() {
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    public LeBuyApplication getApp() {
        return app;
    }

    /**
     * 当前用户，未登录时为空的UserBean
     */
    public UserBean getUser_2() {
        String json = SPUtils.getInstance("user").getString("json");
        UserBean user = null;
        // An empty value or the literal "null" counts as no user. A parse that yields null also
        // falls back to an empty bean, so callers never get null.
        if (!StringUtils.isEmpty(json) && !"null".equals(json)) {
            user = JsonHelper.parseObject(json, UserBean.class);
        }
        return user == null ? new UserBean() : user;
    }

    public String getTokenId() {
        // A missing token reads as an empty string.
        return SPUtils.getInstance("tokenId").getString("tokenId", "");
    }

    public void saveUser(UserBean user) {
        // Overwrites the whole stored user. checkError stores an empty bean here to log out.
        SPUtils.getInstance("user").put("json", JsonHelper.toJson(user));
    }

    public void saveTokenId(String tokenId) {
        SPUtils.getInstance("tokenId").put("tokenId", tokenId);
    }

    //检测是否登录，true登录 false未登录
    public boolean checkLoggedIn(boolean promptLogin) {
        // Logged in means only that the stored user has a non-empty id; the token is not checked.
        if (!StringUtils.isEmpty(getUser_2().getId())) {
            return true;
        }
        if (promptLogin) {
            new MaterialDialog.Builder(this)
                    .title("尚未登录")
                    .content("您尚未登录是否立即登录？")
                    .positiveText("去登录")
                    .negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Uses the same request code as checkError, so a subclass can handle
                            // both returns from the login screen in one place.
                            startActivityForResult(new Intent(BaseActivity.this, LoginActivity.class), 111);
                        }
                    })
                    .show();
        }
        // Returns false at once even when the prompt is shown; a later login comes back through
        // onActivityResult.
        return false;
    }

    //非创客时提示升级
    public void promptUpgradeIfNotMaker(int memberType) {
        // Gives no return value, so callers must test memberType themselves if they want to stop.
        if (memberType != 3) {
            showToast("请升级为创客");
        }
    }

    /**
     * 服务无返回或返回无法解析
     */
    public void checkBackService() {
        // Posted to the UI thread so worker threads running requests can call it directly. It also
        // closes any loading dialog left open.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                showToast("服务器繁忙，请稍后再试");
            }
        });
    }

    /**
     * 返回码非200：0002为登录失效，需重新登录
     */
    public void checkError(final String code) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                // Logs out by storing an empty user and an empty token, which makes checkLoggedIn
                // return false, before opening the login screen.
                if ("0002".equals(code)) {
                    saveUser(new UserBean());
                    saveTokenId("");
                    showToast("登录已失效，请重新登录");
                    startActivityForResult(new Intent(BaseActivity.this, LoginActivity.class), 111);
                } else {
                    // Any other code is shown to the user as is, inside the message.
                    showToast("请求失败（" + code + "）");
                }
            }
        });
    }

    /**
     * 显示加载中
     */
    public void showLoading() {
        if (dialog == null) {
            dialog = new ProgressDialogWidget(this);
        }
        // Showing again while the dialog is visible does nothing, so nested calls never stack
        // dialogs.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void showLoading(String message) {
        if (dialog == null) {
            dialog = new ProgressDialogWidget(this, message);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // The message is set on every call so a reused dialog shows the new text.
        dialog.setMessage(message);
    }

    /**
     * 延迟加载loading，500ms内结束的请求不显示
     */
    public void showLoadingLater() {
        // Example: a request that calls dismissLoading at 300 ms sets loadingOver first, so the
        // 500 ms check sees true and nothing appears. A request ending at 800 ms finds the dialog
        // up and dismissLoading closes it.
        loadingOver = false;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                // isFinishing keeps the dialog off a screen that is already closing.
                if (!loadingOver && !isFinishing()) {
                    showLoading();
                }
            }
        }, 500);
    }

    /**
     * 收起加载中
     */
    public void dismissLoading() {
        // Sets the flag even when no dialog was shown, which also cancels a pending
        // showLoadingLater.
        loadingOver = true;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showToast(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posted to the UI thread, so any thread may call showToast.
                ToastUtils.showShort(message);
            }
        });
    }

    public void showInfo(String message) {
        new MaterialDialog.Builder(this)
                .content(message)
                .positiveText("确定")
                .show();
    }

    //确认框：确定与取消
    public void showInfo(String message, final OnClickInfoListener listener) {
        // Closing the dialog in any way other than the two buttons calls neither ok nor cancel.
        new MaterialDialog.Builder(this)
                .content(message)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        listener.ok();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        listener.cancel();
                    }
                })
                .show();
    }

    //结果提示：只有确定
    public void showInfo(final OnClickInfoListener listener, String message) {
        // Not cancelable, so the button is the only way out and ok runs whenever the dialog is
        // closed.
        new MaterialDialog.Builder(this)
                .content(message)
                .positiveText("确定")
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        listener.ok();
                    }
                })
                .show();
    }

    public void showContentDialog(String content) {
        new MaterialDialog.Builder(this)
                .title("详情")
                .content(content)
                .positiveText("关闭")
                .show();
    }

    //支付密码键盘
    public void showPswDialog(Activity activity, PswListener listener) {
        // The passed activity, not this one, hosts the keyboard dialog.
        new PsdKeyboardDialog(activity, listener).show();
    }

    public void skipAnotherActivity(Activity activity, Class<? extends Activity> cls) {
        // The Intent is built from the passed activity but started from this one.
        startActivity(new Intent(activity, cls));
    }

    public String getLocalVersion() {
        try {
            // versionName of this package, which MainActivity compares against the server's
            // version. It is empty when the package info cannot be found.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    //拨打电话
    public void call(String tel) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        startActivity(intent);
    }

    // ---------------- 地区 (assets/address.json) ----------------

    private synchronized List<ProviceBean> areas() {
        // Synchronized lazy load: the asset is parsed at most once per activity. A failed parse
        // leaves an empty list, which is not retried, so lookups simply find nothing.
        if (areaList == null) {
            areaList = JsonHelper.parseArray(JsonHelper.getJsonFromAssets(getApplicationContext(), "address.json"), ProviceBean.class);
            if (areaList == null) {
                areaList = new ArrayList<>();
            }
        }
        return areaList;
    }

    /**
     * Linear search by id; returns null when no province matches.
     */
    private ProviceBean findProvince(int p) {
        for (ProviceBean bean : areas()) {
            if (bean.getId_() == p) return bean;
        }
        return null;
    }

    /**
     * Each level walks down again from the province, so a city is found only under its own
     * province id.
     */
    private CityBean findCity(int p, int c) {
        ProviceBean province = findProvince(p);
        if (province == null || province.getDistrictList() == null) return null;
        for (CityBean bean : province.getDistrictList()) {
            if (bean.getId_() == c) return bean;
        }
        return null;
    }

    private EreaBean findErea(int p, int c, int a) {
        CityBean city = findCity(p, c);
        if (city == null || city.getDistrictList() == null) return null;
        for (EreaBean bean : city.getDistrictList()) {
            if (bean.getId_() == a) return bean;
        }
        return null;
    }

    /**
     * 省、市、区名称，未找到的为空串
     */
    public String[] getRegionNames(int p, int c, int a) {
        ProviceBean province = findProvince(p);
        CityBean city = findCity(p, c);
        EreaBean erea = findErea(p, c, a);
        // getCity passes area 0 and keeps only the first two names, so whatever the area lookup
        // returns is dropped.
        return new String[]{province == null ? "" : province.getArea_name(),
                city == null ? "" : city.getArea_name(),
                erea == null ? "" : erea.getArea_name()};
    }

    public String getArea(int p, int c, int a) {
        String[] names = getRegionNames(p, c, a);
        // Names are joined with no separator. An unknown city id yields only the province name,
        // because the area lookup goes through the city as well.
        return names[0] + names[1] + names[2];
    }

    public String getCity(int p, int c) {
        String[] names = getRegionNames(p, c, 0);
        return names[0] + names[1];
    }

    public List<ProviceBean> getProvinceList() {
        return areas();
    }

    public List<CityBean> getCityList(int p) {
        ProviceBean province = findProvince(p);
        // A missing province or district list gives a new empty list rather than null.
        return province == null || province.getDistrictList() == null ? new ArrayList<CityBean>() : province.getDistrictList();
    }

    public List<EreaBean> getEreaList(int p, int c) {
        CityBean city = findCity(p, c);
        return city == null || city.getDistrictList() == null ? new ArrayList<EreaBean>() : city.getDistrictList();
    }

    // ---------------- 定位 ----------------

    public void getLoc(final OnLocListenner listenner) {
        TencentLocationRequest request = TencentLocationRequest.create();
        // Callbacks are delivered on the main looper, so listener code may touch views.
        int result = TencentLocationManager.getInstance(this).requestSingleFreshLocation(request, new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation location, int error, String reason) {
                // Any code other than ERROR_OK becomes a bare error() call; the code and reason
                // are dropped.
                if (error == TencentLocation.ERROR_OK) {
                    listenner.sucess(location);
                } else {
                    listenner.error();
                }
            }

            @Override
            public void onStatusUpdate(String name, int status, String desc) {
            }
        }, Looper.getMainLooper());
        // A nonzero return means the request was not accepted, and error() is reported at once.
        if (result != 0) {
            listenner.error();
        }
    }

    // ---------------- 分享 ----------------

    public void showShare(View anchor, final String title, final String content, final String url, final String imgUrl) {
        // Indexed by list position, so this array must stay in the same order as the items below.
        final SHARE_MEDIA[] platforms = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE};
        new MaterialDialog.Builder(this)
                .title("分享到")
                .items("微信好友", "微信朋友圈")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        UMWeb web = new UMWeb(url);
                        web.setTitle(title);
                        web.setDescription(content);
                        // A thumbnail is added only when an image URL is given; otherwise the link
                        // is shared without one.
                        if (!StringUtils.isEmpty(imgUrl)) {
                            web.setThumb(new UMImage(BaseActivity.this, imgUrl));
                        }
                        new ShareAction(BaseActivity.this)
                                .setPlatform(platforms[position])
                                .withMedia(web)
                                .setCallback(shareListener)
                                .share();
                    }
                })
                .show();
    }

    /**
     * Shared by every share this activity starts; it only reports the outcome with a toast.
     */
    private final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showToast("分享取消");
        }
    };

    // ---------------- 上传 ----------------

    /**
     * 上传文件到七牛，完成后在主线程回调文件地址
     */
    public void qiniuUpIcon(File file, final String key, String token, final QiNiuListener listener) {
        // The upload zone is pinned to the single host above over HTTPS, so the upload target and
        // the URL returned afterwards always share that host.
        Configuration config = new Configuration.Builder()
                .zone(new FixedZone(new String[]{QINIU_UPLOAD_HOST}))
                .useHttps(true)
                .build();
        new UploadManager(config).put(file, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String k, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    // k is the key reported back with the response; for example, key
                    // "avatar/1.png" gives QINIU_HOST + "avatar/1.png".
                    listener.onComplete(QINIU_HOST + k);
                } else {
                    // Any non-OK response, a network failure included, calls onFailed with no
                    // detail.
                    listener.onFailed();
                }
            }
        }, null);
    }

    /**
     * Used by the two-button showInfo; the one-button variant only ever calls ok.
     */
    public interface OnClickInfoListener {
        void ok();

        void cancel();
    }

    public interface PswListener {
        void onPswComplete(String pwd);
    }

    /**
     * onComplete receives the full public URL of the stored file.
     */
    public interface QiNiuListener {
        void onComplete(String url);

        void onFailed();
    }

    public interface OnLocListenner {
        void sucess(TencentLocation location);

        void error();
    }
}
