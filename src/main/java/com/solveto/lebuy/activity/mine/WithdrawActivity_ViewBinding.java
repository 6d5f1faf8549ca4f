/*
 * Connects WithdrawActivity's view fields to the views in its inflated layout, and sends clicks on
 * four of those views to the activity's single onViewClicked handler. The constructor looks up
 * each required view by resource id, casts it to the field's type and assigns it into the target.
 * Each of the four clickable views also gets a debouncing listener and is kept in a private field.
 * unbind reverses all of this: it nulls every bound field on the target, detaches the four
 * listeners and drops the target, so a binding can be cleared only once.
 */
package com.solveto.lebuy.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;

public class WithdrawActivity_ViewBinding<T extends WithdrawActivity> implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind, and unbind uses a
   * null value here to detect a second call.
   */
  protected T target;

  /**
   * This field and the next three keep the four clickable views (back, choose bank card, ok,
   * history) apart from the target. unbind can then still reach them after it has nulled the
   * target's fields.
   */
  private View view2131232298;

  private View view2131232299;

  private View view2131232301;

  private View view2131232300;

  /**
   * Runs on the main thread, after the layout is inflated into source. A missing id or a view of
   * the wrong class makes Utils throw IllegalStateException naming the field from the description
   * string, so the failure happens at bind time rather than later as a null field.
   */
  @UiThread
  public WithdrawActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is found as a plain View first because the same instance feeds the cast field, the
    // kept reference and the listener.
    view = Utils.findRequiredView(source, R.id.withdraw_bt_back, "field 'withdrawBtBack' and method 'onViewClicked'");
    target.withdrawBtBack = Utils.castView(view, R.id.withdraw_bt_back, "field 'withdrawBtBack'", ImageView.class);
    view2131232298 = view;
    // The debouncing listener drops rapid repeat clicks. Every bound click, whichever view it
    // comes from, reaches the same onViewClicked, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.withdrawTvUser = Utils.findRequiredViewAsType(source, R.id.withdraw_tv_user, "field 'withdrawTvUser'", TextView.class);
    target.withdrawTvYue = Utils.findRequiredViewAsType(source, R.id.withdraw_tv_yue, "field 'withdrawTvYue'", TextView.class);
    target.withdrawEdPrice = Utils.findRequiredViewAsType(source, R.id.withdraw_ed_price, "field 'withdrawEdPrice'", EditText.class);
    // The type check here is TextView, so any TextView subclass in the layout passes it, EditText
    // included.
    target.withdrawEdInfo = Utils.findRequiredViewAsType(source, R.id.withdraw_ed_info, "field 'withdrawEdInfo'", TextView.class);
    target.withdrawTvMoren = Utils.findRequiredViewAsType(source, R.id.withdraw_tv_moren, "field 'withdrawTvMoren'", TextView.class);
    target.withdrawTvName = Utils.findRequiredViewAsType(source, R.id.withdraw_tv_name, "field 'withdrawTvName'", TextView.class);
    target.withdrawTvTel = Utils.findRequiredViewAsType(source, R.id.withdraw_tv_tel, "field 'withdrawTvTel'", TextView.class);
    target.withdrawTvAdd = Utils.findRequiredViewAsType(source, R.id.withdraw_tv_add, "field 'withdrawTvAdd'", TextView.class);
    target.withdrawIvLogo = Utils.findRequiredViewAsType(source, R.id.withdraw_iv_logo, "field 'withdrawIvLogo'", ImageView.class);
    target.withdrawTvNum = Utils.findRequiredViewAsType(source, R.id.withdraw_tv_num, "field 'withdrawTvNum'", TextView.class);
    target.withdrawLlCard = Utils.findRequiredViewAsType(source, R.id.withdraw_ll_card, "field 'withdrawLlCard'", LinearLayout.class);
    // The choose-bank-card control is a LinearLayout used as a clickable row.
    view = Utils.findRequiredView(source, R.id.withdraw_bt_choosebankcard, "field 'withdrawBtChoosebankcard' and method 'onViewClicked'");
    target.withdrawBtChoosebankcard = Utils.castView(view, R.id.withdraw_bt_choosebankcard, "field 'withdrawBtChoosebankcard'", LinearLayout.class);
    view2131232299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_bt_ok, "field 'withdrawBtOk' and method 'onViewClicked'");
    target.withdrawBtOk = Utils.castView(view, R.id.withdraw_bt_ok, "field 'withdrawBtOk'", TextView.class);
    view2131232301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_bt_his, "field 'withdrawBtHis' and method 'onViewClicked'");
    target.withdrawBtHis = Utils.castView(view, R.id.withdraw_bt_his, "field 'withdrawBtHis'", TextView.class);
    view2131232300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.withdrawTvChoosebankcard = Utils.findRequiredViewAsType(source, R.id.withdraw_tv_choosebankcard, "field 'withdrawTvChoosebankcard'", TextView.class);
  }

  /**
   * Can be called only once per binding: a second call throws because target is already null.
   * Because of CallSuper, a subclass that overrides it must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releases the activity's references to the views so nothing bound survives unbinding.
    target.withdrawBtBack = null;
    target.withdrawTvUser = null;
    target.withdrawTvYue = null;
    target.withdrawEdPrice = null;
    target.withdrawEdInfo = null;
    target.withdrawTvMoren = null;
    target.withdrawTvName = null;
    target.withdrawTvTel = null;
    target.withdrawTvAdd = null;
    target.withdrawIvLogo = null;
    target.withdrawTvNum = null;
    target.withdrawLlCard = null;
    target.withdrawBtChoosebankcard = null;
    target.withdrawBtOk = null;
    target.withdrawBtHis = null;
    target.withdrawTvChoosebankcard = null;

    // Listeners are removed through the kept references because the target's fields were nulled
    // above. Each anonymous listener captures target, so a listener left attached would keep the
    // activity reachable from its view.
    view2131232298.setOnClickListener(null);
    view2131232298 = null;
    view2131232299.setOnClickListener(null);
    view2131232299 = null;
    view2131232301.setOnClickListener(null);
    view2131232301 = null;
    view2131232300.setOnClickListener(null);
    view2131232300 = null;

    // Setting this last arms the already-cleared guard at the top of unbind.
    this.target = null;
  }
}
