/*
 * Binds MyMinerActivity's two tab containers, their labels and indicator views, and the pager,
 * after the parent toolbar binding. Both tab containers are wired to the activity's onClick
 * through debouncing listeners and kept in private fields. unbind() nulls the seven fields and
 * removes those two listeners.
 */
package com.solveto.lebuy.activity.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity_ViewBinding;
import com.solveto.lebuy.widget.SViewPager;

public class MyMinerActivity_ViewBinding<T extends MyMinerActivity> extends ToolBarActivity_ViewBinding<T> {
  private View view2131231494;

  private View view2131231495;

  @UiThread
  public MyMinerActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.ll_miner_tab1, "field 'tab1' and method 'onClick'");
    target.tab1 = Utils.castView(view, R.id.ll_miner_tab1, "field 'tab1'", LinearLayout.class);
    view2131231494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_miner_tab2, "field 'tab2' and method 'onClick'");
    target.tab2 = Utils.castView(view, R.id.ll_miner_tab2, "field 'tab2'", LinearLayout.class);
    view2131231495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_miner_tab1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_miner_tab2, "field 'tv2'", TextView.class);
    // The indicators are bound as plain View, so no cast is needed; the activity only toggles
    // their visibility.
    target.iv1 = Utils.findRequiredView(source, R.id.iv_miner_tab1, "field 'iv1'");
    target.iv2 = Utils.findRequiredView(source, R.id.iv_miner_tab2, "field 'iv2'");
    target.minerVp = Utils.findRequiredViewAsType(source, R.id.miner_vp, "field 'minerVp'", SViewPager.class);
  }

  @Override
  public void unbind() {
    // Kept in a local before super.unbind() so the fields below are cleared through it, whatever
    // the parent does to the inherited target.
    T target = this.target;
    super.unbind();

    target.tab1 = null;
    target.tab2 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.iv1 = null;
    target.iv2 = null;
    target.minerVp = null;

    // Removing the listeners drops the anonymous objects that capture target, so the tab views no
    // longer reach the activity.
    view2131231494.setOnClickListener(null);
    view2131231494 = null;
    view2131231495.setOnClickListener(null);
    view2131231495 = null;
  }
}
