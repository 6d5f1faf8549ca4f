/*
 * Connects a HomeQuestionAndAnswerActivity to its layout. The constructor finds the webView in the
 * given root and stores it in mWebView. unbind clears that field and releases the activity, and a
 * second unbind throws because target is already null.
 */
package com.solveto.lebuy.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;

/**
 * Binds HomeQuestionAndAnswerActivity's views by resource id.
 */
public class HomeQuestionAndAnswerActivity_ViewBinding<T extends HomeQuestionAndAnswerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HomeQuestionAndAnswerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;

    this.target = null;
  }
}
