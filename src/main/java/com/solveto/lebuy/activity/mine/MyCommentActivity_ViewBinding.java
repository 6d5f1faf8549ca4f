/*
 * Connects a MyCommentActivity's layout views to its fields and sends clicks on the back and two
 * tab buttons to its onViewClicked method. The constructor finds each required view under source,
 * casts it to the field's type, and keeps the three clickable views in private fields after
 * attaching debouncing listeners. The labels, indicators and pager are bound without listeners.
 * unbind nulls the activity's fields, removes the three listeners and clears target, so calling it
 * twice throws.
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

public class MyCommentActivity_ViewBinding<T extends MyCommentActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back button so unbind can detach its listener; the next two fields hold the two tab
   * buttons.
   */
  private View view2131231696;

  private View view2131231694;

  private View view2131231695;

  @UiThread
  public MyCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, and castView then throws unless the view is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.mycomment_bt_back, "field 'mycommentBtBack' and method 'onViewClicked'");
    target.mycommentBtBack = Utils.castView(view, R.id.mycomment_bt_back, "field 'mycommentBtBack'", ImageView.class);
    view2131231696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mycommentTv1 = Utils.findRequiredViewAsType(source, R.id.mycomment_tv1, "field 'mycommentTv1'", TextView.class);
    target.mycommentV1 = Utils.findRequiredView(source, R.id.mycomment_v1, "field 'mycommentV1'");
    view = Utils.findRequiredView(source, R.id.mycomment_bt1, "field 'mycommentBt1' and method 'onViewClicked'");
    target.mycommentBt1 = Utils.castView(view, R.id.mycomment_bt1, "field 'mycommentBt1'", LinearLayout.class);
    view2131231694 = view;
    // Both tab listeners and the back listener call one onViewClicked, which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mycommentTv2 = Utils.findRequiredViewAsType(source, R.id.mycomment_tv2, "field 'mycommentTv2'", TextView.class);
    target.mycommentV2 = Utils.findRequiredView(source, R.id.mycomment_v2, "field 'mycommentV2'");
    view = Utils.findRequiredView(source, R.id.mycomment_bt2, "field 'mycommentBt2' and method 'onViewClicked'");
    target.mycommentBt2 = Utils.castView(view, R.id.mycomment_bt2, "field 'mycommentBt2'", LinearLayout.class);
    view2131231695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager is looked up and cast in one step because it needs no listener.
    target.mycommentVp = Utils.findRequiredViewAsType(source, R.id.mycomment_vp, "field 'mycommentVp'", SViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mycommentBtBack = null;
    target.mycommentTv1 = null;
    target.mycommentV1 = null;
    target.mycommentBt1 = null;
    target.mycommentTv2 = null;
    target.mycommentV2 = null;
    target.mycommentBt2 = null;
    target.mycommentVp = null;

    // Each listener captures target, so removing them drops the views' references to the activity.
    view2131231696.setOnClickListener(null);
    view2131231696 = null;
    view2131231694.setOnClickListener(null);
    view2131231694 = null;
    view2131231695.setOnClickListener(null);
    view2131231695 = null;

    // Nulling target last makes any later unbind call fail at the check above.
    this.target = null;
  }
}
