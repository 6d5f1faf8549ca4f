/*
 * Connects GoodsSortDetailActivity to its layout with ButterKnife. The constructor finds each
 * required view in source and casts it into the target's fields. For the five clickable views, it
 * also keeps the view and attaches a debouncing listener that forwards to onViewClicked. unbind
 * nulls the target's fields and detaches those listeners, and it throws if the bindings were
 * already cleared.
 */
package com.solveto.lebuy.activity.leshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.widget.GridViewForScrollView;
import com.solveto.lebuy.widget.ListenScrollView;

public class GoodsSortDetailActivity_ViewBinding<T extends GoodsSortDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as already cleared.
   */
  protected T target;

  /**
   * These five fields keep the clickable views so that unbind can detach their listeners, and each
   * holds the view looked up for one button id.
   */
  private View view2131231200;

  private View view2131231202;

  private View view2131231204;

  private View view2131231203;

  private View view2131231201;

  @UiThread
  public GoodsSortDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails with an exception naming the field if the id is absent or the
    // view has another type.
    target.goodsresultTvTitle = Utils.findRequiredViewAsType(source, R.id.goodsresult_tv_title, "field 'goodsresultTvTitle'", TextView.class);
    // Clickable views are looked up and cast in two steps so the plain View can be kept and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.goodsresult_bt_back, "field 'goodsresultBtBack' and method 'onViewClicked'");
    target.goodsresultBtBack = Utils.castView(view, R.id.goodsresult_bt_back, "field 'goodsresultBtBack'", ImageView.class);
    view2131231200 = view;
    // The debouncing listener ignores a second tap that arrives while the first is being handled,
    // then forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goodsresult_bt_new, "field 'goodsresultBtNew' and method 'onViewClicked'");
    target.goodsresultBtNew = Utils.castView(view, R.id.goodsresult_bt_new, "field 'goodsresultBtNew'", TextView.class);
    view2131231202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goodsresult_bt_sales, "field 'goodsresultBtSales' and method 'onViewClicked'");
    target.goodsresultBtSales = Utils.castView(view, R.id.goodsresult_bt_sales, "field 'goodsresultBtSales'", TextView.class);
    view2131231204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goodsresult_bt_price, "field 'goodsresultBtPrice' and method 'onViewClicked'");
    target.goodsresultBtPrice = Utils.castView(view, R.id.goodsresult_bt_price, "field 'goodsresultBtPrice'", LinearLayout.class);
    view2131231203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The grid and scroll view get no listeners here; the activity sets those in initView.
    target.goodsresultGv = Utils.findRequiredViewAsType(source, R.id.goodsresult_gv, "field 'goodsresultGv'", GridViewForScrollView.class);
    target.goodsresultLsv = Utils.findRequiredViewAsType(source, R.id.goodsresult_lsv, "field 'goodsresultLsv'", ListenScrollView.class);
    view = Utils.findRequiredView(source, R.id.goodsresult_bt_backtop, "field 'goodsresultBtBacktop' and method 'onViewClicked'");
    target.goodsresultBtBacktop = Utils.castView(view, R.id.goodsresult_bt_backtop, "field 'goodsresultBtBacktop'", ImageView.class);
    view2131231201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodsresultTvPrice = Utils.findRequiredViewAsType(source, R.id.goodsresult_tv_price, "field 'goodsresultTvPrice'", TextView.class);
    target.goodsresultIvPrice = Utils.findRequiredViewAsType(source, R.id.goodsresult_iv_price, "field 'goodsresultIvPrice'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsresultTvTitle = null;
    target.goodsresultBtBack = null;
    target.goodsresultBtNew = null;
    target.goodsresultBtSales = null;
    target.goodsresultBtPrice = null;
    target.goodsresultGv = null;
    target.goodsresultLsv = null;
    target.goodsresultBtBacktop = null;
    target.goodsresultTvPrice = null;
    target.goodsresultIvPrice = null;

    // Detaching the listeners drops their references to target, so the views no longer keep the
    // activity reachable.
    view2131231200.setOnClickListener(null);
    view2131231200 = null;
    view2131231202.setOnClickListener(null);
    view2131231202 = null;
    view2131231204.setOnClickListener(null);
    view2131231204 = null;
    view2131231203.setOnClickListener(null);
    view2131231203 = null;
    view2131231201.setOnClickListener(null);
    view2131231201 = null;
  }
}
