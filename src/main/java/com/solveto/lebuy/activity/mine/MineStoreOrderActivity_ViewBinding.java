/*
 * Binds the order screen's three tab containers, their labels and indicator views, and the order
 * list into the activity's fields. Each container gets a debounced listener that forwards to the
 * activity's single onClick, which tells the tabs apart by view id. unbind nulls the fields and
 * removes the three listeners, so it must run once, after the constructor.
 */
package com.solveto.lebuy.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity_ViewBinding;
import com.solveto.lebuy.widget.ListenListView;

public class MineStoreOrderActivity_ViewBinding<T extends MineStoreOrderActivity> extends ToolBarActivity_ViewBinding<T> {
  /**
   * Each tab view field holds its container only so unbind can remove that container's listener.
   */
  private View tab1View;

  private View tab2View;

  private View tab3View;

  @UiThread
  public MineStoreOrderActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // view is reused for all three containers; each one is stored in its own field before view is
    // reassigned.
    View view = Utils.findRequiredView(source, R.id.ll_so_tab1, "field 'linearLayout1' and method 'onClick'");
    target.linearLayout1 = Utils.castView(view, R.id.ll_so_tab1, "field 'linearLayout1'", LinearLayout.class);
    tab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_so_tab1, "field 'tv1'", TextView.class);
    // Indicators are kept as plain View with no cast, since the activity only toggles their
    // visibility.
    target.iv1 = Utils.findRequiredView(source, R.id.iv_so_tab1, "field 'iv1'");
    view = Utils.findRequiredView(source, R.id.ll_so_tab2, "field 'linearLayout2' and method 'onClick'");
    target.linearLayout2 = Utils.castView(view, R.id.ll_so_tab2, "field 'linearLayout2'", LinearLayout.class);
    tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_so_tab2, "field 'tv2'", TextView.class);
    target.iv2 = Utils.findRequiredView(source, R.id.iv_so_tab2, "field 'iv2'");
    view = Utils.findRequiredView(source, R.id.ll_so_tab3, "field 'linearLayout3' and method 'onClick'");
    target.linearLayout3 = Utils.castView(view, R.id.ll_so_tab3, "field 'linearLayout3'", LinearLayout.class);
    tab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_so_tab3, "field 'tv3'", TextView.class);
    target.iv3 = Utils.findRequiredView(source, R.id.iv_so_tab3, "field 'iv3'");
    target.soLv = Utils.findRequiredViewAsType(source, R.id.so_lv, "field 'soLv'", ListenListView.class);
  }

  @Override
  public void unbind() {
    // Copied before super.unbind() so the fields can be cleared through the local afterwards.
    MineStoreOrderActivity target = this.target;
    super.unbind();

    target.linearLayout1 = null;
    target.tv1 = null;
    target.iv1 = null;
    target.linearLayout2 = null;
    target.tv2 = null;
    target.iv2 = null;
    target.linearLayout3 = null;
    target.tv3 = null;
    target.iv3 = null;
    target.soLv = null;

    // Detaching the listeners stops the anonymous classes from calling onClick on the activity
    // after unbind.
    tab1View.setOnClickListener(null);
    tab1View = null;

    tab2View.setOnClickListener(null);
    tab2View = null;

    tab3View.setOnClickListener(null);
    tab3View = null;
  }
}
