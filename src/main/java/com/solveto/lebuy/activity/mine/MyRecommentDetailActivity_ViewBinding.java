/*
 * Connects MyRecommentDetailActivity's annotated fields and click handler to the inflated layout.
 * The constructor looks up each view by id inside source and assigns it to the matching field on
 * target. It gives the back button a listener that forwards clicks to target.onClick. unbind
 * reverses this by clearing the fields, removing the listener and dropping target, and a second
 * call throws.
 */
package com.solveto.lebuy.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;

public class MyRecommentDetailActivity_ViewBinding<T extends MyRecommentDetailActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. A null value here marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Holds the back button so that unbind can detach its listener.
   */
  private View view2131230790;

  @UiThread
  public MyRecommentDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is absent from the layout or the view has the wrong type, this throws an exception
    // that names the field.
    target.iv = Utils.findRequiredViewAsType(source, R.id.round_iv, "field 'iv'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.fans_tv, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.makers_tv, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.miners_tv, "field 'tv3'", TextView.class);
    target.myrecommendFansnum = Utils.findRequiredViewAsType(source, R.id.myrecommendd_fansnum, "field 'myrecommendFansnum'", TextView.class);
    target.myrecommendFansnum2 = Utils.findRequiredViewAsType(source, R.id.myrecommendd_fansnum2, "field 'myrecommendFansnum2'", TextView.class);
    target.myrecommendFansnum3 = Utils.findRequiredViewAsType(source, R.id.myrecommendd_fansnum3, "field 'myrecommendFansnum3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_ivv, "method 'onClick'");
    view2131230790 = view;
    // Filters rapid repeat clicks before forwarding to the activity's onClick.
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
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.myrecommendFansnum = null;
    target.myrecommendFansnum2 = null;
    target.myrecommendFansnum3 = null;

    // Removes the listener so the view no longer holds a reference to the activity.
    view2131230790.setOnClickListener(null);
    view2131230790 = null;

    this.target = null;
  }
}
