/*
 * Connects LeagueOrderActivity to its layout by looking up each annotated view and storing it in
 * the matching field. It also gives the five tab buttons click listeners that call onViewClicked.
 * The constructor does all the lookups after the superclass binding, and a missing required view
 * fails with the description string passed to Utils. unbind() reverses the work by clearing the
 * fields and removing the listeners.
 */
package com.solveto.lebuy.activity.league;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity_ViewBinding;
import com.solveto.lebuy.widget.ListenListView;
import com.solveto.lebuy.widget.SViewPager;

public class LeagueOrderActivity_ViewBinding<T extends LeagueOrderActivity> extends ToolBarActivity_ViewBinding<T> {
  /**
   * The clicked views are kept so that unbind() can detach their listeners.
   */
  private View solBt1ClickView;

  private View solBt2ClickView;

  private View solBt3ClickView;

  private View solBt4ClickView;

  private View solBt5ClickView;

  @UiThread
  public LeagueOrderActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.solTv1 = Utils.findRequiredViewAsType(source, R.id.sol_tv1, "field 'solTv1'", TextView.class);
    target.solV1 = Utils.findRequiredView(source, R.id.sol_v1, "field 'solV1'");
    View view;
    // One lookup serves both the field and the click listener, so the description names both.
    view = Utils.findRequiredView(source, R.id.sol_bt1, "field 'solBt1' and method 'onViewClicked'");
    target.solBt1 = Utils.castView(view, R.id.sol_bt1, "field 'solBt1'", LinearLayout.class);
    solBt1ClickView = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.solTv2 = Utils.findRequiredViewAsType(source, R.id.sol_tv2, "field 'solTv2'", TextView.class);
    target.solV2 = Utils.findRequiredView(source, R.id.sol_v2, "field 'solV2'");
    view = Utils.findRequiredView(source, R.id.sol_bt2, "field 'solBt2' and method 'onViewClicked'");
    target.solBt2 = Utils.castView(view, R.id.sol_bt2, "field 'solBt2'", LinearLayout.class);
    solBt2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.solTv3 = Utils.findRequiredViewAsType(source, R.id.sol_tv3, "field 'solTv3'", TextView.class);
    target.solV3 = Utils.findRequiredView(source, R.id.sol_v3, "field 'solV3'");
    view = Utils.findRequiredView(source, R.id.sol_bt3, "field 'solBt3' and method 'onViewClicked'");
    target.solBt3 = Utils.castView(view, R.id.sol_bt3, "field 'solBt3'", LinearLayout.class);
    solBt3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.solTv4 = Utils.findRequiredViewAsType(source, R.id.sol_tv4, "field 'solTv4'", TextView.class);
    target.solV4 = Utils.findRequiredView(source, R.id.sol_v4, "field 'solV4'");
    view = Utils.findRequiredView(source, R.id.sol_bt4, "field 'solBt4' and method 'onViewClicked'");
    target.solBt4 = Utils.castView(view, R.id.sol_bt4, "field 'solBt4'", LinearLayout.class);
    solBt4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.solTv5 = Utils.findRequiredViewAsType(source, R.id.sol_tv5, "field 'solTv5'", TextView.class);
    target.solV5 = Utils.findRequiredView(source, R.id.sol_v5, "field 'solV5'");
    view = Utils.findRequiredView(source, R.id.sol_bt5, "field 'solBt5' and method 'onViewClicked'");
    target.solBt5 = Utils.castView(view, R.id.sol_bt5, "field 'solBt5'", LinearLayout.class);
    solBt5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The list view and the pager have no listeners here, so they are only looked up and cast.
    target.solLv = Utils.findRequiredViewAsType(source, R.id.sol_lv, "field 'solLv'", ListenListView.class);
    target.leagueOrderVp = Utils.findRequiredViewAsType(source, R.id.league_order_vp, "field 'leagueOrderVp'", SViewPager.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind(), because the superclass unbind releases its own
    // reference to it.
    T target = this.target;
    super.unbind();

    target.solTv1 = null;
    target.solV1 = null;
    target.solBt1 = null;
    target.solTv2 = null;
    target.solV2 = null;
    target.solBt2 = null;
    target.solTv3 = null;
    target.solV3 = null;
    target.solBt3 = null;
    target.solTv4 = null;
    target.solV4 = null;
    target.solBt4 = null;
    target.solTv5 = null;
    target.solV5 = null;
    target.solBt5 = null;
    target.solLv = null;
    target.leagueOrderVp = null;

    // Removing the listeners means the views no longer hold the activity through
    // target.onViewClicked.
    solBt1ClickView.setOnClickListener(null);
    solBt1ClickView = null;
    solBt2ClickView.setOnClickListener(null);
    solBt2ClickView = null;
    solBt3ClickView.setOnClickListener(null);
    solBt3ClickView = null;
    solBt4ClickView.setOnClickListener(null);
    solBt4ClickView = null;
    solBt5ClickView.setOnClickListener(null);
    solBt5ClickView = null;
  }
}
