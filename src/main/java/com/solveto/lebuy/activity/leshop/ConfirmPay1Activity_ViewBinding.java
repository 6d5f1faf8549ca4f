/*
 * Attaches the views of a ConfirmPay1Activity's layout to the activity's fields, and sends clicks
 * on four controls to target.onViewClicked: the back button, the two payment-option rows and the
 * pay button. The constructor runs first. It looks up each view by id under source and casts it to
 * the field's type. A missing view or a wrong type makes the ButterKnife Utils lookup throw.
 * unbind is the reverse and may run only once: it nulls every field, removes the four click
 * listeners and drops the target.
 */
package com.solveto.lebuy.activity.leshop;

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

public class ConfirmPay1Activity_ViewBinding<T extends ConfirmPay1Activity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads null here as "already cleared" and
   * throws.
   */
  protected T target;

  /**
   * The four clickable views are also kept here, so unbind can remove their listeners after the
   * matching target fields have been nulled.
   */
  private View viewCpayBtBack;

  private View viewCpayBtLegoubi;

  private View viewCpayBtWechat;

  private View viewCpayBtPay;

  @UiThread
  public ConfirmPay1Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the handler, and only appears in the
    // exception thrown when the view is absent.
    view = Utils.findRequiredView(source, R.id.cpay_bt_back, "field 'cpayBtBack' and method 'onViewClicked'");
    target.cpayBtBack = Utils.castView(view, R.id.cpay_bt_back, "field 'cpayBtBack'", ImageView.class);
    viewCpayBtBack = view;
    // DebouncingOnClickListener drops a click that arrives while one is still being handled, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are looked up and cast in one call; a view of another type
    // than the field's throws instead of being assigned.
    target.cpayTvAdd1 = Utils.findRequiredViewAsType(source, R.id.cpay_tv_add1, "field 'cpayTvAdd1'", TextView.class);
    target.cpayLlAdd1 = Utils.findRequiredViewAsType(source, R.id.cpay_ll_add1, "field 'cpayLlAdd1'", LinearLayout.class);
    target.cpayTvAdd2 = Utils.findRequiredViewAsType(source, R.id.cpay_tv_add2, "field 'cpayTvAdd2'", TextView.class);
    target.cpayIvGoods = Utils.findRequiredViewAsType(source, R.id.cpay_iv_goods, "field 'cpayIvGoods'", ImageView.class);
    target.cpayTvGoodsname = Utils.findRequiredViewAsType(source, R.id.cpay_tv_goodsname, "field 'cpayTvGoodsname'", TextView.class);
    target.cpayTvDec = Utils.findRequiredViewAsType(source, R.id.cpay_tv_dec, "field 'cpayTvDec'", TextView.class);
    target.cpayTvGoodsprice = Utils.findRequiredViewAsType(source, R.id.cpay_tv_goodsprice, "field 'cpayTvGoodsprice'", TextView.class);
    target.cpayTvNum = Utils.findRequiredViewAsType(source, R.id.cpay_tv_num, "field 'cpayTvNum'", TextView.class);
    target.cpayTvGoodsCount = Utils.findRequiredViewAsType(source, R.id.cpay_tv_count, "field 'cpayTvGoodsCount'", TextView.class);
    target.cpayTvYunfei = Utils.findRequiredViewAsType(source, R.id.cpay_tv_yunfei, "field 'cpayTvYunfei'", TextView.class);
    target.cpayTvAllprice = Utils.findRequiredViewAsType(source, R.id.cpay_tv_allprice, "field 'cpayTvAllprice'", TextView.class);
    target.cpayTvLexiangjin = Utils.findRequiredViewAsType(source, R.id.cpay_tv_lexiangjin, "field 'cpayTvLexiangjin'", TextView.class);
    target.cpayIvLegoubi = Utils.findRequiredViewAsType(source, R.id.cpay_iv_legoubi, "field 'cpayIvLegoubi'", ImageView.class);
    target.cpayTvLegoubi = Utils.findRequiredViewAsType(source, R.id.cpay_tv_legoubi, "field 'cpayTvLegoubi'", TextView.class);
    // The payment-option row is bound as a LinearLayout, not a button, so the whole row takes the
    // tap.
    view = Utils.findRequiredView(source, R.id.cpay_bt_legoubi, "field 'cpayBtLegoubi' and method 'onViewClicked'");
    target.cpayBtLegoubi = Utils.castView(view, R.id.cpay_bt_legoubi, "field 'cpayBtLegoubi'", LinearLayout.class);
    viewCpayBtLegoubi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cpayIvWechat = Utils.findRequiredViewAsType(source, R.id.cpay_iv_wechat, "field 'cpayIvWechat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cpay_bt_wechat, "field 'cpayBtWechat' and method 'onViewClicked'");
    target.cpayBtWechat = Utils.castView(view, R.id.cpay_bt_wechat, "field 'cpayBtWechat'", LinearLayout.class);
    viewCpayBtWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cpayTvPrice = Utils.findRequiredViewAsType(source, R.id.cpay_tv_price, "field 'cpayTvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cpay_bt_pay, "field 'cpayBtPay' and method 'onViewClicked'");
    // The pay control is a TextView, so its field type must stay TextView to match this cast.
    target.cpayBtPay = Utils.castView(view, R.id.cpay_bt_pay, "field 'cpayBtPay'", TextView.class);
    viewCpayBtPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cpayTvLexiangjin1 = Utils.findRequiredViewAsType(source, R.id.cpay_tv_lexiangjin1, "field 'cpayTvLexiangjin1'", TextView.class);
    target.cpayTvLegoubi1 = Utils.findRequiredViewAsType(source, R.id.cpay_tv_legoubi1, "field 'cpayTvLegoubi1'", TextView.class);
    // These four fields use ids that differ from the field names, so renaming either side means
    // changing this mapping.
    target.tv_ed = Utils.findRequiredViewAsType(source, R.id.cpay_tv_enjoy_diamond, "field 'tv_ed'", TextView.class);
    target.tv_ed_own = Utils.findRequiredViewAsType(source, R.id.cpay_tv_enjoy_diamond_own, "field 'tv_ed_own'", TextView.class);
    target.ll_ed = Utils.findRequiredViewAsType(source, R.id.ll_ed_pay, "field 'll_ed'", LinearLayout.class);
    target.ll_ep = Utils.findRequiredViewAsType(source, R.id.ll_ep_pay, "field 'll_ep'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or an unbind after the constructor failed to finish, ends here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled so the activity keeps no views after unbinding.
    target.cpayBtBack = null;
    target.cpayTvAdd1 = null;
    target.cpayLlAdd1 = null;
    target.cpayTvAdd2 = null;
    target.cpayIvGoods = null;
    target.cpayTvGoodsname = null;
    target.cpayTvDec = null;
    target.cpayTvGoodsprice = null;
    target.cpayTvNum = null;
    target.cpayTvGoodsCount = null;
    target.cpayTvYunfei = null;
    target.cpayTvAllprice = null;
    target.cpayTvLexiangjin = null;
    target.cpayIvLegoubi = null;
    target.cpayTvLegoubi = null;
    target.cpayBtLegoubi = null;
    target.cpayIvWechat = null;
    target.cpayBtWechat = null;
    target.cpayTvPrice = null;
    target.cpayBtPay = null;
    target.cpayTvLexiangjin1 = null;
    target.cpayTvLegoubi1 = null;
    target.tv_ed = null;
    target.tv_ed_own = null;
    target.ll_ed = null;
    target.ll_ep = null;

    // Listeners are cleared through the saved view references because the target fields above are
    // already null.
    viewCpayBtBack.setOnClickListener(null);
    viewCpayBtBack = null;
    viewCpayBtLegoubi.setOnClickListener(null);
    viewCpayBtLegoubi = null;
    viewCpayBtWechat.setOnClickListener(null);
    viewCpayBtWechat = null;
    viewCpayBtPay.setOnClickListener(null);
    viewCpayBtPay = null;

    // Clearing target last marks this binding as spent for the check at the top.
    this.target = null;
  }
}
