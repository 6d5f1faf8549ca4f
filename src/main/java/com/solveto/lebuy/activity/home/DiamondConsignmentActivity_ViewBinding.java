/*
 * Wires a DiamondConsignmentActivity to its layout on top of the tool bar bindings. The
 * constructor finds the amount text, four area rows, the amount input and the submit button, and
 * stores them in the activity's fields. It also routes clicks on the rows and the button to the
 * activity's onClick. The clickable views are kept here as well, so unbind can detach their
 * listeners, clear the activity's fields and then hand over to the parent unbind.
 */
package com.solveto.lebuy.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity_ViewBinding;

/**
 * Binds DiamondConsignmentActivity's views and click handlers by resource id.
 */
public class DiamondConsignmentActivity_ViewBinding<T extends DiamondConsignmentActivity> extends ToolBarActivity_ViewBinding<T> {

  /**
   * These five view fields exist only so unbind can detach the click listeners after the
   * activity's own fields are cleared.
   */
  private View viewll_original_area;

  private View viewll_three_discount_area;

  private View viewll_fourth_discount_area;

  private View viewll_five_discount_area;

  private View viewtv_submit;

  @UiThread
  public DiamondConsignmentActivity_ViewBinding(final T target, View source) {
    // The parent binds the tool bar views and stores target, which unbind reads back later.
    super(target, source);

    View view;
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_diamond_amount, "field 'tvNum'", TextView.class);
    // findRequiredView throws when the id is not in the layout, and the message names both the
    // field and the click method.
    view = Utils.findRequiredView(source, R.id.ll_original_area, "field 'll_oa' and method 'onClick'");
    target.ll_oa = Utils.castView(view, R.id.ll_original_area, "field 'll_oa'", LinearLayout.class);
    viewll_original_area = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click goes to the same onClick, with the clicked view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_three_discount_area, "field 'll_ta' and method 'onClick'");
    target.ll_ta = Utils.castView(view, R.id.ll_three_discount_area, "field 'll_ta'", LinearLayout.class);
    viewll_three_discount_area = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fourth_discount_area, "field 'll_foa' and method 'onClick'");
    target.ll_foa = Utils.castView(view, R.id.ll_fourth_discount_area, "field 'll_foa'", LinearLayout.class);
    viewll_fourth_discount_area = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_five_discount_area, "field 'll_fia' and method 'onClick'");
    target.ll_fia = Utils.castView(view, R.id.ll_five_discount_area, "field 'll_fia'", LinearLayout.class);
    viewll_five_discount_area = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_confignment_num, "field 'etNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvBt' and method 'onClick'");
    target.tvBt = Utils.castView(view, R.id.tv_submit, "field 'tvBt'", TextView.class);
    viewtv_submit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the parent's unbind set target to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNum = null;
    target.ll_oa = null;
    target.ll_ta = null;
    target.ll_foa = null;
    target.ll_fia = null;
    target.etNum = null;
    target.tvBt = null;

    // The listeners are cleared so the views no longer refer back to the activity once it is
    // unbound.
    viewll_original_area.setOnClickListener(null);
    viewll_original_area = null;
    viewll_three_discount_area.setOnClickListener(null);
    viewll_three_discount_area = null;
    viewll_fourth_discount_area.setOnClickListener(null);
    viewll_fourth_discount_area = null;
    viewll_five_discount_area.setOnClickListener(null);
    viewll_five_discount_area = null;
    viewtv_submit.setOnClickListener(null);
    viewtv_submit = null;

    // Runs last: the parent clears the tool bar fields and nulls target, and that is what makes a
    // repeat call throw.
    super.unbind();
  }
}
