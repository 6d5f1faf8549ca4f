/*
 * Wires the views of a goods result screen into the fields of a GoodsResultActivity and sends
 * clicks on five of them to its onViewClicked. The constructor finds each view by resource id in
 * the source view, casts it to the field's type and assigns it. It also keeps the five clickable
 * views in private fields so unbind can later remove their listeners. unbind nulls every target
 * field, clears those listeners and drops the target, so it can succeed only once per binding.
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

public class GoodsResultActivity_ViewBinding<T extends GoodsResultActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released, and unbind checks for that first.
   */
  protected T target;

  /**
   * Holds the back button only so unbind can remove its click listener; the fields below hold the
   * new, sales, price and back-to-top buttons the same way.
   */
  private View view2131231200;

  private View view2131231202;

  private View view2131231204;

  private View view2131231203;

  private View view2131231201;

  /**
   * Must run on the UI thread. Every lookup here is required, so a layout missing any of these ids
   * makes binding fail with an exception that names the field.
   */
  @UiThread
  public GoodsResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.goodsresultTvTitle = Utils.findRequiredViewAsType(source, R.id.goodsresult_tv_title, "field 'goodsresultTvTitle'", TextView.class);
    View view;
    // The raw View is found once and used twice: cast for the activity field, and kept for setting
    // and later clearing the listener.
    view = Utils.findRequiredView(source, R.id.goodsresult_bt_back, "field 'goodsresultBtBack' and method 'onViewClicked'");
    target.goodsresultBtBack = Utils.castView(view, R.id.goodsresult_bt_back, "field 'goodsresultBtBack'", ImageView.class);
    view2131231200 = view;
    // The debouncing listener filters rapid repeat clicks before doClick runs, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five buttons share one handler, which tells them apart by the id of the clicked view
        // p0.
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
    // The price control is bound as a LinearLayout rather than a TextView; its text and image are
    // bound separately as goodsresultTvPrice and goodsresultIvPrice at the end.
    target.goodsresultBtPrice = Utils.castView(view, R.id.goodsresult_bt_price, "field 'goodsresultBtPrice'", LinearLayout.class);
    view2131231203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    // Removing the listeners, and not only clearing the fields, stops these views from holding
    // anonymous listeners that reference the activity.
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

    this.target = null;
  }
}
