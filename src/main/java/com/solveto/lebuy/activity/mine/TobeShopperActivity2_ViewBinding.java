/*
 * Binds an activity's form views to its fields and sends taps on six of them to its single onClick
 * method, looking each view up by resource id in the given root. The constructor fills the
 * target's fields after the parent binding has run. It also keeps its own reference to every view
 * that got a listener. unbind clears the target's fields, detaches those listeners through the
 * kept references, then hands off to the parent, and it must run at most once.
 */
package com.solveto.lebuy.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.solveto.lebuy.widget.GridViewForScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity_ViewBinding;

/**
 * Binds TobeShopperActivity2's views and click handlers by resource id.
 */
public class TobeShopperActivity2_ViewBinding<T extends TobeShopperActivity2> extends ToolBarActivity_ViewBinding<T> {

  /**
   * Kept only so unbind can remove the listener set on this view; the five view fields below do
   * the same for their own views.
   */
  private View viewid_icon_ps;

  private View viewid_icon_ng;

  private View viewid_icon;

  private View viewiv_store_checkbox;

  private View viewtv_store_protocol;

  private View viewtv_application;

  @UiThread
  public TobeShopperActivity2_ViewBinding(final T target, View source) {
    // The parent binding runs first, so the views it owns are bound before this class's fields.
    super(target, source);

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, so a layout missing one of these ids fails here instead of leaving a null
    // field; the quoted text names the field in that error.
    target.etRn = Utils.findRequiredViewAsType(source, R.id.et_rn, "field 'etRn'", EditText.class);
    target.etId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", EditText.class);
    target.etStoreName = Utils.findRequiredViewAsType(source, R.id.et_storeName, "field 'etStoreName'", EditText.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.store_category_gv, "field 'gv'", GridViewForScrollView.class);
    // Each clickable view is looked up once, then cast into its field and given a listener;
    // castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.id_icon_ps, "field 'ivPs' and method 'onClick'");
    target.ivPs = Utils.castView(view, R.id.id_icon_ps, "field 'ivPs'", ImageView.class);
    viewid_icon_ps = view;
    // All six listeners call the same target.onClick, so the activity tells taps apart by the
    // view's id; the debouncing base drops a click that arrives before an earlier one from any
    // such listener has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_icon_ng, "field 'ivNg' and method 'onClick'");
    target.ivNg = Utils.castView(view, R.id.id_icon_ng, "field 'ivNg'", ImageView.class);
    viewid_icon_ng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_icon, "field 'idCard' and method 'onClick'");
    target.idCard = Utils.castView(view, R.id.id_icon, "field 'idCard'", ImageView.class);
    viewid_icon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_store_checkbox, "field 'ivBox' and method 'onClick'");
    target.ivBox = Utils.castView(view, R.id.iv_store_checkbox, "field 'ivBox'", ImageView.class);
    viewiv_store_checkbox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store_protocol, "field 'tvStorePro' and method 'onClick'");
    target.tvStorePro = Utils.castView(view, R.id.tv_store_protocol, "field 'tvStorePro'", TextView.class);
    viewtv_store_protocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_application, "field 'tv_applica' and method 'onClick'");
    target.tv_applica = Utils.castView(view, R.id.tv_application, "field 'tv_applica'", TextView.class);
    viewtv_application = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views get no listener, so they need no kept reference.
    target.tvWaining = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'tvWaining'", TextView.class);
    target.llPro = Utils.findRequiredViewAsType(source, R.id.ll_pro, "field 'llPro'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again after the target is cleared throws instead of touching the views a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etRn = null;
    target.etId = null;
    target.etStoreName = null;
    target.gv = null;
    target.ivPs = null;
    target.ivNg = null;
    target.idCard = null;
    target.ivBox = null;
    target.tvStorePro = null;
    target.tv_applica = null;
    target.tvWaining = null;
    target.llPro = null;

    // The anonymous listeners capture target, so removing them stops the views from holding on to
    // the activity or calling into it after its fields are null.
    viewid_icon_ps.setOnClickListener(null);
    viewid_icon_ps = null;
    viewid_icon_ng.setOnClickListener(null);
    viewid_icon_ng = null;
    viewid_icon.setOnClickListener(null);
    viewid_icon = null;
    viewiv_store_checkbox.setOnClickListener(null);
    viewiv_store_checkbox = null;
    viewtv_store_protocol.setOnClickListener(null);
    viewtv_store_protocol = null;
    viewtv_application.setOnClickListener(null);
    viewtv_application = null;

    // Runs last so the parent releases its own bindings after this class's.
    super.unbind();
  }
}
