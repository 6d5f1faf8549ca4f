/*
 * Connects IncomeFragment4.lv to the R.id.lv view of the inflated layout and clears that link on
 * unbind, which is why the fragment's UI block checks lv for null.
 */
package com.solveto.lebuy.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.widget.ListenListView;

public class IncomeFragment4_ViewBinding<T extends IncomeFragment4> implements Unbinder {
  protected T target;

  @UiThread
  public IncomeFragment4_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at bind time if R.id.lv is missing from the layout or is not a ListenListView.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListenListView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Unbinding works once; afterwards target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv = null;

    this.target = null;
  }
}
