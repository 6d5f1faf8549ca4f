/*
 * Binds the income screen's three amount text views and the records row into the activity's
 * fields, and routes debounced taps on that row to the activity's onClick. unbind clears the
 * fields and removes the listener, which relies on the constructor having run and on unbind being
 * called only once.
 */
package com.solveto.lebuy.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity_ViewBinding;

public class MineStoreIncomeActivity_ViewBinding<T extends MineStoreIncomeActivity> extends ToolBarActivity_ViewBinding<T> {
  /**
   * Held only so unbind can detach the row's click listener.
   */
  private View recordsView;

  @UiThread
  public MineStoreIncomeActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.amountSaleMoney, "field 'tvAmount'", TextView.class);
    target.tvReady = Utils.findRequiredViewAsType(source, R.id.readyMoney, "field 'tvReady'", TextView.class);
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.waitMoney, "field 'tvWait'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.rela_records, "field 'rela' and method 'onClick'");
    target.rela = Utils.castView(view, R.id.rela_records, "field 'rela'", RelativeLayout.class);
    recordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied before super.unbind() so the activity's fields can still be cleared through the local
    // afterwards.
    MineStoreIncomeActivity target = this.target;
    super.unbind();

    target.tvAmount = null;
    target.tvReady = null;
    target.tvWait = null;
    target.rela = null;

    recordsView.setOnClickListener(null);
    recordsView = null;
  }
}
