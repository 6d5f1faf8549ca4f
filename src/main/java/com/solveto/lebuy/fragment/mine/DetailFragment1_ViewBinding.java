/*
 * Holds the view binding for DetailFragment1. It looks up the ListenListView with id lv in the
 * inflated view, assigns it to the fragment's lv field, and sets it back to null on unbind.
 */
package com.solveto.lebuy.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.widget.ListenListView;

public class DetailFragment1_ViewBinding<T extends DetailFragment1> implements Unbinder {
  protected T target;

  @UiThread
  public DetailFragment1_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the layout has no view with this id.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListenListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv = null;

    this.target = null;
  }
}
