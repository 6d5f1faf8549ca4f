/*
 * Connects MyCollectFragment1 to its inflated layout: the constructor finds the R.id.lv view as a
 * ListenListView and stores it in target.lv. unbind nulls that field and the target, so a second
 * unbind throws IllegalStateException.
 */
package com.solveto.lebuy.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.widget.ListenListView;

public class MyCollectFragment1_ViewBinding<T extends MyCollectFragment1> implements Unbinder {
  protected T target;

  @UiThread
  public MyCollectFragment1_ViewBinding(T target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListenListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv = null;

    this.target = null;
  }
}
