/*
 * Connects a WelcomeActivity to its layout. The constructor finds the welcome_iv image in the
 * given root and stores it in the activity's iv field. unbind clears that field and the held
 * activity, and a second unbind throws.
 */
package com.solveto.lebuy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;

/**
 * Binds WelcomeActivity's views by resource id.
 */
public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WelcomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.welcome_iv, "field 'iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv = null;

    this.target = null;
  }
}
