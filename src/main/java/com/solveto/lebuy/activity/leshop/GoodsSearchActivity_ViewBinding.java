/*
 * Binds the search screen's back button, search field, search button, two tag layouts and history
 * container into a GoodsSearchActivity, and sends clicks on the two buttons to its onViewClicked.
 * The two clickable views are kept in private fields so unbind can clear their listeners. unbind
 * also nulls the activity's fields and then its own target, so a second call throws.
 */
package com.solveto.lebuy.activity.leshop;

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
import com.solveto.lebuy.widget.flow.TagFlowLayout;

public class GoodsSearchActivity_ViewBinding<T extends GoodsSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back button for unbind; the next field holds the search button.
   */
  private View view2131231210;

  private View view2131231211;

  @UiThread
  public GoodsSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.goodssearch_bt_back, "field 'goodssearchBtBack' and method 'onViewClicked'");
    target.goodssearchBtBack = Utils.castView(view, R.id.goodssearch_bt_back, "field 'goodssearchBtBack'", ImageView.class);
    view2131231210 = view;
    // Clicks pass through a debouncing listener, so rapid repeats reach onViewClicked once, and
    // its switch on the view id chooses between finishing and searching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search field and the tag layouts get no listener here, because
    // GoodsSearchActivity.initView attaches their editor and tag listeners itself.
    target.goodssearchEdSearch = Utils.findRequiredViewAsType(source, R.id.goodssearch_ed_search, "field 'goodssearchEdSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.goodssearch_bt_search, "field 'goodssearchBtSearch' and method 'onViewClicked'");
    target.goodssearchBtSearch = Utils.castView(view, R.id.goodssearch_bt_search, "field 'goodssearchBtSearch'", TextView.class);
    view2131231211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodssearchTflHot = Utils.findRequiredViewAsType(source, R.id.goodssearch_tfl_hot, "field 'goodssearchTflHot'", TagFlowLayout.class);
    target.goodssearchTflHis = Utils.findRequiredViewAsType(source, R.id.goodssearch_tfl_his, "field 'goodssearchTflHis'", TagFlowLayout.class);
    target.his = Utils.findRequiredViewAsType(source, R.id.his, "field 'his'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of touching
    // the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodssearchBtBack = null;
    target.goodssearchEdSearch = null;
    target.goodssearchBtSearch = null;
    target.goodssearchTflHot = null;
    target.goodssearchTflHis = null;
    target.his = null;

    view2131231210.setOnClickListener(null);
    view2131231210 = null;
    view2131231211.setOnClickListener(null);
    view2131231211 = null;

    this.target = null;
  }
}
