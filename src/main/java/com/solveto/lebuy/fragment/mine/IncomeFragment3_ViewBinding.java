/*
 * Connects IncomeFragment3.lv to the R.id.lv view of the inflated layout and clears that link on
 * unbind, which is why the fragment checks lv for null after background work.
 */
package com.solveto.lebuy.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.widget.ListenListView;

public class IncomeFragment3_ViewBinding<T extends IncomeFragment3> implements Unbinder {
  protected T target;

  @UiThread
  public IncomeFragment3_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no R.id.lv or that view is not a ListenListView.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListenListView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Unbinding is allowed once; after it target is null and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv = null;

    this.target = null;
  }
}
