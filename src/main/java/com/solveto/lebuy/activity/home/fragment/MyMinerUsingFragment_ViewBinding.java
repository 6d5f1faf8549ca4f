/*
 * Fills the fragment's two view fields from its inflated layout and clears them on unbind. Each
 * lookup fails at bind time if the id is missing or the view has another type.
 */
package com.solveto.lebuy.activity.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.widget.ListViewForScrollView;
import com.solveto.lebuy.widget.ListenScrollView;

public class MyMinerUsingFragment_ViewBinding<T extends MyMinerUsingFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyMinerUsingFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.lsv1 = Utils.findRequiredViewAsType(source, R.id.lsv_miner_scroll1, "field 'lsv1'", ListenScrollView.class);
    target.lv1 = Utils.findRequiredViewAsType(source, R.id.lv_miner1, "field 'lv1'", ListViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind clears target at its end, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lsv1 = null;
    target.lv1 = null;

    this.target = null;
  }
}
