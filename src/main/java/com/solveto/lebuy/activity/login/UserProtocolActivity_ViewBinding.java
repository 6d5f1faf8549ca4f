/*
 * Binds the agreement screen's WebView and title layout to the activity's fields after the toolbar
 * parent has bound its own views, and clears both fields on unbind.
 */
package com.solveto.lebuy.activity.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity_ViewBinding;

public class UserProtocolActivity_ViewBinding<T extends UserProtocolActivity> extends ToolBarActivity_ViewBinding<T> {
    @UiThread
    public UserProtocolActivity_ViewBinding(T target, View source) {
        super(target, source);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.title, "field 'relativeLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        UserProtocolActivity target = (UserProtocolActivity) this.target;
        super.unbind();
        target.mWebView = null;
        target.relativeLayout = null;
    }
}
