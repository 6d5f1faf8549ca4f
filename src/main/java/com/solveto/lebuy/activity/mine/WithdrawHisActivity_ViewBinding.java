/*
 * Connects WithdrawHisActivity's tab views and pager to the views in its inflated layout, and
 * sends clicks on the back button and the four tab rows to the activity's single onViewClicked.
 * The constructor finds each view by id, checks or casts its type, assigns it into the target and,
 * for the five clickable views, keeps the view and attaches a debouncing listener. unbind nulls
 * every bound field, detaches the five listeners and drops the target, so a binding can be cleared
 * only once.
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

public class WithdrawHisActivity_ViewBinding<T extends WithdrawHisActivity> implements Unbinder {
  /**
   * The activity being bound. A null value here means unbind has already run.
   */
  protected T target;

  /**
   * This field and the next four keep the back button and the four tab rows, so unbind can remove
   * their listeners after nulling the target's fields.
   */
  private View view2131232318;

  private View view2131232314;

  private View view2131232315;

  private View view2131232316;

  private View view2131232317;

  /**
   * Must run on the main thread after inflation. Any missing view, or one of the wrong class,
   * throws IllegalStateException naming the field from the description string.
   */
  @UiThread
  public WithdrawHisActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.withdrawhis_bt_back, "field 'withdrawhisBtBack' and method 'onViewClicked'");
    target.withdrawhisBtBack = Utils.castView(view, R.id.withdrawhis_bt_back, "field 'withdrawhisBtBack'", ImageView.class);
    view2131232318 = view;
    // The listener's anonymous class captures target, so it stays reachable from the view until
    // unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.withdrawhisTv1 = Utils.findRequiredViewAsType(source, R.id.withdrawhis_tv1, "field 'withdrawhisTv1'", TextView.class);
    // The indicators are bound as plain View with no cast, so any view class in the layout is
    // accepted.
    target.withdrawhisV1 = Utils.findRequiredView(source, R.id.withdrawhis_v1, "field 'withdrawhisV1'");
    view = Utils.findRequiredView(source, R.id.withdrawhis_bt1, "field 'withdrawhisBt1' and method 'onViewClicked'");
    target.withdrawhisBt1 = Utils.castView(view, R.id.withdrawhis_bt1, "field 'withdrawhisBt1'", LinearLayout.class);
    view2131232314 = view;
    // All five listeners forward to the same onViewClicked, which branches on the view id. The
    // debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.withdrawhisTv2 = Utils.findRequiredViewAsType(source, R.id.withdrawhis_tv2, "field 'withdrawhisTv2'", TextView.class);
    target.withdrawhisV2 = Utils.findRequiredView(source, R.id.withdrawhis_v2, "field 'withdrawhisV2'");
    view = Utils.findRequiredView(source, R.id.withdrawhis_bt2, "field 'withdrawhisBt2' and method 'onViewClicked'");
    target.withdrawhisBt2 = Utils.castView(view, R.id.withdrawhis_bt2, "field 'withdrawhisBt2'", LinearLayout.class);
    view2131232315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.withdrawhisTv3 = Utils.findRequiredViewAsType(source, R.id.withdrawhis_tv3, "field 'withdrawhisTv3'", TextView.class);
    target.withdrawhisV3 = Utils.findRequiredView(source, R.id.withdrawhis_v3, "field 'withdrawhisV3'");
    view = Utils.findRequiredView(source, R.id.withdrawhis_bt3, "field 'withdrawhisBt3' and method 'onViewClicked'");
    target.withdrawhisBt3 = Utils.castView(view, R.id.withdrawhis_bt3, "field 'withdrawhisBt3'", LinearLayout.class);
    view2131232316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.withdrawhisTv4 = Utils.findRequiredViewAsType(source, R.id.withdrawhis_tv4, "field 'withdrawhisTv4'", TextView.class);
    target.withdrawhisV4 = Utils.findRequiredView(source, R.id.withdrawhis_v4, "field 'withdrawhisV4'");
    view = Utils.findRequiredView(source, R.id.withdrawhis_bt4, "field 'withdrawhisBt4' and method 'onViewClicked'");
    target.withdrawhisBt4 = Utils.castView(view, R.id.withdrawhis_bt4, "field 'withdrawhisBt4'", LinearLayout.class);
    view2131232317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Requires an SViewPager, the type whose setCanScroll initView calls.
    target.withdrawhisVp = Utils.findRequiredViewAsType(source, R.id.withdrawhis_vp, "field 'withdrawhisVp'", SViewPager.class);
  }

  /**
   * Throws if called twice. Because of CallSuper, a subclass that overrides it must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the activity's view references so it holds no views after unbinding.
    target.withdrawhisBtBack = null;
    target.withdrawhisTv1 = null;
    target.withdrawhisV1 = null;
    target.withdrawhisBt1 = null;
    target.withdrawhisTv2 = null;
    target.withdrawhisV2 = null;
    target.withdrawhisBt2 = null;
    target.withdrawhisTv3 = null;
    target.withdrawhisV3 = null;
    target.withdrawhisBt3 = null;
    target.withdrawhisTv4 = null;
    target.withdrawhisV4 = null;
    target.withdrawhisBt4 = null;
    target.withdrawhisVp = null;

    // Detached through the kept references, since the target fields were nulled above. Each
    // listener holds target, so skipping this would leave the activity reachable from its views.
    view2131232318.setOnClickListener(null);
    view2131232318 = null;
    view2131232314.setOnClickListener(null);
    view2131232314 = null;
    view2131232315.setOnClickListener(null);
    view2131232315 = null;
    view2131232316.setOnClickListener(null);
    view2131232316 = null;
    view2131232317.setOnClickListener(null);
    view2131232317 = null;

    // Arms the already-cleared guard for any later call.
    this.target = null;
  }
}
