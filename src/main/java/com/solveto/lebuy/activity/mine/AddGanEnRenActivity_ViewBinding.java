/*
 * Binds the four views of AddGanEnRenActivity and sends clicks on the back and ok views to its
 * onViewClicked. The constructor fills the activity's fields and keeps the two clickable views
 * privately. unbind, allowed once, clears the fields, removes both listeners and drops the target.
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

public class AddGanEnRenActivity_ViewBinding<T extends AddGanEnRenActivity> implements Unbinder {
  protected T target;

  /**
   * These keep the clickable views so unbind can remove their listeners after the target's fields
   * are nulled.
   */
  private View agerBtBackView;
  private View agerBtOkView;

  @UiThread
  public AddGanEnRenActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ager_bt_back, "field 'agerBtBack' and method 'onViewClicked'");
    target.agerBtBack = Utils.castView(view, R.id.ager_bt_back, "field 'agerBtBack'", ImageView.class);
    agerBtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The old-value text and the input field are only bound and get no listener.
    target.agerTvOld = Utils.findRequiredViewAsType(source, R.id.ager_tv_old, "field 'agerTvOld'", TextView.class);
    target.agerEdNew = Utils.findRequiredViewAsType(source, R.id.ager_ed_new, "field 'agerEdNew'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ager_bt_ok, "field 'agerBtOk' and method 'onViewClicked'");
    target.agerBtOk = Utils.castView(view, R.id.ager_bt_ok, "field 'agerBtOk'", TextView.class);
    agerBtOkView = view;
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
    // The target is nulled at the end of unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.agerBtBack = null;
    target.agerTvOld = null;
    target.agerEdNew = null;
    target.agerBtOk = null;

    // Detaching the listeners releases the anonymous classes that hold the activity.
    agerBtBackView.setOnClickListener(null);
    agerBtBackView = null;
    agerBtOkView.setOnClickListener(null);
    agerBtOkView = null;

    this.target = null;
  }
}
