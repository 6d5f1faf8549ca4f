/*
 * Connects ChangePayPwdActivity to its layout. The constructor stores each required view on the
 * target and sends clicks on the back and confirm buttons to target.onViewClicked through
 * debouncing listeners. unbind clears those fields and listeners and refuses a second call.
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

public class ChangePayPwdActivity_ViewBinding<T extends ChangePayPwdActivity> implements Unbinder {
  /**
   * Cleared by unbind, and its null state is what makes a repeated unbind throw.
   */
  protected T target;

  /**
   * Held so unbind can detach the listeners without going through the target's fields.
   */
  private View backView;

  private View okView;

  @UiThread
  public ChangePayPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout lacks the back button id.
    view = Utils.findRequiredView(source, R.id.changepaypwd_bt_back, "field 'changepaypwdBtBack' and method 'onViewClicked'");
    target.changepaypwdBtBack = Utils.castView(view, R.id.changepaypwd_bt_back, "field 'changepaypwdBtBack'", ImageView.class);
    backView = view;
    // The debouncing listener keeps a rapid double tap from starting two pay-password requests
    // through check and doChange.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain typed lookups, because the edit texts take no click handler.
    target.changepaypwdEd1 = Utils.findRequiredViewAsType(source, R.id.changepaypwd_ed1, "field 'changepaypwdEd1'", EditText.class);
    target.changepaypwdEd2 = Utils.findRequiredViewAsType(source, R.id.changepaypwd_ed2, "field 'changepaypwdEd2'", EditText.class);
    target.changepaypwdEd3 = Utils.findRequiredViewAsType(source, R.id.changepaypwd_ed3, "field 'changepaypwdEd3'", EditText.class);
    view = Utils.findRequiredView(source, R.id.changepaypwd_bt_ok, "field 'changepaypwdBtOk' and method 'onViewClicked'");
    target.changepaypwdBtOk = Utils.castView(view, R.id.changepaypwd_bt_ok, "field 'changepaypwdBtOk'", TextView.class);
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
    // Guard against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.changepaypwdBtBack = null;
    target.changepaypwdEd1 = null;
    target.changepaypwdEd2 = null;
    target.changepaypwdEd3 = null;
    target.changepaypwdBtOk = null;

    // Listeners hold the target, so they are removed before the view references are nulled to
    // avoid keeping the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    okView.setOnClickListener(null);
    okView = null;

    this.target = null;
  }
}
