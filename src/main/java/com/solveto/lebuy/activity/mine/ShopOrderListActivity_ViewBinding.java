/*
 * Connects ShopOrderListActivity's layout to its fields and disconnects it again. The constructor
 * looks up each required view by id in source, casts it to the field's type and stores it on
 * target. Clicks on the back button and the five tab containers go to target.onViewClicked through
 * debouncing listeners. The six clickable views are also kept in this object's own fields so
 * unbind can detach their listeners. unbind may run only once per binding, because it nulls target
 * and a second call throws.
 */
package com.solveto.lebuy.activity.mine;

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
import com.solveto.lebuy.widget.ListenListView;
import com.solveto.lebuy.widget.SViewPager;

public class ShopOrderListActivity_ViewBinding<T extends ShopOrderListActivity> implements Unbinder {
  /**
   * The activity being filled in; it is set to null at the end of unbind, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * The back button is held here as well as on target, so unbind can still remove its listener
   * after target's fields have been nulled.
   */
  private View solBtBackView;

  /**
   * Tab buttons 1 to 5 are held for the same reason; all of them share the single onViewClicked
   * handler, which has to tell them apart by the clicked view.
   */
  private View solBt1View;

  private View solBt2View;

  private View solBt3View;

  private View solBt4View;

  private View solBt5View;

  @UiThread
  public ShopOrderListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the layout lacks the
    // id, so a renamed id fails here at bind time instead of as a null later.
    view = Utils.findRequiredView(source, R.id.sol_bt_back, "field 'solBtBack' and method 'onViewClicked'");
    // castView also throws if the found view is not an ImageView.
    target.solBtBack = Utils.castView(view, R.id.sol_bt_back, "field 'solBtBack'", ImageView.class);
    solBtBackView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the
    // previous one, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each tab has a text, a separate view and a clickable container; only the container gets a
    // listener.
    target.solTv1 = Utils.findRequiredViewAsType(source, R.id.sol_tv1, "field 'solTv1'", TextView.class);
    target.solV1 = Utils.findRequiredView(source, R.id.sol_v1, "field 'solV1'");
    view = Utils.findRequiredView(source, R.id.sol_bt1, "field 'solBt1' and method 'onViewClicked'");
    target.solBt1 = Utils.castView(view, R.id.sol_bt1, "field 'solBt1'", LinearLayout.class);
    solBt1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.solTv2 = Utils.findRequiredViewAsType(source, R.id.sol_tv2, "field 'solTv2'", TextView.class);
    target.solV2 = Utils.findRequiredView(source, R.id.sol_v2, "field 'solV2'");
    view = Utils.findRequiredView(source, R.id.sol_bt2, "field 'solBt2' and method 'onViewClicked'");
    target.solBt2 = Utils.castView(view, R.id.sol_bt2, "field 'solBt2'", LinearLayout.class);
    solBt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.solTv3 = Utils.findRequiredViewAsType(source, R.id.sol_tv3, "field 'solTv3'", TextView.class);
    target.solV3 = Utils.findRequiredView(source, R.id.sol_v3, "field 'solV3'");
    view = Utils.findRequiredView(source, R.id.sol_bt3, "field 'solBt3' and method 'onViewClicked'");
    target.solBt3 = Utils.castView(view, R.id.sol_bt3, "field 'solBt3'", LinearLayout.class);
    solBt3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.solTv4 = Utils.findRequiredViewAsType(source, R.id.sol_tv4, "field 'solTv4'", TextView.class);
    target.solV4 = Utils.findRequiredView(source, R.id.sol_v4, "field 'solV4'");
    view = Utils.findRequiredView(source, R.id.sol_bt4, "field 'solBt4' and method 'onViewClicked'");
    target.solBt4 = Utils.castView(view, R.id.sol_bt4, "field 'solBt4'", LinearLayout.class);
    solBt4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.solTv5 = Utils.findRequiredViewAsType(source, R.id.sol_tv5, "field 'solTv5'", TextView.class);
    target.solV5 = Utils.findRequiredView(source, R.id.sol_v5, "field 'solV5'");
    view = Utils.findRequiredView(source, R.id.sol_bt5, "field 'solBt5' and method 'onViewClicked'");
    target.solBt5 = Utils.castView(view, R.id.sol_bt5, "field 'solBt5'", LinearLayout.class);
    solBt5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the pager get no listeners, so unbind only has to null their fields.
    target.solLv = Utils.findRequiredViewAsType(source, R.id.sol_lv, "field 'solLv'", ListenListView.class);
    target.goosOrderVp = Utils.findRequiredViewAsType(source, R.id.goods_order_vp, "field 'goosOrderVp'", SViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a second call, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.solBtBack = null;
    target.solTv1 = null;
    target.solV1 = null;
    target.solBt1 = null;
    target.solTv2 = null;
    target.solV2 = null;
    target.solBt2 = null;
    target.solTv3 = null;
    target.solV3 = null;
    target.solBt3 = null;
    target.solTv4 = null;
    target.solV4 = null;
    target.solBt4 = null;
    target.solTv5 = null;
    target.solV5 = null;
    target.solBt5 = null;
    target.solLv = null;
    target.goosOrderVp = null;

    // Listeners are removed so these views stop calling into target through the listeners'
    // captured reference.
    solBtBackView.setOnClickListener(null);
    solBtBackView = null;
    solBt1View.setOnClickListener(null);
    solBt1View = null;
    solBt2View.setOnClickListener(null);
    solBt2View = null;
    solBt3View.setOnClickListener(null);
    solBt3View = null;
    solBt4View.setOnClickListener(null);
    solBt4View = null;
    solBt5View.setOnClickListener(null);
    solBt5View = null;

    // Cleared last; from here on any further unbind call throws.
    this.target = null;
  }
}
