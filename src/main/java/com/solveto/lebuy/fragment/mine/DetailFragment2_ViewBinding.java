/*
 * Holds the view binding for DetailFragment2. It sets the fragment's lv to the ListenListView with
 * id lv from the inflated layout, and unbind sets it back to null.
 */
package com.solveto.lebuy.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.widget.ListenListView;

public class DetailFragment2_ViewBinding<T extends DetailFragment2> implements Unbinder {
  protected T target;

  @UiThread
  public DetailFragment2_ViewBinding(T target, View source) {
    this.target = target;

    // Throws from ButterKnife's Utils when the layout lacks a view with this id or the view is of
    // the wrong type.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListenListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv = null;

    this.target = null;
  }
}
