/*
 * Connects MyCollectFragment2 to its inflated layout. The constructor looks up gv, lsv and
 * nullview by id with their expected view types. unbind nulls all three fields and the target,
 * which is why the fragment checks nullview for null before touching views in a late callback.
 */
package com.solveto.lebuy.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.widget.GridViewForScrollView;
import com.solveto.lebuy.widget.ListenScrollView;

public class MyCollectFragment2_ViewBinding<T extends MyCollectFragment2> implements Unbinder {
  protected T target;

  @UiThread
  public MyCollectFragment2_ViewBinding(T target, View source) {
    this.target = target;

    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridViewForScrollView.class);
    target.lsv = Utils.findRequiredViewAsType(source, R.id.lsv, "field 'lsv'", ListenScrollView.class);
    target.nullview = Utils.findRequiredViewAsType(source, R.id.nullview, "field 'nullview'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, so a second call fails with IllegalStateException
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gv = null;
    target.lsv = null;
    target.nullview = null;

    this.target = null;
  }
}
