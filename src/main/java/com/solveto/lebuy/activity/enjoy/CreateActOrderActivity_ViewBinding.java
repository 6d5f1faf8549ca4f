/*
 * Binds CreateActOrderActivity's views into its fields and sends clicks on the back and pay views
 * to onViewClicked; unbind undoes all of it. Each required lookup throws at bind time, naming the
 * field, if the id is missing or has the wrong type. The two clickable views are kept in fields
 * only so unbind can remove their listeners.
 */
package com.solveto.lebuy.activity.enjoy;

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

public class CreateActOrderActivity_ViewBinding<T extends CreateActOrderActivity> implements Unbinder {
  protected T target;

  private View view2131230846;

  private View view2131230848;

  @UiThread
  public CreateActOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cao_bt_back, "field 'caoBtBack' and method 'onViewClicked'");
    target.caoBtBack = Utils.castView(view, R.id.cao_bt_back, "field 'caoBtBack'", ImageView.class);
    view2131230846 = view;
    // DebouncingOnClickListener drops repeat clicks until the main thread resets it, so a fast
    // double tap on pay calls ctreatOrder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are only bound; none gets a listener.
    target.caoTvActname = Utils.findRequiredViewAsType(source, R.id.cao_tv_actname, "field 'caoTvActname'", TextView.class);
    target.caoTvNeed = Utils.findRequiredViewAsType(source, R.id.cao_tv_need, "field 'caoTvNeed'", TextView.class);
    target.caoTvLegoubi = Utils.findRequiredViewAsType(source, R.id.cao_tv_legoubi, "field 'caoTvLegoubi'", TextView.class);
    target.caoBtLegoubi = Utils.findRequiredViewAsType(source, R.id.cao_bt_legoubi, "field 'caoBtLegoubi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cao_bt_pay, "field 'caoBtPay' and method 'onViewClicked'");
    target.caoBtPay = Utils.castView(view, R.id.cao_bt_pay, "field 'caoBtPay'", TextView.class);
    view2131230848 = view;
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
    // Because target is cleared at the end, a second unbind throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.caoBtBack = null;
    target.caoTvActname = null;
    target.caoTvNeed = null;
    target.caoTvLegoubi = null;
    target.caoBtLegoubi = null;
    target.caoBtPay = null;

    // Removing the listeners stops the views holding the target after unbind.
    view2131230846.setOnClickListener(null);
    view2131230846 = null;
    view2131230848.setOnClickListener(null);
    view2131230848 = null;

    this.target = null;
  }
}
