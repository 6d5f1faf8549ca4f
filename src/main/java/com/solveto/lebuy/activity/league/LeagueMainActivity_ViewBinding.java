/*
 * Binds LeagueMainActivity's twenty view fields on top of the toolbar bindings handled by its
 * parent class, and wires nine of those views to the activity's single onClick through debouncing
 * listeners. Each clickable view is also kept in one of this class's own fields, because unbind
 * nulls the activity's fields first and then still needs the views to detach their listeners. Any
 * missing id or mismatched view type makes the constructor throw at bind time, so the layout must
 * contain every id used here.
 */
package com.solveto.lebuy.activity.league;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity_ViewBinding;
import com.solveto.lebuy.widget.GridViewForScrollView;
import com.solveto.lebuy.widget.ListenScrollView;
import com.solveto.lebuy.widget.banner.XBanner;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class LeagueMainActivity_ViewBinding<T extends LeagueMainActivity> extends ToolBarActivity_ViewBinding<T> {
  /**
   * The nine views with click listeners, set once in the constructor and nulled in unbind after
   * their listeners are removed.
   */
  private View view2131231399;
  private View view2131231398;
  private View view2131231397;
  private View view2131231403;
  private View view2131231404;
  private View view2131231400;
  private View view2131231401;
  private View view2131231402;
  private View view2131231421;

  @UiThread
  public LeagueMainActivity_ViewBinding(final T target, View source) {
    // The parent binding runs first and binds the fields it declares before this class adds its
    // own.
    super(target, source);

    View view;
    // The banner only gets its field; no click listener is attached.
    target.banner = Utils.findRequiredViewAsType(source, R.id.league_banner, "field 'banner'", XBanner.class);
    // findRequiredView followed by castView, instead of one typed lookup, lets the failure message
    // name both the field and the onClick method bound to the same view.
    view = Utils.findRequiredView(source, R.id.league_bt_recent, "field 'tv_recent' and method 'onClick'");
    target.tv_recent = Utils.castView(view, R.id.league_bt_recent, "field 'tv_recent'", TextView.class);
    view2131231399 = view;
    // ButterKnife's debouncing listener ignores a click arriving right after another before
    // forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine listeners call the same onClick, so the activity has to tell them apart by the
        // clicked view.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.league_bt_praise, "field 'tv_praise' and method 'onClick'");
    target.tv_praise = Utils.castView(view, R.id.league_bt_praise, "field 'tv_praise'", TextView.class);
    view2131231398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.league_bt_backtop, "field 'iv_top' and method 'onClick'");
    target.iv_top = Utils.castView(view, R.id.league_bt_backtop, "field 'iv_top'", ImageView.class);
    view2131231397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three title layouts are bound without listeners.
    target.ll_title1 = Utils.findRequiredViewAsType(source, R.id.league_ll_title1, "field 'll_title1'", LinearLayout.class);
    target.ll_title2 = Utils.findRequiredViewAsType(source, R.id.league_ll_title2, "field 'll_title2'", LinearLayout.class);
    target.ll_title3 = Utils.findRequiredViewAsType(source, R.id.league_ll_title3, "field 'll_title3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.league_bt_searchbox, "field 'll_search1' and method 'onClick'");
    target.ll_search1 = Utils.castView(view, R.id.league_bt_searchbox, "field 'll_search1'", LinearLayout.class);
    view2131231403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.league_bt_searchbox2, "field 'll_search2' and method 'onClick'");
    target.ll_search2 = Utils.castView(view, R.id.league_bt_searchbox2, "field 'll_search2'", LinearLayout.class);
    view2131231404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as an EditText and given no click listener, unlike the two search boxes above it.
    target.ll_search3 = Utils.findRequiredViewAsType(source, R.id.league_ed_search, "field 'll_search3'", EditText.class);
    view = Utils.findRequiredView(source, R.id.league_bt_search, "field 'tv_search1' and method 'onClick'");
    target.tv_search1 = Utils.castView(view, R.id.league_bt_search, "field 'tv_search1'", TextView.class);
    view2131231400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.league_bt_search2, "field 'tv_search2' and method 'onClick'");
    target.tv_search2 = Utils.castView(view, R.id.league_bt_search2, "field 'tv_search2'", TextView.class);
    view2131231401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.league_bt_search3, "field 'tv_search3' and method 'onClick'");
    target.tv_search3 = Utils.castView(view, R.id.league_bt_search3, "field 'tv_search3'", TextView.class);
    view2131231402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The scroll view, pull-to-refresh frame, lists and grids from here down are field-only
    // bindings; among them only the menu layout takes clicks.
    target.leagueLsv = Utils.findRequiredViewAsType(source, R.id.league_lsv, "field 'leagueLsv'", ListenScrollView.class);
    target.leaguePfl = Utils.findRequiredViewAsType(source, R.id.league_pfl, "field 'leaguePfl'", PtrClassicFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.league_ll_menu, "field 'leagueLlMenu' and method 'onClick'");
    target.leagueLlMenu = Utils.castView(view, R.id.league_ll_menu, "field 'leagueLlMenu'", LinearLayout.class);
    view2131231421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both fields are plain ListViews here.
    target.lsv1 = Utils.findRequiredViewAsType(source, R.id.league_lv_menu1, "field 'lsv1'", ListView.class);
    target.lsv2 = Utils.findRequiredViewAsType(source, R.id.league_lv_menu2, "field 'lsv2'", ListView.class);
    target.leagueCategory = Utils.findRequiredViewAsType(source, R.id.league_category_gv, "field 'leagueCategory'", GridViewForScrollView.class);
    target.leagueRecAndPraLsv = Utils.findRequiredViewAsType(source, R.id.league_recent_praice, "field 'leagueRecAndPraLsv'", GridViewForScrollView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind so its fields can still be cleared
    // afterwards.
    LeagueMainActivity target = (LeagueMainActivity) this.target;
    super.unbind();

    // Fields are cleared before listeners are detached; the listeners are reached through this
    // class's own view fields, not the activity's.
    target.banner = null;
    target.tv_recent = null;
    target.tv_praise = null;
    target.iv_top = null;
    target.ll_title1 = null;
    target.ll_title2 = null;
    target.ll_title3 = null;
    target.ll_search1 = null;
    target.ll_search2 = null;
    target.ll_search3 = null;
    target.tv_search1 = null;
    target.tv_search2 = null;
    target.tv_search3 = null;
    target.leagueLsv = null;
    target.leaguePfl = null;
    target.leagueLlMenu = null;
    target.lsv1 = null;
    target.lsv2 = null;
    target.leagueCategory = null;
    target.leagueRecAndPraLsv = null;

    // Removing each listener stops a later click from calling onClick on the unbound activity; the
    // held view is then dropped.
    view2131231399.setOnClickListener(null);
    view2131231399 = null;
    view2131231398.setOnClickListener(null);
    view2131231398 = null;
    view2131231397.setOnClickListener(null);
    view2131231397 = null;
    view2131231403.setOnClickListener(null);
    view2131231403 = null;
    view2131231404.setOnClickListener(null);
    view2131231404 = null;
    view2131231400.setOnClickListener(null);
    view2131231400 = null;
    view2131231401.setOnClickListener(null);
    view2131231401 = null;
    view2131231402.setOnClickListener(null);
    view2131231402 = null;
    view2131231421.setOnClickListener(null);
    view2131231421 = null;
  }
}
