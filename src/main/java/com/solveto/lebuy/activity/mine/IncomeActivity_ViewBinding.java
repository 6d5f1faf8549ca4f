/*
 * Wires the views of an IncomeActivity layout into the activity's fields and sends clicks on the
 * back ImageView and the four LinearLayout buttons to one onViewClicked method. That method must
 * tell the five apart by view id. The constructor must run once against the inflated layout before
 * any of these fields is read. unbind undoes every step and may be called only once, because it
 * nulls the stored target and a second call throws. The five private View fields exist only so
 * unbind can detach the listeners the constructor attached.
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
import com.solveto.lebuy.widget.SViewPager;

public class IncomeActivity_ViewBinding<T extends IncomeActivity> implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Second reference to the back button, kept so unbind can still reach it after the activity's
   * own field has been nulled.
   */
  private View view2131231302;

  private View view2131231298;

  private View view2131231299;

  private View view2131231300;

  private View view2131231301;

  @UiThread
  public IncomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source, and the quoted text names the
    // field and method in that error. castView likewise throws when the view is not of the
    // requested class, so a layout change fails here at bind time rather than later on a click.
    view = Utils.findRequiredView(source, R.id.income_bt_back, "field 'incomeBtBack' and method 'onViewClicked'");
    target.incomeBtBack = Utils.castView(view, R.id.income_bt_back, "field 'incomeBtBack'", ImageView.class);
    view2131231302 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // dispatched, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding are only looked up and cast, and no extra reference is kept
    // because unbind has no listener to remove from them.
    target.incomeTv1 = Utils.findRequiredViewAsType(source, R.id.income_tv1, "field 'incomeTv1'", TextView.class);
    target.incomeV1 = Utils.findRequiredView(source, R.id.income_v1, "field 'incomeV1'");
    view = Utils.findRequiredView(source, R.id.income_bt1, "field 'incomeBt1' and method 'onViewClicked'");
    target.incomeBt1 = Utils.castView(view, R.id.income_bt1, "field 'incomeBt1'", LinearLayout.class);
    view2131231298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.incomeTv2 = Utils.findRequiredViewAsType(source, R.id.income_tv2, "field 'incomeTv2'", TextView.class);
    target.incomeV2 = Utils.findRequiredView(source, R.id.income_v2, "field 'incomeV2'");
    view = Utils.findRequiredView(source, R.id.income_bt2, "field 'incomeBt2' and method 'onViewClicked'");
    target.incomeBt2 = Utils.castView(view, R.id.income_bt2, "field 'incomeBt2'", LinearLayout.class);
    view2131231299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.incomeTv3 = Utils.findRequiredViewAsType(source, R.id.income_tv3, "field 'incomeTv3'", TextView.class);
    target.incomeV3 = Utils.findRequiredView(source, R.id.income_v3, "field 'incomeV3'");
    view = Utils.findRequiredView(source, R.id.income_bt3, "field 'incomeBt3' and method 'onViewClicked'");
    target.incomeBt3 = Utils.castView(view, R.id.income_bt3, "field 'incomeBt3'", LinearLayout.class);
    view2131231300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.incomeTv4 = Utils.findRequiredViewAsType(source, R.id.income_tv4, "field 'incomeTv4'", TextView.class);
    target.incomeV4 = Utils.findRequiredView(source, R.id.income_v4, "field 'incomeV4'");
    view = Utils.findRequiredView(source, R.id.income_bt4, "field 'incomeBt4' and method 'onViewClicked'");
    target.incomeBt4 = Utils.castView(view, R.id.income_bt4, "field 'incomeBt4'", LinearLayout.class);
    view2131231301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.incomeVp = Utils.findRequiredViewAsType(source, R.id.income_vp, "field 'incomeVp'", SViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields means the activity no longer holds references to these views
    // once it is unbound.
    target.incomeBtBack = null;
    target.incomeTv1 = null;
    target.incomeV1 = null;
    target.incomeBt1 = null;
    target.incomeTv2 = null;
    target.incomeV2 = null;
    target.incomeBt2 = null;
    target.incomeTv3 = null;
    target.incomeV3 = null;
    target.incomeBt3 = null;
    target.incomeTv4 = null;
    target.incomeV4 = null;
    target.incomeBt4 = null;
    target.incomeVp = null;

    // Listeners are removed through the stored references, not the target fields, because those
    // fields were nulled just above.
    view2131231302.setOnClickListener(null);
    view2131231302 = null;
    view2131231298.setOnClickListener(null);
    view2131231298 = null;
    view2131231299.setOnClickListener(null);
    view2131231299 = null;
    view2131231300.setOnClickListener(null);
    view2131231300 = null;
    view2131231301.setOnClickListener(null);
    view2131231301 = null;

    // Cleared last, so the check at the top rejects any later call.
    this.target = null;
  }
}
