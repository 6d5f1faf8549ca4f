/*
 * Connects the activity's view fields and click handler to a view hierarchy. The constructor looks
 * up each view by resource id, casts it to the field's type and assigns it on the target. The
 * back, follow, share and more views also get click listeners that forward to
 * target.onViewClicked. unbind reverses all of this by clearing the fields, detaching the
 * listeners and dropping the target, so it succeeds only once per binding.
 */
package com.solveto.lebuy.activity.leshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.widget.GridViewForScrollView;
import com.solveto.lebuy.widget.ListenScrollView;

public class ShopDetailActivity_ViewBinding<T extends ShopDetailActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Holds the back view so unbind can remove its click listener. The next three fields do the same
   * for the follow, more and share views.
   */
  private View view2131231864;

  private View view2131231865;

  private View view2131231866;

  private View view2131231867;

  @UiThread
  public ShopDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A reused local for each clickable view, which is needed both as the field value and as the
    // listener host.
    View view;
    // findRequiredViewAsType finds the id under source and casts it. The description string names
    // the field in the error raised when the view is absent or of another type.
    target.shopdetailTvTitle = Utils.findRequiredViewAsType(source, R.id.shopdetail_tv_title, "field 'shopdetailTvTitle'", TextView.class);
    // Clickable views are first found untyped, so the same instance can be cast into the field and
    // also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.shopdetail_bt_back, "field 'shopdetailBtBack' and method 'onViewClicked'");
    target.shopdetailBtBack = Utils.castView(view, R.id.shopdetail_bt_back, "field 'shopdetailBtBack'", ImageView.class);
    view2131231864 = view;
    // The debouncing listener ignores rapid repeat clicks, then passes the view to onViewClicked,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopdetailIvBg = Utils.findRequiredViewAsType(source, R.id.shopdetail_iv_bg, "field 'shopdetailIvBg'", ImageView.class);
    target.shopdetailIvLogo = Utils.findRequiredViewAsType(source, R.id.shopdetail_iv_logo, "field 'shopdetailIvLogo'", ImageView.class);
    target.shopdetailTvName = Utils.findRequiredViewAsType(source, R.id.shopdetail_tv_name, "field 'shopdetailTvName'", TextView.class);
    target.shopdetailTvArea = Utils.findRequiredViewAsType(source, R.id.shopdetail_tv_area, "field 'shopdetailTvArea'", TextView.class);
    target.shopdetailIvHead = Utils.findRequiredViewAsType(source, R.id.shopdetail_iv_head, "field 'shopdetailIvHead'", ImageView.class);
    target.shopdetailTvManager = Utils.findRequiredViewAsType(source, R.id.shopdetail_tv_manager, "field 'shopdetailTvManager'", TextView.class);
    target.shopdetailIvCare = Utils.findRequiredViewAsType(source, R.id.shopdetail_iv_care, "field 'shopdetailIvCare'", ImageView.class);
    target.shopdetailTvCare = Utils.findRequiredViewAsType(source, R.id.shopdetail_tv_care, "field 'shopdetailTvCare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shopdetail_bt_care, "field 'shopdetailBtCare' and method 'onViewClicked'");
    target.shopdetailBtCare = Utils.castView(view, R.id.shopdetail_bt_care, "field 'shopdetailBtCare'", LinearLayout.class);
    view2131231865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopdetailIvShare = Utils.findRequiredViewAsType(source, R.id.shopdetail_iv_share, "field 'shopdetailIvShare'", ImageView.class);
    target.shopdetailTvShare = Utils.findRequiredViewAsType(source, R.id.shopdetail_tv_share, "field 'shopdetailTvShare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shopdetail_bt_share, "field 'shopdetailBtShare' and method 'onViewClicked'");
    target.shopdetailBtShare = Utils.castView(view, R.id.shopdetail_bt_share, "field 'shopdetailBtShare'", LinearLayout.class);
    // The share view goes into view2131231867 and the more view into view2131231866. unbind clears
    // each by field, so this order has no effect.
    view2131231867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopdetailTvDetail = Utils.findRequiredViewAsType(source, R.id.shopdetail_tv_detail, "field 'shopdetailTvDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shopdetail_bt_more, "field 'shopdetailBtMore' and method 'onViewClicked'");
    target.shopdetailBtMore = Utils.castView(view, R.id.shopdetail_bt_more, "field 'shopdetailBtMore'", LinearLayout.class);
    view2131231866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are not clickable, such as the grid, scroll view, root layout and empty
    // placeholder, only get their fields assigned.
    target.shopdetailGv = Utils.findRequiredViewAsType(source, R.id.shopdetail_gv, "field 'shopdetailGv'", GridViewForScrollView.class);
    target.goodsdetailLsv = Utils.findRequiredViewAsType(source, R.id.goodsdetail_lsv, "field 'goodsdetailLsv'", ListenScrollView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.flNull = Utils.findRequiredViewAsType(source, R.id.fl_null, "field 'flNull'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already released, so a repeated call throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field stops the activity from holding on to the views of this layout.
    target.shopdetailTvTitle = null;
    target.shopdetailBtBack = null;
    target.shopdetailIvBg = null;
    target.shopdetailIvLogo = null;
    target.shopdetailTvName = null;
    target.shopdetailTvArea = null;
    target.shopdetailIvHead = null;
    target.shopdetailTvManager = null;
    target.shopdetailIvCare = null;
    target.shopdetailTvCare = null;
    target.shopdetailBtCare = null;
    target.shopdetailIvShare = null;
    target.shopdetailTvShare = null;
    target.shopdetailBtShare = null;
    target.shopdetailTvDetail = null;
    target.shopdetailBtMore = null;
    target.shopdetailGv = null;
    target.goodsdetailLsv = null;
    target.parent = null;
    target.flNull = null;

    // Listeners are detached from the kept views, which also drops each listener's reference back
    // to the target.
    view2131231864.setOnClickListener(null);
    view2131231864 = null;
    view2131231865.setOnClickListener(null);
    view2131231865 = null;
    view2131231867.setOnClickListener(null);
    view2131231867 = null;
    view2131231866.setOnClickListener(null);
    view2131231866 = null;

    this.target = null;
  }
}
