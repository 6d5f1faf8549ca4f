/*
 * Connects WriteOffActivity's annotated view fields to the views in its layout, sends taps on the
 * confirm, minus and plus views to its onClick, and undoes all of this in unbind. The constructor
 * finds each required view by id and casts it to the field's type. It keeps the three clickable
 * views in its own fields so their listeners can be removed later. Clicks pass through
 * DebouncingOnClickListener, which ignores rapid repeat clicks.
 */
package com.solveto.lebuy.activity.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity_ViewBinding;

public class WriteOffActivity_ViewBinding<T extends WriteOffActivity> extends ToolBarActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can detach the click listener; the same applies to the two fields below.
   */
  private View tvBtView;
  private View ivSubView;
  private View ivAddView;

  @UiThread
  public WriteOffActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // A missing view causes a throw, and the description string names the field in the error.
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_one_need_diamond, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_one_need_enjoy_point, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5_write_off_num, "field 'tv5'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total_rmb, "field 'tvTotal'", TextView.class);
    View view;
    // Uses findRequiredView plus castView instead of the one-step lookup, because the untyped view
    // is also needed to attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_bt, "field 'tvBt' and method 'onClick'");
    target.tvBt = Utils.castView(view, R.id.tv_bt, "field 'tvBt'", TextView.class);
    tvBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvD_H = Utils.findRequiredViewAsType(source, R.id.tv_diamond_html, "field 'tvD_H'", TextView.class);
    target.tvP_H = Utils.findRequiredViewAsType(source, R.id.tv_gold_html, "field 'tvP_H'", TextView.class);
    target.tvRMB_H = Utils.findRequiredViewAsType(source, R.id.tv_money_html, "field 'tvRMB_H'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sub, "field 'ivSub' and method 'onClick'");
    target.ivSub = Utils.castView(view, R.id.iv_sub, "field 'ivSub'", ImageView.class);
    ivSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivCheck1 = Utils.findRequiredViewAsType(source, R.id.wf_check_right1, "field 'ivCheck1'", ImageView.class);
    target.ivCheck2 = Utils.findRequiredViewAsType(source, R.id.wf_check_right2, "field 'ivCheck2'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind runs, so the field clears below still
    // reach the activity.
    T target = this.target;
    super.unbind();

    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tvTotal = null;
    target.tvBt = null;
    target.tvD_H = null;
    target.tvP_H = null;
    target.tvRMB_H = null;
    target.ivSub = null;
    target.ivAdd = null;
    target.ivCheck1 = null;
    target.ivCheck2 = null;

    // After this, taps on these views no longer reach the activity's onClick.
    tvBtView.setOnClickListener(null);
    tvBtView = null;
    ivSubView.setOnClickListener(null);
    ivSubView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
