/*
 * Binds the search-result screen's views from a source view into fields of a
 * HomeSearchResultActivity, and routes taps on six of them to its onViewClicked handler. The
 * constructor looks up each required view and casts it to the field's type. The clickable views
 * are also kept in private fields, and each gets a debouncing click listener. unbind() reverses
 * this: it nulls the target's fields, detaches every listener it set, then drops the target, so a
 * second unbind() throws.
 */
package com.solveto.lebuy.activity.home;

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

public class HomeSearchResultActivity_ViewBinding<T extends HomeSearchResultActivity> implements Unbinder {
  /**
   * Held so unbind() can clear the target's fields. It is set to null at the end of unbind(),
   * which is what makes a repeated unbind() fail.
   */
  protected T target;

  /**
   * Each private view field keeps a clickable view only so unbind() can remove its listener after
   * the target's own field for that view has been nulled.
   */
  private View view2131231259;

  private View view2131231263;

  private View view2131231261;

  private View view2131231262;

  private View view2131231260;

  private View view2131231264;

  @UiThread
  public HomeSearchResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type; the quoted text names the field in that error.
    target.hsrTvTitle = Utils.findRequiredViewAsType(source, R.id.hsr_tv_title, "field 'hsrTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hsr_bt_back, "field 'hsrBtBack' and method 'onViewClicked'");
    target.hsrBtBack = Utils.castView(view, R.id.hsr_bt_back, "field 'hsrBtBack'", ImageView.class);
    // The untyped reference is kept so unbind() can detach the listener without going through
    // target.hsrBtBack.
    view2131231259 = view;
    // Butter Knife's debouncing listener ignores a tap that arrives before the previous one has
    // been handled, so a quick double tap yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views share onViewClicked, so the activity has to tell them apart by
        // the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hsr_bt_near, "field 'hsrBtNear' and method 'onViewClicked'");
    target.hsrBtNear = Utils.castView(view, R.id.hsr_bt_near, "field 'hsrBtNear'", TextView.class);
    view2131231263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hsr_bt_com, "field 'hsrBtCom' and method 'onViewClicked'");
    target.hsrBtCom = Utils.castView(view, R.id.hsr_bt_com, "field 'hsrBtCom'", TextView.class);
    view2131231261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hsr_bt_menu, "field 'hsrBtMenu' and method 'onViewClicked'");
    target.hsrBtMenu = Utils.castView(view, R.id.hsr_bt_menu, "field 'hsrBtMenu'", LinearLayout.class);
    view2131231262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the scroll view get no click listener, so they have no private view field and
    // need only their target field nulled.
    target.hsrLv = Utils.findRequiredViewAsType(source, R.id.hsr_lv, "field 'hsrLv'", ListViewForScrollView.class);
    target.hsrLsv = Utils.findRequiredViewAsType(source, R.id.hsr_lsv, "field 'hsrLsv'", ListenScrollView.class);
    view = Utils.findRequiredView(source, R.id.hsr_bt_backtop, "field 'hsrBtBacktop' and method 'onViewClicked'");
    target.hsrBtBacktop = Utils.castView(view, R.id.hsr_bt_backtop, "field 'hsrBtBacktop'", ImageView.class);
    view2131231260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hsrLvMenu1 = Utils.findRequiredViewAsType(source, R.id.hsr_lv_menu1, "field 'hsrLvMenu1'", ListView.class);
    target.hsrLvMenu2 = Utils.findRequiredViewAsType(source, R.id.hsr_lv_menu2, "field 'hsrLvMenu2'", ListView.class);
    view = Utils.findRequiredView(source, R.id.hsr_ll_menu, "field 'hsrLlMenu' and method 'onViewClicked'");
    target.hsrLlMenu = Utils.castView(view, R.id.hsr_ll_menu, "field 'hsrLlMenu'", LinearLayout.class);
    view2131231264 = view;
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
    // Guards against a second unbind(), because the first one leaves this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hsrTvTitle = null;
    target.hsrBtBack = null;
    target.hsrBtNear = null;
    target.hsrBtCom = null;
    target.hsrBtMenu = null;
    target.hsrLv = null;
    target.hsrLsv = null;
    target.hsrBtBacktop = null;
    target.hsrLvMenu1 = null;
    target.hsrLvMenu2 = null;
    target.hsrLlMenu = null;

    // Listeners are removed through the private references so the views stop holding the anonymous
    // listeners, which capture target.
    view2131231259.setOnClickListener(null);
    view2131231259 = null;
    view2131231263.setOnClickListener(null);
    view2131231263 = null;
    view2131231261.setOnClickListener(null);
    view2131231261 = null;
    view2131231262.setOnClickListener(null);
    view2131231262 = null;
    view2131231260.setOnClickListener(null);
    view2131231260 = null;
    view2131231264.setOnClickListener(null);
    view2131231264 = null;

    this.target = null;
  }
}
