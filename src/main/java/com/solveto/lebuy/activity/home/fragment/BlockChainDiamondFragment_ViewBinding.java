/*
 * Binds the single list view field on construction and clears it on unbind. Because target is
 * nulled first, a second unbind throws IllegalStateException.
 */
package com.solveto.lebuy.activity.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.widget.ListenListView;

public class BlockChainDiamondFragment_ViewBinding<T extends BlockChainDiamondFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BlockChainDiamondFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at bind time if block_lv is absent from the layout or is not a ListenListView.
    target.lv = Utils.findRequiredViewAsType(source, R.id.block_lv, "field 'lv'", ListenListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
  }
}
