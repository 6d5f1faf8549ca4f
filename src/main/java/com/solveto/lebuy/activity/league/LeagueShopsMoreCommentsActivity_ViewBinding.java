/*
 * Binds the comments activity's three tab controls and its list on top of the toolbar binding. The
 * superclass constructor runs first; then each tab container is stored on the activity and given a
 * debouncing listener that forwards to onClick. unbind undoes both after the superclass has done
 * its part.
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

public class LeagueShopsMoreCommentsActivity_ViewBinding<T extends LeagueShopsMoreCommentsActivity> extends ToolBarActivity_ViewBinding<T> {

  /**
   * Tab containers that were given a listener, kept so unbind can remove it.
   */
  private View solBt1ClickView;

  private View solBt2ClickView;

  private View solBt3ClickView;

  @UiThread
  public LeagueShopsMoreCommentsActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.solTv1 = Utils.findRequiredViewAsType(source, R.id.lsmc_tv1, "field 'solTv1'", TextView.class);
    // The underline views are bound as plain View, because the activity only toggles their
    // visibility.
    target.solV1 = Utils.findRequiredView(source, R.id.lsmc_v1, "field 'solV1'");
    view = Utils.findRequiredView(source, R.id.lsmc_bt1, "field 'solBt1' and method 'onClick'");
    target.solBt1 = Utils.castView(view, R.id.lsmc_bt1, "field 'solBt1'", LinearLayout.class);
    solBt1ClickView = view;
    // Debounced, so a fast double tap on a tab reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.solTv2 = Utils.findRequiredViewAsType(source, R.id.lsmc_tv2, "field 'solTv2'", TextView.class);
    target.solV2 = Utils.findRequiredView(source, R.id.lsmc_v2, "field 'solV2'");
    view = Utils.findRequiredView(source, R.id.lsmc_bt2, "field 'solBt2' and method 'onClick'");
    target.solBt2 = Utils.castView(view, R.id.lsmc_bt2, "field 'solBt2'", LinearLayout.class);
    solBt2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.solTv3 = Utils.findRequiredViewAsType(source, R.id.lsmc_tv3, "field 'solTv3'", TextView.class);
    target.solV3 = Utils.findRequiredView(source, R.id.lsmc_v3, "field 'solV3'");
    view = Utils.findRequiredView(source, R.id.lsmc_bt3, "field 'solBt3' and method 'onClick'");
    target.solBt3 = Utils.castView(view, R.id.lsmc_bt3, "field 'solBt3'", LinearLayout.class);
    solBt3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.solLv = Utils.findRequiredViewAsType(source, R.id.lsmc_lv, "field 'solLv'", ListenListView.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind runs, so the activity's fields below are still cleared even if the
    // superclass resets this.target.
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
    target.solLv = null;

    // The listeners capture target, so they are detached before the view references are dropped.
    solBt1ClickView.setOnClickListener(null);
    solBt1ClickView = null;
    solBt2ClickView.setOnClickListener(null);
    solBt2ClickView = null;
    solBt3ClickView.setOnClickListener(null);
    solBt3ClickView = null;
  }
}
