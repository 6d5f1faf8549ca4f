/*
 * Shows one web page passed in by the caller, and closes at once with a toast when no page is
 * given. The WebView gets script, DOM storage and wide-viewport settings before the page loads.
 * When the screen goes away, the WebView is stopped, detached and destroyed.
 */
package com.solveto.lebuy.activity.home;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;

/**
 * 首页轮播图链到的网页（链接前缀 99^）。Loads the "url" extra in a WebView and keeps links inside it;
 * Back steps back through the page history before closing the screen.
 */
public class HomeBannerUrlActivity extends BaseActivity {

    private WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_banner_url;
    }

    @Override
    protected void initView() {
        mWebView = findViewById(R.id.webView);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        // Links open in this WebView rather than an outside browser.
        mWebView.setWebViewClient(new WebViewClient());

        String url = getIntent().getStringExtra("url");
        // An empty or missing url finishes the screen, and the return keeps loadUrl from running.
        if (TextUtils.isEmpty(url)) {
            showToast("链接地址为空");
            finish();
            return;
        }
        // Banner links are often written without a scheme, e.g. "www.example.com/page".
        if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("file:")) {
            url = "http://" + url;
        }
        mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back goes back one page at a time, and the screen closes only when the page history is
        // empty.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.stopLoading();
            // The WebView is removed from its parent before destroy is called, so it is no longer
            // attached to any layout when it is destroyed.
            if (mWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
