/*
 * Binds the goods detail screen's views into the fields of an EnjoyGoodsDetailActivity and sends
 * its clickable views' clicks to the activity. The constructor looks up each view in source by
 * resource id and stores it in the matching target field. For clickable views it also keeps the
 * view here and installs a listener that passes the clicked view to target.onViewClicked. unbind
 * undoes all of this: it nulls the target's fields, detaches every listener it installed and drops
 * target, so it can run only once after the constructor.
 */
package com.solveto.lebuy.activity.leshop;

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
import com.solveto.lebuy.widget.ListViewForScrollView;
import com.solveto.lebuy.widget.ListenScrollView;
import com.solveto.lebuy.widget.WebViewForScrollView;
import com.solveto.lebuy.widget.banner.XBanner;

/**
 * Generic over the activity type, so a subclass of EnjoyGoodsDetailActivity can be bound by the
 * same code; target is held until unbind clears it.
 */
public class EnjoyGoodsDetailActivity_ViewBinding<T extends EnjoyGoodsDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Clicked views are also kept in these private fields, apart from the target's fields, so unbind
   * can still reach them to remove their listeners after the target's fields are nulled; the two
   * share buttons exist only here because the activity has no field for them.
   */
  private View egdBtSubView;

  private View egdBtPlusView;

  private View egdBtBackView;

  private View egdBtBack1View;

  private View egdBtDetailView;

  private View egdBtComView;

  private View egdBtCollectView;

  private View ceoBtPayView;

  private View egdBtShareView;

  private View egdBtShare1View;

  @UiThread
  public EnjoyGoodsDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused as scratch for each clickable view: it holds the raw lookup so the same
    // instance can be cast into the target field, remembered here and given its listener.
    View view;
    // Each lookup throws if the id is missing from source or the view is not of the requested
    // class; the quoted description strings only name the field or method in that exception's
    // message.
    target.egdBanner = Utils.findRequiredViewAsType(source, R.id.egd_banner, "field 'egdBanner'", XBanner.class);
    target.egdTvName = Utils.findRequiredViewAsType(source, R.id.egd_tv_name, "field 'egdTvName'", TextView.class);
    target.egdTvPrice = Utils.findRequiredViewAsType(source, R.id.egd_tv_price, "field 'egdTvPrice'", TextView.class);
    target.egdTvOrgprice = Utils.findRequiredViewAsType(source, R.id.egd_tv_orgprice, "field 'egdTvOrgprice'", TextView.class);
    target.egdTvZeng = Utils.findRequiredViewAsType(source, R.id.egd_tv_zeng, "field 'egdTvZeng'", TextView.class);
    target.egdTvSales = Utils.findRequiredViewAsType(source, R.id.egd_tv_sales, "field 'egdTvSales'", TextView.class);
    view = Utils.findRequiredView(source, R.id.egd_bt_sub, "field 'egdBtSub' and method 'onViewClicked'");
    target.egdBtSub = Utils.castView(view, R.id.egd_bt_sub, "field 'egdBtSub'", ImageView.class);
    egdBtSubView = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling doClick; all ten
    // listeners forward to the same activity method, which has to tell them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.egdTvNum = Utils.findRequiredViewAsType(source, R.id.egd_tv_num, "field 'egdTvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.egd_bt_plus, "field 'egdBtPlus' and method 'onViewClicked'");
    target.egdBtPlus = Utils.castView(view, R.id.egd_bt_plus, "field 'egdBtPlus'", ImageView.class);
    egdBtPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.egdTvYunfei = Utils.findRequiredViewAsType(source, R.id.egd_tv_yunfei, "field 'egdTvYunfei'", TextView.class);
    target.egdWeb = Utils.findRequiredViewAsType(source, R.id.egd_web, "field 'egdWeb'", WebViewForScrollView.class);
    target.egdLv = Utils.findRequiredViewAsType(source, R.id.egd_lv, "field 'egdLv'", ListViewForScrollView.class);
    target.egdLlCom = Utils.findRequiredViewAsType(source, R.id.egd_ll_com, "field 'egdLlCom'", LinearLayout.class);
    target.egdLsv = Utils.findRequiredViewAsType(source, R.id.egd_lsv, "field 'egdLsv'", ListenScrollView.class);
    view = Utils.findRequiredView(source, R.id.egd_bt_back, "field 'egdBtBack' and method 'onViewClicked'");
    target.egdBtBack = Utils.castView(view, R.id.egd_bt_back, "field 'egdBtBack'", ImageView.class);
    egdBtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.egd_bt_back1, "field 'egdBtBack1' and method 'onViewClicked'");
    target.egdBtBack1 = Utils.castView(view, R.id.egd_bt_back1, "field 'egdBtBack1'", ImageView.class);
    egdBtBack1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.egd_bt_detail, "field 'egdBtDetail' and method 'onViewClicked'");
    target.egdBtDetail = Utils.castView(view, R.id.egd_bt_detail, "field 'egdBtDetail'", TextView.class);
    egdBtDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.egd_bt_com, "field 'egdBtCom' and method 'onViewClicked'");
    target.egdBtCom = Utils.castView(view, R.id.egd_bt_com, "field 'egdBtCom'", TextView.class);
    egdBtComView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.egdLlTitle = Utils.findRequiredViewAsType(source, R.id.egd_ll_title, "field 'egdLlTitle'", LinearLayout.class);
    target.egdIvCollect = Utils.findRequiredViewAsType(source, R.id.egd_iv_collect, "field 'egdIvCollect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.egd_bt_collect, "field 'egdBtCollect' and method 'onViewClicked'");
    target.egdBtCollect = Utils.castView(view, R.id.egd_bt_collect, "field 'egdBtCollect'", LinearLayout.class);
    egdBtCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ceo_bt_pay, "field 'ceoBtPay' and method 'onViewClicked'");
    target.ceoBtPay = Utils.castView(view, R.id.ceo_bt_pay, "field 'ceoBtPay'", TextView.class);
    ceoBtPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.egdTvInfo = Utils.findRequiredViewAsType(source, R.id.egd_tv_info, "field 'egdTvInfo'", TextView.class);
    // The share buttons are looked up only to attach a click listener; no target field is
    // assigned, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.egd_bt_share, "method 'onViewClicked'");
    egdBtShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.egd_bt_share1, "method 'onViewClicked'");
    egdBtShare1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so unbinding twice is reported as an
    // error instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields drops its references to the layout; any later use of
    // these fields throws a NullPointerException.
    target.egdBanner = null;
    target.egdTvName = null;
    target.egdTvPrice = null;
    target.egdTvOrgprice = null;
    target.egdTvZeng = null;
    target.egdTvSales = null;
    target.egdBtSub = null;
    target.egdTvNum = null;
    target.egdBtPlus = null;
    target.egdTvYunfei = null;
    target.egdWeb = null;
    target.egdLv = null;
    target.egdLlCom = null;
    target.egdLsv = null;
    target.egdBtBack = null;
    target.egdBtBack1 = null;
    target.egdBtDetail = null;
    target.egdBtCom = null;
    target.egdLlTitle = null;
    target.egdIvCollect = null;
    target.egdBtCollect = null;
    target.ceoBtPay = null;
    target.egdTvInfo = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // captures target; leaving them on the views would keep the activity reachable through its
    // views.
    egdBtSubView.setOnClickListener(null);
    egdBtSubView = null;
    egdBtPlusView.setOnClickListener(null);
    egdBtPlusView = null;
    egdBtBackView.setOnClickListener(null);
    egdBtBackView = null;
    egdBtBack1View.setOnClickListener(null);
    egdBtBack1View = null;
    egdBtDetailView.setOnClickListener(null);
    egdBtDetailView = null;
    egdBtComView.setOnClickListener(null);
    egdBtComView = null;
    egdBtCollectView.setOnClickListener(null);
    egdBtCollectView = null;
    ceoBtPayView.setOnClickListener(null);
    ceoBtPayView = null;
    egdBtShareView.setOnClickListener(null);
    egdBtShareView = null;
    egdBtShare1View.setOnClickListener(null);
    egdBtShare1View = null;

    // Clearing target last is what arms the guard at the top for a repeated call.
    this.target = null;
  }
}
