/*
 * Connects a MyCollectActivity's layout views to its fields and sends clicks on five of them to
 * its onViewClicked method. The constructor looks up each required view under source and casts it
 * to its field's type. For the back, three tab and clear buttons, it also keeps the view in a
 * private field and attaches a debouncing listener. unbind undoes all of this: it nulls every
 * target field, detaches the five listeners and clears target, so the binding can be unbound only
 * once.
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

public class MyCollectActivity_ViewBinding<T extends MyCollectActivity> implements Unbinder {
  /**
   * Set only between construction and unbind, and unbind uses null here to detect that it already
   * ran.
   */
  protected T target;

  /**
   * Keeps the back button so unbind can remove its listener; the four View fields below do the
   * same for the tab buttons and the clear button.
   */
  private View view2131231685;

  private View view2131231682;

  private View view2131231683;

  private View view2131231684;

  private View view2131231686;

  @UiThread
  public MyCollectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, so a layout without this view
    // fails here instead of leaving a null field; the quoted description goes into that error
    // message.
    view = Utils.findRequiredView(source, R.id.mycollect_bt_back, "field 'mycollectBtBack' and method 'onViewClicked'");
    // castView throws unless the found view is an ImageView; the uncast view is kept below for
    // unbinding.
    target.mycollectBtBack = Utils.castView(view, R.id.mycollect_bt_back, "field 'mycollectBtBack'", ImageView.class);
    view2131231685 = view;
    // The listener captures the final target parameter and passes the clicked view on, so
    // onViewClicked, shared by all five buttons, must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mycollectTv1 = Utils.findRequiredViewAsType(source, R.id.mycollect_tv1, "field 'mycollectTv1'", TextView.class);
    // The indicator views are bound as plain View, so no cast is needed and any view type in the
    // layout is accepted.
    target.mycollectV1 = Utils.findRequiredView(source, R.id.mycollect_v1, "field 'mycollectV1'");
    view = Utils.findRequiredView(source, R.id.mycollect_bt1, "field 'mycollectBt1' and method 'onViewClicked'");
    target.mycollectBt1 = Utils.castView(view, R.id.mycollect_bt1, "field 'mycollectBt1'", LinearLayout.class);
    view2131231682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mycollectTv2 = Utils.findRequiredViewAsType(source, R.id.mycollect_tv2, "field 'mycollectTv2'", TextView.class);
    target.mycollectV2 = Utils.findRequiredView(source, R.id.mycollect_v2, "field 'mycollectV2'");
    view = Utils.findRequiredView(source, R.id.mycollect_bt2, "field 'mycollectBt2' and method 'onViewClicked'");
    target.mycollectBt2 = Utils.castView(view, R.id.mycollect_bt2, "field 'mycollectBt2'", LinearLayout.class);
    view2131231683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mycollectTv3 = Utils.findRequiredViewAsType(source, R.id.mycollect_tv3, "field 'mycollectTv3'", TextView.class);
    target.mycollectV3 = Utils.findRequiredView(source, R.id.mycollect_v3, "field 'mycollectV3'");
    view = Utils.findRequiredView(source, R.id.mycollect_bt3, "field 'mycollectBt3' and method 'onViewClicked'");
    target.mycollectBt3 = Utils.castView(view, R.id.mycollect_bt3, "field 'mycollectBt3'", LinearLayout.class);
    view2131231684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager gets no listener, so it is looked up and cast in one call and is not kept for
    // unbind.
    target.mycollectVp = Utils.findRequiredViewAsType(source, R.id.mycollect_vp, "field 'mycollectVp'", SViewPager.class);
    view = Utils.findRequiredView(source, R.id.mycollect_bt_clear, "field 'mycollectBtClear' and method 'onViewClicked'");
    target.mycollectBtClear = Utils.castView(view, R.id.mycollect_bt_clear, "field 'mycollectBtClear'", TextView.class);
    view2131231686 = view;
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
    // A second unbind call fails here rather than hitting null fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields first stops the activity from referencing views it no longer owns.
    target.mycollectBtBack = null;
    target.mycollectTv1 = null;
    target.mycollectV1 = null;
    target.mycollectBt1 = null;
    target.mycollectTv2 = null;
    target.mycollectV2 = null;
    target.mycollectBt2 = null;
    target.mycollectTv3 = null;
    target.mycollectV3 = null;
    target.mycollectBt3 = null;
    target.mycollectVp = null;
    target.mycollectBtClear = null;

    // Each anonymous listener holds target, so removing them breaks the views' path back to the
    // activity.
    view2131231685.setOnClickListener(null);
    view2131231685 = null;
    view2131231682.setOnClickListener(null);
    view2131231682 = null;
    view2131231683.setOnClickListener(null);
    view2131231683 = null;
    view2131231684.setOnClickListener(null);
    view2131231684 = null;
    view2131231686.setOnClickListener(null);
    view2131231686 = null;

    // Cleared last so the check at the top catches any later call.
    this.target = null;
  }
}
