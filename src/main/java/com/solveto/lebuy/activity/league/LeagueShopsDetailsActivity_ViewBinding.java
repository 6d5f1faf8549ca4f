/*
 * Connects a shop-details activity to its inflated layout, in ButterKnife style. The constructor
 * finds each view by id in source, stores the typed views in the activity's fields, and gives
 * eleven views a debouncing click listener that forwards to the activity's single onClick(View).
 * Those clicked views are also kept in this object's own fields so that unbind can detach their
 * listeners later. unbind may run only once; after it, the activity's view fields are null.
 */
package com.solveto.lebuy.activity.league;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ornolfr.ratingview.RatingView;
import com.solveto.lebuy.R;
import com.solveto.lebuy.widget.ListViewForScrollView;
import com.solveto.lebuy.widget.ListenScrollView;
import com.solveto.lebuy.widget.WebViewForScrollView;
import com.solveto.lebuy.widget.banner.XBanner;

/**
 * Generic over T, so the same binding serves LeagueShopsDetailsActivity or any subclass of it; all
 * the work happens in the constructor and in unbind.
 */
public class LeagueShopsDetailsActivity_ViewBinding<T extends LeagueShopsDetailsActivity> implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind, which sets it to null and
   * relies on that null to refuse a second call.
   */
  protected T target;

  /**
   * Each of these eleven fields holds a view that was given a click listener, kept only so unbind
   * can remove that listener. Several of them, such as the collect and share views, have no
   * matching field on the activity.
   */
  private View egdBtBackView;

  private View egdBtBack1View;

  private View egdBtComView;

  private View llBtCollectView;

  private View egdBtDetailView;

  private View tvPayView;

  private View llContactBusinessView;

  private View egdBtShareView;

  private View egdBtShare1View;

  private View relaCallView;

  private View llMoreCommentView;

  @UiThread
  public LeagueShopsDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and used twice: it is cast into the activity's back field and it
    // is given the click listener.
    view = Utils.findRequiredView(source, R.id.egd_bt_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.egd_bt_back, "field 'back'", ImageView.class);
    egdBtBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before the re-enable it posts to the main
    // thread has run, so a quick double tap calls onClick once. The anonymous class captures
    // target, which is why unbind must clear the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same onClick, which has to tell the views
        // apart by their id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.egd_bt_back1, "field 'back1' and method 'onClick'");
    target.back1 = Utils.castView(view, R.id.egd_bt_back1, "field 'back1'", ImageView.class);
    egdBtBack1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivCollect is only displayed here; clicks for collecting go to the ll_bt_collect view bound
    // further down.
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.xBanner = Utils.findRequiredViewAsType(source, R.id.egd_banner, "field 'xBanner'", XBanner.class);
    target.egdWeb = Utils.findRequiredViewAsType(source, R.id.egd_web, "field 'egdWeb'", WebViewForScrollView.class);
    // Bound as a plain View with no cast, so any view class placed at view_comment is accepted.
    target.viewComment = Utils.findRequiredView(source, R.id.view_comment, "field 'viewComment'");
    target.egdLv = Utils.findRequiredViewAsType(source, R.id.egd_lv, "field 'egdLv'", ListViewForScrollView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvBussinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBussinessName'", TextView.class);
    target.tvBusinessHours = Utils.findRequiredViewAsType(source, R.id.tv_business_hours, "field 'tvBusinessHours'", TextView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_seat_tel, "field 'tvTel'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.llDiscount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'llDiscount'", LinearLayout.class);
    target.llDistance = Utils.findRequiredViewAsType(source, R.id.line_dis, "field 'llDistance'", LinearLayout.class);
    target.tvMainBusiness = Utils.findRequiredViewAsType(source, R.id.tv_main_business, "field 'tvMainBusiness'", TextView.class);
    target.egdLlTitle = Utils.findRequiredViewAsType(source, R.id.egd_ll_title, "field 'egdLlTitle'", LinearLayout.class);
    target.llBusinessMain = Utils.findRequiredViewAsType(source, R.id.ll_business_main, "field 'llBusinessMain'", LinearLayout.class);
    target.llDetailmain = Utils.findRequiredViewAsType(source, R.id.ll_detail_main, "field 'llDetailmain'", LinearLayout.class);
    target.egdLsv = Utils.findRequiredViewAsType(source, R.id.egd_lsv, "field 'egdLsv'", ListenScrollView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.league_star, "field 'star'", RatingView.class);
    target.egdLlCom = Utils.findRequiredViewAsType(source, R.id.egd_ll_com, "field 'egdLlCom'", LinearLayout.class);
    // egdBtCom is both stored in the activity's field and wired to onClick, unlike the views after
    // it, which get only a listener.
    view = Utils.findRequiredView(source, R.id.egd_bt_com, "field 'egdBtCom' and method 'onClick'");
    target.egdBtCom = Utils.castView(view, R.id.egd_bt_com, "field 'egdBtCom'", TextView.class);
    egdBtComView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Method-only binding: the view is not stored on the activity, so llBtCollectView is the only
    // reference this binding keeps to it.
    view = Utils.findRequiredView(source, R.id.ll_bt_collect, "method 'onClick'");
    llBtCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.egd_bt_detail, "method 'onClick'");
    egdBtDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_business, "method 'onClick'");
    llContactBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.egd_bt_share, "method 'onClick'");
    egdBtShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.egd_bt_share1, "method 'onClick'");
    egdBtShare1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_call, "method 'onClick'");
    relaCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_comment, "method 'onClick'");
    llMoreCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Call at most once per binding. Subclasses that override it must call super, as CallSuper
   * demands.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields lets the views be collected while the activity object
    // lives on; code that reads these fields after unbind gets null.
    target.back = null;
    target.back1 = null;
    target.ivCollect = null;
    target.xBanner = null;
    target.egdWeb = null;
    target.viewComment = null;
    target.egdLv = null;
    target.tvAddress = null;
    target.tvBussinessName = null;
    target.tvBusinessHours = null;
    target.tvStar = null;
    target.tvTel = null;
    target.tvDistance = null;
    target.tvDiscount = null;
    target.llDiscount = null;
    target.llDistance = null;
    target.tvMainBusiness = null;
    target.egdLlTitle = null;
    target.llBusinessMain = null;
    target.llDetailmain = null;
    target.egdLsv = null;
    target.star = null;
    target.egdLlCom = null;
    target.egdBtCom = null;

    // Each listener captured target, so it is removed from its view before the view reference is
    // dropped. Otherwise the view hierarchy would keep a path back to the activity.
    egdBtBackView.setOnClickListener(null);
    egdBtBackView = null;
    egdBtBack1View.setOnClickListener(null);
    egdBtBack1View = null;
    egdBtComView.setOnClickListener(null);
    egdBtComView = null;
    llBtCollectView.setOnClickListener(null);
    llBtCollectView = null;
    egdBtDetailView.setOnClickListener(null);
    egdBtDetailView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    llContactBusinessView.setOnClickListener(null);
    llContactBusinessView = null;
    egdBtShareView.setOnClickListener(null);
    egdBtShareView = null;
    egdBtShare1View.setOnClickListener(null);
    egdBtShare1View = null;
    relaCallView.setOnClickListener(null);
    relaCallView = null;
    llMoreCommentView.setOnClickListener(null);
    llMoreCommentView = null;

    // Cleared last, so the IllegalStateException check above holds for any later call.
    this.target = null;
  }
}
