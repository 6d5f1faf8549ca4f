/*
 * Connects CouponUnUseeActivity to its layout. The constructor looks up each required view by id,
 * stores it in the matching field of the activity, and routes clicks on the two tab layouts to the
 * activity's onClick through debouncing listeners. unbind reverses this by nulling those fields
 * and detaching both listeners, and it relies on the constructor having set the two stored views.
 */
package com.solveto.lebuy.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity_ViewBinding;
import com.solveto.lebuy.widget.ListenListView;

public class CouponUnUseeActivity_ViewBinding<T extends CouponUnUseeActivity> extends ToolBarActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the click listeners from these two views.
   */
  private View llCouponAllView;

  private View llCouponExpireDateView;

  @UiThread
  public CouponUnUseeActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // ll_coupon_all is needed both as the llAll field and as a click source; the description
    // string names both for the error raised if the view is absent.
    view = Utils.findRequiredView(source, R.id.ll_coupon_all, "field 'llAll' and method 'onClick'");
    target.llAll = Utils.castView(view, R.id.ll_coupon_all, "field 'llAll'", LinearLayout.class);
    llCouponAllView = view;
    // DebouncingOnClickListener lets rapid repeat taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'bg'", LinearLayout.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_coupon_all, "field 'tvAll'", TextView.class);
    target.tvExpire = Utils.findRequiredViewAsType(source, R.id.tv_coupon_expire_date, "field 'tvExpire'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.v_coupon1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.v_coupon2, "field 'view2'");
    target.lv = Utils.findRequiredViewAsType(source, R.id.discount_lv, "field 'lv'", ListenListView.class);
    // The expiry tab is bound for clicks only, since the activity has no field for this layout.
    view = Utils.findRequiredView(source, R.id.ll_coupon_expire_date, "method 'onClick'");
    llCouponExpireDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CouponUnUseeActivity target = (CouponUnUseeActivity) this.target;

    super.unbind();

    target.llAll = null;
    target.llTab = null;
    target.bg = null;
    target.tvAll = null;
    target.tvExpire = null;
    target.view1 = null;
    target.view2 = null;
    target.lv = null;

    // Detaching the listeners drops the references to the activity that they hold.
    llCouponAllView.setOnClickListener(null);
    llCouponAllView = null;
    llCouponExpireDateView.setOnClickListener(null);
    llCouponExpireDateView = null;
  }
}
