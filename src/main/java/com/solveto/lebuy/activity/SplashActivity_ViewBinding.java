/*
 * Connects a SplashActivity to its layout. The constructor finds the ll_splash view in the given
 * root and stores it in the activity's llSplash field. unbind clears that field and drops the held
 * activity, and it can succeed only once, because a second call finds target null and throws.
 */
package com.solveto.lebuy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;

/**
 * Binds SplashActivity's views by resource id.
 */
public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SplashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.llSplash = Utils.findRequiredViewAsType(source, R.id.ll_splash, "field 'llSplash'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llSplash = null;

    this.target = null;
  }
}
