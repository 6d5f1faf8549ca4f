/*
 * Binds the views of a HomeFragment's layout into the fragment's fields, wires click handlers, and
 * later undoes both. The constructor looks up each view by resource id under the given source view
 * and casts it to the field's type. For each clickable control it also keeps a private reference
 * and attaches a debouncing listener that forwards to target.onViewClicked. unbind() reverses
 * this: it nulls every target field, detaches each stored listener through the private references,
 * and clears target. Because target is cleared, unbind() works only once per instance.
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
import com.solveto.lebuy.widget.ListViewForScrollView;
import com.solveto.lebuy.widget.ListenScrollView;
import com.solveto.lebuy.widget.banner.XBanner;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * T accepts HomeFragment or any subclass as the target. One instance serves one source hierarchy,
 * from the constructor until unbind().
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind(). A null here is how unbind() detects
   * a second call.
   */
  protected T target;

  /**
   * Held only so unbind() can detach the listener set on this view. unbind() nulls the fragment's
   * own field for the view before removing listeners, so this reference is the one it uses. Views
   * bound without a click handler get no such field.
   */
  private View view2131689853;

  private View view2131689854;

  private View view2131689855;

  private View view2131689856;

  private View view2131689857;

  private View view2131689860;

  private View view2131689862;

  private View view2131689864;

  private View view2131689867;

  private View view2131689866;

  private View view2131689869;

  private View view2131689870;

  private View view2131689873;

  private View view2131689874;

  private View view2131689875;

  private View view2131689876;

  private View view2131689877;

  private View view2131231344;

  /**
   * Must run on the main thread, and every listed id must exist under source. findRequiredView and
   * castView throw IllegalStateException, quoting the description string, when a view is missing
   * or has the wrong class. So a layout change that drops or retypes an id fails here rather than
   * leaving a null field behind.
   */
  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable control. It carries the found view from lookup to cast, then to
    // the stored private field and to setOnClickListener.
    View view;
    // Views that need no click handler are found and cast in a single call, with no private
    // reference kept.
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", XBanner.class);
    target.homeBanner2 = Utils.findRequiredViewAsType(source, R.id.home_banner2, "field 'homeBanner2'", XBanner.class);
    // The description names both the field and the method because this view serves both. It
    // appears only in the exception message.
    view = Utils.findRequiredView(source, R.id.home_bt1, "field 'homeBt1' and method 'onViewClicked'");
    target.homeBt1 = Utils.castView(view, R.id.home_bt1, "field 'homeBt1'", LinearLayout.class);
    // Stored here because target.homeBt1 is nulled before listeners are removed in unbind(), so
    // this is the only reference left at that point.
    view2131689853 = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind() sets its listener to null. DebouncingOnClickListener ignores a click that arrives
    // before its re-enable step has run on the main thread. As a result, a rapid double tap
    // produces one doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every control in this class routes to this same handler with the clicked view.
        // onViewClicked must therefore tell the controls apart from p0, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_bt2, "field 'homeBt2' and method 'onViewClicked'");
    target.homeBt2 = Utils.castView(view, R.id.home_bt2, "field 'homeBt2'", LinearLayout.class);
    view2131689854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_bt3, "field 'homeBt3' and method 'onViewClicked'");
    target.homeBt3 = Utils.castView(view, R.id.home_bt3, "field 'homeBt3'", LinearLayout.class);
    view2131689855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_bt4, "field 'homeBt4' and method 'onViewClicked'");
    target.homeBt4 = Utils.castView(view, R.id.home_bt4, "field 'homeBt4'", LinearLayout.class);
    view2131689856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_bt5, "field 'homeBt5' and method 'onViewClicked'");
    target.homeBt5 = Utils.castView(view, R.id.home_bt5, "field 'homeBt5'", LinearLayout.class);
    view2131689857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // GridViewForScrollView is checked as an exact type. A plain GridView at this id would fail
    // the cast and throw here.
    target.homeGvActivity = Utils.findRequiredViewAsType(source, R.id.home_gv_activity, "field 'homeGvActivity'", GridViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.home_bt_moreshop, "field 'homeBtMoreshop' and method 'onViewClicked'");
    target.homeBtMoreshop = Utils.castView(view, R.id.home_bt_moreshop, "field 'homeBtMoreshop'", LinearLayout.class);
    view2131689860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The shop list must likewise be the app's ListViewForScrollView, not a plain ListView.
    target.homeLvShop = Utils.findRequiredViewAsType(source, R.id.home_lv_shop, "field 'homeLvShop'", ListViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.home_bt_morebuy, "field 'homeBtMorebuy' and method 'onViewClicked'");
    target.homeBtMorebuy = Utils.castView(view, R.id.home_bt_morebuy, "field 'homeBtMorebuy'", LinearLayout.class);
    view2131689862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeGvBuy = Utils.findRequiredViewAsType(source, R.id.home_gv_buy, "field 'homeGvBuy'", GridViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.home_bt_moreenjoy, "field 'homeBtMoreenjoy' and method 'onViewClicked'");
    target.homeBtMoreenjoy = Utils.castView(view, R.id.home_bt_moreenjoy, "field 'homeBtMoreenjoy'", LinearLayout.class);
    view2131689864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeGvEnjoy = Utils.findRequiredViewAsType(source, R.id.home_gv_enjoy, "field 'homeGvEnjoy'", GridViewForScrollView.class);
    // The scroll container and the pull-to-refresh frame get no listener here. Any scroll or
    // refresh handling has to be attached to these fields by the fragment.
    target.homeLsv = Utils.findRequiredViewAsType(source, R.id.home_lsv, "field 'homeLsv'", ListenScrollView.class);
    target.homePfl = Utils.findRequiredViewAsType(source, R.id.home_pfl, "field 'homePfl'", PtrClassicFrameLayout.class);
    target.homeTvCity1 = Utils.findRequiredViewAsType(source, R.id.home_tv_city1, "field 'homeTvCity1'", TextView.class);
    // Both city buttons, all three search boxes and all search buttons share onViewClicked, so
    // their roles differ only by which view arrives as p0.
    view = Utils.findRequiredView(source, R.id.home_bt_city1, "field 'homeBtCity1' and method 'onViewClicked'");
    target.homeBtCity1 = Utils.castView(view, R.id.home_bt_city1, "field 'homeBtCity1'", LinearLayout.class);
    view2131689867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_bt_searchbox, "field 'homeBtSearchbox' and method 'onViewClicked'");
    target.homeBtSearchbox = Utils.castView(view, R.id.home_bt_searchbox, "field 'homeBtSearchbox'", LinearLayout.class);
    view2131689866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_bt_search, "field 'homeBtSearch' and method 'onViewClicked'");
    // Cast to TextView rather than LinearLayout. castView returns the requested class, so this
    // type must match homeBtSearch's declared type or the assignment will not compile.
    target.homeBtSearch = Utils.castView(view, R.id.home_bt_search, "field 'homeBtSearch'", TextView.class);
    view2131689869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeLlTitle1 = Utils.findRequiredViewAsType(source, R.id.home_ll_title1, "field 'homeLlTitle1'", LinearLayout.class);
    target.homeTvCity2 = Utils.findRequiredViewAsType(source, R.id.home_tv_city2, "field 'homeTvCity2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_bt_city2, "field 'homeBtCity2' and method 'onViewClicked'");
    target.homeBtCity2 = Utils.castView(view, R.id.home_bt_city2, "field 'homeBtCity2'", LinearLayout.class);
    view2131689870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search input gets no listener, unlike the search buttons around it. Only its reference
    // is handed to the fragment.
    target.homeEdSearch = Utils.findRequiredViewAsType(source, R.id.home_ed_search, "field 'homeEdSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.home_bt_search2, "field 'homeBtSearch2' and method 'onViewClicked'");
    target.homeBtSearch2 = Utils.castView(view, R.id.home_bt_search2, "field 'homeBtSearch2'", TextView.class);
    view2131689873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeLlTitle2 = Utils.findRequiredViewAsType(source, R.id.home_ll_title2, "field 'homeLlTitle2'", LinearLayout.class);
    target.homeLvMenu1 = Utils.findRequiredViewAsType(source, R.id.home_lv_menu1, "field 'homeLvMenu1'", ListView.class);
    target.homeLvMenu2 = Utils.findRequiredViewAsType(source, R.id.home_lv_menu2, "field 'homeLvMenu2'", ListView.class);
    // Only clicks on the menu container itself reach onViewClicked. The two menu ListViews bound
    // just above get no item listener here.
    view = Utils.findRequiredView(source, R.id.home_ll_menu, "field 'homeLlMenu' and method 'onViewClicked'");
    target.homeLlMenu = Utils.castView(view, R.id.home_ll_menu, "field 'homeLlMenu'", LinearLayout.class);
    view2131689875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_bt_searchbox2, "field 'homeBtSearchbox2' and method 'onViewClicked'");
    target.homeBtSearchbox2 = Utils.castView(view, R.id.home_bt_searchbox2, "field 'homeBtSearchbox2'", LinearLayout.class);
    view2131689874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_bt_search3, "field 'homeBtSearch3' and method 'onViewClicked'");
    target.homeBtSearch3 = Utils.castView(view, R.id.home_bt_search3, "field 'homeBtSearch3'", TextView.class);
    view2131689877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeLlTitle3 = Utils.findRequiredViewAsType(source, R.id.home_ll_title3, "field 'homeLlTitle3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.home_bt_backtop, "field 'homeBtBacktop' and method 'onViewClicked'");
    // The back-to-top control is an ImageView. Like every other clickable view, its listener is
    // detached in unbind().
    target.homeBtBacktop = Utils.castView(view, R.id.home_bt_backtop, "field 'homeBtBacktop'", ImageView.class);
    view2131689876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No HomeFragment field receives this view, because only the method is bound. The lookup
    // exists solely to attach the listener, yet the id is still required and throws if absent.
    view = Utils.findRequiredView(source, R.id.iv_bt_play_lglx, "method 'onViewClicked'");
    view2131231344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields drops its references to this hierarchy's views. Any use of
    // these fields after unbind() sees null.
    target.homeBanner = null;
    target.homeBanner2 = null;
    target.homeBt1 = null;
    target.homeBt2 = null;
    target.homeBt3 = null;
    target.homeBt4 = null;
    target.homeBt5 = null;
    target.homeGvActivity = null;
    target.homeBtMoreshop = null;
    target.homeLvShop = null;
    target.homeBtMorebuy = null;
    target.homeGvBuy = null;
    target.homeBtMoreenjoy = null;
    target.homeGvEnjoy = null;
    target.homeLsv = null;
    target.homePfl = null;
    target.homeTvCity1 = null;
    target.homeBtCity1 = null;
    target.homeBtSearchbox = null;
    target.homeBtSearch = null;
    target.homeLlTitle1 = null;
    target.homeTvCity2 = null;
    target.homeBtCity2 = null;
    target.homeEdSearch = null;
    target.homeBtSearch2 = null;
    target.homeLlTitle2 = null;
    target.homeLvMenu1 = null;
    target.homeLvMenu2 = null;
    target.homeLlMenu = null;
    target.homeBtSearchbox2 = null;
    target.homeBtSearch3 = null;
    target.homeLlTitle3 = null;
    target.homeBtBacktop = null;

    // Removing each listener releases the target captured by the anonymous class. Clearing the
    // private reference then leaves this binding holding no view.
    view2131689853.setOnClickListener(null);
    view2131689853 = null;
    view2131689854.setOnClickListener(null);
    view2131689854 = null;
    view2131689855.setOnClickListener(null);
    view2131689855 = null;
    view2131689856.setOnClickListener(null);
    view2131689856 = null;
    view2131689857.setOnClickListener(null);
    view2131689857 = null;
    view2131689860.setOnClickListener(null);
    view2131689860 = null;
    view2131689862.setOnClickListener(null);
    view2131689862 = null;
    view2131689864.setOnClickListener(null);
    view2131689864 = null;
    view2131689867.setOnClickListener(null);
    view2131689867 = null;
    view2131689866.setOnClickListener(null);
    view2131689866 = null;
    view2131689869.setOnClickListener(null);
    view2131689869 = null;
    view2131689870.setOnClickListener(null);
    view2131689870 = null;
    view2131689873.setOnClickListener(null);
    view2131689873 = null;
    view2131689875.setOnClickListener(null);
    view2131689875 = null;
    view2131689874.setOnClickListener(null);
    view2131689874 = null;
    view2131689877.setOnClickListener(null);
    view2131689877 = null;
    view2131689876.setOnClickListener(null);
    view2131689876 = null;
    // The method-only view is detached like the others, even though the fragment never had a field
    // for it.
    view2131231344.setOnClickListener(null);
    view2131231344 = null;

    // Cleared last. After this the binding holds no references, and a repeated unbind() hits the
    // null check above.
    this.target = null;
  }
}
