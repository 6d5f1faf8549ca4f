/*
 * Binds LeagueOrderFragment5's solLv to the ListenListView with id sol_lv and nulls it again on
 * unbind.
 */
package com.solveto.lebuy.activity.league.leaguefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.widget.ListenListView;

public class LeagueOrderFragment5_ViewBinding<T extends LeagueOrderFragment5> implements Unbinder {
  protected T target;

  @UiThread
  public LeagueOrderFragment5_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if sol_lv is absent or not a ListenListView, naming field 'solLv'.
    target.solLv = Utils.findRequiredViewAsType(source, R.id.sol_lv, "field 'solLv'", ListenListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.solLv = null;

    this.target = null;
  }
}
