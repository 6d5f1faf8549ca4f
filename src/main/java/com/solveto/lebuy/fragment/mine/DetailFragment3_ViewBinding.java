/*
 * Holds the view binding for DetailFragment3. It finds the ListenListView with id lv in the source
 * view, stores it in the fragment's lv, and on unbind sets that field back to null.
 */
package com.solveto.lebuy.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.widget.ListenListView;

public class DetailFragment3_ViewBinding<T extends DetailFragment3> implements Unbinder {
  protected T target;

  @UiThread
  public DetailFragment3_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife throws here if the view is missing or is not a ListenListView.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListenListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is set to null after the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv = null;

    this.target = null;
  }
}
