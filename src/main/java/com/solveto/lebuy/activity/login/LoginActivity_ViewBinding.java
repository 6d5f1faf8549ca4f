/*
 * Connects LoginActivity's annotated fields to the views in its layout and routes clicks on five
 * views to its onClick method. The constructor looks up each view in source, casts it to the
 * field's type and stores it both in the target and in a private view field. Keeping both lets
 * unbind detach every listener and clear every reference. unbind may run once, because it leaves
 * target null and a second call throws.
 */
package com.solveto.lebuy.activity.login;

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

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these fields holds a view whose click listener was set, so unbind can remove that
   * listener later.
   */
  private View view2131231296;

  private View view2131231993;

  private View view2131231995;

  private View view2131231991;

  private View view2131231790;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType fails with the quoted field description if the layout lacks the
    // id or the view has another type.
    target.et_account = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'et_account'", EditText.class);
    target.et_login = Utils.findRequiredViewAsType(source, R.id.edit_login, "field 'et_login'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_eye, "field 'img_eye' and method 'onClick'");
    target.img_eye = Utils.castView(view, R.id.img_eye, "field 'img_eye'", ImageView.class);
    view2131231296 = view;
    // Each listener is a DebouncingOnClickListener that passes the clicked view to target.onClick,
    // where the view id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_login, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = Utils.castView(view, R.id.text_login, "field 'tv_submit'", TextView.class);
    view2131231993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_register, "field 'tv_register' and method 'onClick'");
    target.tv_register = Utils.castView(view, R.id.text_register, "field 'tv_register'", TextView.class);
    view2131231995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_forget_password, "field 'tv_forget' and method 'onClick'");
    target.tv_forget = Utils.castView(view, R.id.text_forget_password, "field 'tv_forget'", TextView.class);
    view2131231991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rela_eye has no field of its own; only its click is bound, and onClick treats it like
    // img_eye.
    view = Utils.findRequiredView(source, R.id.rela_eye, "method 'onClick'");
    view2131231790 = view;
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
    // target doubles as the bound flag: it is cleared at the end, so a second unbind call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_account = null;
    target.et_login = null;
    target.img_eye = null;
    target.tv_submit = null;
    target.tv_register = null;
    target.tv_forget = null;

    // Listeners are removed before the view fields are cleared, since each removal needs the
    // stored view.
    view2131231296.setOnClickListener(null);
    view2131231296 = null;
    view2131231993.setOnClickListener(null);
    view2131231993 = null;
    view2131231995.setOnClickListener(null);
    view2131231995 = null;
    view2131231991.setOnClickListener(null);
    view2131231991 = null;
    view2131231790.setOnClickListener(null);
    view2131231790 = null;

    this.target = null;
  }
}
