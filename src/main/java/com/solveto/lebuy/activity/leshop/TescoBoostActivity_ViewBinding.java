/*
 * Binds TescoBoostActivity's WebView field from the layout when constructed and clears it again in
 * unbind, keeping the activity in target until then.
 */
package com.solveto.lebuy.activity.leshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;

/**
 * Binds TescoBoostActivity's views by resource id.
 */
public class TescoBoostActivity_ViewBinding<T extends TescoBoostActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TescoBoostActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;

    this.target = null;
  }
}
