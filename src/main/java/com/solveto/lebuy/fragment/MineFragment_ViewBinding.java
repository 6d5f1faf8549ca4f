/*
 * Connects a MineFragment to the views of its layout and routes every tap on them back into the
 * fragment. The constructor looks up each view by resource id in the given root view, casts it to
 * the widget type the fragment's field expects, and stores it in that field. Clickable views also
 * get a listener that forwards the tapped view to the fragment's onViewClicked, and the binding
 * keeps its own reference to each of them. The call order is construct once on the UI thread, then
 * unbind exactly once; unbind clears the fragment's fields and listeners, and a second call throws
 * IllegalStateException.
 */
package com.solveto.lebuy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.loopeer.shadow.ShadowView;
import com.solveto.lebuy.R;

/**
 * The type parameter accepts MineFragment or any subclass, so the same binding can fill in a
 * subclass's inherited fields. Implementing Unbinder gives the fragment one handle for releasing
 * everything the constructor attached.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Holds the fragment from construction until unbind. Unbind sets it back to null, and that null
   * is the only record that the bindings were already cleared.
   */
  protected T target;

  /**
   * The binding keeps its own reference to each clickable view, separate from the fragment's
   * fields, because unbind nulls the fragment fields before it removes listeners. The last five
   * clickable views also have no fragment field, so these references are the only way unbind can
   * reach them.
   */
  private View tvOpenShopView;

  private View mineBtUplevelView;

  private View mineBtDiamondView;

  private View mineBtLxjView;

  private View mineBtLgbView;

  private View mineBtLoallView;

  private View mineBtLo1View;

  private View mineBtLo2View;

  private View mineBtLo3View;

  private View mineBtLo4View;

  private View mineBtMsoallView;

  private View mineBtSo1View;

  private View mineBtSo2View;

  private View mineBtSo3View;

  private View mineBtSo4View;

  private View mineBtCm1View;

  private View mineBtCm2View;

  private View mineBtCm3View;

  private View mineBtCm4View;

  private View mineBtPm1View;

  private View mineBtPm2View;

  private View mineBtPm3View;

  private View mineBtPm4View;

  private View mineBtPm5View;

  private View mineBtPm6View;

  private View mineBtPm7View;

  private View mineBtPm8View;

  private View mineBtKefuView;

  private View mineBtMsgView;

  private View mineBtUplevel2View;

  private View mineIvHeadView;

  /**
   * This field and the four below hold views that are bound for clicks only, with no matching
   * field on the fragment. The fragment can tell them apart only by the id of the view passed to
   * onViewClicked.
   */
  private View mineBtShuaxinView;

  private View mineStoreView;

  private View mineStoreOrderView;

  private View mineStoreIncomeView;

  private View mineStoreOrderCommentView;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every clickable view. It keeps the uncast View long enough to store
    // it in the private field and attach its listener.
    View view;
    // Views the fragment only reads get lookup and cast in one call, with no listener and no
    // private copy, so unbind has only their fragment fields to clear.
    target.mineIvTag = Utils.findRequiredViewAsType(source, R.id.mine_iv_tag, "field 'mineIvTag'", ImageView.class);
    target.mineTvName = Utils.findRequiredViewAsType(source, R.id.mine_tv_name, "field 'mineTvName'", TextView.class);
    // Clickable views with a fragment field take two steps: find the raw View, then cast it for
    // the field. Both the listener and the private reference need the raw View. The description
    // names both the field and the method, so a failure message shows which binding broke.
    view = Utils.findRequiredView(source, R.id.tv_open_shop, "field 'tvOpenShop' and method 'onViewClicked'");
    target.tvOpenShop = Utils.castView(view, R.id.tv_open_shop, "field 'tvOpenShop'", TextView.class);
    tvOpenShopView = view;
    // Every listener in this constructor forwards the tapped view unchanged to the same
    // onViewClicked, so that method must branch on v.getId(). For example, a tap on mine_bt_pm3
    // reaches doClick with v being mineBtPm3View, and onViewClicked sees R.id.mine_bt_pm3. The
    // debouncing base class drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_bt_uplevel, "field 'mineBtUplevel' and method 'onViewClicked'");
    target.mineBtUplevel = Utils.castView(view, R.id.mine_bt_uplevel, "field 'mineBtUplevel'", TextView.class);
    mineBtUplevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cast class passed here decides what the fragment field must accept. Swapping the widget
    // in the layout without changing the class here makes binding throw.
    target.mineIvTel = Utils.findRequiredViewAsType(source, R.id.mine_iv_tel, "field 'mineIvTel'", TextView.class);
    target.mineTvLevel = Utils.findRequiredViewAsType(source, R.id.mine_tv_level, "field 'mineTvLevel'", TextView.class);
    // No cast class is given, so any View subclass in the layout is accepted, and the fragment
    // field is typed as a plain View or a supertype of the actual widget.
    target.minePd = Utils.findRequiredView(source, R.id.mine_pd, "field 'minePd'");
    target.mineTvDate = Utils.findRequiredViewAsType(source, R.id.mine_tv_date, "field 'mineTvDate'", TextView.class);
    target.mineTvDiamond = Utils.findRequiredViewAsType(source, R.id.mine_tv_diamond, "field 'mineTvDiamond'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_bt_diamond, "field 'mineBtDiamond' and method 'onViewClicked'");
    target.mineBtDiamond = Utils.castView(view, R.id.mine_bt_diamond, "field 'mineBtDiamond'", TextView.class);
    mineBtDiamondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineTvLxj = Utils.findRequiredViewAsType(source, R.id.mine_tv_lxj, "field 'mineTvLxj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_bt_lxj, "field 'mineBtLxj' and method 'onViewClicked'");
    target.mineBtLxj = Utils.castView(view, R.id.mine_bt_lxj, "field 'mineBtLxj'", TextView.class);
    mineBtLxjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineTvLgb = Utils.findRequiredViewAsType(source, R.id.mine_tv_lgb, "field 'mineTvLgb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_bt_lgb, "field 'mineBtLgb' and method 'onViewClicked'");
    target.mineBtLgb = Utils.castView(view, R.id.mine_bt_lgb, "field 'mineBtLgb'", TextView.class);
    mineBtLgbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This clickable view and the ones at lo1 to lo4, msoall, so1 to so4, cm1 to cm4 and pm1 to
    // pm8 are cast to LinearLayout. The whole row takes the tap, not a single text view inside it.
    view = Utils.findRequiredView(source, R.id.mine_bt_loall, "field 'mineBtLoall' and method 'onViewClicked'");
    target.mineBtLoall = Utils.castView(view, R.id.mine_bt_loall, "field 'mineBtLoall'", LinearLayout.class);
    mineBtLoallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineTvLonum1 = Utils.findRequiredViewAsType(source, R.id.mine_tv_lonum1, "field 'mineTvLonum1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_bt_lo1, "field 'mineBtLo1' and method 'onViewClicked'");
    target.mineBtLo1 = Utils.castView(view, R.id.mine_bt_lo1, "field 'mineBtLo1'", LinearLayout.class);
    mineBtLo1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two views are bound between lo1 and lo2 without listeners. The order of lookups only
    // decides which missing id is reported first when the layout is incomplete.
    target.llPartnerMiner = Utils.findRequiredViewAsType(source, R.id.ll_partner_miner, "field 'llPartnerMiner'", LinearLayout.class);
    target.tvPartnerMiner = Utils.findRequiredViewAsType(source, R.id.tv_partner_miner, "field 'tvPartnerMiner'", TextView.class);
    target.mineTvLonum2 = Utils.findRequiredViewAsType(source, R.id.mine_tv_lonum2, "field 'mineTvLonum2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_bt_lo2, "field 'mineBtLo2' and method 'onViewClicked'");
    target.mineBtLo2 = Utils.castView(view, R.id.mine_bt_lo2, "field 'mineBtLo2'", LinearLayout.class);
    mineBtLo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineTvLonum3 = Utils.findRequiredViewAsType(source, R.id.mine_tv_lonum3, "field 'mineTvLonum3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_bt_lo3, "field 'mineBtLo3' and method 'onViewClicked'");
    target.mineBtLo3 = Utils.castView(view, R.id.mine_bt_lo3, "field 'mineBtLo3'", LinearLayout.class);
    mineBtLo3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineTvLonum4 = Utils.findRequiredViewAsType(source, R.id.mine_tv_lonum4, "field 'mineTvLonum4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_bt_lo4, "field 'mineBtLo4' and method 'onViewClicked'");
    target.mineBtLo4 = Utils.castView(view, R.id.mine_bt_lo4, "field 'mineBtLo4'", LinearLayout.class);
    mineBtLo4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_bt_msoall, "field 'mineBtMsoall' and method 'onViewClicked'");
    target.mineBtMsoall = Utils.castView(view, R.id.mine_bt_msoall, "field 'mineBtMsoall'", LinearLayout.class);
    mineBtMsoallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineTvSonum1 = Utils.findRequiredViewAsType(source, R.id.mine_tv_sonum1, "field 'mineTvSonum1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_bt_so1, "field 'mineBtSo1' and method 'onViewClicked'");
    target.mineBtSo1 = Utils.castView(view, R.id.mine_bt_so1, "field 'mineBtSo1'", LinearLayout.class);
    mineBtSo1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineTvSonum2 = Utils.findRequiredViewAsType(source, R.id.mine_tv_sonum2, "field 'mineTvSonum2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_bt_so2, "field 'mineBtSo2' and method 'onViewClicked'");
    target.mineBtSo2 = Utils.castView(view, R.id.mine_bt_so2, "field 'mineBtSo2'", LinearLayout.class);
    mineBtSo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineTvSonum3 = Utils.findRequiredViewAsType(source, R.id.mine_tv_sonum3, "field 'mineTvSonum3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_bt_so3, "field 'mineBtSo3' and method 'onViewClicked'");
    target.mineBtSo3 = Utils.castView(view, R.id.mine_bt_so3, "field 'mineBtSo3'", LinearLayout.class);
    mineBtSo3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineTvSonum4 = Utils.findRequiredViewAsType(source, R.id.mine_tv_sonum4, "field 'mineTvSonum4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_bt_so4, "field 'mineBtSo4' and method 'onViewClicked'");
    target.mineBtSo4 = Utils.castView(view, R.id.mine_bt_so4, "field 'mineBtSo4'", LinearLayout.class);
    mineBtSo4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_bt_cm1, "field 'mineBtCm1' and method 'onViewClicked'");
    target.mineBtCm1 = Utils.castView(view, R.id.mine_bt_cm1, "field 'mineBtCm1'", LinearLayout.class);
    mineBtCm1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_bt_cm2, "field 'mineBtCm2' and method 'onViewClicked'");
    target.mineBtCm2 = Utils.castView(view, R.id.mine_bt_cm2, "field 'mineBtCm2'", LinearLayout.class);
    mineBtCm2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_bt_cm3, "field 'mineBtCm3' and method 'onViewClicked'");
    target.mineBtCm3 = Utils.castView(view, R.id.mine_bt_cm3, "field 'mineBtCm3'", LinearLayout.class);
    mineBtCm3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_bt_cm4, "field 'mineBtCm4' and method 'onViewClicked'");
    target.mineBtCm4 = Utils.castView(view, R.id.mine_bt_cm4, "field 'mineBtCm4'", LinearLayout.class);
    mineBtCm4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cast targets ShadowView from the com.loopeer.shadow library. The layout element with
    // this id must be that class or a subclass, or binding fails here.
    target.mineStoreLayout = Utils.findRequiredViewAsType(source, R.id.mine_store_layout, "field 'mineStoreLayout'", LinearLayout.class);
    target.mineSvCm = Utils.findRequiredViewAsType(source, R.id.mine_sv_cm, "field 'mineSvCm'", ShadowView.class);
    view = Utils.findRequiredView(source, R.id.mine_bt_pm1, "field 'mineBtPm1' and method 'onViewClicked'");
    target.mineBtPm1 = Utils.castView(view, R.id.mine_bt_pm1, "field 'mineBtPm1'", LinearLayout.class);
    mineBtPm1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_bt_pm2, "field 'mineBtPm2' and method 'onViewClicked'");
    target.mineBtPm2 = Utils.castView(view, R.id.mine_bt_pm2, "field 'mineBtPm2'", LinearLayout.class);
    mineBtPm2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_bt_pm3, "field 'mineBtPm3' and method 'onViewClicked'");
    target.mineBtPm3 = Utils.castView(view, R.id.mine_bt_pm3, "field 'mineBtPm3'", LinearLayout.class);
    mineBtPm3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_bt_pm4, "field 'mineBtPm4' and method 'onViewClicked'");
    target.mineBtPm4 = Utils.castView(view, R.id.mine_bt_pm4, "field 'mineBtPm4'", LinearLayout.class);
    mineBtPm4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_bt_pm5, "field 'mineBtPm5' and method 'onViewClicked'");
    target.mineBtPm5 = Utils.castView(view, R.id.mine_bt_pm5, "field 'mineBtPm5'", LinearLayout.class);
    mineBtPm5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_bt_pm6, "field 'mineBtPm6' and method 'onViewClicked'");
    target.mineBtPm6 = Utils.castView(view, R.id.mine_bt_pm6, "field 'mineBtPm6'", LinearLayout.class);
    mineBtPm6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_bt_pm7, "field 'mineBtPm7' and method 'onViewClicked'");
    target.mineBtPm7 = Utils.castView(view, R.id.mine_bt_pm7, "field 'mineBtPm7'", LinearLayout.class);
    mineBtPm7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_bt_pm8, "field 'mineBtPm8' and method 'onViewClicked'");
    target.mineBtPm8 = Utils.castView(view, R.id.mine_bt_pm8, "field 'mineBtPm8'", LinearLayout.class);
    mineBtPm8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The customer-service and message entries are cast to RelativeLayout, unlike the LinearLayout
    // rows above. A layout change to either container type must be mirrored in these two casts.
    view = Utils.findRequiredView(source, R.id.mine_bt_kefu, "field 'mineBtKefu' and method 'onViewClicked'");
    target.mineBtKefu = Utils.castView(view, R.id.mine_bt_kefu, "field 'mineBtKefu'", RelativeLayout.class);
    mineBtKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineTvMsg = Utils.findRequiredViewAsType(source, R.id.mine_tv_msg, "field 'mineTvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_bt_msg, "field 'mineBtMsg' and method 'onViewClicked'");
    target.mineBtMsg = Utils.castView(view, R.id.mine_bt_msg, "field 'mineBtMsg'", RelativeLayout.class);
    mineBtMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_bt_uplevel2, "field 'mineBtUplevel2' and method 'onViewClicked'");
    target.mineBtUplevel2 = Utils.castView(view, R.id.mine_bt_uplevel2, "field 'mineBtUplevel2'", TextView.class);
    mineBtUplevel2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineIvLevel = Utils.findRequiredViewAsType(source, R.id.mine_iv_level, "field 'mineIvLevel'", ImageView.class);
    target.mineFlPd = Utils.findRequiredViewAsType(source, R.id.mine_fl_pd, "field 'mineFlPd'", FrameLayout.class);
    // The head image is clickable, so it follows the two-step find-then-cast path like the
    // buttons, ending as an ImageView in the fragment field.
    view = Utils.findRequiredView(source, R.id.mine_iv_head, "field 'mineIvHead' and method 'onViewClicked'");
    target.mineIvHead = Utils.castView(view, R.id.mine_iv_head, "field 'mineIvHead'", ImageView.class);
    mineIvHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description names only the method, because no fragment field receives this view. It is
    // found, remembered privately and wired to onViewClicked, and nothing else. The four store
    // entries below follow the same pattern.
    view = Utils.findRequiredView(source, R.id.mine_bt_shuaxin, "method 'onViewClicked'");
    mineBtShuaxinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_store, "method 'onViewClicked'");
    mineStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_store_order, "method 'onViewClicked'");
    mineStoreOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_store_income, "method 'onViewClicked'");
    mineStoreIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_store_order_comment, "method 'onViewClicked'");
    mineStoreOrderCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so that the null check and every assignment below work on one
    // reference.
    T target = this.target;
    // A second unbind, or one after a failed clear, finds target already null and throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments, fragment code that still touches a bound view gets a
    // NullPointerException rather than a view from a layout that has been let go. The fragment
    // should not use these fields again until a new binding is built.
    target.mineIvTag = null;
    target.mineTvName = null;
    target.tvOpenShop = null;
    target.mineBtUplevel = null;
    target.mineIvTel = null;
    target.mineTvLevel = null;
    target.minePd = null;
    target.mineTvDate = null;
    target.mineTvDiamond = null;
    target.mineBtDiamond = null;
    target.mineTvLxj = null;
    target.mineBtLxj = null;
    target.mineTvLgb = null;
    target.mineBtLgb = null;
    target.mineBtLoall = null;
    target.mineTvLonum1 = null;
    target.mineBtLo1 = null;
    target.llPartnerMiner = null;
    target.tvPartnerMiner = null;
    target.mineTvLonum2 = null;
    target.mineBtLo2 = null;
    target.mineTvLonum3 = null;
    target.mineBtLo3 = null;
    target.mineTvLonum4 = null;
    target.mineBtLo4 = null;
    target.mineBtMsoall = null;
    target.mineTvSonum1 = null;
    target.mineBtSo1 = null;
    target.mineTvSonum2 = null;
    target.mineBtSo2 = null;
    target.mineTvSonum3 = null;
    target.mineBtSo3 = null;
    target.mineTvSonum4 = null;
    target.mineBtSo4 = null;
    target.mineBtCm1 = null;
    target.mineBtCm2 = null;
    target.mineBtCm3 = null;
    target.mineBtCm4 = null;
    target.mineStoreLayout = null;
    target.mineSvCm = null;
    target.mineBtPm1 = null;
    target.mineBtPm2 = null;
    target.mineBtPm3 = null;
    target.mineBtPm4 = null;
    target.mineBtPm5 = null;
    target.mineBtPm6 = null;
    target.mineBtPm7 = null;
    target.mineBtPm8 = null;
    target.mineBtKefu = null;
    target.mineTvMsg = null;
    target.mineBtMsg = null;
    target.mineBtUplevel2 = null;
    target.mineIvLevel = null;
    target.mineFlPd = null;
    target.mineIvHead = null;

    // Each anonymous listener captured the constructor's final target parameter, so a view still
    // holding its listener would keep the fragment reachable. Setting the listener to null breaks
    // that link; then the private reference is dropped too. These calls cannot hit null on first
    // unbind, because every one of these fields was filled by a required lookup.
    tvOpenShopView.setOnClickListener(null);
    tvOpenShopView = null;
    mineBtUplevelView.setOnClickListener(null);
    mineBtUplevelView = null;
    mineBtDiamondView.setOnClickListener(null);
    mineBtDiamondView = null;
    mineBtLxjView.setOnClickListener(null);
    mineBtLxjView = null;
    mineBtLgbView.setOnClickListener(null);
    mineBtLgbView = null;
    mineBtLoallView.setOnClickListener(null);
    mineBtLoallView = null;
    mineBtLo1View.setOnClickListener(null);
    mineBtLo1View = null;
    mineBtLo2View.setOnClickListener(null);
    mineBtLo2View = null;
    mineBtLo3View.setOnClickListener(null);
    mineBtLo3View = null;
    mineBtLo4View.setOnClickListener(null);
    mineBtLo4View = null;
    mineBtMsoallView.setOnClickListener(null);
    mineBtMsoallView = null;
    mineBtSo1View.setOnClickListener(null);
    mineBtSo1View = null;
    mineBtSo2View.setOnClickListener(null);
    mineBtSo2View = null;
    mineBtSo3View.setOnClickListener(null);
    mineBtSo3View = null;
    mineBtSo4View.setOnClickListener(null);
    mineBtSo4View = null;
    mineBtCm1View.setOnClickListener(null);
    mineBtCm1View = null;
    mineBtCm2View.setOnClickListener(null);
    mineBtCm2View = null;
    mineBtCm3View.setOnClickListener(null);
    mineBtCm3View = null;
    mineBtCm4View.setOnClickListener(null);
    mineBtCm4View = null;
    mineBtPm1View.setOnClickListener(null);
    mineBtPm1View = null;
    mineBtPm2View.setOnClickListener(null);
    mineBtPm2View = null;
    mineBtPm3View.setOnClickListener(null);
    mineBtPm3View = null;
    mineBtPm4View.setOnClickListener(null);
    mineBtPm4View = null;
    mineBtPm5View.setOnClickListener(null);
    mineBtPm5View = null;
    mineBtPm6View.setOnClickListener(null);
    mineBtPm6View = null;
    mineBtPm7View.setOnClickListener(null);
    mineBtPm7View = null;
    mineBtPm8View.setOnClickListener(null);
    mineBtPm8View = null;
    mineBtKefuView.setOnClickListener(null);
    mineBtKefuView = null;
    mineBtMsgView.setOnClickListener(null);
    mineBtMsgView = null;
    mineBtUplevel2View.setOnClickListener(null);
    mineBtUplevel2View = null;
    mineIvHeadView.setOnClickListener(null);
    mineIvHeadView = null;
    // The five click-only views are reachable only through these private fields, so this is the
    // one place their listeners, and the fragment reference they captured, are released.
    mineBtShuaxinView.setOnClickListener(null);
    mineBtShuaxinView = null;
    mineStoreView.setOnClickListener(null);
    mineStoreView = null;
    mineStoreOrderView.setOnClickListener(null);
    mineStoreOrderView = null;
    mineStoreIncomeView.setOnClickListener(null);
    mineStoreIncomeView = null;
    mineStoreOrderCommentView.setOnClickListener(null);
    mineStoreOrderCommentView = null;

    // Cleared last so that the guard at the top of unbind trips on any later call. It also lets
    // the binding stop referencing the fragment once every view has been detached.
    this.target = null;
  }
}
