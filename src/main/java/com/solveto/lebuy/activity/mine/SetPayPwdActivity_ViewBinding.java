/*
 * Connects SetPayPwdActivity to its layout. The constructor finds each required view, fills the
 * activity's four fields, and attaches debouncing click listeners to the back and ok views that
 * forward to onViewClicked. The two numbered view fields keep those clickable views so unbind can
 * detach their listeners. unbind then clears the activity's fields and target, and throws on a
 * second call.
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

public class SetPayPwdActivity_ViewBinding<T extends SetPayPwdActivity> implements Unbinder {
  protected T target;

  private View view2131231845;

  private View view2131231846;

  @UiThread
  public SetPayPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.setpaypwd_bt_back, "field 'setpaypwdBtBack' and method 'onViewClicked'");
    target.setpaypwdBtBack = Utils.castView(view, R.id.setpaypwd_bt_back, "field 'setpaypwdBtBack'", ImageView.class);
    view2131231845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two entry fields get no listener; their text is read only when ok is clicked.
    target.setpaypwdEd2 = Utils.findRequiredViewAsType(source, R.id.setpaypwd_ed2, "field 'setpaypwdEd2'", EditText.class);
    target.setpaypwdEd3 = Utils.findRequiredViewAsType(source, R.id.setpaypwd_ed3, "field 'setpaypwdEd3'", EditText.class);
    view = Utils.findRequiredView(source, R.id.setpaypwd_bt_ok, "field 'setpaypwdBtOk' and method 'onViewClicked'");
    target.setpaypwdBtOk = Utils.castView(view, R.id.setpaypwd_bt_ok, "field 'setpaypwdBtOk'", TextView.class);
    view2131231846 = view;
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
    // target is null only after an earlier unbind, so a repeat call fails here before it touches
    // the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setpaypwdBtBack = null;
    target.setpaypwdEd2 = null;
    target.setpaypwdEd3 = null;
    target.setpaypwdBtOk = null;

    view2131231845.setOnClickListener(null);
    view2131231845 = null;
    view2131231846.setOnClickListener(null);
    view2131231846 = null;

    this.target = null;
  }
}
