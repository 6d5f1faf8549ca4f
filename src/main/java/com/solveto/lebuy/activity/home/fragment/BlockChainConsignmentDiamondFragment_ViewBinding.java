/*
 * Binds the fragment's eight display views and three click targets in the constructor, and undoes
 * all of it in unbind. Each click passes through a DebouncingOnClickListener to the fragment's
 * onClick. unbind clears target first, so a second call throws IllegalStateException.
 */
package com.solveto.lebuy.activity.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.widget.ListViewForScrollView;
import com.solveto.lebuy.widget.ListenScrollView;

public class BlockChainConsignmentDiamondFragment_ViewBinding<T extends BlockChainConsignmentDiamondFragment> implements Unbinder {
  /**
   * Null after unbind; this is how a second unbind is detected.
   */
  protected T target;

  /**
   * Holds the back-to-top image so unbind can remove its click listener.
   */
  private View view2131231361;

  /**
   * Holds the consignment button view for listener removal.
   */
  private View view2131232053;

  /**
   * Holds the discount-buy button view for listener removal.
   */
  private View view2131232054;

  @UiThread
  public BlockChainConsignmentDiamondFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvDiamondAmount = Utils.findRequiredViewAsType(source, R.id.tv_diamond_amount, "field 'tvDiamondAmount'", TextView.class);
    target.tvDiscountDiamondAmount = Utils.findRequiredViewAsType(source, R.id.tv_diamond_discount_amount, "field 'tvDiscountDiamondAmount'", TextView.class);
    target.tvWaitSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_wait_salenum, "field 'tvWaitSaleNum'", TextView.class);
    target.tvWaitSaleNum3 = Utils.findRequiredViewAsType(source, R.id.tv_wait_salenum3, "field 'tvWaitSaleNum3'", TextView.class);
    target.tvWaitSaleNum4 = Utils.findRequiredViewAsType(source, R.id.tv_wait_salenum4, "field 'tvWaitSaleNum4'", TextView.class);
    target.tvWaitSaleNum5 = Utils.findRequiredViewAsType(source, R.id.tv_wait_salenum5, "field 'tvWaitSaleNum5'", TextView.class);
    target.lv3 = Utils.findRequiredViewAsType(source, R.id.lv_center3, "field 'lv3'", ListViewForScrollView.class);
    target.lsv3 = Utils.findRequiredViewAsType(source, R.id.lsv_confignment_scroll3, "field 'lsv3'", ListenScrollView.class);
    // The back-to-top view serves both as a field and as a click target, so it is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.iv_confignment_backtop, "field 'ivBacktoTop' and method 'onClick'");
    target.ivBacktoTop = Utils.castView(view, R.id.iv_confignment_backtop, "field 'ivBacktoTop'", ImageView.class);
    view2131231361 = view;
    // The debouncing listener drops rapid repeat clicks before it calls onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bt_consignment, "method 'onClick'");
    view2131232053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bt_discount_buy, "method 'onClick'");
    view2131232054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so any later call fails at the check above.
    this.target = null;

    target.tvDiamondAmount = null;
    target.tvDiscountDiamondAmount = null;
    target.tvWaitSaleNum = null;
    target.tvWaitSaleNum3 = null;
    target.tvWaitSaleNum4 = null;
    target.tvWaitSaleNum5 = null;
    target.lv3 = null;
    target.lsv3 = null;
    target.ivBacktoTop = null;

    // Removing the listeners means the views no longer reference the fragment.
    view2131231361.setOnClickListener(null);
    view2131231361 = null;
    view2131232053.setOnClickListener(null);
    view2131232053 = null;
    view2131232054.setOnClickListener(null);
    view2131232054 = null;
  }
}
