/*
 * Connects IntentionToApplyActivity's fields and click handling to its layout, on top of the
 * toolbar bindings made by ToolBarActivity_ViewBinding. Views tv1 through tv6 are both stored on
 * the activity and made clickable, tv7 is only clickable, and et1 through et4 are only stored. All
 * clicks go to the activity's single onClick(View), which must tell them apart by the view passed
 * in. unbind reverses each step and hands off to the superclass last.
 */
package com.solveto.lebuy.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity_ViewBinding;

/**
 * Binds IntentionToApplyActivity's views and click handlers by resource id.
 */
public class IntentionToApplyActivity_ViewBinding<T extends IntentionToApplyActivity> extends ToolBarActivity_ViewBinding<T> {

  /**
   * References to each clickable view are kept here so that unbind can remove its listener,
   * including tv7, which has no field on the activity.
   */
  private View viewita_tv1;

  private View viewita_tv2;

  private View viewita_tv3;

  private View viewita_tv4;

  private View viewita_tv5;

  private View viewita_tv6;

  private View viewita_tv7;

  @UiThread
  public IntentionToApplyActivity_ViewBinding(final T target, View source) {
    // The superclass constructor runs first, so the toolbar bindings exist before this class adds
    // its own.
    super(target, source);

    View view;
    // ButterKnife's findRequiredView throws when the id is absent from the layout. The description
    // text names both the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.ita_tv1, "field 'tv1' and method 'onClick'");
    target.tv1 = Utils.castView(view, R.id.ita_tv1, "field 'tv1'", TextView.class);
    viewita_tv1 = view;
    // DebouncingOnClickListener drops rapid repeat taps. Every view uses the same target.onClick,
    // so the handler receives the clicked view to work out which one it was.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ita_tv2, "field 'tv2' and method 'onClick'");
    target.tv2 = Utils.castView(view, R.id.ita_tv2, "field 'tv2'", TextView.class);
    viewita_tv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ita_tv3, "field 'tv3' and method 'onClick'");
    target.tv3 = Utils.castView(view, R.id.ita_tv3, "field 'tv3'", TextView.class);
    viewita_tv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ita_tv4, "field 'tv4' and method 'onClick'");
    target.tv4 = Utils.castView(view, R.id.ita_tv4, "field 'tv4'", TextView.class);
    viewita_tv4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ita_tv5, "field 'tv5' and method 'onClick'");
    target.tv5 = Utils.castView(view, R.id.ita_tv5, "field 'tv5'", TextView.class);
    viewita_tv5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ita_tv6, "field 'tv6' and method 'onClick'");
    target.tv6 = Utils.castView(view, R.id.ita_tv6, "field 'tv6'", TextView.class);
    viewita_tv6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These inputs are only stored as fields and get no click listener, so they have no entry
    // among the view references above.
    target.et1 = Utils.findRequiredViewAsType(source, R.id.ita_et1, "field 'et1'", EditText.class);
    target.et2 = Utils.findRequiredViewAsType(source, R.id.ita_et2, "field 'et2'", EditText.class);
    target.et3 = Utils.findRequiredViewAsType(source, R.id.ita_et3, "field 'et3'", EditText.class);
    target.et4 = Utils.findRequiredViewAsType(source, R.id.ita_et4, "field 'et4'", EditText.class);
    // tv7 is looked up only for its click listener. The activity has no field for it, so the text
    // mentions only the method.
    view = Utils.findRequiredView(source, R.id.ita_tv7, "method 'onClick'");
    viewita_tv7 = view;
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
    // A second unbind throws here instead of failing on the null view references further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.et1 = null;
    target.et2 = null;
    target.et3 = null;
    target.et4 = null;

    // Listeners are removed before the references are nulled, because the views may outlive this
    // binding and would otherwise keep calling into the activity.
    viewita_tv1.setOnClickListener(null);
    viewita_tv1 = null;
    viewita_tv2.setOnClickListener(null);
    viewita_tv2 = null;
    viewita_tv3.setOnClickListener(null);
    viewita_tv3 = null;
    viewita_tv4.setOnClickListener(null);
    viewita_tv4 = null;
    viewita_tv5.setOnClickListener(null);
    viewita_tv5 = null;
    viewita_tv6.setOnClickListener(null);
    viewita_tv6 = null;
    viewita_tv7.setOnClickListener(null);
    viewita_tv7 = null;

    // The superclass unbind runs only after this class has released its own fields and listeners.
    super.unbind();
  }
}
