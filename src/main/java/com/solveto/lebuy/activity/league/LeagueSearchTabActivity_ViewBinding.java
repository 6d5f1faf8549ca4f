/*
 * Binds the views of a LeagueSearchTabActivity layout into the target's fields and sends clicks on
 * six of them to target.onClick. The constructor finds each view by id under source and casts it
 * to the field's type. For each clickable view, it also keeps a private reference and attaches a
 * DebouncingOnClickListener. unbind undoes all of this: it clears the target's fields, detaches
 * the listeners and drops the references, and it works only once per binding.
 */
package com.solveto.lebuy.activity.league;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.widget.ListViewForScrollView;
import com.solveto.lebuy.widget.ListenScrollView;

public class LeagueSearchTabActivity_ViewBinding<T extends LeagueSearchTabActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each view that gets a click listener is also kept in its own field here, so unbind can detach
   * the listener after the target's fields are already nulled.
   */
  private View ivBackView;

  private View tvRecentView;

  private View tvPraiseView;

  private View llCategoryView;

  private View ivBackTopView;

  private View llBgTabMenuView;

  @UiThread
  public LeagueSearchTabActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source, and the description string names
    // the field and method in that error. Every binding below therefore needs its view to exist in
    // the layout.
    view = Utils.findRequiredView(source, R.id.iv_league_tab_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_league_tab_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // pending, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_league_tab_recent, "field 'tvRecent' and method 'onClick'");
    target.tvRecent = Utils.castView(view, R.id.tv_league_tab_recent, "field 'tvRecent'", TextView.class);
    tvRecentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_league_tab_praise, "field 'tvPraise' and method 'onClick'");
    target.tvPraise = Utils.castView(view, R.id.tv_league_tab_praise, "field 'tvPraise'", TextView.class);
    tvPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_league_tab_menu, "field 'llCategory' and method 'onClick'");
    target.llCategory = Utils.castView(view, R.id.ll_league_tab_menu, "field 'llCategory'", LinearLayout.class);
    llCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list, the two menu lists and the other views below only get field assignment; they take
    // no click listener here.
    target.leagueGv = Utils.findRequiredViewAsType(source, R.id.league_tab_gv, "field 'leagueGv'", ListViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_league_tab_backtop, "field 'ivBackTop' and method 'onClick'");
    target.ivBackTop = Utils.castView(view, R.id.iv_league_tab_backtop, "field 'ivBackTop'", ImageView.class);
    ivBackTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.leagueLvMenu1 = Utils.findRequiredViewAsType(source, R.id.league_tab_lv_menu1, "field 'leagueLvMenu1'", ListView.class);
    target.leagueLvMenu2 = Utils.findRequiredViewAsType(source, R.id.league_tab_lv_menu2, "field 'leagueLvMenu2'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ll_league_tab_bg_menu, "field 'llBgTabMenu' and method 'onClick'");
    target.llBgTabMenu = Utils.castView(view, R.id.ll_league_tab_bg_menu, "field 'llBgTabMenu'", LinearLayout.class);
    llBgTabMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.leagueLsv = Utils.findRequiredViewAsType(source, R.id.league_tab_lsv, "field 'leagueLsv'", ListenScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_league_tab_title, "field 'tvTitle'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_league_tab_category, "field 'tvCategory'", TextView.class);
    // vCategory is bound as a plain View with no cast, so any view type under this id is accepted.
    target.vCategory = Utils.findRequiredView(source, R.id.iv_league_tab_category, "field 'vCategory'");
  }

  /**
   * Unbinding twice throws IllegalStateException, because the last step sets this.target to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvRecent = null;
    target.tvPraise = null;
    target.llCategory = null;
    target.leagueGv = null;
    target.ivBackTop = null;
    target.leagueLvMenu1 = null;
    target.leagueLvMenu2 = null;
    target.llBgTabMenu = null;
    target.leagueLsv = null;
    target.tvTitle = null;
    target.tvCategory = null;
    target.vCategory = null;

    // Removing each listener stops these views from holding the anonymous listeners, which
    // reference the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRecentView.setOnClickListener(null);
    tvRecentView = null;
    tvPraiseView.setOnClickListener(null);
    tvPraiseView = null;
    llCategoryView.setOnClickListener(null);
    llCategoryView = null;
    ivBackTopView.setOnClickListener(null);
    ivBackTopView = null;
    llBgTabMenuView.setOnClickListener(null);
    llBgTabMenuView = null;

    // Cleared last, so the null check above catches any second call.
    this.target = null;
  }
}
