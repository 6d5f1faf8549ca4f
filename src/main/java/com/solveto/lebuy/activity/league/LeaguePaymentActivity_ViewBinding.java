/*
 * Binds LeaguePaymentActivity's views. The constructor assigns each field-bound view from source.
 * Most are cast to a widget type, but five (vCheck1–3, vBalance, vDiamond) are kept as plain View.
 * Eight views get a debouncing listener that forwards to the single target.onClick. Only
 * ll_shop_details is both a field and a click source. The pay button, the three check rows, the
 * buy button and the two balance rows are bound for their clicks alone, so the activity has no
 * field for them and the only reference lives here. unbind reverses both steps: it nulls the
 * activity's fields, then detaches and drops each stored listener view.
 */
package com.solveto.lebuy.activity.league;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity_ViewBinding;

public class LeaguePaymentActivity_ViewBinding<T extends LeaguePaymentActivity> extends ToolBarActivity_ViewBinding<T> {
  /**
   * Each of the eight views that received a click listener, kept so unbind can remove it.
   */
  private View llShopDetailsView;
  private View tvPayNowView;
  private View rlBtCheck1View;
  private View rlBtCheck2View;
  private View rlBtCheck3View;
  private View btBuyDiamonView;
  private View lBalance1View;
  private View lBalance2View;

  @UiThread
  public LeaguePaymentActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Every lookup is required, so a layout lacking any of these ids makes the constructor throw,
    // naming the field or method given in the quoted description.
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_order_num, "field 'etNum'", EditText.class);
    target.tvReversePoint = Utils.findRequiredViewAsType(source, R.id.tv_reverse_point, "field 'tvReversePoint'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    // ll_shop_details is both a field and a click source, so it is found once and then cast
    // separately from the listener setup.
    view = Utils.findRequiredView(source, R.id.ll_shop_details, "field 'llShopDetails' and method 'onClick'");
    target.llShopDetails = Utils.castView(view, R.id.ll_shop_details, "field 'llShopDetails'", LinearLayout.class);
    llShopDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvEnjoyAmonut = Utils.findRequiredViewAsType(source, R.id.tv_enjoy_money_count, "field 'tvEnjoyAmonut'", TextView.class);
    target.tvEnjoySubCount = Utils.findRequiredViewAsType(source, R.id.tv_enjoy_sub_money, "field 'tvEnjoySubCount'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_league_total, "field 'tvTotal'", TextView.class);
    target.tvTotal2 = Utils.findRequiredViewAsType(source, R.id.tv_league_total2, "field 'tvTotal2'", TextView.class);
    // These ids are bound with findRequiredView and no cast, so any widget type in the layout is
    // accepted.
    target.vCheck1 = Utils.findRequiredView(source, R.id.v_check_ico1, "field 'vCheck1'");
    target.vCheck2 = Utils.findRequiredView(source, R.id.v_check_ico2, "field 'vCheck2'");
    target.vCheck3 = Utils.findRequiredView(source, R.id.v_check_ico3, "field 'vCheck3'");
    target.rela = Utils.findRequiredViewAsType(source, R.id.rela_league_enjoy_money, "field 'rela'", RelativeLayout.class);
    target.rela_diamond = Utils.findRequiredViewAsType(source, R.id.r_diamond, "field 'rela_diamond'", RelativeLayout.class);
    target.liear_balance = Utils.findRequiredViewAsType(source, R.id.l_balance, "field 'liear_balance'", LinearLayout.class);
    target.vBalance = Utils.findRequiredView(source, R.id.v_change_balance, "field 'vBalance'");
    target.vDiamond = Utils.findRequiredView(source, R.id.v_change_diamond, "field 'vDiamond'");
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_change_balance, "field 'tvBalance'", TextView.class);
    target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_change_diamond, "field 'tvDiamond'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvDiamondAccount = Utils.findRequiredViewAsType(source, R.id.tv_diamon, "field 'tvDiamondAccount'", TextView.class);
    target.tvDisDiamondAccount = Utils.findRequiredViewAsType(source, R.id.tv_discount_diamon, "field 'tvDisDiamondAccount'", TextView.class);
    // From here on the views are bound only for clicks: no target field is set, and the
    // description reads just "method 'onClick'".
    view = Utils.findRequiredView(source, R.id.tv_pay_now, "method 'onClick'");
    tvPayNowView = view;
    // All eight listeners call the same onClick, which receives the clicked view so the sources
    // can be told apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bt_check1, "method 'onClick'");
    rlBtCheck1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bt_check2, "method 'onClick'");
    rlBtCheck2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bt_check3, "method 'onClick'");
    rlBtCheck3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_buy_diamon, "method 'onClick'");
    btBuyDiamonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_balance1, "method 'onClick'");
    lBalance1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_balance2, "method 'onClick'");
    lBalance2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind() so the lines below can still reach the
    // activity.
    T target = this.target;
    super.unbind();

    // Clears every field-bound view, including the plain View ones, so the activity holds no view
    // after unbinding.
    target.etNum = null;
    target.tvReversePoint = null;
    target.tvShopName = null;
    target.llShopDetails = null;
    target.tvEnjoyAmonut = null;
    target.tvEnjoySubCount = null;
    target.tvTotal = null;
    target.tvTotal2 = null;
    target.vCheck1 = null;
    target.vCheck2 = null;
    target.vCheck3 = null;
    target.rela = null;
    target.rela_diamond = null;
    target.liear_balance = null;
    target.vBalance = null;
    target.vDiamond = null;
    target.tvBalance = null;
    target.tvDiamond = null;
    target.tvUnit = null;
    target.tvDiamondAccount = null;
    target.tvDisDiamondAccount = null;

    // Listener removal covers exactly the eight stored views; the field-only views never got a
    // listener and need no step here.
    llShopDetailsView.setOnClickListener(null);
    llShopDetailsView = null;
    tvPayNowView.setOnClickListener(null);
    tvPayNowView = null;
    rlBtCheck1View.setOnClickListener(null);
    rlBtCheck1View = null;
    rlBtCheck2View.setOnClickListener(null);
    rlBtCheck2View = null;
    rlBtCheck3View.setOnClickListener(null);
    rlBtCheck3View = null;
    btBuyDiamonView.setOnClickListener(null);
    btBuyDiamonView = null;
    lBalance1View.setOnClickListener(null);
    lBalance1View = null;
    lBalance2View.setOnClickListener(null);
    lBalance2View = null;
  }
}
