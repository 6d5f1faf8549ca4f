/*
 * Binds views in a layout to fields of a ConfirmOrder1Activity and sends clicks on five of them to
 * that activity's onViewClicked. The constructor looks up each view by resource id under source,
 * checks its type and stores it on the target. The five clickable views are also kept in this
 * object's own fields so that unbind can take their listeners off again. unbind should run once,
 * after construction: it clears the target's fields, removes the listeners and drops the target,
 * and a second call throws.
 */
package com.solveto.lebuy.activity.leshop;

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

public class ConfirmOrder1Activity_ViewBinding<T extends ConfirmOrder1Activity> implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards; unbind uses that null to detect
   * a repeated call.
   */
  protected T target;

  /**
   * Holds the back-button view only so unbind can remove its click listener; the other four View
   * fields do the same for their buttons.
   */
  private View view2131230907;

  private View view2131230910;

  private View view2131230909;

  private View view2131230908;

  private View view2131230912;

  @UiThread
  public ConfirmOrder1Activity_ViewBinding(final T target, View source) {
    // The lookups below throw if an id is absent under source or the view has the wrong class. The
    // layout must therefore hold all twenty ids, and a failure leaves the target partly bound.
    this.target = target;

    View view;
    // The description names both the field and the click method, so a missing view reports
    // everything that depended on it.
    view = Utils.findRequiredView(source, R.id.cofirmorder_bt_back, "field 'cofirmorderBtBack' and method 'onViewClicked'");
    target.cofirmorderBtBack = Utils.castView(view, R.id.cofirmorder_bt_back, "field 'cofirmorderBtBack'", ImageView.class);
    view2131230907 = view;
    // The debouncing listener drops a click that comes before the previous one has been handled,
    // so a double tap does not call the handler twice. All five listeners call the same
    // onViewClicked, which has to tell the buttons apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cofirmorderTvAdd1 = Utils.findRequiredViewAsType(source, R.id.cofirmorder_tv_add1, "field 'cofirmorderTvAdd1'", TextView.class);
    target.cofirmorderLlAdd1 = Utils.findRequiredViewAsType(source, R.id.cofirmorder_ll_add1, "field 'cofirmorderLlAdd1'", LinearLayout.class);
    target.cofirmorderTvAdd2 = Utils.findRequiredViewAsType(source, R.id.cofirmorder_tv_add2, "field 'cofirmorderTvAdd2'", TextView.class);
    target.cofirmorderIvGoods = Utils.findRequiredViewAsType(source, R.id.cofirmorder_iv_goods, "field 'cofirmorderIvGoods'", ImageView.class);
    target.cofirmorderTvGoodsname = Utils.findRequiredViewAsType(source, R.id.cofirmorder_tv_goodsname, "field 'cofirmorderTvGoodsname'", TextView.class);
    target.cofirmorderTvDec = Utils.findRequiredViewAsType(source, R.id.cofirmorder_tv_dec, "field 'cofirmorderTvDec'", TextView.class);
    target.cofirmorderTvGoodsprice = Utils.findRequiredViewAsType(source, R.id.cofirmorder_tv_goodsprice, "field 'cofirmorderTvGoodsprice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cofirmorder_bt_sub, "field 'cofirmorderBtSub' and method 'onViewClicked'");
    target.cofirmorderBtSub = Utils.castView(view, R.id.cofirmorder_bt_sub, "field 'cofirmorderBtSub'", ImageView.class);
    view2131230910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cofirmorderTvNum = Utils.findRequiredViewAsType(source, R.id.cofirmorder_tv_num, "field 'cofirmorderTvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cofirmorder_bt_plus, "field 'cofirmorderBtPlus' and method 'onViewClicked'");
    target.cofirmorderBtPlus = Utils.castView(view, R.id.cofirmorder_bt_plus, "field 'cofirmorderBtPlus'", ImageView.class);
    view2131230909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cofirmorderTvYunfei = Utils.findRequiredViewAsType(source, R.id.cofirmorder_tv_yunfei, "field 'cofirmorderTvYunfei'", TextView.class);
    // Cast as EditText rather than TextView, so the activity's field must accept an EditText and
    // the user can type into it.
    target.cofirmorderTvPs = Utils.findRequiredViewAsType(source, R.id.cofirmorder_tv_ps, "field 'cofirmorderTvPs'", EditText.class);
    target.cofirmorderTvPrice = Utils.findRequiredViewAsType(source, R.id.cofirmorder_tv_price, "field 'cofirmorderTvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cofirmorder_bt_pay, "field 'cofirmorderBtPay' and method 'onViewClicked'");
    // The pay control is a TextView, not an ImageView like the other buttons, and castView checks
    // against that class.
    target.cofirmorderBtPay = Utils.castView(view, R.id.cofirmorder_bt_pay, "field 'cofirmorderBtPay'", TextView.class);
    view2131230908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cofirmorderTvNum2 = Utils.findRequiredViewAsType(source, R.id.cofirmorder_tv_num2, "field 'cofirmorderTvNum2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cofirmorder_ll_add, "field 'cofirmorderLlAdd' and method 'onViewClicked'");
    target.cofirmorderLlAdd = Utils.castView(view, R.id.cofirmorder_ll_add, "field 'cofirmorderLlAdd'", LinearLayout.class);
    view2131230912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.llCanBuy = Utils.findRequiredViewAsType(source, R.id.cofirmorder_ll_can_buy, "field 'llCanBuy'", LinearLayout.class);
    target.tvCanBuy = Utils.findRequiredViewAsType(source, R.id.cofirmorder_tv_can_buy, "field 'tvCanBuy'", TextView.class);
  }

  /**
   * Must run only once; the null check below throws IllegalStateException if the bindings are
   * already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cofirmorderBtBack = null;
    target.cofirmorderTvAdd1 = null;
    target.cofirmorderLlAdd1 = null;
    target.cofirmorderTvAdd2 = null;
    target.cofirmorderIvGoods = null;
    target.cofirmorderTvGoodsname = null;
    target.cofirmorderTvDec = null;
    target.cofirmorderTvGoodsprice = null;
    target.cofirmorderBtSub = null;
    target.cofirmorderTvNum = null;
    target.cofirmorderBtPlus = null;
    target.cofirmorderTvYunfei = null;
    target.cofirmorderTvPs = null;
    target.cofirmorderTvPrice = null;
    target.cofirmorderBtPay = null;
    target.cofirmorderTvNum2 = null;
    target.cofirmorderLlAdd = null;
    target.parent = null;
    target.llCanBuy = null;
    target.tvCanBuy = null;

    // Removing each listener drops the anonymous class that refers to the target, so a view that
    // outlives the activity does not keep it reachable.
    view2131230907.setOnClickListener(null);
    view2131230907 = null;
    view2131230910.setOnClickListener(null);
    view2131230910 = null;
    view2131230909.setOnClickListener(null);
    view2131230909 = null;
    view2131230908.setOnClickListener(null);
    view2131230908 = null;
    view2131230912.setOnClickListener(null);
    view2131230912 = null;

    // Cleared last, after every field and listener is reset, so any later unbind call fails at the
    // null check.
    this.target = null;
  }
}
