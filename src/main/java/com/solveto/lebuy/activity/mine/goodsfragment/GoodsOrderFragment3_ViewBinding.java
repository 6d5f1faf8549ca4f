/*
 * Fills GoodsOrderFragment3.solLv from the inflated layout and clears it again on unbind. The
 * fragment gets this binder from ButterKnife.bind in onCreateView and calls unbind in
 * onDestroyView.
 */
package com.solveto.lebuy.activity.mine.goodsfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.widget.ListenListView;

public class GoodsOrderFragment3_ViewBinding<T extends GoodsOrderFragment3> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsOrderFragment3_ViewBinding(T target, View source) {
    this.target = target;

    target.solLv = Utils.findRequiredViewAsType(source, R.id.sol_lv, "field 'solLv'", ListenListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.solLv = null;

    this.target = null;
  }
}
