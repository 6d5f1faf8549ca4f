/*
 * Fills ToolBarActivity's toolbar, title, subtitle text, subtitle image and back-button fields
 * from the given root view. Each lookup throws if its id is missing or the view has a different
 * type. unbind nulls those fields and the stored target. It is allowed once, and a second call
 * throws IllegalStateException.
 */
package com.solveto.lebuy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;

public class ToolBarActivity_ViewBinding<T extends ToolBarActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ToolBarActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbarSubTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_subtv, "field 'mToolbarSubTitle'", TextView.class);
    target.mToolbarSubImg = Utils.findRequiredViewAsType(source, R.id.toolbar_subimg, "field 'mToolbarSubImg'", ImageView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // ivBack is bound as a RelativeLayout, so the view with the iv_back id must be a
    // RelativeLayout, or binding throws.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarSubTitle = null;
    target.mToolbarSubImg = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.ivBack = null;

    this.target = null;
  }
}
