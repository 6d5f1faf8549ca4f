/*
 * Shows the page named by the "url" extra in a WebView with JavaScript on, no caching and
 * single-column layout. Links with http or https stay in the view, and any other scheme is handed
 * to an ACTION_VIEW intent. The loading indicator is shown when a page starts and dismissed when
 * it finishes. Back steps through the WebView history before leaving the screen.
 */
package com.solveto.lebuy.activity.home;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;

public class WebActivity extends BaseActivity {
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.error)
    LinearLayout error;
    @BindView(R.id.parent)
    LinearLayout parent;
    private boolean isSkip = true;
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        url = getIntent().getStringExtra("url");
        loadContent();
    }

    @SuppressLint("JavascriptInterface")
    private void loadContent() {
        //WebView的设置
        WebSettings webSettings = web.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webVIew的大小
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局,SINGLE_COLUMN:把所有内容放到WebView组件等宽的一列中
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up, the WebView uses compatibility mode for mixed content, so some
            // insecure subresources may load on https pages.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // On API 16 and up, file: pages cannot read other files or other origins through
            // scripts.
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webSettings.setLoadWithOverviewMode(true);
        LogUtils.i("-------" + url);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Exposes this activity to page scripts as the "android" object, only on API 17 and
            // up.
            web.addJavascriptInterface(this, "android"); //添加js监听 这样html里面的js 可以调用本地方法
        }
        web.setWebChromeClient(new WebChromeClient());

        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoading();
                LogUtils.i("json====1" + url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Other schemes, such as tel:, open in another app; if no app handles them, this
                // is logged and the link is still consumed.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    Intent intent = new Intent(
                            Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LogUtils.e("no activity for " + url);
                    }
                    return true;
                } else {
                    // Web links load in this same view, and the method then returns the
                    // superclass's answer.
                    view.loadUrl(url);
                }

                return super.shouldOverrideUrlLoading(view, url);
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                dismissLoading();
                String title = view.getTitle();
            }


        });


        web.loadUrl(url); //我们就在这里加载这个连接的内容
        web.requestFocus(); //控件获取焦点
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back navigates the page history first; the activity's own back handling applies only
        // when there is no history left.
        if (keyCode == KeyEvent.KEYCODE_BACK && web.canGoBack()) {
            web.goBack();   //后退
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
