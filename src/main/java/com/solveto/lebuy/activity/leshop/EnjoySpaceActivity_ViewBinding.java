/*
 * Wires EnjoySpaceActivity's views to its fields and its clickable views to onViewClicked, looking
 * each one up by id in the given root view. The constructor fills the target's fields and keeps
 * its own references to the seven clickable views. unbind() later clears both sets so neither the
 * activity nor its views are held after teardown. Binding happens once, after the layout is set.
 * unbind() may run only once, since it nulls target and throws on a second call.
 */
package com.solveto.lebuy.activity.leshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.solveto.lebuy.widget.GridViewForScrollView;
import com.solveto.lebuy.widget.ListenScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;

/**
 * Binds EnjoySpaceActivity's views and click handlers by resource id.
 */
public class EnjoySpaceActivity_ViewBinding<T extends EnjoySpaceActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null here to detect a repeated call.
   */
  protected T target;

  /**
   * Kept only so unbind() can detach the click listener; the target's own field is cleared
   * separately.
   */
  private View viewenjoyspace_bt_back;

  private View viewenjoyspace_bt_menu;

  private View viewenjoyspace_bt_new;

  private View viewenjoyspace_bt_sales;

  private View viewenjoyspace_bt_price;

  private View viewenjoyspace_bt_backtop;

  private View viewenjoyspace_ll_menu;

  @UiThread
  public EnjoySpaceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // goes into that error, so a layout that drops this view fails as soon as the screen binds.
    view = Utils.findRequiredView(source, R.id.enjoyspace_bt_back, "field 'enjoyspaceBtBack' and method 'onViewClicked'");
    // castView checks the found view against the declared type, so the layout's widget must be an
    // ImageView.
    target.enjoyspaceBtBack = Utils.castView(view, R.id.enjoyspace_bt_back, "field 'enjoyspaceBtBack'", ImageView.class);
    viewenjoyspace_bt_back = view;
    // All seven clickable views share one handler, and onViewClicked tells them apart by id; the
    // debouncing listener ignores a second click that arrives before the first has finished
    // dispatching, so rapid taps do not run it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step and are not kept here,
    // since there is no listener to remove later.
    target.enjoyspaceTvTitle = Utils.findRequiredViewAsType(source, R.id.enjoyspace_tv_title, "field 'enjoyspaceTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.enjoyspace_bt_menu, "field 'enjoyspaceBtMenu' and method 'onViewClicked'");
    target.enjoyspaceBtMenu = Utils.castView(view, R.id.enjoyspace_bt_menu, "field 'enjoyspaceBtMenu'", LinearLayout.class);
    viewenjoyspace_bt_menu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enjoyspace_bt_new, "field 'enjoyspaceBtNew' and method 'onViewClicked'");
    target.enjoyspaceBtNew = Utils.castView(view, R.id.enjoyspace_bt_new, "field 'enjoyspaceBtNew'", TextView.class);
    viewenjoyspace_bt_new = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enjoyspace_bt_sales, "field 'enjoyspaceBtSales' and method 'onViewClicked'");
    target.enjoyspaceBtSales = Utils.castView(view, R.id.enjoyspace_bt_sales, "field 'enjoyspaceBtSales'", TextView.class);
    viewenjoyspace_bt_sales = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enjoyspace_bt_price, "field 'enjoyspaceBtPrice' and method 'onViewClicked'");
    target.enjoyspaceBtPrice = Utils.castView(view, R.id.enjoyspace_bt_price, "field 'enjoyspaceBtPrice'", TextView.class);
    viewenjoyspace_bt_price = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.enjoyspaceLsv = Utils.findRequiredViewAsType(source, R.id.enjoyspace_lsv, "field 'enjoyspaceLsv'", ListenScrollView.class);
    view = Utils.findRequiredView(source, R.id.enjoyspace_bt_backtop, "field 'enjoyspaceBtBacktop' and method 'onViewClicked'");
    target.enjoyspaceBtBacktop = Utils.castView(view, R.id.enjoyspace_bt_backtop, "field 'enjoyspaceBtBacktop'", ImageView.class);
    viewenjoyspace_bt_backtop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enjoyspace_ll_menu, "field 'enjoyspaceLlMenu' and method 'onViewClicked'");
    target.enjoyspaceLlMenu = Utils.castView(view, R.id.enjoyspace_ll_menu, "field 'enjoyspaceLlMenu'", LinearLayout.class);
    viewenjoyspace_ll_menu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.enjoyspaceLvMenu1 = Utils.findRequiredViewAsType(source, R.id.enjoyspace_lv_menu1, "field 'enjoyspaceLvMenu1'", ListView.class);
    target.enjoyspaceLvMenu2 = Utils.findRequiredViewAsType(source, R.id.enjoyspace_lv_menu2, "field 'enjoyspaceLvMenu2'", ListView.class);
    target.enjoyspaceGv = Utils.findRequiredViewAsType(source, R.id.enjoyspace_gv, "field 'enjoyspaceGv'", GridViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails loudly here rather than doing nothing, because target was nulled at the
    // end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field the constructor set, so the activity no longer references its views.
    target.enjoyspaceBtBack = null;
    target.enjoyspaceTvTitle = null;
    target.enjoyspaceBtMenu = null;
    target.enjoyspaceBtNew = null;
    target.enjoyspaceBtSales = null;
    target.enjoyspaceBtPrice = null;
    target.enjoyspaceLsv = null;
    target.enjoyspaceBtBacktop = null;
    target.enjoyspaceLlMenu = null;
    target.enjoyspaceLvMenu1 = null;
    target.enjoyspaceLvMenu2 = null;
    target.enjoyspaceGv = null;

    // Each listener is removed before its reference is dropped, since the listener captures target
    // and would otherwise keep the activity reachable from the view.
    viewenjoyspace_bt_back.setOnClickListener(null);
    viewenjoyspace_bt_back = null;
    viewenjoyspace_bt_menu.setOnClickListener(null);
    viewenjoyspace_bt_menu = null;
    viewenjoyspace_bt_new.setOnClickListener(null);
    viewenjoyspace_bt_new = null;
    viewenjoyspace_bt_sales.setOnClickListener(null);
    viewenjoyspace_bt_sales = null;
    viewenjoyspace_bt_price.setOnClickListener(null);
    viewenjoyspace_bt_price = null;
    viewenjoyspace_bt_backtop.setOnClickListener(null);
    viewenjoyspace_bt_backtop = null;
    viewenjoyspace_ll_menu.setOnClickListener(null);
    viewenjoyspace_ll_menu = null;

    // Cleared last, which arms the check at the top for any second call.
    this.target = null;
  }
}
