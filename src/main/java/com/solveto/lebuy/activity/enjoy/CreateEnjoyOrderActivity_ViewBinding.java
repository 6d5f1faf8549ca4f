/*
 * Connects CreateEnjoyOrderActivity's fields to views in its layout. Clicks on five views (back,
 * ceo_bt_legoubi, ceo_bt_wechat, pay and ceo_ll_add) go to the one onViewClicked method, which
 * receives the clicked view. Lookups run in a fixed order and stop at the first missing or wrongly
 * typed view, with an error naming the field. Each clickable view is kept in its own field so
 * unbind can detach its listener. unbind then nulls every bound field, including parent, and may
 * be called only once.
 */
package com.solveto.lebuy.activity.enjoy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;

public class CreateEnjoyOrderActivity_ViewBinding<T extends CreateEnjoyOrderActivity> implements Unbinder {
  protected T target;

  private View view2131230856;

  private View view2131230857;

  private View view2131230859;

  private View view2131230858;

  private View view2131230863;

  @UiThread
  public CreateEnjoyOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views use findRequiredView and then castView, so the raw View can be kept for
    // unbind; plain fields use findRequiredViewAsType in one step.
    view = Utils.findRequiredView(source, R.id.ceo_bt_back, "field 'ceoBtBack' and method 'onViewClicked'");
    target.ceoBtBack = Utils.castView(view, R.id.ceo_bt_back, "field 'ceoBtBack'", ImageView.class);
    view2131230856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ceoTvActname = Utils.findRequiredViewAsType(source, R.id.ceo_tv_actname, "field 'ceoTvActname'", TextView.class);
    target.ceoTvActprice = Utils.findRequiredViewAsType(source, R.id.ceo_tv_actprice, "field 'ceoTvActprice'", TextView.class);
    target.ceoTvActzeng = Utils.findRequiredViewAsType(source, R.id.ceo_tv_actzeng, "field 'ceoTvActzeng'", TextView.class);
    target.ceoTvAdd1 = Utils.findRequiredViewAsType(source, R.id.ceo_tv_add1, "field 'ceoTvAdd1'", TextView.class);
    target.ceoTvAdd2 = Utils.findRequiredViewAsType(source, R.id.ceo_tv_add2, "field 'ceoTvAdd2'", TextView.class);
    target.ceoIvLegoubi = Utils.findRequiredViewAsType(source, R.id.ceo_iv_legoubi, "field 'ceoIvLegoubi'", ImageView.class);
    target.ceoTvLegoubi = Utils.findRequiredViewAsType(source, R.id.ceo_tv_legoubi, "field 'ceoTvLegoubi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ceo_bt_legoubi, "field 'ceoBtLegoubi' and method 'onViewClicked'");
    target.ceoBtLegoubi = Utils.castView(view, R.id.ceo_bt_legoubi, "field 'ceoBtLegoubi'", LinearLayout.class);
    view2131230857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ceoIvWechat = Utils.findRequiredViewAsType(source, R.id.ceo_iv_wechat, "field 'ceoIvWechat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ceo_bt_wechat, "field 'ceoBtWechat' and method 'onViewClicked'");
    target.ceoBtWechat = Utils.castView(view, R.id.ceo_bt_wechat, "field 'ceoBtWechat'", LinearLayout.class);
    view2131230859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ceoTvPrice = Utils.findRequiredViewAsType(source, R.id.ceo_tv_price, "field 'ceoTvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ceo_bt_pay, "field 'ceoBtPay' and method 'onViewClicked'");
    target.ceoBtPay = Utils.castView(view, R.id.ceo_bt_pay, "field 'ceoBtPay'", TextView.class);
    view2131230858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ceoEd, ceoLlEd, ceoLlAdd1 and parent are bound without listeners.
    target.ceoEd = Utils.findRequiredViewAsType(source, R.id.ceo_ed, "field 'ceoEd'", EditText.class);
    target.ceoLlEd = Utils.findRequiredViewAsType(source, R.id.ceo_ll_ed, "field 'ceoLlEd'", LinearLayout.class);
    target.ceoLlAdd1 = Utils.findRequiredViewAsType(source, R.id.ceo_ll_add1, "field 'ceoLlAdd1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ceo_ll_add, "field 'ceoLlAdd' and method 'onViewClicked'");
    target.ceoLlAdd = Utils.castView(view, R.id.ceo_ll_add, "field 'ceoLlAdd'", LinearLayout.class);
    view2131230863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
  }

  /**
   * Fields are nulled and listeners removed before target is cleared. Clearing target last is what
   * makes a repeated call fail the check at the start.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ceoBtBack = null;
    target.ceoTvActname = null;
    target.ceoTvActprice = null;
    target.ceoTvActzeng = null;
    target.ceoTvAdd1 = null;
    target.ceoTvAdd2 = null;
    target.ceoIvLegoubi = null;
    target.ceoTvLegoubi = null;
    target.ceoBtLegoubi = null;
    target.ceoIvWechat = null;
    target.ceoBtWechat = null;
    target.ceoTvPrice = null;
    target.ceoBtPay = null;
    target.ceoEd = null;
    target.ceoLlEd = null;
    target.ceoLlAdd1 = null;
    target.ceoLlAdd = null;
    target.parent = null;

    // The pairs run back, legoubi, wechat, pay, add. Each listener is set to null before its view
    // reference is dropped.
    view2131230856.setOnClickListener(null);
    view2131230856 = null;
    view2131230857.setOnClickListener(null);
    view2131230857 = null;
    view2131230859.setOnClickListener(null);
    view2131230859 = null;
    view2131230858.setOnClickListener(null);
    view2131230858 = null;
    view2131230863.setOnClickListener(null);
    view2131230863 = null;

    this.target = null;
  }
}
