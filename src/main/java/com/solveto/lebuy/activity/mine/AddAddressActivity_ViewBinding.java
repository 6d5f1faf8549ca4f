/*
 * Binds the add-address screen's views into an AddAddressActivity and wires its clicks. The
 * constructor looks up each view by id in the source view and stores it in the activity's fields.
 * For the four clickable views (back, area, default and ok) it also installs a listener that
 * forwards to onViewClicked, and keeps the raw view privately. unbind undoes all of this in
 * reverse: it nulls the activity's fields, detaches the listeners and drops the target. The
 * constructor runs once, and unbind may then be called at most once.
 */
package com.solveto.lebuy.activity.mine;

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

public class AddAddressActivity_ViewBinding<T extends AddAddressActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here as well as in the target's fields, so that unbind can still
   * reach them to remove listeners after it has nulled the target's fields.
   */
  private View addaddressBtBackView;
  private View addaddressTvAreaView;
  private View addaddressBtDefaultView;
  private View addaddressBtOkView;

  @UiThread
  public AddAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, with this description in the
    // message. Clickable views are found and then cast in two steps because the uncast View is
    // also needed for the listener and the private field.
    view = Utils.findRequiredView(source, R.id.addaddress_bt_back, "field 'addaddressBtBack' and method 'onViewClicked'");
    target.addaddressBtBack = Utils.castView(view, R.id.addaddress_bt_back, "field 'addaddressBtBack'", ImageView.class);
    addaddressBtBackView = view;
    // The Butter Knife debouncing listener drops a second click that arrives before the first one
    // has been handled, so onViewClicked is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in one call and get no private field, because
    // unbind only needs to null them.
    target.addaddressEdName = Utils.findRequiredViewAsType(source, R.id.addaddress_ed_name, "field 'addaddressEdName'", EditText.class);
    target.addaddressEdTel = Utils.findRequiredViewAsType(source, R.id.addaddress_ed_tel, "field 'addaddressEdTel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.addaddress_tv_area, "field 'addaddressTvArea' and method 'onViewClicked'");
    target.addaddressTvArea = Utils.castView(view, R.id.addaddress_tv_area, "field 'addaddressTvArea'", TextView.class);
    addaddressTvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.addaddressEdAdd = Utils.findRequiredViewAsType(source, R.id.addaddress_ed_add, "field 'addaddressEdAdd'", EditText.class);
    target.addaddressEdZip = Utils.findRequiredViewAsType(source, R.id.addaddress_ed_zip, "field 'addaddressEdZip'", EditText.class);
    target.addaddressIvDefault = Utils.findRequiredViewAsType(source, R.id.addaddress_iv_default, "field 'addaddressIvDefault'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.addaddress_bt_default, "field 'addaddressBtDefault' and method 'onViewClicked'");
    target.addaddressBtDefault = Utils.castView(view, R.id.addaddress_bt_default, "field 'addaddressBtDefault'", LinearLayout.class);
    addaddressBtDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.addaddress_bt_ok, "field 'addaddressBtOk' and method 'onViewClicked'");
    target.addaddressBtOk = Utils.castView(view, R.id.addaddress_bt_ok, "field 'addaddressBtOk'", LinearLayout.class);
    addaddressBtOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The parent layout is bound only as a field; no listener is attached to it.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so a second call fails here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addaddressBtBack = null;
    target.addaddressEdName = null;
    target.addaddressEdTel = null;
    target.addaddressTvArea = null;
    target.addaddressEdAdd = null;
    target.addaddressEdZip = null;
    target.addaddressIvDefault = null;
    target.addaddressBtDefault = null;
    target.addaddressBtOk = null;
    target.parent = null;

    // Removing the listeners drops the anonymous classes that capture the target, so the views no
    // longer hold on to the activity.
    addaddressBtBackView.setOnClickListener(null);
    addaddressBtBackView = null;
    addaddressTvAreaView.setOnClickListener(null);
    addaddressTvAreaView = null;
    addaddressBtDefaultView.setOnClickListener(null);
    addaddressBtDefaultView = null;
    addaddressBtOkView.setOnClickListener(null);
    addaddressBtOkView = null;

    this.target = null;
  }
}
