/*
 * Binds the views of a confirm-and-pay layout to fields of the activity and wires five clickable
 * views to the activity's single onViewClicked handler. The constructor looks up each view by
 * resource id inside the given source view, casts it to the field's declared type, and keeps the
 * five clickable views in its own fields. unbind reverses this: it nulls each field the
 * constructor set on the activity, removes the five listeners, and drops the target. A second
 * unbind call therefore fails rather than repeating the work.
 */
package com.solveto.lebuy.activity.leshop;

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

public class TescoConfirmPayActivity_ViewBinding<T extends TescoConfirmPayActivity> implements Unbinder {
  /**
   * The activity whose view fields are filled in; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * These five fields keep the clickable views only so that unbind can remove their listeners.
   */
  private View cpayBtBackView;

  private View cpayBgLegoubiView;

  private View cpayBtWechatView;

  private View cpayBtPayView;

  private View cpayBtBuyDiamonView;

  @UiThread
  public TescoConfirmPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method so the error says which binding failed.
    view = Utils.findRequiredView(source, R.id.cpay_bt_back, "field 'cpayBtBack' and method 'onViewClicked'");
    // castView throws if the found view is not of the requested class, here ImageView.
    target.cpayBtBack = Utils.castView(view, R.id.cpay_bt_back, "field 'cpayBtBack'", ImageView.class);
    cpayBtBackView = view;
    // The debouncing listener ignores a click that arrives before the previous click has been
    // processed, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views call this same handler, which must tell them apart by the view
        // it is given, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.cpayTvAdd1 = Utils.findRequiredViewAsType(source, R.id.cpay_tv_add1, "field 'cpayTvAdd1'", TextView.class);
    target.cpayLlAdd1 = Utils.findRequiredViewAsType(source, R.id.cpay_ll_add1, "field 'cpayLlAdd1'", LinearLayout.class);
    target.cpayTvAdd2 = Utils.findRequiredViewAsType(source, R.id.cpay_tv_add2, "field 'cpayTvAdd2'", TextView.class);
    target.cpayIvGoods = Utils.findRequiredViewAsType(source, R.id.cpay_iv_goods, "field 'cpayIvGoods'", ImageView.class);
    target.cpayTvGoodsname = Utils.findRequiredViewAsType(source, R.id.cpay_tv_goodsname, "field 'cpayTvGoodsname'", TextView.class);
    target.cpayTvDec = Utils.findRequiredViewAsType(source, R.id.cpay_tv_dec, "field 'cpayTvDec'", TextView.class);
    target.cpayTvGoodsprice = Utils.findRequiredViewAsType(source, R.id.cpay_tv_goodsprice, "field 'cpayTvGoodsprice'", TextView.class);
    target.cpayTvNum = Utils.findRequiredViewAsType(source, R.id.cpay_tv_num, "field 'cpayTvNum'", TextView.class);
    target.cpayTvGoodsprice1 = Utils.findRequiredViewAsType(source, R.id.cpay_tv_goodsprice1, "field 'cpayTvGoodsprice1'", TextView.class);
    target.cpayTvYunfei = Utils.findRequiredViewAsType(source, R.id.cpay_tv_yunfei, "field 'cpayTvYunfei'", TextView.class);
    target.cpayTvAllprice = Utils.findRequiredViewAsType(source, R.id.cpay_tv_allprice, "field 'cpayTvAllprice'", TextView.class);
    target.cpayTvLegoubi1 = Utils.findRequiredViewAsType(source, R.id.cpay_tv_legoubi1, "field 'cpayTvLegoubi1'", TextView.class);
    target.cpayIvLegoubi = Utils.findRequiredViewAsType(source, R.id.cpay_iv_legoubi, "field 'cpayIvLegoubi'", ImageView.class);
    target.cpayTvLegoubi2 = Utils.findRequiredViewAsType(source, R.id.cpay_tv_legoubi2, "field 'cpayTvLegoubi2'", TextView.class);
    target.cpayTvLegoubi3 = Utils.findRequiredViewAsType(source, R.id.cpay_tv_legoubi3, "field 'cpayTvLegoubi3'", TextView.class);
    // The field and the id need not share a name: cpayBgDiamond is filled from pay_way1 and must
    // be a RelativeLayout.
    target.cpayBgDiamond = Utils.findRequiredViewAsType(source, R.id.pay_way1, "field 'cpayBgDiamond'", RelativeLayout.class);
    // pay_way2 is both stored in a field and made clickable, so it takes the findRequiredView,
    // castView and listener path.
    view = Utils.findRequiredView(source, R.id.pay_way2, "field 'cpayBgLegoubi' and method 'onViewClicked'");
    target.cpayBgLegoubi = Utils.castView(view, R.id.pay_way2, "field 'cpayBgLegoubi'", LinearLayout.class);
    cpayBgLegoubiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // pay_way3 is only stored in a field; no click listener is set on it here.
    target.cpayBgWeChat = Utils.findRequiredViewAsType(source, R.id.pay_way3, "field 'cpayBgWeChat'", LinearLayout.class);
    target.cpayIvWechat = Utils.findRequiredViewAsType(source, R.id.cpay_iv_wechat, "field 'cpayIvWechat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cpay_bt_wechat, "field 'cpayBtWechat' and method 'onViewClicked'");
    target.cpayBtWechat = Utils.castView(view, R.id.cpay_bt_wechat, "field 'cpayBtWechat'", LinearLayout.class);
    cpayBtWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cpayTvPrice = Utils.findRequiredViewAsType(source, R.id.cpay_tv_price, "field 'cpayTvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cpay_bt_pay, "field 'cpayBtPay' and method 'onViewClicked'");
    target.cpayBtPay = Utils.castView(view, R.id.cpay_bt_pay, "field 'cpayBtPay'", TextView.class);
    cpayBtPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDiscountHtml = Utils.findRequiredViewAsType(source, R.id.cpay_tv_discount_diamon_html, "field 'tvDiscountHtml'", TextView.class);
    target.tvDiamondHtml = Utils.findRequiredViewAsType(source, R.id.cpay_tv_diamon_html, "field 'tvDiamondHtml'", TextView.class);
    // This view is looked up only to attach a listener, and no activity field receives it.
    view = Utils.findRequiredView(source, R.id.cpay_bt_buy_diamon, "method 'onViewClicked'");
    cpayBtBuyDiamonView = view;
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
    // The constructor always sets target, so null here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field the constructor assigned is cleared, so the activity keeps no references to these
    // views once unbound.
    target.cpayBtBack = null;
    target.cpayTvAdd1 = null;
    target.cpayLlAdd1 = null;
    target.cpayTvAdd2 = null;
    target.cpayIvGoods = null;
    target.cpayTvGoodsname = null;
    target.cpayTvDec = null;
    target.cpayTvGoodsprice = null;
    target.cpayTvNum = null;
    target.cpayTvGoodsprice1 = null;
    target.cpayTvYunfei = null;
    target.cpayTvAllprice = null;
    target.cpayTvLegoubi1 = null;
    target.cpayIvLegoubi = null;
    target.cpayTvLegoubi2 = null;
    target.cpayTvLegoubi3 = null;
    target.cpayBgDiamond = null;
    target.cpayBgLegoubi = null;
    target.cpayBgWeChat = null;
    target.cpayIvWechat = null;
    target.cpayBtWechat = null;
    target.cpayTvPrice = null;
    target.cpayBtPay = null;
    target.tvDiscountHtml = null;
    target.tvDiamondHtml = null;

    // Each listener is removed before the view reference is dropped, because the anonymous
    // listeners capture target.
    cpayBtBackView.setOnClickListener(null);
    cpayBtBackView = null;
    cpayBgLegoubiView.setOnClickListener(null);
    cpayBgLegoubiView = null;
    cpayBtWechatView.setOnClickListener(null);
    cpayBtWechatView = null;
    cpayBtPayView.setOnClickListener(null);
    cpayBtPayView = null;
    cpayBtBuyDiamonView.setOnClickListener(null);
    cpayBtBuyDiamonView = null;

    // target is cleared last, so the check at the top of unbind fails on any later call.
    this.target = null;
  }
}
