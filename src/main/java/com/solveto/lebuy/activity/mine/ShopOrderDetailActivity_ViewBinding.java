/*
 * Connects ShopOrderDetailActivity to its views: the constructor looks up each annotated id under
 * source, casts it to the field's type and stores it in the target. It also gives the back button,
 * logistics button and goods row debouncing click listeners that all call target.onViewClicked.
 * The three clicked views are kept in fields so unbind can remove their listeners. unbind reverses
 * the constructor by nulling every target field, detaching the listeners and dropping target; it
 * may run only once, as a second call throws.
 */
package com.solveto.lebuy.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;

public class ShopOrderDetailActivity_ViewBinding<T extends ShopOrderDetailActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null at the end of unbind, which is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this view; the same holds for the next
   * two fields.
   */
  private View viewSodBtBack;

  private View viewBtLog;

  private View viewLlGoodsDetails;

  @UiThread
  public ShopOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this id, and it goes into the
    // exception findRequiredView throws when the view is missing from source.
    view = Utils.findRequiredView(source, R.id.sod_bt_back, "field 'sodBtBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and fails with the field description if the
    // layout used another widget type.
    target.sodBtBack = Utils.castView(view, R.id.sod_bt_back, "field 'sodBtBack'", ImageView.class);
    viewSodBtBack = view;
    // The debouncing listener drops a click that arrives before the previous one has finished
    // being handled on the main thread, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // findRequiredViewAsType combines the lookup and the type check for fields that have no click
    // handler.
    target.sodTvStatus = Utils.findRequiredViewAsType(source, R.id.sod_tv_status, "field 'sodTvStatus'", TextView.class);
    // sodVAct is declared as a plain View, so no cast is needed.
    target.sodVAct = Utils.findRequiredView(source, R.id.sod_v_act, "field 'sodVAct'");
    target.sodIvGoods = Utils.findRequiredViewAsType(source, R.id.sod_iv_goods, "field 'sodIvGoods'", ImageView.class);
    target.sodTvGoodsname = Utils.findRequiredViewAsType(source, R.id.sod_tv_goodsname, "field 'sodTvGoodsname'", TextView.class);
    target.sodTvGoodsprice = Utils.findRequiredViewAsType(source, R.id.sod_tv_goodsprice, "field 'sodTvGoodsprice'", TextView.class);
    target.sodTvGoodsnum = Utils.findRequiredViewAsType(source, R.id.sod_tv_goodsnum, "field 'sodTvGoodsnum'", TextView.class);
    target.sodTvGoodschicun = Utils.findRequiredViewAsType(source, R.id.sod_tv_goodschicun, "field 'sodTvGoodschicun'", TextView.class);
    target.sodTvGoodsjine = Utils.findRequiredViewAsType(source, R.id.sod_tv_goodsjine, "field 'sodTvGoodsjine'", TextView.class);
    target.sodTvGoodsyunfei = Utils.findRequiredViewAsType(source, R.id.sod_tv_goodsyunfei, "field 'sodTvGoodsyunfei'", TextView.class);
    target.sodTvGoodstotal = Utils.findRequiredViewAsType(source, R.id.sod_tv_goodstotal, "field 'sodTvGoodstotal'", TextView.class);
    target.sodTvPaylxj = Utils.findRequiredViewAsType(source, R.id.sod_tv_paylxj, "field 'sodTvPaylxj'", TextView.class);
    target.sodTvPaylz = Utils.findRequiredViewAsType(source, R.id.sod_tv_paylz, "field 'sodTvPaylz'", TextView.class);
    target.sodLlPaylz = Utils.findRequiredViewAsType(source, R.id.sod_ll_paylz, "field 'sodLlPaylz'", LinearLayout.class);
    target.sodLlPaysize = Utils.findRequiredViewAsType(source, R.id.sodLlPaysize, "field 'sodLlPaysize'", LinearLayout.class);
    target.sodLlPaylxj = Utils.findRequiredViewAsType(source, R.id.sod_ll_paylxj, "field 'sodLlPaylxj'", LinearLayout.class);
    target.sodTvPaylgb = Utils.findRequiredViewAsType(source, R.id.sod_tv_paylgb, "field 'sodTvPaylgb'", TextView.class);
    target.sodLlPaylgb = Utils.findRequiredViewAsType(source, R.id.sod_ll_paylgb, "field 'sodLlPaylgb'", LinearLayout.class);
    target.sodTvPayother = Utils.findRequiredViewAsType(source, R.id.sod_tv_payother, "field 'sodTvPayother'", TextView.class);
    target.sodTvKdgs = Utils.findRequiredViewAsType(source, R.id.sod_tv_kdgs, "field 'sodTvKdgs'", TextView.class);
    target.sodTvKddh = Utils.findRequiredViewAsType(source, R.id.sod_tv_kddh, "field 'sodTvKddh'", TextView.class);
    target.sodTvDdbh = Utils.findRequiredViewAsType(source, R.id.sod_tv_ddbh, "field 'sodTvDdbh'", TextView.class);
    target.sodTvZffs = Utils.findRequiredViewAsType(source, R.id.sod_tv_zffs, "field 'sodTvZffs'", TextView.class);
    target.sodTvXdsj = Utils.findRequiredViewAsType(source, R.id.sod_tv_xdsj, "field 'sodTvXdsj'", TextView.class);
    target.sodTvFksj = Utils.findRequiredViewAsType(source, R.id.sod_tv_fksj, "field 'sodTvFksj'", TextView.class);
    target.sodTvFhsj = Utils.findRequiredViewAsType(source, R.id.sod_tv_fhsj, "field 'sodTvFhsj'", TextView.class);
    target.sodTvWcsj = Utils.findRequiredViewAsType(source, R.id.sod_tv_wcsj, "field 'sodTvWcsj'", TextView.class);
    target.sodTvShr = Utils.findRequiredViewAsType(source, R.id.sod_tv_shr, "field 'sodTvShr'", TextView.class);
    target.sodTvLxdh = Utils.findRequiredViewAsType(source, R.id.sod_tv_lxdh, "field 'sodTvLxdh'", TextView.class);
    target.sodTvShdz = Utils.findRequiredViewAsType(source, R.id.sod_tv_shdz, "field 'sodTvShdz'", TextView.class);
    target.sodLlAdd = Utils.findRequiredViewAsType(source, R.id.sod_ll_add, "field 'sodLlAdd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_log, "field 'btLog' and method 'onViewClicked'");
    target.btLog = Utils.castView(view, R.id.bt_log, "field 'btLog'", TextView.class);
    viewBtLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The goods row has no field in the activity, so only its view is kept here for the listener.
    view = Utils.findRequiredView(source, R.id.ll_goods_details, "method 'onViewClicked'");
    viewLlGoodsDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so this guard makes a second unbind fail instead of running on
    // cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field keeps the activity from holding references to views after unbinding.
    target.sodBtBack = null;
    target.sodTvStatus = null;
    target.sodVAct = null;
    target.sodIvGoods = null;
    target.sodTvGoodsname = null;
    target.sodTvGoodsprice = null;
    target.sodTvGoodsnum = null;
    target.sodTvGoodschicun = null;
    target.sodTvGoodsjine = null;
    target.sodTvGoodsyunfei = null;
    target.sodTvGoodstotal = null;
    target.sodTvPaylxj = null;
    target.sodTvPaylz = null;
    target.sodLlPaylz = null;
    target.sodLlPaysize = null;
    target.sodLlPaylxj = null;
    target.sodTvPaylgb = null;
    target.sodLlPaylgb = null;
    target.sodTvPayother = null;
    target.sodTvKdgs = null;
    target.sodTvKddh = null;
    target.sodTvDdbh = null;
    target.sodTvZffs = null;
    target.sodTvXdsj = null;
    target.sodTvFksj = null;
    target.sodTvFhsj = null;
    target.sodTvWcsj = null;
    target.sodTvShr = null;
    target.sodTvLxdh = null;
    target.sodTvShdz = null;
    target.sodLlAdd = null;
    target.btLog = null;

    // Listeners are removed before the view references are dropped, since the views cannot be
    // reached afterwards.
    viewSodBtBack.setOnClickListener(null);
    viewSodBtBack = null;
    viewBtLog.setOnClickListener(null);
    viewBtLog = null;
    viewLlGoodsDetails.setOnClickListener(null);
    viewLlGoodsDetails = null;

    this.target = null;
  }
}
