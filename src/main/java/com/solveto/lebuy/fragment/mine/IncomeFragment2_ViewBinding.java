/*
 * Connects IncomeFragment2.lv to the R.id.lv view of the inflated layout, and disconnects it on
 * unbind so the fragment's later null checks see the view as gone.
 */
package com.solveto.lebuy.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.widget.ListenListView;

public class IncomeFragment2_ViewBinding<T extends IncomeFragment2> implements Unbinder {
  protected T target;

  @UiThread
  public IncomeFragment2_ViewBinding(T target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks this id or the view is not a ListenListView.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListenListView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Unbinding works once; afterwards target is null and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv = null;

    this.target = null;
  }
}
