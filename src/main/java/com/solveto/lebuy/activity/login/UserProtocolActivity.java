/*
 * Shows one of five agreement pages in a WebView, chosen by the "type" string extra, and lets the
 * page close the screen from JavaScript. initView picks the toolbar title and page address from
 * type, sets JavaScript, zoom and viewport options, registers this activity as a script object and
 * loads the page. The two script-callable methods each return a different result code to the
 * caller and finish.
 */
package com.solveto.lebuy.activity.login;

import android.annotation.SuppressLint;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity;

/**
 * 用户协议页面webview
 */

public class UserProtocolActivity extends ToolBarActivity {
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.title)
    RelativeLayout relativeLayout;

    private String url;

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initView() {
        // The caller must put the extra as a String such as "3"; each branch compares it as text
        // with equals.
        String type = getIntent().getStringExtra("type");
        if (type.equals("1")) {
            setToolBarTitle("乐购乐享社交电商平台个人用户注册协议");
            url = "https://app.shop-portal.example/protocol/registrationProtocol.html";
        } else if (type.equals("2")) {
            setToolBarTitle("乐购乐享会员注册协议");
            url = "https://app.shop-portal.example/protocol/membershipAgreement.html";
        } else if (type.equals("3")) {
            setToolBarTitle("乐购乐享电商平台服务协议");
            url = "https://app.shop-portal.example/protocol/platformAgreement.html";
        } else if (type.equals("4")) {
            setToolBarTitle("乐购乐享创客注册协议");
            url = "https://app.shop-portal.example/protocol/FoundingAgreement.html";
        } else if (type.equals("5")) {
            setToolBarTitle("乐购乐享代扣服务协议");
            // Only type "5" hides the R.id.title layout, so that page is shown without it.
            relativeLayout.setVisibility(View.GONE);
            url = "https://app.shop-portal.example/protocol/serviceAgreement.html";
        }

        mWebView.getSettings().setJavaScriptEnabled(true);//支持js
        // 页面可通过 "android" 调用 goBack / goBack2
        mWebView.addJavascriptInterface(this, "android");
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Setting a WebViewClient keeps links followed inside the page in this WebView instead of
        // handing them to an external browser.
        mWebView.setWebViewClient(new MyWebClient());
        mWebView.loadUrl(url);
    }

    /**
     * Runs on a WebView background thread when page script calls it, not on the UI thread;
     * setResult(250) before finish delivers 250 to a caller that started this screen for a result.
     */
    @JavascriptInterface
    public void goBack() {
        setResult(250);
        finish();
    }

    @JavascriptInterface
    public void goBack2() {
        setResult(249);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_protocol;
    }

    private class MyWebClient extends WebViewClient {
        /**
         * Defers to the default, which returns false, so each navigation stays in this WebView;
         * this overload only exists from API 21.
         */
        @RequiresApi(api = 21)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }

    }
}
