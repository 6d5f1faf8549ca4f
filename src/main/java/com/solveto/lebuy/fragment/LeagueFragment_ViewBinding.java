/*
 * Binds LeagueFragment's views from a source hierarchy into its fields and routes clicks on nine
 * controls to target.onClick, then releases both in unbind(). The constructor finds each view by
 * id and casts it to its field's type. For each clickable view it also keeps a private reference
 * and attaches a debouncing listener. unbind() nulls the fields, detaches those listeners through
 * the private references, and clears target, so it works once per instance.
 */
package com.solveto.lebuy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.widget.GridViewForScrollView;
import com.solveto.lebuy.widget.ListenScrollView;
import com.solveto.lebuy.widget.banner.XBanner;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class LeagueFragment_ViewBinding<T extends LeagueFragment> implements Unbinder {
  /**
   * The only link back to the fragment. unbind() uses it as a flag, treating null as already
   * unbound.
   */
  protected T target;

  /**
   * Kept only so unbind() can remove this view's listener after the fragment's own field has been
   * nulled.
   */
  private View view2131689850;

  private View view2131689849;

  private View view2131689851;

  private View view2131689848;

  private View view2131689883;

  private View view2131689882;

  private View view2131689884;

  private View view2131689885;

  private View view2131689886;

  /**
   * Runs on the main thread. A missing id, or a view of the wrong class, makes the find or cast
   * throw IllegalStateException with the given description. The layout and the fragment must
   * therefore agree on every listed id.
   */
  @UiThread
  public LeagueFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.league_banner, "field 'banner'", XBanner.class);
    // Field names such as tv_recent differ from their ids, such as league_bt_recent. The
    // description carries the field name so that an exception points at the fragment side.
    view = Utils.findRequiredView(source, R.id.league_bt_recent, "field 'tv_recent' and method 'onClick'");
    target.tv_recent = Utils.castView(view, R.id.league_bt_recent, "field 'tv_recent'", TextView.class);
    view2131689850 = view;
    // The listener captures target, so the view keeps the fragment reachable until unbind() clears
    // it. Debouncing makes a rapid repeat tap produce a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A single onClick receives every clicked control in this class, so the passed view is all
        // that tells them apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.league_bt_praise, "field 'tv_praise' and method 'onClick'");
    target.tv_praise = Utils.castView(view, R.id.league_bt_praise, "field 'tv_praise'", TextView.class);
    view2131689849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.league_bt_backtop, "field 'iv_top' and method 'onClick'");
    target.iv_top = Utils.castView(view, R.id.league_bt_backtop, "field 'iv_top'", ImageView.class);
    view2131689851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three title bars get no listener. Only their references are handed to the fragment.
    target.ll_title1 = Utils.findRequiredViewAsType(source, R.id.league_ll_title1, "field 'll_title1'", LinearLayout.class);
    target.ll_title2 = Utils.findRequiredViewAsType(source, R.id.league_ll_title2, "field 'll_title2'", LinearLayout.class);
    target.ll_title3 = Utils.findRequiredViewAsType(source, R.id.league_ll_title3, "field 'll_title3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.league_bt_searchbox, "field 'll_search1' and method 'onClick'");
    target.ll_search1 = Utils.castView(view, R.id.league_bt_searchbox, "field 'll_search1'", LinearLayout.class);
    view2131689848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.league_bt_searchbox2, "field 'll_search2' and method 'onClick'");
    target.ll_search2 = Utils.castView(view, R.id.league_bt_searchbox2, "field 'll_search2'", LinearLayout.class);
    view2131689883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This field is an EditText bound without a listener. Its cast type must match the field's
    // declared type, or the assignment will not compile.
    target.ll_search3 = Utils.findRequiredViewAsType(source, R.id.league_ed_search, "field 'll_search3'", EditText.class);
    view = Utils.findRequiredView(source, R.id.league_bt_search, "field 'tv_search1' and method 'onClick'");
    target.tv_search1 = Utils.castView(view, R.id.league_bt_search, "field 'tv_search1'", TextView.class);
    view2131689882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.league_bt_search2, "field 'tv_search2' and method 'onClick'");
    target.tv_search2 = Utils.castView(view, R.id.league_bt_search2, "field 'tv_search2'", TextView.class);
    view2131689884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.league_bt_search3, "field 'tv_search3' and method 'onClick'");
    target.tv_search3 = Utils.castView(view, R.id.league_bt_search3, "field 'tv_search3'", TextView.class);
    view2131689885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.leagueLsv = Utils.findRequiredViewAsType(source, R.id.league_lsv, "field 'leagueLsv'", ListenScrollView.class);
    target.leaguePfl = Utils.findRequiredViewAsType(source, R.id.league_pfl, "field 'leaguePfl'", PtrClassicFrameLayout.class);
    // Clicks on the menu container reach onClick. The two menu ListViews bound next get no item
    // listener here.
    view = Utils.findRequiredView(source, R.id.league_ll_menu, "field 'leagueLlMenu' and method 'onClick'");
    target.leagueLlMenu = Utils.castView(view, R.id.league_ll_menu, "field 'leagueLlMenu'", LinearLayout.class);
    view2131689886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lsv1 = Utils.findRequiredViewAsType(source, R.id.league_lv_menu1, "field 'lsv1'", ListView.class);
    target.lsv2 = Utils.findRequiredViewAsType(source, R.id.league_lv_menu2, "field 'lsv2'", ListView.class);
    // Both grids must be the app's GridViewForScrollView. A plain GridView at either id fails the
    // cast.
    target.leagueCategory = Utils.findRequiredViewAsType(source, R.id.league_category_gv, "field 'leagueCategory'", GridViewForScrollView.class);
    target.leagueRecAndPraLsv = Utils.findRequiredViewAsType(source, R.id.league_recent_praice, "field 'leagueRecAndPraLsv'", GridViewForScrollView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the fragment's view fields first. The listener removal below uses only the private
    // references, so it does not depend on these fields.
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

    // Setting the listener to null drops the anonymous listener, and with it the fragment it
    // captured.
    view2131689850.setOnClickListener(null);
    view2131689850 = null;
    view2131689849.setOnClickListener(null);
    view2131689849 = null;
    view2131689851.setOnClickListener(null);
    view2131689851 = null;
    view2131689848.setOnClickListener(null);
    view2131689848 = null;
    view2131689883.setOnClickListener(null);
    view2131689883 = null;
    view2131689882.setOnClickListener(null);
    view2131689882 = null;
    view2131689884.setOnClickListener(null);
    view2131689884 = null;
    view2131689885.setOnClickListener(null);
    view2131689885 = null;
    view2131689886.setOnClickListener(null);
    view2131689886 = null;

    // Cleared last, so the check at the top rejects any repeated call.
    this.target = null;
  }
}
