/*
 * Shows a fixed HTTPS help page in a WebView and links page scripts to this activity. The page can
 * call `android.goBack()` to close the screen. A loading indicator covers each page load. After
 * every load the page's script function `s` is run with `0`. The back key first steps back through
 * web history and only then falls to the superclass handling.
 */
package com.solveto.lebuy.activity.home;

import android.annotation.SuppressLint;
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

import com.blankj.utilcode.util.LogUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;

public class HomeQuestionAndAnswerActivity extends BaseActivity {


    @BindView(R.id.webView)
    WebView mWebView;
    private String url;

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initView() {
        url=  "https://app.shop-portal.example/mill/hotIssue.html";
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        // 开启JavaScript有界面
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 自适应屏幕
        webSettings.setUseWideViewPort(true);// 任意比例缩放

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不加载缓存内容
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (Build.VERSION.SDK_INT >= 21) {
            // `MIXED_CONTENT_ALWAYS_ALLOW` lets the HTTPS page pull in HTTP resources; the setting
            // only exists from API 21, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);


        webSettings.setLoadWithOverviewMode(true);
        // The activity becomes the page's `window.android` object; only methods marked
        // `@JavascriptInterface`, here `goBack`, are callable from script.
        mWebView.addJavascriptInterface(this, "android");
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoading();
                LogUtils.i("json====1" + url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Schemes other than http and https are handed to the system as an ACTION_VIEW
                // intent; with no app to handle the scheme, the link is ignored.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LogUtils.e(e);
                    }
                    return true;
                } else {
                    // HTTP and HTTPS links keep loading inside this same WebView instead of going
                    // to another app.
                    view.loadUrl(url);
                    return super.shouldOverrideUrlLoading(view, url);
                }

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoading();
                view.getTitle();
                // Runs after every finished load, including links followed inside the view, so
                // `s(0)` is invoked on each page.
                mWebView.loadUrl("javascript:s(0)");
            }
        });
        mWebView.loadUrl(url);
        mWebView.requestFocus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_banner_url;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first; only on the first page does the key reach the
        // superclass handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called from page script; closes the activity at once, whatever web history exists, unlike
     * the back key.
     */
    @JavascriptInterface
    public void goBack() {
        finish();
    }

}
