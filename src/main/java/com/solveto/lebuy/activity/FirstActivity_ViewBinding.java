/*
 * Binds the guide banner view from the given root into FirstActivity's bg_banner field, throwing
 * if that id is missing or is not a BGABanner. unbind clears the field and drops the target, and a
 * second unbind throws.
 */
package com.solveto.lebuy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.solveto.lebuy.R;

public class FirstActivity_ViewBinding<T extends FirstActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FirstActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.bg_banner = Utils.findRequiredViewAsType(source, R.id.banner_guide_background, "field 'bg_banner'", BGABanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bg_banner = null;

    this.target = null;
  }
}
