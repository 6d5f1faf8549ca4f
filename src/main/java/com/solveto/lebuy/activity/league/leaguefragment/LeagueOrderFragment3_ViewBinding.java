/*
 * Connects LeagueOrderFragment3's solLv to the sol_lv ListenListView and clears it on unbind.
 * ButterKnife.bind in the fragment returns an instance as its Unbinder.
 */
package com.solveto.lebuy.activity.league.leaguefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.widget.ListenListView;

public class LeagueOrderFragment3_ViewBinding<T extends LeagueOrderFragment3> implements Unbinder {
  protected T target;

  @UiThread
  public LeagueOrderFragment3_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when sol_lv is absent from the layout or is not a ListenListView.
    target.solLv = Utils.findRequiredViewAsType(source, R.id.sol_lv, "field 'solLv'", ListenListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.solLv = null;

    this.target = null;
  }
}
