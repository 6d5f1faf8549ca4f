/*
 * Extends the toolbar binding, so the parent constructor binds its own views first and the
 * parent's unbind clears them. This class binds the balance texts, the four pending-sale texts,
 * the back-to-top image, the scroll view and the list into DiamondProfitActivity. It sends clicks
 * on three views to the activity's onClick through debounced listeners. Two of those views, the
 * consignment and discount-buy buttons, get no field on the activity; only this binding keeps
 * them, so it can detach their listeners.
 */
package com.solveto.lebuy.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity_ViewBinding;
import com.solveto.lebuy.widget.ListViewForScrollView;
import com.solveto.lebuy.widget.ListenScrollView;

public class DiamondProfitActivity_ViewBinding<T extends DiamondProfitActivity> extends ToolBarActivity_ViewBinding<T> {
  /**
   * Each clicked view is held so unbind() can detach its listener; of these, only the back-to-top
   * view also has a field on the target.
   */
  private View backtopClickView;

  private View consignmentClickView;

  private View discountBuyClickView;

  @UiThread
  public DiamondProfitActivity_ViewBinding(final T target, View source) {
    // The parent binds its views before this class binds its own.
    super(target, source);

    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_diamond_amount, "field 'tvAmount'", TextView.class);
    target.tvDiscountDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond_discount_amount, "field 'tvDiscountDiamond'", TextView.class);
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tv_wait_salenum, "field 'tvWait'", TextView.class);
    target.tvWait3 = Utils.findRequiredViewAsType(source, R.id.tv_wait_salenum3, "field 'tvWait3'", TextView.class);
    target.tvWait4 = Utils.findRequiredViewAsType(source, R.id.tv_wait_salenum4, "field 'tvWait4'", TextView.class);
    target.tvWait5 = Utils.findRequiredViewAsType(source, R.id.tv_wait_salenum5, "field 'tvWait5'", TextView.class);
    View view;
    // The description names both a field and a method because this view is stored on the activity
    // and is also clickable.
    view = Utils.findRequiredView(source, R.id.iv_consignment_backtop, "field 'ivBacktoTop' and method 'onClick'");
    target.ivBacktoTop = Utils.castView(view, R.id.iv_consignment_backtop, "field 'ivBacktoTop'", ImageView.class);
    backtopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lsv = Utils.findRequiredViewAsType(source, R.id.lsv_consignment_scroll, "field 'lsv'", ListenScrollView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv_consignment, "field 'lv'", ListViewForScrollView.class);
    // Method-only binding: the view must exist, but no activity field receives it.
    view = Utils.findRequiredView(source, R.id.tv_bt_consignment, "method 'onClick'");
    consignmentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bt_discount_buy, "method 'onClick'");
    discountBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied into a local before super.unbind(), so the fields below are cleared through
    // the local even if the parent clears this.target.
    T target = this.target;
    super.unbind();

    target.tvAmount = null;
    target.tvDiscountDiamond = null;
    target.tvWait = null;
    target.tvWait3 = null;
    target.tvWait4 = null;
    target.tvWait5 = null;
    target.ivBacktoTop = null;
    target.lsv = null;
    target.lv = null;

    // Detaching the listeners stops these views from calling onClick on the activity after
    // unbinding.
    backtopClickView.setOnClickListener(null);
    backtopClickView = null;
    consignmentClickView.setOnClickListener(null);
    consignmentClickView = null;
    discountBuyClickView.setOnClickListener(null);
    discountBuyClickView = null;
  }
}
