/*
 * Looks up the rating widget, a text view, the submit button, four image views, a layout and the
 * edit field in the given root view and stores them in the activity's fields. It also attaches a
 * click handler to the submit view that forwards to the activity's onClick. unbind later clears
 * those fields and removes that handler, so it has to follow the constructor and run only once.
 */
package com.solveto.lebuy.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ornolfr.ratingview.RatingView;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity_ViewBinding;

public class MineStoreCommentNowActivity_ViewBinding<T extends MineStoreCommentNowActivity> extends ToolBarActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can detach the submit listener; the activity's own submitButton field is
   * cleared separately.
   */
  private View submitView;

  @UiThread
  public MineStoreCommentNowActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.start = Utils.findRequiredViewAsType(source, R.id.comment_start, "field 'start'", RatingView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_comment1, "field 'tv1'", TextView.class);
    // Looked up as a plain View first because the same reference serves both the field cast and
    // the listener; the description string names both uses when the id is missing.
    View view = Utils.findRequiredView(source, R.id.submit_comment, "field 'submitButton' and method 'onClick'");
    target.submitButton = Utils.castView(view, R.id.submit_comment, "field 'submitButton'", TextView.class);
    submitView = view;
    // The debouncing listener filters out rapid repeated taps before forwarding to onClick, so a
    // double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_comment1, "field 'linearLayout'", LinearLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_comment1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_comment2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_comment3, "field 'iv3'", ImageView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv_comment4, "field 'iv4'", ImageView.class);
    target.et1 = Utils.findRequiredViewAsType(source, R.id.et_comment1, "field 'et1'", EditText.class);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind() runs, so the fields below are cleared through that
    // copy after the parent has released its own bindings.
    MineStoreCommentNowActivity target = this.target;
    super.unbind();

    target.start = null;
    target.tv1 = null;
    target.submitButton = null;
    target.linearLayout = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.et1 = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
