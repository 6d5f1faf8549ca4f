/*
 * Binds AddressManagerActivity's back button, list view and add button, and sends clicks on the
 * two buttons to onViewClicked. The constructor fills the activity's fields and keeps the
 * clickable views privately. unbind, allowed once, nulls the fields, detaches both listeners and
 * drops the target.
 */
package com.solveto.lebuy.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;

public class AddressManagerActivity_ViewBinding<T extends AddressManagerActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so their listeners can still be removed after the target's
   * fields are cleared.
   */
  private View addmanagerBtBackView;
  private View addmanagerBtAddView;

  @UiThread
  public AddressManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.addmanager_bt_back, "field 'addmanagerBtBack' and method 'onViewClicked'");
    target.addmanagerBtBack = Utils.castView(view, R.id.addmanager_bt_back, "field 'addmanagerBtBack'", ImageView.class);
    addmanagerBtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list view is bound without a listener here.
    target.addmanagerLv = Utils.findRequiredViewAsType(source, R.id.addmanager_lv, "field 'addmanagerLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.addmanager_bt_add, "field 'addmanagerBtAdd' and method 'onViewClicked'");
    target.addmanagerBtAdd = Utils.castView(view, R.id.addmanager_bt_add, "field 'addmanagerBtAdd'", LinearLayout.class);
    addmanagerBtAddView = view;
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
    // The target is nulled once unbinding is done, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addmanagerBtBack = null;
    target.addmanagerLv = null;
    target.addmanagerBtAdd = null;

    // Clearing the listeners releases the anonymous classes that hold a reference to the activity.
    addmanagerBtBackView.setOnClickListener(null);
    addmanagerBtBackView = null;
    addmanagerBtAddView.setOnClickListener(null);
    addmanagerBtAddView = null;

    this.target = null;
  }
}
