/*
 * Binds the category screen's back button, grid and menu layout into a GoodsSortActivity and sends
 * debounced back-button clicks to its onViewClicked. unbind clears the three fields, removes the
 * click listener from the kept button and drops the target, and it throws if called again.
 */
package com.solveto.lebuy.activity.leshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;

public class GoodsSortActivity_ViewBinding<T extends GoodsSortActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back button only so unbind can remove its listener.
   */
  private View view2131231215;

  @UiThread
  public GoodsSortActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.goodssort_bt_back, "field 'goodssortBtBack' and method 'onViewClicked'");
    target.goodssortBtBack = Utils.castView(view, R.id.goodssort_bt_back, "field 'goodssortBtBack'", ImageView.class);
    view2131231215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target's onViewClicked takes no argument, so the clicked view p0 is not passed on.
        target.onViewClicked();
      }
    });
    target.goodssortGvMenu = Utils.findRequiredViewAsType(source, R.id.goodssort_gv_menu, "field 'goodssortGvMenu'", GridView.class);
    target.goodssortLlMenu = Utils.findRequiredViewAsType(source, R.id.goodssort_ll_menu, "field 'goodssortLlMenu'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodssortBtBack = null;
    target.goodssortGvMenu = null;
    target.goodssortLlMenu = null;

    view2131231215.setOnClickListener(null);
    view2131231215 = null;

    this.target = null;
  }
}
