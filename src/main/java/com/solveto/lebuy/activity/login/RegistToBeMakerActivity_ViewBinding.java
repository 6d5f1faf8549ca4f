/*
 * Wires RegistToBeMakerActivity's views to its fields and click handling. The constructor looks up
 * three text inputs and three image or text views as typed fields on the target, and gives six
 * views a click listener that forwards to target.onClick. Each clickable view is also kept in a
 * field of this binding so unbind can later detach its listener. unbind clears the target's view
 * fields and those listeners, so it must come after the constructor.
 */
package com.solveto.lebuy.activity.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity_ViewBinding;

public class RegistToBeMakerActivity_ViewBinding<T extends RegistToBeMakerActivity> extends ToolBarActivity_ViewBinding<T> {
  /**
   * Each of these six fields holds one clickable view found in the constructor, kept only so
   * unbind can remove its listener and drop the reference.
   */
  private View view2131231282;

  private View view2131231576;

  private View view2131232190;

  private View view2131232148;

  private View view2131232151;

  private View view2131232049;

  @UiThread
  public RegistToBeMakerActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Utils.findRequiredViewAsType throws an exception naming the quoted field when the id is
    // missing from the layout or the view has the wrong type, so a layout change breaks binding
    // when the screen is created rather than later.
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_rn, "field 'etRealName'", EditText.class);
    target.etIDcardNum = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'etIDcardNum'", EditText.class);
    target.etRecommendNum = Utils.findRequiredViewAsType(source, R.id.et_recommend, "field 'etRecommendNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_icon, "field 'ivIDico' and method 'onClick'");
    target.ivIDico = Utils.castView(view, R.id.id_icon, "field 'ivIDico'", ImageView.class);
    view2131231282 = view;
    // Every listener here hands the clicked view to the same target.onClick, which must tell the
    // views apart by id; Butter Knife's debouncing base ignores clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.maker_checkbox, "field 'ivBox' and method 'onClick'");
    target.ivBox = Utils.castView(view, R.id.maker_checkbox, "field 'ivBox'", ImageView.class);
    view2131231576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onClick'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    view2131232190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These last three views get a click listener only; the target has no field for them.
    view = Utils.findRequiredView(source, R.id.tv_maker, "method 'onClick'");
    view2131232148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_member, "method 'onClick'");
    view2131232151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view2131232049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the fields below can still be
    // cleared afterward.
    T target = this.target;
    super.unbind();

    target.etRealName = null;
    target.etIDcardNum = null;
    target.etRecommendNum = null;
    target.ivIDico = null;
    target.ivBox = null;
    target.tvProtocol = null;

    view2131231282.setOnClickListener(null);
    view2131231282 = null;
    view2131231576.setOnClickListener(null);
    view2131231576 = null;
    view2131232190.setOnClickListener(null);
    view2131232190 = null;
    view2131232148.setOnClickListener(null);
    view2131232148 = null;
    view2131232151.setOnClickListener(null);
    view2131232151 = null;
    view2131232049.setOnClickListener(null);
    view2131232049 = null;
  }
}
