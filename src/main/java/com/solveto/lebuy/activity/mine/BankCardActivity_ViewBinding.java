/*
 * Connects BankCardActivity's annotated fields and its click handler to the views under a given
 * root view. The constructor looks up each id in source, casts the view to the field's type and
 * stores it on target; six of the views also get a click listener that forwards to
 * target.onViewClicked, and those six are kept in fields. unbind reverses this by nulling the
 * target's view fields, removing the six listeners and dropping target, so a second call fails.
 */
package com.solveto.lebuy.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;

public class BankCardActivity_ViewBinding<T extends BankCardActivity> implements Unbinder {
  /**
   * Activity being bound; null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of these fields holds a view that got a click listener, kept only so unbind can remove
   * it.
   */
  private View view2131230792;

  private View view2131230791;

  private View view2131230795;

  private View view2131230798;

  private View view2131230796;

  private View view2131230797;

  @UiThread
  public BankCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    // findRequiredView fails with an exception quoting the description string when the id is not
    // found in source.
    view = Utils.findRequiredView(source, R.id.bankcard_bt_back, "field 'bankcardBtBack' and method 'onViewClicked'");
    // castView checks the found view against the field's type before it is assigned.
    target.bankcardBtBack = Utils.castView(view, R.id.bankcard_bt_back, "field 'bankcardBtBack'", ImageView.class);
    view2131230792 = view;
    // ButterKnife's DebouncingOnClickListener filters out rapid repeated clicks before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.bankcardLv = Utils.findRequiredViewAsType(source, R.id.bankcard_lv, "field 'bankcardLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.bankcard_bt_add, "field 'bankcardBtAdd' and method 'onViewClicked'");
    target.bankcardBtAdd = Utils.castView(view, R.id.bankcard_bt_add, "field 'bankcardBtAdd'", LinearLayout.class);
    view2131230791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bankcarpop_bt_close, "field 'bankcarpopBtClose' and method 'onViewClicked'");
    target.bankcarpopBtClose = Utils.castView(view, R.id.bankcarpop_bt_close, "field 'bankcarpopBtClose'", ImageView.class);
    view2131230795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bankcarpopEdName = Utils.findRequiredViewAsType(source, R.id.bankcarpop_ed_name, "field 'bankcarpopEdName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bankcarpop_ed_bank, "field 'bankcarpopEdBank' and method 'onViewClicked'");
    target.bankcarpopEdBank = Utils.castView(view, R.id.bankcarpop_ed_bank, "field 'bankcarpopEdBank'", TextView.class);
    view2131230798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bankcarpopEdBranch = Utils.findRequiredViewAsType(source, R.id.bankcarpop_ed_branch, "field 'bankcarpopEdBranch'", EditText.class);
    target.bankcarpopEdCardnum = Utils.findRequiredViewAsType(source, R.id.bankcarpop_ed_cardnum, "field 'bankcarpopEdCardnum'", EditText.class);
    target.bankcarpopEdTel = Utils.findRequiredViewAsType(source, R.id.bankcarpop_ed_tel, "field 'bankcarpopEdTel'", EditText.class);
    target.bankcarpopIvDefault = Utils.findRequiredViewAsType(source, R.id.bankcarpop_iv_default, "field 'bankcarpopIvDefault'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bankcarpop_bt_default, "field 'bankcarpopBtDefault' and method 'onViewClicked'");
    target.bankcarpopBtDefault = Utils.castView(view, R.id.bankcarpop_bt_default, "field 'bankcarpopBtDefault'", LinearLayout.class);
    view2131230796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bankcarpop_bt_ok, "field 'bankcarpopBtOk' and method 'onViewClicked'");
    target.bankcarpopBtOk = Utils.castView(view, R.id.bankcarpop_bt_ok, "field 'bankcarpopBtOk'", TextView.class);
    view2131230797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bankcardLlPop = Utils.findRequiredViewAsType(source, R.id.bankcard_ll_pop, "field 'bankcardLlPop'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the activity's references to its views.
    target.bankcardBtBack = null;
    target.bankcardLv = null;
    target.bankcardBtAdd = null;
    target.bankcarpopBtClose = null;
    target.bankcarpopEdName = null;
    target.bankcarpopEdBank = null;
    target.bankcarpopEdBranch = null;
    target.bankcarpopEdCardnum = null;
    target.bankcarpopEdTel = null;
    target.bankcarpopIvDefault = null;
    target.bankcarpopBtDefault = null;
    target.bankcarpopBtOk = null;
    target.bankcardLlPop = null;

    // Detaches each forwarding listener so these views no longer call into the activity.
    view2131230792.setOnClickListener(null);
    view2131230792 = null;
    view2131230791.setOnClickListener(null);
    view2131230791 = null;
    view2131230795.setOnClickListener(null);
    view2131230795 = null;
    view2131230798.setOnClickListener(null);
    view2131230798 = null;
    view2131230796.setOnClickListener(null);
    view2131230796 = null;
    view2131230797.setOnClickListener(null);
    view2131230797 = null;

    // Cleared last; the null value marks the binding as released.
    this.target = null;
  }
}
