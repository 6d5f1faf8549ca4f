/*
 * Binds the activity's views and click handling. The constructor looks up each required view by
 * id, stores it on the target and attaches debouncing listeners to the add and submit views that
 * forward to target.onClick. unbind reverses this by clearing the fields and the listeners, and it
 * relies on the constructor having set the two saved view references.
 */
package com.solveto.lebuy.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ornolfr.ratingview.RatingView;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity_ViewBinding;

public class ShopCommentOrderActivity_ViewBinding<T extends ShopCommentOrderActivity> extends ToolBarActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can detach the click listeners it set.
   */
  private View addViewRef;
  private View submitViewRef;

  @UiThread
  public ShopCommentOrderActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ct_iv_icon, "field 'ivIcon'", ImageView.class);
    View view;
    // ivAdd is both a field and a click source, so one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.ct_iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = Utils.castView(view, R.id.ct_iv_add, "field 'ivAdd'", ImageView.class);
    addViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.ct_iv_comment1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.ct_iv_comment2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.ct_iv_comment3, "field 'iv3'", ImageView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.ct_iv_comment4, "field 'iv4'", ImageView.class);
    target.v1 = Utils.findRequiredView(source, R.id.ct_v1, "field 'v1'");
    target.v4 = Utils.findRequiredView(source, R.id.ct_v4, "field 'v4'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.ct_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.ct_tv_status, "field 'tvStatus'", TextView.class);
    target.rvStart = Utils.findRequiredViewAsType(source, R.id.ct_start, "field 'rvStart'", RatingView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.ct_et_comment, "field 'et'", EditText.class);
    // The submit view gets a listener but is not stored on the target.
    view = Utils.findRequiredView(source, R.id.ct_submit_comment, "method 'onClick'");
    submitViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // target is held in a local before super.unbind and is used below to clear each bound field.
    T target = this.target;
    super.unbind();

    target.ivIcon = null;
    target.ivAdd = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.v1 = null;
    target.v4 = null;
    target.tvName = null;
    target.tvStatus = null;
    target.rvStart = null;
    target.et = null;

    // Clearing the listeners lets the views stop holding references to the activity.
    addViewRef.setOnClickListener(null);
    addViewRef = null;
    submitViewRef.setOnClickListener(null);
    submitViewRef = null;
  }
}
