/*
 * Binds LeagueOrderFragment2's solLv to the sol_lv ListenListView and nulls it on unbind. The
 * fragment holds an instance as the Unbinder that ButterKnife.bind returns.
 */
package com.solveto.lebuy.activity.league.leaguefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.widget.ListenListView;

public class LeagueOrderFragment2_ViewBinding<T extends LeagueOrderFragment2> implements Unbinder {
  protected T target;

  @UiThread
  public LeagueOrderFragment2_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an exception if sol_lv is missing from the layout or has another view type.
    target.solLv = Utils.findRequiredViewAsType(source, R.id.sol_lv, "field 'solLv'", ListenListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed per bind, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.solLv = null;

    this.target = null;
  }
}
