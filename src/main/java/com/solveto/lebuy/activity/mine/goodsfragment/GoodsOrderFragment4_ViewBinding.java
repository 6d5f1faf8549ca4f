/*
 * Fills GoodsOrderFragment4.solLv from the inflated layout and clears it again on unbind.
 * ButterKnife.bind in onCreateView creates this binder, and onDestroyView calls its unbind.
 */
package com.solveto.lebuy.activity.mine.goodsfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.widget.ListenListView;

public class GoodsOrderFragment4_ViewBinding<T extends GoodsOrderFragment4> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsOrderFragment4_ViewBinding(T target, View source) {
    this.target = target;

    target.solLv = Utils.findRequiredViewAsType(source, R.id.sol_lv, "field 'solLv'", ListenListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.solLv = null;

    this.target = null;
  }
}
