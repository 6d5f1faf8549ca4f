/*
 * Connects a ChosenGoodsMoreActivity instance to the views of its layout. The constructor looks up
 * ten views by resource id and stores them in the activity's fields. It wires five of them to the
 * activity's single onViewClicked handler. Those five clickable views are also kept in this
 * object's own fields, so that unbind() can later detach their listeners and clear every
 * reference. The constructor runs once before unbind(), and unbind() may run only once.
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

public class ChosenGoodsMoreActivity_ViewBinding<T extends ChosenGoodsMoreActivity> implements Unbinder {
  /**
   * Activity being bound. unbind() sets it to null, which is how a second unbind() call is
   * detected.
   */
  protected T target;

  /**
   * Holds the back button so unbind() can remove its click listener. The four fields below do the
   * same for the new, sales, price and back-to-top views.
   */
  private View view2131231200;

  private View view2131231202;

  private View view2131231204;

  private View view2131231203;

  private View view2131231201;

  @UiThread
  public ChosenGoodsMoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.goodsresultTvTitle = Utils.findRequiredViewAsType(source, R.id.goodsresult_tv_title, "field 'goodsresultTvTitle'", TextView.class);
    // Clickable views are fetched first as a plain View, so the same reference can be cast into
    // the field, saved for unbind(), and given a listener.
    view = Utils.findRequiredView(source, R.id.goodsresult_bt_back, "field 'goodsresultBtBack' and method 'onViewClicked'");
    target.goodsresultBtBack = Utils.castView(view, R.id.goodsresult_bt_back, "field 'goodsresultBtBack'", ImageView.class);
    view2131231200 = view;
    // Every listener forwards the clicked view to the same onViewClicked, which must tell the
    // buttons apart by id. The debouncing base class drops rapid repeated clicks.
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
    // The price control is cast to LinearLayout, not TextView like the new and sales buttons
    // above.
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
    // A second unbind() finds target null and throws instead of passing silently.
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

    // Listeners are removed because each anonymous listener holds the activity; left in place,
    // they would keep it reachable through the views.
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
