/*
 * Connects ChangeLoginPwdActivity to its layout. The constructor finds each required view in
 * source, casts it to the field's type and stores it on the target. It also wires the back and
 * confirm buttons to target.onViewClicked through debouncing listeners. unbind reverses all of
 * this by clearing the target's fields and the two listeners, and it works only once.
 */
package com.solveto.lebuy.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;

public class ChangeLoginPwdActivity_ViewBinding<T extends ChangeLoginPwdActivity> implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind call detect that the bindings are gone.
   */
  protected T target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the target's
   * fields have been cleared.
   */
  private View backView;

  private View okView;

  @UiThread
  public ChangeLoginPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description names the field and method
    // so the error says what was missing.
    view = Utils.findRequiredView(source, R.id.changeloginpwd_bt_back, "field 'changeloginpwdBtBack' and method 'onViewClicked'");
    target.changeloginpwdBtBack = Utils.castView(view, R.id.changeloginpwd_bt_back, "field 'changeloginpwdBtBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores a further click until the current one has been handled, so
    // a quick double tap does not run check twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The edit texts get no listener, so a typed lookup is enough for them.
    target.changeloginpwdEd1 = Utils.findRequiredViewAsType(source, R.id.changeloginpwd_ed1, "field 'changeloginpwdEd1'", EditText.class);
    target.changeloginpwdEd2 = Utils.findRequiredViewAsType(source, R.id.changeloginpwd_ed2, "field 'changeloginpwdEd2'", EditText.class);
    target.changeloginpwdEd3 = Utils.findRequiredViewAsType(source, R.id.changeloginpwd_ed3, "field 'changeloginpwdEd3'", EditText.class);
    view = Utils.findRequiredView(source, R.id.safesetting_bt_ok, "field 'safesettingBtOk' and method 'onViewClicked'");
    target.safesettingBtOk = Utils.castView(view, R.id.safesetting_bt_ok, "field 'safesettingBtOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.changeloginpwdBtBack = null;
    target.changeloginpwdEd1 = null;
    target.changeloginpwdEd2 = null;
    target.changeloginpwdEd3 = null;
    target.safesettingBtOk = null;

    // Listeners are removed before the view references are dropped because each listener holds the
    // target and would keep it reachable from the views.
    backView.setOnClickListener(null);
    backView = null;
    okView.setOnClickListener(null);
    okView = null;

    this.target = null;
  }
}
