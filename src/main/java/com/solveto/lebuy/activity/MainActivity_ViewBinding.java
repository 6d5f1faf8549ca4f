/*
 * Wires MainActivity to its layout. The constructor fills the view pager field and an icon field
 * and a text field for each of five tabs. It then puts a debounced click listener on each of five
 * tab buttons, and each listener forwards the clicked view to target.onViewClicked. unbind nulls
 * the target's fields, detaches the five listeners and drops the target. It may run once, and a
 * second call throws.
 */
package com.solveto.lebuy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.widget.SViewPager;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The button views are kept only so that unbind can clear the listeners set in the constructor.
   */
  private View viewMainBtTabhome;

  private View viewMainBtTableague;

  private View viewMainBtTabshop;

  private View viewMainBtTabenjoy;

  private View viewMainBtTabmine;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is absent or the view has a different type.
    target.mainVp = Utils.findRequiredViewAsType(source, R.id.main_vp, "field 'mainVp'", SViewPager.class);
    target.mainIvTabhome = Utils.findRequiredViewAsType(source, R.id.main_iv_tabhome, "field 'mainIvTabhome'", ImageView.class);
    target.mainTvTabhome = Utils.findRequiredViewAsType(source, R.id.main_tv_tabhome, "field 'mainTvTabhome'", TextView.class);
    target.mainIvTableague = Utils.findRequiredViewAsType(source, R.id.main_iv_tableague, "field 'mainIvTableague'", ImageView.class);
    target.mainTvTableague = Utils.findRequiredViewAsType(source, R.id.main_tv_tableague, "field 'mainTvTableague'", TextView.class);
    target.mainIvTabshop = Utils.findRequiredViewAsType(source, R.id.main_iv_tabshop, "field 'mainIvTabshop'", ImageView.class);
    target.mainTvTabshop = Utils.findRequiredViewAsType(source, R.id.main_tv_tabshop, "field 'mainTvTabshop'", TextView.class);
    target.mainIvTabenjoy = Utils.findRequiredViewAsType(source, R.id.main_iv_tabenjoy, "field 'mainIvTabenjoy'", ImageView.class);
    target.mainTvTabenjoy = Utils.findRequiredViewAsType(source, R.id.main_tv_tabenjoy, "field 'mainTvTabenjoy'", TextView.class);
    target.mainIvTabmine = Utils.findRequiredViewAsType(source, R.id.main_iv_tabmine, "field 'mainIvTabmine'", ImageView.class);
    target.mainTvTabmine = Utils.findRequiredViewAsType(source, R.id.main_tv_tabmine, "field 'mainTvTabmine'", TextView.class);
    // The description names the target method, for the error raised when the button id is absent.
    view = Utils.findRequiredView(source, R.id.main_bt_tabhome, "method 'onViewClicked'");
    viewMainBtTabhome = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a fast double
    // tap calls the handler once. All five buttons share onViewClicked, which gets the clicked
    // view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_bt_tableague, "method 'onViewClicked'");
    viewMainBtTableague = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_bt_tabshop, "method 'onViewClicked'");
    viewMainBtTabshop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_bt_tabenjoy, "method 'onViewClicked'");
    viewMainBtTabenjoy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_bt_tabmine, "method 'onViewClicked'");
    viewMainBtTabmine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is nulled at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainVp = null;
    target.mainIvTabhome = null;
    target.mainTvTabhome = null;
    target.mainIvTableague = null;
    target.mainTvTableague = null;
    target.mainIvTabshop = null;
    target.mainTvTabshop = null;
    target.mainIvTabenjoy = null;
    target.mainTvTabenjoy = null;
    target.mainIvTabmine = null;
    target.mainTvTabmine = null;

    // Removing the listeners ends the anonymous listeners' hold on target, so the buttons can no
    // longer reach the activity after unbind.
    viewMainBtTabhome.setOnClickListener(null);
    viewMainBtTabhome = null;
    viewMainBtTableague.setOnClickListener(null);
    viewMainBtTableague = null;
    viewMainBtTabshop.setOnClickListener(null);
    viewMainBtTabshop = null;
    viewMainBtTabenjoy.setOnClickListener(null);
    viewMainBtTabenjoy = null;
    viewMainBtTabmine.setOnClickListener(null);
    viewMainBtTabmine = null;

    this.target = null;
  }
}
