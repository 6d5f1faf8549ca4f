/*
 * Connects SafeSettingActivity to its layout. The constructor looks up each required view in
 * source, stores the ones the activity declares as fields, and gives the five clickable views a
 * debouncing listener that forwards to onViewClicked. The numbered view fields keep those
 * clickable views so unbind can detach their listeners. unbind clears the activity's fields, the
 * listeners and the target, so a second call throws because target is already null.
 */
package com.solveto.lebuy.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;

public class SafeSettingActivity_ViewBinding<T extends SafeSettingActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these fields holds one clickable view only so that unbind can remove its listener.
   */
  private View view2131231812;

  private View view2131231814;

  private View view2131231815;

  private View view2131231816;

  private View view2131231813;

  @UiThread
  public SafeSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from source, and
    // castView checks the view's type before the field is set.
    view = Utils.findRequiredView(source, R.id.safesetting_bt_back, "field 'safesettingBtBack' and method 'onViewClicked'");
    target.safesettingBtBack = Utils.castView(view, R.id.safesetting_bt_back, "field 'safesettingBtBack'", ImageView.class);
    view2131231812 = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a double tap
    // runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.safesetting_bt_changeloginpwd, "field 'safesettingBtChangeloginpwd' and method 'onViewClicked'");
    target.safesettingBtChangeloginpwd = Utils.castView(view, R.id.safesetting_bt_changeloginpwd, "field 'safesettingBtChangeloginpwd'", LinearLayout.class);
    view2131231814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.safesetting_bt_changepaypwd, "field 'safesettingBtChangepaypwd' and method 'onViewClicked'");
    target.safesettingBtChangepaypwd = Utils.castView(view, R.id.safesetting_bt_changepaypwd, "field 'safesettingBtChangepaypwd'", LinearLayout.class);
    view2131231815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.safesetting_bt_logout, "field 'safesettingBtLogout' and method 'onViewClicked'");
    target.safesettingBtLogout = Utils.castView(view, R.id.safesetting_bt_logout, "field 'safesettingBtLogout'", TextView.class);
    view2131231816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // vSwiftBt is a plain View, so no cast is needed. It gets no listener here because clicks on
    // the switch are bound through the safesetting_bt_changeSell view.
    target.vSwiftBt = Utils.findRequiredView(source, R.id.v_swift_bt, "field 'vSwiftBt'");
    target.safesettingTvChangepaypwd = Utils.findRequiredViewAsType(source, R.id.safesetting_tv_changepaypwd, "field 'safesettingTvChangepaypwd'", TextView.class);
    // safesetting_bt_changeSell has no field in the activity, so only its listener is attached and
    // the view is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.safesetting_bt_changeSell, "method 'onViewClicked'");
    view2131231813 = view;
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
    // A null target means unbind already ran, so a second call fails here instead of reaching the
    // cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.safesettingBtBack = null;
    target.safesettingBtChangeloginpwd = null;
    target.safesettingBtChangepaypwd = null;
    target.safesettingBtLogout = null;
    target.tvVersion = null;
    target.vSwiftBt = null;
    target.safesettingTvChangepaypwd = null;

    // The listeners are removed as well as the fields cleared, because each one holds the activity
    // through target.
    view2131231812.setOnClickListener(null);
    view2131231812 = null;
    view2131231814.setOnClickListener(null);
    view2131231814 = null;
    view2131231815.setOnClickListener(null);
    view2131231815 = null;
    view2131231816.setOnClickListener(null);
    view2131231816 = null;
    view2131231813.setOnClickListener(null);
    view2131231813 = null;

    this.target = null;
  }
}
