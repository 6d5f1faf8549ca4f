/*
 * Binds the views of DetailActivity's layout into the activity's fields. It also wires the back
 * button and the three tab containers to onViewClicked through debounced click listeners. The
 * constructor must run on the UI thread. unbind() nulls every field and removes every listener,
 * and it can be called only once, because a second call finds target cleared and throws.
 */
package com.solveto.lebuy.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.widget.SViewPager;

public class DetailActivity_ViewBinding<T extends DetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(); null afterwards is what marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Each clickable view is kept here as well as in the target's field, so unbind() can still reach
   * it to remove its listener.
   */
  private View backClickView;

  private View bt1ClickView;

  private View bt2ClickView;

  private View bt3ClickView;

  @UiThread
  public DetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found in source, and its message uses this
    // description to name the field and method.
    view = Utils.findRequiredView(source, R.id.detail_bt_back, "field 'detailBtBack' and method 'onViewClicked'");
    // castView checks the type and throws with the field name if the view is not an ImageView.
    target.detailBtBack = Utils.castView(view, R.id.detail_bt_back, "field 'detailBtBack'", ImageView.class);
    backClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Label and indicator for the first tab; change() recolours the label and shows or hides the
    // indicator.
    target.detailTv1 = Utils.findRequiredViewAsType(source, R.id.detail_tv1, "field 'detailTv1'", TextView.class);
    target.detailV1 = Utils.findRequiredView(source, R.id.detail_v1, "field 'detailV1'");
    view = Utils.findRequiredView(source, R.id.detail_bt1, "field 'detailBt1' and method 'onViewClicked'");
    target.detailBt1 = Utils.castView(view, R.id.detail_bt1, "field 'detailBt1'", LinearLayout.class);
    bt1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.detailTv2 = Utils.findRequiredViewAsType(source, R.id.detail_tv2, "field 'detailTv2'", TextView.class);
    target.detailV2 = Utils.findRequiredView(source, R.id.detail_v2, "field 'detailV2'");
    view = Utils.findRequiredView(source, R.id.detail_bt2, "field 'detailBt2' and method 'onViewClicked'");
    target.detailBt2 = Utils.castView(view, R.id.detail_bt2, "field 'detailBt2'", LinearLayout.class);
    bt2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.detailTv3 = Utils.findRequiredViewAsType(source, R.id.detail_tv3, "field 'detailTv3'", TextView.class);
    target.detailV3 = Utils.findRequiredView(source, R.id.detail_v3, "field 'detailV3'");
    view = Utils.findRequiredView(source, R.id.detail_bt3, "field 'detailBt3' and method 'onViewClicked'");
    target.detailBt3 = Utils.castView(view, R.id.detail_bt3, "field 'detailBt3'", LinearLayout.class);
    bt3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.detailVp = Utils.findRequiredViewAsType(source, R.id.detail_vp, "field 'detailVp'", SViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the fields drops the activity's references to the views.
    target.detailBtBack = null;
    target.detailTv1 = null;
    target.detailV1 = null;
    target.detailBt1 = null;
    target.detailTv2 = null;
    target.detailV2 = null;
    target.detailBt2 = null;
    target.detailTv3 = null;
    target.detailV3 = null;
    target.detailBt3 = null;
    target.detailVp = null;

    // Detaching the listeners stops these views from calling onViewClicked on the activity after
    // unbinding.
    backClickView.setOnClickListener(null);
    backClickView = null;
    bt1ClickView.setOnClickListener(null);
    bt1ClickView = null;
    bt2ClickView.setOnClickListener(null);
    bt2ClickView = null;
    bt3ClickView.setOnClickListener(null);
    bt3ClickView = null;

    // Cleared last, so the check at the top rejects any later call.
    this.target = null;
  }
}
