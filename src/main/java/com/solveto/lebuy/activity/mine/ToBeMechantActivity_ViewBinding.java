/*
 * Extends the toolbar binding to connect ToBeMechantActivity's form. After the base constructor
 * runs, it binds five text views, two images and four text inputs to target fields. Clicks on the
 * texts, the images and one more view go to target.onClick through debouncing listeners. That last
 * view is never stored on target; only its listener is kept, in tv7View. unbind runs the base
 * unbind first, then nulls target's form fields, then detaches all eight listeners.
 */
package com.solveto.lebuy.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity_ViewBinding;

public class ToBeMechantActivity_ViewBinding<T extends ToBeMechantActivity> extends ToolBarActivity_ViewBinding<T> {
  /**
   * The clickable views are held here so unbind can detach their listeners without going through
   * target.
   */
  private View tv2View;

  private View tv3View;

  private View tv4View;

  private View tv5View;

  private View tv6View;

  private View img1View;

  private View img2View;

  private View tv7View;

  @UiThread
  public ToBeMechantActivity_ViewBinding(final T target, View source) {
    // The toolbar views are bound by the base class; this constructor adds only the form views.
    super(target, source);

    View view;
    // If tbm_tv2 is missing, findRequiredView puts this description into the exception message.
    view = Utils.findRequiredView(source, R.id.tbm_tv2, "field 'tv2' and method 'onClick'");
    target.tv2 = Utils.castView(view, R.id.tbm_tv2, "field 'tv2'", TextView.class);
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this binding shares onClick, which has to tell them apart by p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbm_tv3, "field 'tv3' and method 'onClick'");
    target.tv3 = Utils.castView(view, R.id.tbm_tv3, "field 'tv3'", TextView.class);
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbm_tv4, "field 'tv4' and method 'onClick'");
    target.tv4 = Utils.castView(view, R.id.tbm_tv4, "field 'tv4'", TextView.class);
    tv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbm_tv5, "field 'tv5' and method 'onClick'");
    target.tv5 = Utils.castView(view, R.id.tbm_tv5, "field 'tv5'", TextView.class);
    tv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbm_tv6, "field 'tv6' and method 'onClick'");
    target.tv6 = Utils.castView(view, R.id.tbm_tv6, "field 'tv6'", TextView.class);
    tv6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four inputs are bound without listeners, so they are reached only through target's
    // fields.
    target.et1 = Utils.findRequiredViewAsType(source, R.id.tbm_et1, "field 'et1'", EditText.class);
    target.et2 = Utils.findRequiredViewAsType(source, R.id.tbm_et2, "field 'et2'", EditText.class);
    target.et3 = Utils.findRequiredViewAsType(source, R.id.tbm_et3, "field 'et3'", EditText.class);
    target.et4 = Utils.findRequiredViewAsType(source, R.id.tbm_et4, "field 'et4'", EditText.class);
    // Note the ids tbm_ic1 and tbm_ic2 feed the fields img1 and img2; castView throws if either
    // view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.tbm_ic1, "field 'img1' and method 'onClick'");
    target.img1 = Utils.castView(view, R.id.tbm_ic1, "field 'img1'", ImageView.class);
    img1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbm_ic2, "field 'img2' and method 'onClick'");
    target.img2 = Utils.castView(view, R.id.tbm_ic2, "field 'img2'", ImageView.class);
    img2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is bound for its click only: target gets no field for it, so unbind has no field
    // to clear but still has to remove the listener.
    view = Utils.findRequiredView(source, R.id.tbm_tv7, "method 'onClick'");
    tv7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy is taken before super.unbind, so the form fields below are cleared through it
    // whatever the base call does to the field.
    T target = this.target;
    super.unbind();

    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.et1 = null;
    target.et2 = null;
    target.et3 = null;
    target.et4 = null;
    target.img1 = null;
    target.img2 = null;

    // Each listener is removed before its reference is dropped, so none of the eight views can
    // still call target.onClick after unbind.
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
    tv4View.setOnClickListener(null);
    tv4View = null;
    tv5View.setOnClickListener(null);
    tv5View = null;
    tv6View.setOnClickListener(null);
    tv6View = null;
    img1View.setOnClickListener(null);
    img1View = null;
    img2View.setOnClickListener(null);
    img2View = null;
    tv7View.setOnClickListener(null);
    tv7View = null;
  }
}
