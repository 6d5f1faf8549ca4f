package com.solveto.lebuy.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity_ViewBinding;

/**
 * Binds RenewMakerOrMemberActivity's views and click handler. The superclass constructor runs
 * first for the toolbar views. Each of the four clickable views is looked up once, cast to its
 * field type, kept in a private field, and given a listener that forwards to target.onClick, which
 * then switches on the view id. The two name and ID labels are bound as fields only. unbind clears
 * these six fields and detaches the four listeners.
 */
public class RenewMakerOrMemberActivity_ViewBinding<T extends RenewMakerOrMemberActivity> extends ToolBarActivity_ViewBinding<T> {
  /**
   * The four clickable views are kept so unbind can remove their listeners.
   */
  private View view2131232148;

  private View view2131232151;

  private View view2131232190;

  private View view2131231576;

  @UiThread
  public RenewMakerOrMemberActivity_ViewBinding(final T target, View source) {
    // The toolbar bindings are set up before this class's views.
    super(target, source);

    View view;
    // One lookup serves both the field and the click handler, and castView throws with the field
    // name if the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_maker, "field 'tvMaker' and method 'onClick'");
    target.tvMaker = Utils.castView(view, R.id.tv_maker, "field 'tvMaker'", TextView.class);
    view2131232148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only labels, so they get no listener.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_realName, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_idNum, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_member, "field 'tvMember' and method 'onClick'");
    target.tvMember = Utils.castView(view, R.id.tv_member, "field 'tvMember'", TextView.class);
    view2131232151 = view;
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
    view = Utils.findRequiredView(source, R.id.maker_checkbox, "field 'ivBox' and method 'onClick'");
    target.ivBox = Utils.castView(view, R.id.maker_checkbox, "field 'ivBox'", ImageView.class);
    view2131231576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Target is copied to a local first, so clearing the fields below does not depend on
    // this.target after super.unbind().
    T target = this.target;
    super.unbind();

    target.tvMaker = null;
    target.tvName = null;
    target.tvNum = null;
    target.tvMember = null;
    target.tvProtocol = null;
    target.ivBox = null;

    // Detaching each listener stops the views from keeping a reference to the activity.
    view2131232148.setOnClickListener(null);
    view2131232148 = null;
    view2131232151.setOnClickListener(null);
    view2131232151 = null;
    view2131232190.setOnClickListener(null);
    view2131232190 = null;
    view2131231576.setOnClickListener(null);
    view2131231576 = null;
  }
}
