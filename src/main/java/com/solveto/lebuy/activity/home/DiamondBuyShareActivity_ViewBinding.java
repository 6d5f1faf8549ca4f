/*
 * Binder for DiamondBuyShareActivity in the ButterKnife style: the constructor looks up each bound
 * id in source and assigns the matching field on target, and findRequired* fails when a view is
 * absent. unbind runs the parent unbind and then nulls these four fields. back is bound as a plain
 * View with no cast.
 */
package com.solveto.lebuy.activity.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity_ViewBinding;

public class DiamondBuyShareActivity_ViewBinding<T extends DiamondBuyShareActivity> extends ToolBarActivity_ViewBinding<T> {
    @UiThread
    public DiamondBuyShareActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
        target.llBt = Utils.findRequiredViewAsType(source, R.id.ll_bt_now, "field 'llBt'", LinearLayout.class);
        target.back = Utils.findRequiredView(source, R.id.v_back, "field 'back'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.mWebView = null;
        target.parent = null;
        target.llBt = null;
        target.back = null;
    }
}
