/*
 * Lets a WebView sit inside a ScrollView by measuring its height against an AT_MOST limit too
 * large to bind, so it reports its full content height.
 */
package com.solveto.lebuy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 放在 ScrollView 里的 WebView：高度撑开到网页内容的高度，由外层负责滚动
 */
public class WebViewForScrollView extends WebView {

    public WebViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // MAX_VALUE >> 2 is used because MeasureSpec keeps its mode in the top two bits, so the
        // size must fit in the remaining 30.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
