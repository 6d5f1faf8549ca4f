/*
 * Connects the store activity's annotated fields to views found by id in the given layout, and
 * routes clicks on the follow, share and more buttons to its onViewClicked. The constructor calls
 * the parent binding first, then looks up each view. unbind reverses this: it nulls every field
 * and removes the three click listeners, so the views no longer hold the activity through their
 * listeners.
 */
package com.solveto.lebuy.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity_ViewBinding;
import com.solveto.lebuy.widget.GridViewForScrollView;
import com.solveto.lebuy.widget.ListenScrollView;

public class MineStoreActivity_ViewBinding<T extends MineStoreActivity> extends ToolBarActivity_ViewBinding<T> {
  /**
   * The three View fields keep the clickable buttons in declaration order (follow, share, more) so
   * unbind can remove their listeners.
   */
  private View view2131231865;

  private View view2131231867;

  private View view2131231866;

  /**
   * Each lookup is required: a missing or mistyped view raises an exception whose message names
   * the field from the description string.
   */
  @UiThread
  public MineStoreActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.shopdetailIvBg = Utils.findRequiredViewAsType(source, R.id.shopdetail_iv_bg, "field 'shopdetailIvBg'", ImageView.class);
    target.shopdetailIvLogo = Utils.findRequiredViewAsType(source, R.id.shopdetail_iv_logo, "field 'shopdetailIvLogo'", ImageView.class);
    target.shopdetailTvName = Utils.findRequiredViewAsType(source, R.id.shopdetail_tv_name, "field 'shopdetailTvName'", TextView.class);
    target.shopdetailTvArea = Utils.findRequiredViewAsType(source, R.id.shopdetail_tv_area, "field 'shopdetailTvArea'", TextView.class);
    target.shopdetailIvHead = Utils.findRequiredViewAsType(source, R.id.shopdetail_iv_head, "field 'shopdetailIvHead'", ImageView.class);
    target.shopdetailTvManager = Utils.findRequiredViewAsType(source, R.id.shopdetail_tv_manager, "field 'shopdetailTvManager'", TextView.class);
    target.shopdetailIvCare = Utils.findRequiredViewAsType(source, R.id.shopdetail_iv_care, "field 'shopdetailIvCare'", ImageView.class);
    target.shopdetailTvCare = Utils.findRequiredViewAsType(source, R.id.shopdetail_tv_care, "field 'shopdetailTvCare'", TextView.class);
    // For a clickable button, one lookup serves both the field, through castView, and the
    // listener; the description names both the field and onViewClicked for the error message.
    view = Utils.findRequiredView(source, R.id.shopdetail_bt_care, "field 'shopdetailBtCare' and method 'onViewClicked'");
    target.shopdetailBtCare = Utils.castView(view, R.id.shopdetail_bt_care, "field 'shopdetailBtCare'", LinearLayout.class);
    view2131231865 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a double tap
    // runs onViewClicked once; all three buttons share that one handler, which tells them apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopdetailIvShare = Utils.findRequiredViewAsType(source, R.id.shopdetail_iv_share, "field 'shopdetailIvShare'", ImageView.class);
    target.shopdetailTvShare = Utils.findRequiredViewAsType(source, R.id.shopdetail_tv_share, "field 'shopdetailTvShare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shopdetail_bt_share, "field 'shopdetailBtShare' and method 'onViewClicked'");
    target.shopdetailBtShare = Utils.castView(view, R.id.shopdetail_bt_share, "field 'shopdetailBtShare'", LinearLayout.class);
    view2131231867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopdetailTvDetail = Utils.findRequiredViewAsType(source, R.id.shopdetail_tv_detail, "field 'shopdetailTvDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shopdetail_bt_more, "field 'shopdetailBtMore' and method 'onViewClicked'");
    target.shopdetailBtMore = Utils.castView(view, R.id.shopdetail_bt_more, "field 'shopdetailBtMore'", LinearLayout.class);
    view2131231866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopdetailGv = Utils.findRequiredViewAsType(source, R.id.shopdetail_gv, "field 'shopdetailGv'", GridViewForScrollView.class);
    target.goodsdetailLsv = Utils.findRequiredViewAsType(source, R.id.goodsdetail_lsv, "field 'goodsdetailLsv'", ListenScrollView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // target is kept in a local because the fields are cleared after super.unbind() has released
    // the parent's bindings.
    T target = this.target;
    super.unbind();

    target.shopdetailIvBg = null;
    target.shopdetailIvLogo = null;
    target.shopdetailTvName = null;
    target.shopdetailTvArea = null;
    target.shopdetailIvHead = null;
    target.shopdetailTvManager = null;
    target.shopdetailIvCare = null;
    target.shopdetailTvCare = null;
    target.shopdetailBtCare = null;
    target.shopdetailIvShare = null;
    target.shopdetailTvShare = null;
    target.shopdetailBtShare = null;
    target.shopdetailTvDetail = null;
    target.shopdetailBtMore = null;
    target.shopdetailGv = null;
    target.goodsdetailLsv = null;
    target.parent = null;

    // Listeners are removed through the stored views, since the field references on target are
    // already null at this point.
    view2131231865.setOnClickListener(null);
    view2131231865 = null;
    view2131231867.setOnClickListener(null);
    view2131231867 = null;
    view2131231866.setOnClickListener(null);
    view2131231866 = null;
  }
}
