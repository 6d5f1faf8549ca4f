/*
 * Binds BlockFragment's views from a layout root into the fragment's fields and routes clicks on
 * five of them to the fragment's onClick, in the ButterKnife Unbinder style. The constructor looks
 * up each view by id, failing fast if one is missing or of the wrong type, and keeps each
 * clickable view so that unbind can later detach its listener. unbind may be called at most once,
 * and afterwards the fragment's view fields are null.
 */
package com.solveto.lebuy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;

public class BlockFragment_ViewBinding<T extends BlockFragment> implements Unbinder {
  /**
   * Cleared by unbind, so a null value marks the bindings as already released.
   */
  protected T target;

  /**
   * This field and the four below hold the clickable views only so that unbind can remove their
   * listeners.
   */
  private View view2131232286;

  private View view2131232283;

  private View view2131232282;

  private View view2131231474;

  private View view2131231747;

  @UiThread
  public BlockFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // and the quoted text names the field in that error.
    target.llDiamond = Utils.findRequiredViewAsType(source, R.id.ll_diamond_bg, "field 'llDiamond'", RelativeLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_diamond_count, "field 'tvCount'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_diamond_status, "field 'tvStatus'", TextView.class);
    target.tvNow = Utils.findRequiredViewAsType(source, R.id.tv_diamond_receive, "field 'tvNow'", TextView.class);
    target.tvSurplus = Utils.findRequiredViewAsType(source, R.id.tv_diamond_surplus, "field 'tvSurplus'", TextView.class);
    target.diamondGro = Utils.findRequiredViewAsType(source, R.id.rela_diamonds_growing, "field 'diamondGro'", RelativeLayout.class);
    // The plain View fields need no cast, so findRequiredView is used and the same view is stored
    // both on the fragment and locally.
    view = Utils.findRequiredView(source, R.id.view_transaction_center, "field 'view1' and method 'onClick'");
    target.view1 = view;
    view2131232286 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the main thread
    // re-enables clicking, and passes the rest to the fragment's single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_mine_miner, "field 'view2' and method 'onClick'");
    target.view2 = view;
    view2131232283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_diamond_orders, "field 'view3' and method 'onClick'");
    target.view3 = view;
    view2131232282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_diamond_tab, "field 'll_diamond_bg' and method 'onClick'");
    // The lookup and the cast are separate steps: the view stays a View for the listener but is
    // stored on the fragment as a LinearLayout, and a failed cast is reported under the field
    // name.
    target.ll_diamond_bg = Utils.castView(view, R.id.ll_diamond_tab, "field 'll_diamond_bg'", LinearLayout.class);
    view2131231474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llReceDiamondCount = Utils.findRequiredViewAsType(source, R.id.ll_rece_diamond_count, "field 'llReceDiamondCount'", LinearLayout.class);
    // vRoundBg is held as a plain View and gets no listener.
    target.vRoundBg = Utils.findRequiredView(source, R.id.v_round_bg, "field 'vRoundBg'");
    view = Utils.findRequiredView(source, R.id.onekey_v_diamond, "field 'mOneKeyImg' and method 'onClick'");
    // Same lookup-then-cast as above, here to ImageView.
    target.mOneKeyImg = Utils.castView(view, R.id.onekey_v_diamond, "field 'mOneKeyImg'", ImageView.class);
    view2131231747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivGestureGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'ivGestureGif'", ImageView.class);
    target.tvOneKeyTvNum = Utils.findRequiredViewAsType(source, R.id.tv_one_key_diamond_count, "field 'tvOneKeyTvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields drops its references to the bound views, so they can be
    // garbage-collected.
    target.llDiamond = null;
    target.tvCount = null;
    target.tvStatus = null;
    target.tvNow = null;
    target.tvSurplus = null;
    target.diamondGro = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.ll_diamond_bg = null;
    target.llReceDiamondCount = null;
    target.vRoundBg = null;
    target.mOneKeyImg = null;
    target.ivGestureGif = null;
    target.tvOneKeyTvNum = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold the
    // fragment through the click callback.
    view2131232286.setOnClickListener(null);
    view2131232286 = null;
    view2131232283.setOnClickListener(null);
    view2131232283 = null;
    view2131232282.setOnClickListener(null);
    view2131232282 = null;
    view2131231474.setOnClickListener(null);
    view2131231474 = null;
    view2131231747.setOnClickListener(null);
    view2131231747 = null;

    // Cleared last, so the guard above trips on any later call.
    this.target = null;
  }
}
