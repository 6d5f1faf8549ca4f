/*
 * Shows a web page for one goods item and user, built from the intent extras, and lets that page
 * call back into native code. initView reads the extras, sets up the WebView, loads the page and
 * then starts getData, which queries the server off the main thread. Back on the UI thread,
 * disPlay copies the share title, content and picture into fields. The page calls goShare,
 * goDetails or goBack through the bridge named android. goShare reads the fields disPlay filled,
 * so sharing before the query returns passes nulls. The back key steps through WebView history
 * before leaving the activity.
 */
package com.solveto.lebuy.activity.leshop;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.LogUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.bean.BoostBean;
import com.solveto.lebuy.controller.BoostController;
import com.solveto.lebuy.utils.JsonHelper;

/**
 * 助力
 */
public class TescoBoostActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView mWebView;
    /**
     * Goods id from the intent, used in both page URLs, the server query and the extras passed to
     * the details screen.
     */
    private String id;
    private String shopId;
    /**
     * Sent as helpId in both page URLs; the server query uses getUser_2().getId() instead.
     */
    private String userId;
    /**
     * Its host decides which links stay inside the WebView.
     */
    private String url;
    /**
     * Set only when the query parses and its code is "200"; otherwise it stays null and the share
     * fields stay unset.
     */
    private BoostBean.DataBean dataBean;
    /**
     * These three stay null until disPlay finds goods data.
     */
    private String title;
    private String picUrl;
    private String content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tesco_boost;
    }

    @Override
    protected void initView() {
        // A missing extra gives null, and string concatenation turns it into the text "null" in
        // the URL.
        id = getIntent().getStringExtra("id");
        shopId = getIntent().getStringExtra("shopId");
        userId = getIntent().getStringExtra("userId");
        // Values are joined without encoding: userId 7 and id 42 give the query
        // ?&helpId=7&goodsId=42.
        url = "https://app.shop.example/shop/helpMe.html" + "?&helpId=" + userId + "&goodsId=" + id;
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        // Every load goes to the network instead of a cached copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // setMixedContentMode exists only from API 21; it blocks http resources inside the https
        // page.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Needed for both the bridge and the javascript: call in onPageFinished.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        // 加载的页面自适应手机屏幕// 自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        //辅助js调用java
        mWebView.addJavascriptInterface(this, "android");

        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The loading indicator shows on every page start and is dismissed in
                // onPageFinished.
                showLoading();
                LogUtils.i("json====1" + url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // An https link on the same host as url stays in the WebView; a link to another
                // host, or one such as tel:, goes to the system instead.
                if ((url.startsWith("http:") || url.startsWith("https:"))
                        && Uri.parse(TescoBoostActivity.this.url).getHost().equals(Uri.parse(url).getHost())) {
                    view.loadUrl(url);
                    return super.shouldOverrideUrlLoading(view, url);
                }

                // 其他链接交给系统处理
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // The BROWSABLE category and the cleared component and selector keep the link from
                // being aimed at a specific component.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                if (Build.VERSION.SDK_INT >= 15) {
                    intent.setSelector(null);
                }
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    LogUtils.e(e);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoading();
                view.getTitle();
                // Calls the page's global function s with 0 after every load, including in-site
                // navigation.
                mWebView.loadUrl("javascript:s(" + 0 + ")");
            }
            // WebViewClient end
        });

        mWebView.loadUrl(url);
        // 获取焦点
        mWebView.requestFocus();

        // The query runs alongside the page load.
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocking call, hence the background thread; a null result skips parsing but
                // still reaches disPlay, which then finds dataBean null.
                String result = BoostController.query(getLocalVersion(),
                        getUser_2().getId(),id);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        if (result != null) {
                            BoostBean boostBean = JsonHelper.parse(result, new TypeReference<BoostBean<BoostBean>>() {
                            });
                            // A parse failure and a non-"200" code each return before disPlay,
                            // leaving the share fields unset.
                            if (boostBean == null) {
                                checkBackService();
                                return;
                            } else if (!"200".equals(boostBean.getCode())) {
                                checkError(boostBean.getCode());
                                return;
                            }
                            dataBean = boostBean.getData();
                        }
                        disPlay();
                    }
                });
            }
        }).start();
    }

    /**
     * 显示数据
     */
    private void disPlay() {
        // Both levels are checked, so a response without goods data leaves the share fields null.
        if (dataBean != null
                && dataBean.getGoodsMess() != null) {
            title = dataBean.getGoodsMess().getHelpShareTitle();
            content = dataBean.getGoodsMess().getHelpShareContent();
            picUrl = dataBean.getGoodsMess().getGoodsPic();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through web history first; the activity handles it only when there is no
        // earlier page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack())// 表示按返回键
        {
            mWebView.goBack(); // 后退
            return true; // 已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * js调用java代码
     */
    @JavascriptInterface
    public void goShare() {
        // Bridge methods run on a WebView background thread, so the share is posted to the UI
        // thread; the shared link uses the helpMeTo page with the same helpId and goodsId query.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                showShare(mWebView,
                        title,
                        content,
                        "https://app.shop.example/shop/helpMeTo.html" + "?&helpId=" + userId + "&goodsId=" + id,
                        picUrl);
            }
        });
    }

    /**
     * js调用java代码
     */
    @JavascriptInterface
    public void goDetails() {
        // Opens the details screen for the same id and shopId and finishes, so back from there
        // does not return here.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(TescoBoostActivity.this, TescoGoodsDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("shopId", shopId);
                startActivity(intent);
                finish();
            }
        });
    }


    /**
     * js调用java代码
     */
    @JavascriptInterface
    public void goBack() {
        // Closes the activity at once rather than going back in web history.
        finish();
    }
}
