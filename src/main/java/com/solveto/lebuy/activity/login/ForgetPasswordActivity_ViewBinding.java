/*
 * Binds the forgot-password views to the activity's fields and routes clicks on five views to its
 * onClick. The constructor looks up each required view by id, casts it and stores it in the
 * target. For clickable views it keeps its own reference, so unbind can remove the listener later.
 * unbind reverses all of this by nulling every bound field and detaching each listener.
 */
package com.solveto.lebuy.activity.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity_ViewBinding;

public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> extends ToolBarActivity_ViewBinding<T> {
  /**
   * Only views that received a click listener are kept here; unbind needs them to set the listener
   * back to null.
   */
  private View getCodeView;
  private View submitView;
  private View imgCodeView;
  private View passwordOnceView;
  private View passwordTwiceView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredViewAsType fails with an exception that names the field when the id is missing
    // or the view has a different type, so layout changes surface at bind time.
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.textview1, "field 'tv_phone'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.textview2, "field 'tv_code'", TextView.class);
    target.tv_password = Utils.findRequiredViewAsType(source, R.id.textview3, "field 'tv_password'", TextView.class);
    target.tv_confirm_password = Utils.findRequiredViewAsType(source, R.id.textview4, "field 'tv_confirm_password'", TextView.class);
    target.img_eye_once = Utils.findRequiredViewAsType(source, R.id.eye_password_once, "field 'img_eye_once'", ImageView.class);
    target.img_eye_twice = Utils.findRequiredViewAsType(source, R.id.eye_password_twice, "field 'img_eye_twice'", ImageView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.edit_forget_phone, "field 'et_phone'", EditText.class);
    target.et_ssmcode = Utils.findRequiredViewAsType(source, R.id.edit_forget_ssmcode, "field 'et_ssmcode'", EditText.class);
    target.et_oncePassword = Utils.findRequiredViewAsType(source, R.id.edit_forget_password, "field 'et_oncePassword'", EditText.class);
    target.et_twicePassword = Utils.findRequiredViewAsType(source, R.id.edit_forget_password_again, "field 'et_twicePassword'", EditText.class);
    // One lookup is used for both the bt_sendCode field and its click listener; the cast checks
    // that the found view is a Button.
    view = Utils.findRequiredView(source, R.id.button_getcode, "field 'bt_sendCode' and method \'onClick\'");
    target.bt_sendCode = Utils.castView(view, R.id.button_getcode, "field 'bt_sendCode'", Button.class);
    getCodeView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, in
    // addition to the 1000 ms check inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_submit, "field 'tv_submit' and method \'onClick\'");
    target.tv_submit = Utils.castView(view, R.id.text_submit, "field 'tv_submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgCode_linear = Utils.findRequiredViewAsType(source, R.id.imgcode_linear, "field 'imgCode_linear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgCode, "field 'img_code' and method \'onClick\'");
    target.img_code = Utils.castView(view, R.id.imgCode, "field 'img_code'", ImageView.class);
    imgCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_imgCode = Utils.findRequiredViewAsType(source, R.id.edit_register_imgcode, "field 'et_imgCode'", EditText.class);
    // The two password rows are clickable only and are not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.rela_password_once, "method \'onClick\'");
    passwordOnceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_password_twice, "method \'onClick\'");
    passwordTwiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied locally before the superclass unbinds, and the nulling below uses that
    // copy.
    T target = this.target;
    super.unbind();

    target.tv_phone = null;
    target.tv_code = null;
    target.tv_password = null;
    target.tv_confirm_password = null;
    target.img_eye_once = null;
    target.img_eye_twice = null;
    target.et_phone = null;
    target.et_ssmcode = null;
    target.et_oncePassword = null;
    target.et_twicePassword = null;
    target.bt_sendCode = null;
    target.tv_submit = null;
    target.imgCode_linear = null;
    target.img_code = null;
    target.et_imgCode = null;

    // Each listener is removed before the view reference is dropped, so these views no longer call
    // back into the activity after unbinding.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    imgCodeView.setOnClickListener(null);
    imgCodeView = null;
    passwordOnceView.setOnClickListener(null);
    passwordOnceView = null;
    passwordTwiceView.setOnClickListener(null);
    passwordTwiceView = null;
  }
}
