/*
 * Binds LeagueOrderFragment1's solLv to the ListenListView with id sol_lv, and clears it on
 * unbind. The fragment keeps an instance as the Unbinder returned by ButterKnife.bind.
 */
package com.solveto.lebuy.activity.league.leaguefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.widget.ListenListView;

public class LeagueOrderFragment1_ViewBinding<T extends LeagueOrderFragment1> implements Unbinder {
  protected T target;

  @UiThread
  public LeagueOrderFragment1_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no sol_lv view or that view is not a ListenListView.
    target.solLv = Utils.findRequiredViewAsType(source, R.id.sol_lv, "field 'solLv'", ListenListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Each bind allows one unbind, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.solLv = null;

    this.target = null;
  }
}
