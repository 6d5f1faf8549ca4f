/*
 * Connects EditAddressActivity's annotated fields to views found under a source view. It routes
 * clicks on the back, area, default and confirm views to onViewClicked. The constructor looks up
 * each id and casts the view to the field's type, failing if a view is missing or of the wrong
 * class. The four clickable views are also kept in the view2131231043-style fields, so unbind can
 * detach their listeners. unbind nulls every bound field on the target and then its own reference,
 * so it can succeed only once.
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

public class EditAddressActivity_ViewBinding<T extends EditAddressActivity> implements Unbinder {
  /**
   * Stays set until unbind. Null afterwards marks the bindings as cleared.
   */
  protected T target;

  private View view2131231043;

  private View view2131231051;

  private View view2131231044;

  private View view2131231045;

  @UiThread
  public EditAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is not found under source.
    view = Utils.findRequiredView(source, R.id.editaddress_bt_back, "field 'editaddressBtBack' and method 'onViewClicked'");
    target.editaddressBtBack = Utils.castView(view, R.id.editaddress_bt_back, "field 'editaddressBtBack'", ImageView.class);
    view2131231043 = view;
    // ButterKnife's debouncing listener ignores clicks that come too close together, then passes
    // the clicked view to onViewClicked, whose switch tells the four views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept locally.
    target.editaddressEdName = Utils.findRequiredViewAsType(source, R.id.editaddress_ed_name, "field 'editaddressEdName'", EditText.class);
    target.editaddressEdTel = Utils.findRequiredViewAsType(source, R.id.editaddress_ed_tel, "field 'editaddressEdTel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.editaddress_tv_area, "field 'editaddressTvArea' and method 'onViewClicked'");
    target.editaddressTvArea = Utils.castView(view, R.id.editaddress_tv_area, "field 'editaddressTvArea'", TextView.class);
    view2131231051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editaddressEdAdd = Utils.findRequiredViewAsType(source, R.id.editaddress_ed_add, "field 'editaddressEdAdd'", EditText.class);
    target.editaddressEdZip = Utils.findRequiredViewAsType(source, R.id.editaddress_ed_zip, "field 'editaddressEdZip'", EditText.class);
    target.editaddressIvDefault = Utils.findRequiredViewAsType(source, R.id.editaddress_iv_default, "field 'editaddressIvDefault'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.editaddress_bt_default, "field 'editaddressBtDefault' and method 'onViewClicked'");
    target.editaddressBtDefault = Utils.castView(view, R.id.editaddress_bt_default, "field 'editaddressBtDefault'", LinearLayout.class);
    view2131231044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editaddress_bt_ok, "field 'editaddressBtOk' and method 'onViewClicked'");
    target.editaddressBtOk = Utils.castView(view, R.id.editaddress_bt_ok, "field 'editaddressBtOk'", LinearLayout.class);
    view2131231045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of failing on the null fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.editaddressBtBack = null;
    target.editaddressEdName = null;
    target.editaddressEdTel = null;
    target.editaddressTvArea = null;
    target.editaddressEdAdd = null;
    target.editaddressEdZip = null;
    target.editaddressIvDefault = null;
    target.editaddressBtDefault = null;
    target.editaddressBtOk = null;
    target.parent = null;

    // Listeners are removed so these views no longer call back into the target.
    view2131231043.setOnClickListener(null);
    view2131231043 = null;
    view2131231051.setOnClickListener(null);
    view2131231051 = null;
    view2131231044.setOnClickListener(null);
    view2131231044 = null;
    view2131231045.setOnClickListener(null);
    view2131231045 = null;

    this.target = null;
  }
}
