/*
 * ButterKnife binding for GoodsOrderFragment5. The constructor finds the sol_lv view in the
 * inflated layout and assigns it to solLv. unbind nulls both solLv and the stored target.
 */
package com.solveto.lebuy.activity.mine.goodsfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.widget.ListenListView;

public class GoodsOrderFragment5_ViewBinding<T extends GoodsOrderFragment5> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsOrderFragment5_ViewBinding(T target, View source) {
    this.target = target;

    target.solLv = Utils.findRequiredViewAsType(source, R.id.sol_lv, "field 'solLv'", ListenListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.solLv = null;

    this.target = null;
  }
}
