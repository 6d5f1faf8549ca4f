/*
 * Connects a PsdKeyboardDialog's annotated fields to views found under a given source view, and
 * routes clicks on the close, zero and delete views to the dialog's onClick. The constructor does
 * all lookups and listener wiring at once. unbind reverses this by clearing the dialog's fields,
 * detaching the three click listeners and finally dropping the target.
 */
package com.solveto.lebuy.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.widget.GridViewForScrollView;

public class PsdKeyboardDialog_ViewBinding<T extends PsdKeyboardDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener set on this view; the two fields below serve the
   * same purpose.
   */
  private View ivCloseKeyView;

  private View tvZeroView;

  private View rlDeleteView;

  @UiThread
  public PsdKeyboardDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // A required lookup fails with the given description if the id is missing under source. The
    // typed variant also fails when the view is not of the expected class.
    target.grvKeyboard = Utils.findRequiredViewAsType(source, R.id.rv_keyboard, "field 'grvKeyboard'", GridViewForScrollView.class);
    View view;
    // One lookup serves both the field and the click listener, and the description names both so
    // that a missing view reports which member needed it.
    view = Utils.findRequiredView(source, R.id.iv_close_key, "field 'ivCloseKey' and method 'onClick'");
    target.ivCloseKey = Utils.castView(view, R.id.iv_close_key, "field 'ivCloseKey'", ImageView.class);
    ivCloseKeyView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so one quick
    // double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zero, "field 'tvZero' and method 'onClick'");
    target.tvZero = Utils.castView(view, R.id.tv_zero, "field 'tvZero'", TextView.class);
    tvZeroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_delete, "field 'rlUndo' and method 'onClick'");
    target.rlUndo = Utils.castView(view, R.id.rl_delete, "field 'rlUndo'", RelativeLayout.class);
    rlDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvFirstNum = Utils.findRequiredViewAsType(source, R.id.tv_first_num, "field 'tvFirstNum'", TextView.class);
    target.tvSecondNum = Utils.findRequiredViewAsType(source, R.id.tv_second_num, "field 'tvSecondNum'", TextView.class);
    target.tvThirdNum = Utils.findRequiredViewAsType(source, R.id.tv_third_num, "field 'tvThirdNum'", TextView.class);
    target.tvFourthNum = Utils.findRequiredViewAsType(source, R.id.tv_fourth_num, "field 'tvFourthNum'", TextView.class);
    target.tvFifthNum = Utils.findRequiredViewAsType(source, R.id.tv_fifth_num, "field 'tvFifthNum'", TextView.class);
    target.tvSixthNum = Utils.findRequiredViewAsType(source, R.id.tv_sixth_num, "field 'tvSixthNum'", TextView.class);
    target.tvTipMoney = Utils.findRequiredViewAsType(source, R.id.tv_tip_money, "field 'tvTipMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, because target is cleared last below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.grvKeyboard = null;
    target.ivCloseKey = null;
    target.tvZero = null;
    target.rlUndo = null;
    target.tvFirstNum = null;
    target.tvSecondNum = null;
    target.tvThirdNum = null;
    target.tvFourthNum = null;
    target.tvFifthNum = null;
    target.tvSixthNum = null;
    target.tvTipMoney = null;

    // Listeners are detached before the view references are dropped, so the views stop holding the
    // dialog through the handlers, which capture target.
    ivCloseKeyView.setOnClickListener(null);
    ivCloseKeyView = null;
    tvZeroView.setOnClickListener(null);
    tvZeroView = null;
    rlDeleteView.setOnClickListener(null);
    rlDeleteView = null;

    this.target = null;
  }
}
