/*
 * Binds the miner purchase screen's views into a MinerBuyActivity, on top of the toolbar views
 * bound by its parent binding, and sends taps on five views to the activity's onClick. Each
 * required view is looked up in source and cast to its field type. The five clickable views are
 * also kept in private fields and given a debouncing click listener. unbind() first lets the
 * parent binding clear its part, then nulls this screen's fields and detaches the five listeners.
 */
package com.solveto.lebuy.activity.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity_ViewBinding;

/**
 * The parent binding supplies the target field and the toolbar bindings; this class adds only the
 * views listed below.
 */
public class MinerBuyActivity_ViewBinding<T extends MinerBuyActivity> extends ToolBarActivity_ViewBinding<T> {
  /**
   * These private view fields exist only so unbind() can remove the click listeners set in the
   * constructor.
   */
  private View view2131231156;

  private View view2131231345;

  private View view2131231346;

  private View view2131232052;

  private View view2131231590;

  @UiThread
  public MinerBuyActivity_ViewBinding(final T target, View source) {
    // Runs the parent binding first, so the toolbar views are bound before this screen's; a
    // missing required view in either part aborts construction here.
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.f_address, "field 'fAddress' and method 'onClick'");
    target.fAddress = Utils.castView(view, R.id.f_address, "field 'fAddress'", FrameLayout.class);
    view2131231156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here calls the same onClick, which has to branch on the view's id.
        target.onClick(p0);
      }
    });
    // The fields bound without listeners need only nulling later. A missing id or a wrong view
    // type aborts the constructor with IllegalStateException naming the quoted field.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvAddress'", TextView.class);
    target.etReferee = Utils.findRequiredViewAsType(source, R.id.et_referee, "field 'etReferee'", EditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_receive_name, "field 'tvName'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_miner_icon, "field 'ivIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_buy_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = Utils.castView(view, R.id.iv_buy_add, "field 'ivAdd'", ImageView.class);
    view2131231345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_buy_sub, "field 'ivSub' and method 'onClick'");
    target.ivSub = Utils.castView(view, R.id.iv_buy_sub, "field 'ivSub'", ImageView.class);
    view2131231346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMinerCount = Utils.findRequiredViewAsType(source, R.id.tv_miner_count, "field 'tvMinerCount'", TextView.class);
    target.tvYunfei = Utils.findRequiredViewAsType(source, R.id.cofirmorder_tv_yunfei, "field 'tvYunfei'", TextView.class);
    target.tvMinerName = Utils.findRequiredViewAsType(source, R.id.tv_miner_name, "field 'tvMinerName'", TextView.class);
    target.tvBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'tvBuyCount'", TextView.class);
    target.tvPriceDiscount = Utils.findRequiredViewAsType(source, R.id.tv_buy_miner_price, "field 'tvPriceDiscount'", TextView.class);
    target.tvEnjoyMoney = Utils.findRequiredViewAsType(source, R.id.tv_enjoy_money, "field 'tvEnjoyMoney'", TextView.class);
    target.tvEnjoyDiamond = Utils.findRequiredViewAsType(source, R.id.tv_enjoy_diamond, "field 'tvEnjoyDiamond'", TextView.class);
    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bt_buyminer, "field 'tvBt' and method 'onClick'");
    target.tvBt = Utils.castView(view, R.id.tv_bt_buyminer, "field 'tvBt'", TextView.class);
    view2131232052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAddressName = Utils.findRequiredViewAsType(source, R.id.ll_address_name, "field 'llAddressName'", LinearLayout.class);
    target.llEnjoyM = Utils.findRequiredViewAsType(source, R.id.ll_enjoy_money, "field 'llEnjoyM'", LinearLayout.class);
    target.llEnjoyD = Utils.findRequiredViewAsType(source, R.id.ll_enjoy_diamond, "field 'llEnjoyD'", LinearLayout.class);
    target.llReferee = Utils.findRequiredViewAsType(source, R.id.ll_referee_bg, "field 'llReferee'", LinearLayout.class);
    target.tvGoodsSize = Utils.findRequiredViewAsType(source, R.id.mb_tv_good_size, "field 'tvGoodsSize'", TextView.class);
    target.et_Rn = Utils.findRequiredViewAsType(source, R.id.et_rn, "field 'et_Rn'", EditText.class);
    target.et_Id = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'et_Id'", EditText.class);
    target.llFan = Utils.findRequiredViewAsType(source, R.id.ll_fan, "field 'llFan'", LinearLayout.class);
    // This view is bound only for its click: the description names no field and nothing on the
    // target is assigned, so unbind() just detaches its listener.
    view = Utils.findRequiredView(source, R.id.mb_ll_goods_size, "method 'onClick'");
    view2131231590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the fields below are cleared through this local copy,
    // whatever the parent call does to the inherited field.
    T target = this.target;
    // Clears the toolbar bindings before this screen's own.
    super.unbind();

    target.fAddress = null;
    target.tvAddress = null;
    target.etReferee = null;
    target.tvName = null;
    target.ivIcon = null;
    target.ivAdd = null;
    target.ivSub = null;
    target.tvMinerCount = null;
    target.tvYunfei = null;
    target.tvMinerName = null;
    target.tvBuyCount = null;
    target.tvPriceDiscount = null;
    target.tvEnjoyMoney = null;
    target.tvEnjoyDiamond = null;
    target.tvRmb = null;
    target.tvMoney = null;
    target.tvBt = null;
    target.llAddressName = null;
    target.llEnjoyM = null;
    target.llEnjoyD = null;
    target.llReferee = null;
    target.tvGoodsSize = null;
    target.et_Rn = null;
    target.et_Id = null;
    target.llFan = null;

    // Detaching each listener breaks the link from the view back to target that the anonymous
    // listener holds.
    view2131231156.setOnClickListener(null);
    view2131231156 = null;
    view2131231345.setOnClickListener(null);
    view2131231345 = null;
    view2131231346.setOnClickListener(null);
    view2131231346 = null;
    view2131232052.setOnClickListener(null);
    view2131232052 = null;
    view2131231590.setOnClickListener(null);
    view2131231590 = null;
  }
}
