/*
 * Binds ShopMoreActivity's annotated view fields to views found under a layout root and routes
 * clicks on six of them to onViewClicked, using ButterKnife's Utils lookups, which throw when a
 * required view is missing. The constructor fills the fields and keeps a reference to each
 * clickable view so unbind can detach its listener; unbind then nulls every field and the target,
 * and a second call throws.
 */
package com.solveto.lebuy.activity.leshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.widget.GridViewForScrollView;
import com.solveto.lebuy.widget.ListenScrollView;

/**
 * T lets a subclass of the activity reuse the same bindings, since only fields declared on
 * ShopMoreActivity are written.
 */
public class ShopMoreActivity_ViewBinding<T extends ShopMoreActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each of these six fields keeps one clickable view so unbind can remove the listener set on it.
   */
  private View view2131231881;

  private View view2131231884;

  private View view2131231885;

  private View view2131231883;

  private View view2131231882;

  private View view2131231888;

  @UiThread
  public ShopMoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.shopmore_bt_back, "field 'shopmoreBtBack' and method 'onViewClicked'");
    target.shopmoreBtBack = Utils.castView(view, R.id.shopmore_bt_back, "field 'shopmoreBtBack'", ImageView.class);
    view2131231881 = view;
    // ButterKnife's debouncing listener ignores a rapid repeat click before forwarding the view to
    // the activity's single click handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopmore_bt_new, "field 'shopmoreBtNew' and method 'onViewClicked'");
    target.shopmoreBtNew = Utils.castView(view, R.id.shopmore_bt_new, "field 'shopmoreBtNew'", TextView.class);
    view2131231884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopmore_bt_sales, "field 'shopmoreBtSales' and method 'onViewClicked'");
    target.shopmoreBtSales = Utils.castView(view, R.id.shopmore_bt_sales, "field 'shopmoreBtSales'", TextView.class);
    view2131231885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopmore_bt_menu, "field 'shopmoreBtMenu' and method 'onViewClicked'");
    target.shopmoreBtMenu = Utils.castView(view, R.id.shopmore_bt_menu, "field 'shopmoreBtMenu'", LinearLayout.class);
    view2131231883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one call and need no stored reference.
    target.shopmoreGv = Utils.findRequiredViewAsType(source, R.id.shopmore_gv, "field 'shopmoreGv'", GridViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.shopmore_bt_backtop, "field 'shopmoreBtBacktop' and method 'onViewClicked'");
    target.shopmoreBtBacktop = Utils.castView(view, R.id.shopmore_bt_backtop, "field 'shopmoreBtBacktop'", ImageView.class);
    view2131231882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopmoreLvMenu1 = Utils.findRequiredViewAsType(source, R.id.shopmore_lv_menu1, "field 'shopmoreLvMenu1'", ListView.class);
    // shopmoreLvMenu2 is bound as a GridView, matching its declared type in the activity.
    target.shopmoreLvMenu2 = Utils.findRequiredViewAsType(source, R.id.shopmore_lv_menu2, "field 'shopmoreLvMenu2'", GridView.class);
    view = Utils.findRequiredView(source, R.id.shopmore_ll_menu, "field 'shopmoreLlMenu' and method 'onViewClicked'");
    target.shopmoreLlMenu = Utils.castView(view, R.id.shopmore_ll_menu, "field 'shopmoreLlMenu'", LinearLayout.class);
    view2131231888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopmoreLsv = Utils.findRequiredViewAsType(source, R.id.shopmore_lsv, "field 'shopmoreLsv'", ListenScrollView.class);
    target.shopmoreTvMenu = Utils.findRequiredViewAsType(source, R.id.shopmore_tv_menu, "field 'shopmoreTvMenu'", TextView.class);
    target.shopmoreIvMenu = Utils.findRequiredViewAsType(source, R.id.shopmore_iv_menu, "field 'shopmoreIvMenu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shopmoreBtBack = null;
    target.shopmoreBtNew = null;
    target.shopmoreBtSales = null;
    target.shopmoreBtMenu = null;
    target.shopmoreGv = null;
    target.shopmoreBtBacktop = null;
    target.shopmoreLvMenu1 = null;
    target.shopmoreLvMenu2 = null;
    target.shopmoreLlMenu = null;
    target.shopmoreLsv = null;
    target.shopmoreTvMenu = null;
    target.shopmoreIvMenu = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // listeners, which capture target.
    view2131231881.setOnClickListener(null);
    view2131231881 = null;
    view2131231884.setOnClickListener(null);
    view2131231884 = null;
    view2131231885.setOnClickListener(null);
    view2131231885 = null;
    view2131231883.setOnClickListener(null);
    view2131231883 = null;
    view2131231882.setOnClickListener(null);
    view2131231882 = null;
    view2131231888.setOnClickListener(null);
    view2131231888 = null;

    // Clearing target last marks the bindings as released for the check above.
    this.target = null;
  }
}
