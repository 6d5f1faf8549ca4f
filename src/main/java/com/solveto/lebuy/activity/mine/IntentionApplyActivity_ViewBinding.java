/*
 * Hooks the back button and two action buttons of an IntentionApplyActivity layout to its
 * onViewClicked method, without storing any of them in activity fields. unbind detaches the three
 * listeners and clears the target, and a second call throws.
 */
package com.solveto.lebuy.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;

public class IntentionApplyActivity_ViewBinding<T extends IntentionApplyActivity> implements Unbinder {
  protected T target;

  private View view2131231315;

  private View view2131231313;

  private View view2131231314;

  @UiThread
  public IntentionApplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // With only a method binding, findRequiredView still throws if the id is absent. Nothing is
    // cast, so any view type is accepted.
    view = Utils.findRequiredView(source, R.id.intentionapply_bt_back, "method 'onViewClicked'");
    // Kept only so unbind can remove this listener later.
    view2131231315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.intentionapply_bt1, "method 'onViewClicked'");
    view2131231313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.intentionapply_bt2, "method 'onViewClicked'");
    view2131231314 = view;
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
    // Calling unbind twice fails here, because the target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Without this step, clicks on these views would still reach the activity after unbind, since
    // each listener captured the target when it was created.
    view2131231315.setOnClickListener(null);
    view2131231315 = null;
    view2131231313.setOnClickListener(null);
    view2131231313 = null;
    view2131231314.setOnClickListener(null);
    view2131231314 = null;

    this.target = null;
  }
}
