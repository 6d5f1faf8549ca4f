/*
 * Binds the views of AdDiamondActivity, Butter Knife style. The constructor looks up three
 * required views by id into the activity's fields, then wires the call button to the activity's
 * onClick through a debouncing listener. unbind first runs the superclass unbind, then nulls those
 * fields and detaches the listener.
 */
package com.solveto.lebuy.activity.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity_ViewBinding;
import com.solveto.lebuy.widget.ListenListView;
import com.solveto.lebuy.widget.WebViewForScrollView;

public class AdDiamondActivity_ViewBinding<T extends AdDiamondActivity> extends ToolBarActivity_ViewBinding<T> {
  private View tvAdCallView;

  @UiThread
  public AdDiamondActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.adWeb = Utils.findRequiredViewAsType(source, R.id.ad_details, "field 'adWeb'", WebViewForScrollView.class);
    target.lsv = Utils.findRequiredViewAsType(source, R.id.adLsv, "field 'lsv'", ListenListView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // Kept in a field so unbind can later remove the listener from this exact view.
    view = Utils.findRequiredView(source, R.id.tv_ad_call, "method 'onClick'");
    tvAdCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.adWeb = null;
    target.lsv = null;
    target.tvNum = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // listener.
    tvAdCallView.setOnClickListener(null);
    tvAdCallView = null;
  }
}
