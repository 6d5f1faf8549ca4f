/*
 * Connects ShopFragment to its inflated layout. The constructor looks up each view by id, stores
 * it in the fragment's fields and attaches click listeners that forward to onViewClicked. Every
 * view that gets a listener is also kept here so that unbind can detach it, after which unbind
 * nulls the fragment's fields and this object's reference. Each lookup is required, so a layout
 * missing any of these ids fails at bind time. unbind may run once only, and a second call throws.
 */
package com.solveto.lebuy.fragment;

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
import com.solveto.lebuy.widget.banner.XBanner;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * T is the fragment type; its fields are written directly through target.
 */
public class ShopFragment_ViewBinding<T extends ShopFragment> implements Unbinder {
  /**
   * Null after unbind, which is how unbind detects a second call.
   */
  protected T target;

  /**
   * Each of these fields holds a clickable view only so that unbind can remove its listener.
   */
  private View shopBtBuyView;

  private View shopBtFreeView;

  private View shopBtMorebuyView;

  private View shopBtMoreenjoyView;

  private View shopBtBacktopView;

  private View shopBtEnjoySpaceView;

  private View tvOrtdBtView;

  private View tvThtdBtView;

  private View shopBtSearchView;

  /**
   * Must run on the UI thread because it sets listeners on views.
   */
  @UiThread
  public ShopFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // The lookup and type check are combined; a missing id or a wrong view type throws with the
    // quoted field name.
    target.shopBanner = Utils.findRequiredViewAsType(source, R.id.shop_banner, "field 'shopBanner'", XBanner.class);
    View view;
    // A view that is both a field and a click target is looked up once, then cast, so the field
    // and the held reference are the same View.
    view = Utils.findRequiredView(source, R.id.shop_bt_buy, "field 'shopBtBuy' and method 'onViewClicked'");
    target.shopBtBuy = Utils.castView(view, R.id.shop_bt_buy, "field 'shopBtBuy'", ImageView.class);
    shopBtBuyView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not open a
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_bt_free, "field 'shopBtFree' and method 'onViewClicked'");
    target.shopBtFree = Utils.castView(view, R.id.shop_bt_free, "field 'shopBtFree'", ImageView.class);
    shopBtFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_bt_morebuy, "field 'shopBtMorebuy' and method 'onViewClicked'");
    target.shopBtMorebuy = Utils.castView(view, R.id.shop_bt_morebuy, "field 'shopBtMorebuy'", LinearLayout.class);
    shopBtMorebuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopGvBuy = Utils.findRequiredViewAsType(source, R.id.shop_gv_buy, "field 'shopGvBuy'", GridViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.shop_bt_moreenjoy, "field 'shopBtMoreenjoy' and method 'onViewClicked'");
    target.shopBtMoreenjoy = Utils.castView(view, R.id.shop_bt_moreenjoy, "field 'shopBtMoreenjoy'", LinearLayout.class);
    shopBtMoreenjoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopGvEnjoy = Utils.findRequiredViewAsType(source, R.id.shop_gv_enjoy, "field 'shopGvEnjoy'", GridViewForScrollView.class);
    target.shopLsv = Utils.findRequiredViewAsType(source, R.id.shop_lsv, "field 'shopLsv'", ListenScrollView.class);
    target.shopPfl = Utils.findRequiredViewAsType(source, R.id.shop_pfl, "field 'shopPfl'", PtrClassicFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.shop_bt_backtop, "field 'shopBtBacktop' and method 'onViewClicked'");
    target.shopBtBacktop = Utils.castView(view, R.id.shop_bt_backtop, "field 'shopBtBacktop'", ImageView.class);
    shopBtBacktopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOgtd = Utils.findRequiredViewAsType(source, R.id.tv_ogtd_status, "field 'tvOgtd'", TextView.class);
    target.tvThtd = Utils.findRequiredViewAsType(source, R.id.tv_thtd_status, "field 'tvThtd'", TextView.class);
    // shop_bt_enjoy_space, tv_ortd_bt, tv_thtd_bt and shop_bt_search have no field; only their click
    // listener is kept, and only for removal later.
    view = Utils.findRequiredView(source, R.id.shop_bt_enjoy_space, "method 'onViewClicked'");
    shopBtEnjoySpaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ortd_bt, "method 'onViewClicked'");
    tvOrtdBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_thtd_bt, "method 'onViewClicked'");
    tvThtdBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_bt_search, "method 'onViewClicked'");
    shopBtSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind by checking target, which is set to null only at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the fragment's pending UI-thread callback see shopPfl as null and
    // stop.
    target.shopBanner = null;
    target.shopBtBuy = null;
    target.shopBtFree = null;
    target.shopBtMorebuy = null;
    target.shopGvBuy = null;
    target.shopBtMoreenjoy = null;
    target.shopGvEnjoy = null;
    target.shopLsv = null;
    target.shopPfl = null;
    target.shopBtBacktop = null;
    target.tvOgtd = null;
    target.tvThtd = null;

    // The listeners hold target, so removing them stops the views from keeping the fragment
    // reachable.
    shopBtBuyView.setOnClickListener(null);
    shopBtBuyView = null;
    shopBtFreeView.setOnClickListener(null);
    shopBtFreeView = null;
    shopBtMorebuyView.setOnClickListener(null);
    shopBtMorebuyView = null;
    shopBtMoreenjoyView.setOnClickListener(null);
    shopBtMoreenjoyView = null;
    shopBtBacktopView.setOnClickListener(null);
    shopBtBacktopView = null;
    shopBtEnjoySpaceView.setOnClickListener(null);
    shopBtEnjoySpaceView = null;
    tvOrtdBtView.setOnClickListener(null);
    tvOrtdBtView = null;
    tvThtdBtView.setOnClickListener(null);
    tvThtdBtView = null;
    shopBtSearchView.setOnClickListener(null);
    shopBtSearchView = null;

    // Once this is null, any later unbind call fails the check above.
    this.target = null;
  }
}
