/*
 * Shows a coupon page in a WebView, loading an address built with the current user's id and token
 * as query parameters. Script on the page can call goBack through the "android" bridge, which
 * opens EnjoySpaceDiscountActivity and closes this screen.
 */
package com.solveto.lebuy.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.activity.leshop.EnjoySpaceDiscountActivity;
import com.solveto.lebuy.bean.UserBean;

public class GetDiscountCardWebActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView mWebView;

    private UserBean userBean;

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initView() {
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setDefaultTextEncodingName("utf-8");
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setUseWideViewPort(true);
        // No cache is used, so each open fetches the page again.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // setMixedContentMode exists only from Lollipop, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mWebSettings.setJavaScriptEnabled(true); //支持js
        mWebSettings.setAllowFileAccess(true);  //设置可以访问文件
        mWebSettings.setLoadWithOverviewMode(true);//H5手机自适应

        // Exposes this activity to page script as "android". From API 17 on, only methods marked
        // @JavascriptInterface, here goBack, can be called.
        mWebView.addJavascriptInterface(this, "android");
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient());
        url = "https://app.shop.example/coupon/receiveCoupon.html?userId=" + getUser_2().getId() + "&tokenId=" + getTokenId();
        mWebView.loadUrl(url);
        mWebView.requestFocus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_discount_card_web;
    }

    private String url;

    @JavascriptInterface
    public void goBack() {
        // Bridge calls arrive off the main thread, so the activity switch is posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(GetDiscountCardWebActivity.this, EnjoySpaceDiscountActivity.class));
                finish();
            }
        });
    }

}
