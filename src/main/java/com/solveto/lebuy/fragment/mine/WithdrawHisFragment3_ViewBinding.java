/*
 * Sets WithdrawHisFragment3's lv field to the ListenListView with id lv, failing if the layout
 * lacks it, and clears that field on unbind.
 */
package com.solveto.lebuy.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.widget.ListenListView;

public class WithdrawHisFragment3_ViewBinding<T extends WithdrawHisFragment3> implements Unbinder {
  protected T target;

  @UiThread
  public WithdrawHisFragment3_ViewBinding(T target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListenListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed; after it target is null and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv = null;

    this.target = null;
  }
}
