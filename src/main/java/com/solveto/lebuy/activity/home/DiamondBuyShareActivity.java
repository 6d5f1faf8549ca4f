/*
 * Shows a web page in a WebView and lets that page drive the activity through a JavaScript bridge
 * named "android". When diamondType is 4 a fixed page is loaded. Any other type loads a page whose
 * query carries a timestamp and the id, type and phone taken from the launching intent. After each
 * page finishes, the page's s() function is called with the type. The bridge methods goShare,
 * buyMiner and goBack hop onto the UI thread before showing share sheets, starting
 * MinerBuyActivity or finishing. A background fetch of the user record may replace phone, which
 * the share links read when they are built.
 */
package com.solveto.lebuy.activity.home;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.LogUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.UserBean;
import com.solveto.lebuy.controller.UserCenterController;
import com.solveto.lebuy.utils.JsonHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class DiamondBuyShareActivity extends ToolBarActivity {
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.parent)
    LinearLayout parent;
    @BindView(R.id.ll_bt_now)
    LinearLayout llBt;
    @BindView(R.id.v_back)       View back;
    private String url;
    private int type;
    /**
     * Starts as the intent's "phone" extra and is replaced by the fetched mobile once getData
     * succeeds, so share links built after that use the fetched value.
     */
    private String phone;
    private String id;
    private String relaName;
    private UserBean userBean;

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initView() {
        setToolBarTitle("挖乐钻,天天赚!");
        id = getIntent().getStringExtra("id");
        relaName = getIntent().getStringExtra("realname");
        phone = getIntent().getStringExtra("phone");
        // Defaults to 1 when the intent has no "diamondType" extra.
        type = getIntent().getIntExtra("diamondType", 1);
        if (type == 4) {
            url = "https://app.shop.example/homepage/proclamation.html";
        }else {
            // String concatenation turns a missing extra into the text "null" in the query; the
            // currentTimeMillis value differs on every launch.
            url = "https://app.shop.example/mill/millExercise.html?r=" + System.currentTimeMillis() + "&ids=" + id + "&diamonyType=" + type + "&phone=" + phone;
        }
        LogUtils.i("-------" + url);
        //WebSetting的设置和情况
        WebSettings settings = mWebView.getSettings();
        //设置编码格式
        settings.setDefaultTextEncodingName("utf-8");
        //设置能够打开新的窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置适应屏幕
        settings.setUseWideViewPort(true);
        //不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 5.0以上允许混合内容
        if (Build.VERSION.SDK_INT >= 21) {
            // setMixedContentMode only exists from API 21, hence the version guard.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //设置mWebView支持javascript脚本
        settings.setJavaScriptEnabled(true);
        //允许访问文件
        settings.setAllowFileAccess(true);
        //自适应屏幕
        settings.setLoadWithOverviewMode(true);
        //添加接口
        mWebView.addJavascriptInterface(this, "android");
        mWebView.setWebChromeClient(new WebChromeClient());
        //绑定网页加载的生命周期
        mWebView.setWebViewClient(
                new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                        super.onPageStarted(webView, url, bitmap);
                        showLoading();
                        LogUtils.i("json====1" + url);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                        // Web links stay inside this WebView; any other scheme falls through to
                        // the intent below.
                        if ((url.startsWith("http:")) || (url.startsWith("https:"))) {
                            webView.loadUrl(url);
                            return super.shouldOverrideUrlLoading(webView, url);
                        }
                        // Non-web schemes are handed to whatever app handles ACTION_VIEW for that
                        // URI. Component and selector are cleared so the intent is resolved only
                        // by its action, data and BROWSABLE category.
                        Intent localIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        localIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                        localIntent.setComponent(null);
                        localIntent.setSelector(null);
                        try {
                            startActivity(localIntent);
                        } catch (ActivityNotFoundException e) {
                            LogUtils.e(e);
                        }
                        return true;
                    }

                    @Override
                    public void onPageFinished(WebView view,  String url) {
                        super.onPageFinished(view, url);
                        dismissLoading();
                        view.getTitle();
                        // Runs after every finished page, including back navigations, so a page at
                        // type 2 receives javascript:s(2) each time.
                        mWebView.loadUrl("javascript:s(" + type + ")");
                    }
                }
        );
        mWebView.loadUrl(url);

        //设置mWebView的焦点事件
        mWebView.requestFocus();
        // Started after loadUrl, so the page load and the user fetch overlap and both drive the
        // same loading indicator.
        getData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history and only closes the activity normally once there is
        // nothing to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.mWebView.canGoBack())) {
            this.mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fetches the user record on a worker thread and parses it as OkGoBean<UserBean>. A parse
     * failure calls checkBackService and a code other than "200" calls checkError, and both return
     * without reaching the UI step. A null response skips parsing, leaving userBean as it was.
     */
    private void getData() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String userbalance = UserCenterController.userMess(getTokenId(), getUser_2().getId());
                JSONObject object = new JSONObject();
                try {
                    object.put("size", 100);
                    object.put("current", 1);
                } catch (JSONException e) {
                }
                if (userbalance != null) {
                    OkGoBean ogb = JsonHelper.parse(userbalance, new TypeReference<OkGoBean<UserBean>>() {
                    });
                    if (ogb == null) {
                        checkBackService();
                        return;
                    } else if (!"200".equals(ogb.getCode())) {
                        checkError(ogb.getCode());
                        return;
                    } else {
                        userBean = (UserBean) ogb.getData();
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        if (userBean != null) {
                            // Overwrites the intent's phone so later share links carry the
                            // account's mobile.
                            phone = userBean.getMobile();
                        }
                    }
                });
            }
        }).start();
    }

    @JavascriptInterface
    public void goShare(final String type) {
        switch (type) {
            case "1":
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        share1(type);
                    }
                });
                break;
            case "2":
                Intent intent = new Intent(DiamondBuyShareActivity.this, MinerBuyActivity.class);
                intent.putExtra("diamondType", type);
                intent.putExtra("minerId", id);
                startActivity(intent);
                break;
            case "3":
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        share3(type);
                    }
                });
                break;
        }
    }

    @JavascriptInterface
    public void buyMiner(String goodId, String type, String uid, String token) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(DiamondBuyShareActivity.this, MinerBuyActivity.class);
                intent.putExtra("goodId", goodId);
                intent.putExtra("diamondType", type);
                intent.putExtra("minerId", id);
                startActivity(intent);
            }
        });
    }

    private void share3(String type) {
        String shareUrl = "https://app.shop.example//mill/millExercise.html?ids=" + id + "&shareName=" + relaName + "&diamonyType=" + type+"&phone="+phone;
        // Keeps the first three characters and everything from index 7 on; for an 11-character
        // number the middle four become ****.
        String maskedPhone = phone.substring(0, 3)+"****"+phone.substring(7,phone.length());

        // TextUtils.isEmpty treats null and "" alike, so without a real name the masked phone
        // becomes the inviter shown in the title.
        if (TextUtils.isEmpty(relaName)) {
            showShare(parent, maskedPhone+"邀请你当矿长啦！", "买矿当矿长，挖钻可劲赚，机会抓住了就是机遇，别等了，赶快行动吧！", shareUrl, null);
        } else {
            showShare(parent, relaName + "邀请你当矿长啦！", "买矿当矿长，挖钻可劲赚，机会抓住了就是机遇，别等了，赶快行动吧！", shareUrl, null);
        }
    }

    private void share1(String type) {
        // Unlike share3, the link carries no shareName.
        String shareUrl = "https://app.shop.example//mill/millExercise.html?ids=" + id + "&diamonyType=" + type+"&phone="+phone;
        showShare(parent, "100乐钻到账了，赶快领吧！", "宁可一天不吃饭，不能一天不收钻，乐赚金链，挖乐钻，天天赚，每天100元！", shareUrl, null);
    }

    @JavascriptInterface
    public void goBack() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diamond_buy_share;
    }
}
