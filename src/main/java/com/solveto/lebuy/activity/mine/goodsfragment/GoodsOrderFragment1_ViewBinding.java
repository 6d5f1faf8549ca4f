/*
 * Fills GoodsOrderFragment1's solLv from the inflated view on construction and nulls it on unbind,
 * which the fragment's pending replies test.
 */
package com.solveto.lebuy.activity.mine.goodsfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.widget.ListenListView;

public class GoodsOrderFragment1_ViewBinding<T extends GoodsOrderFragment1> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsOrderFragment1_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no sol_lv view of this type.
    target.solLv = Utils.findRequiredViewAsType(source, R.id.sol_lv, "field 'solLv'", ListenListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.solLv = null;

    // Dropping the target makes a second unbind throw.
    this.target = null;
  }
}
