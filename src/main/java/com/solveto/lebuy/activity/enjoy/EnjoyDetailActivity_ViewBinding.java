/*
 * Wires an EnjoyDetailActivity to the views of its inflated layout and later releases them. The
 * constructor looks up every required view by id under the given root, stores each in a matching
 * field of the activity, and sends clicks on ten of them to the activity's single onViewClicked
 * handler. The ten clickable views are also kept in this object so that unbind can remove their
 * listeners. unbind must run at most once per binding and only after construction; it clears the
 * activity's view fields, the listeners and its own reference to the activity.
 */
package com.solveto.lebuy.activity.enjoy;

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

/**
 * The type bound lets the constructor write the activity's view fields and call onViewClicked
 * without casts, so those members must be visible from this package.
 */
public class EnjoyDetailActivity_ViewBinding<T extends EnjoyDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that to reject a
   * second call.
   */
  protected T target;

  /**
   * Each of these ten fields holds a view that received a click listener, so unbind can detach the
   * listener without a fresh id lookup.
   */
  private View backClickView;
  private View bt1ClickView;
  private View bt2ClickView;
  private View bt3ClickView;
  private View bt4ClickView;
  private View registerClickView;
  private View menuBt1ClickView;
  private View menuBt2ClickView;
  private View menuBt3ClickView;
  private View menuBt4ClickView;

  /**
   * Each lookup fails at once with an exception naming the field if the id is absent under source
   * or the view has another type, so the layout must contain all these ids before the activity
   * uses its fields.
   */
  @UiThread
  public EnjoyDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, so each must be copied to its own field before the next
    // lookup overwrites it.
    View view;
    // A clickable id is looked up once as a plain View, which the listener needs, and then cast
    // for the field; the description names both the field and the method, so a failure message
    // points at both bindings.
    view = Utils.findRequiredView(source, R.id.enjoydetail_bt_back, "field 'enjoydetailBtBack' and method 'onViewClicked'");
    target.enjoydetailBtBack = Utils.castView(view, R.id.enjoydetail_bt_back, "field 'enjoydetailBtBack'", ImageView.class);
    backClickView = view;
    // The debouncing listener from ButterKnife drops further clicks until the main thread
    // re-enables it, so a fast double tap calls onViewClicked once. The tapped view is passed
    // through, so the activity tells buttons apart by its id; for example, a tap on
    // enjoydetail_bt2 reaches onViewClicked with the LinearLayout stored in enjoydetailBt2.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // A view that only needs to be read has no listener and no retained copy, so unbind only has
    // to null its field.
    target.enjoydetailIvBanner = Utils.findRequiredViewAsType(source, R.id.enjoydetail_iv_banner, "field 'enjoydetailIvBanner'", ImageView.class);
    target.enjoydetailTv1 = Utils.findRequiredViewAsType(source, R.id.enjoydetail_tv1, "field 'enjoydetailTv1'", TextView.class);
    // No type is given here, so the field receives the plain View and any view class in the layout
    // is accepted.
    target.enjoydetailV1 = Utils.findRequiredView(source, R.id.enjoydetail_v1, "field 'enjoydetailV1'");
    view = Utils.findRequiredView(source, R.id.enjoydetail_bt1, "field 'enjoydetailBt1' and method 'onViewClicked'");
    target.enjoydetailBt1 = Utils.castView(view, R.id.enjoydetail_bt1, "field 'enjoydetailBt1'", LinearLayout.class);
    bt1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.enjoydetailTv2 = Utils.findRequiredViewAsType(source, R.id.enjoydetail_tv2, "field 'enjoydetailTv2'", TextView.class);
    target.enjoydetailV2 = Utils.findRequiredView(source, R.id.enjoydetail_v2, "field 'enjoydetailV2'");
    view = Utils.findRequiredView(source, R.id.enjoydetail_bt2, "field 'enjoydetailBt2' and method 'onViewClicked'");
    target.enjoydetailBt2 = Utils.castView(view, R.id.enjoydetail_bt2, "field 'enjoydetailBt2'", LinearLayout.class);
    bt2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.enjoydetailTv3 = Utils.findRequiredViewAsType(source, R.id.enjoydetail_tv3, "field 'enjoydetailTv3'", TextView.class);
    target.enjoydetailV3 = Utils.findRequiredView(source, R.id.enjoydetail_v3, "field 'enjoydetailV3'");
    view = Utils.findRequiredView(source, R.id.enjoydetail_bt3, "field 'enjoydetailBt3' and method 'onViewClicked'");
    target.enjoydetailBt3 = Utils.castView(view, R.id.enjoydetail_bt3, "field 'enjoydetailBt3'", LinearLayout.class);
    bt3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.enjoydetailTv4 = Utils.findRequiredViewAsType(source, R.id.enjoydetail_tv4, "field 'enjoydetailTv4'", TextView.class);
    target.enjoydetailV4 = Utils.findRequiredView(source, R.id.enjoydetail_v4, "field 'enjoydetailV4'");
    view = Utils.findRequiredView(source, R.id.enjoydetail_bt4, "field 'enjoydetailBt4' and method 'onViewClicked'");
    target.enjoydetailBt4 = Utils.castView(view, R.id.enjoydetail_bt4, "field 'enjoydetailBt4'", LinearLayout.class);
    bt4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The three scroll-aware list and web widgets and the ListenScrollView are cast to those exact
    // classes, so changing their tags in the layout makes the lookup throw.
    target.enjoyWeb = Utils.findRequiredViewAsType(source, R.id.enjoy_web, "field 'enjoyWeb'", WebViewForScrollView.class);
    target.enjoydetailLl1 = Utils.findRequiredViewAsType(source, R.id.enjoydetail_ll1, "field 'enjoydetailLl1'", LinearLayout.class);
    target.enjoydetailLv2 = Utils.findRequiredViewAsType(source, R.id.enjoydetail_lv2, "field 'enjoydetailLv2'", ListViewForScrollView.class);
    target.enjoydetailLl2 = Utils.findRequiredViewAsType(source, R.id.enjoydetail_ll2, "field 'enjoydetailLl2'", LinearLayout.class);
    target.enjoydetailLv3 = Utils.findRequiredViewAsType(source, R.id.enjoydetail_lv3, "field 'enjoydetailLv3'", ListViewForScrollView.class);
    target.enjoydetailLl3 = Utils.findRequiredViewAsType(source, R.id.enjoydetail_ll3, "field 'enjoydetailLl3'", LinearLayout.class);
    target.enjoydetailLv4 = Utils.findRequiredViewAsType(source, R.id.enjoydetail_lv4, "field 'enjoydetailLv4'", ListViewForScrollView.class);
    target.enjoydetailLl4 = Utils.findRequiredViewAsType(source, R.id.enjoydetail_ll4, "field 'enjoydetailLl4'", LinearLayout.class);
    target.enjoydetailLsv = Utils.findRequiredViewAsType(source, R.id.enjoydetail_lsv, "field 'enjoydetailLsv'", ListenScrollView.class);
    // Like the four upper buttons, this TextView sends its clicks to the same onViewClicked
    // handler.
    view = Utils.findRequiredView(source, R.id.enjoydetail_bt_registernuw, "field 'enjoydetailBtRegisternuw' and method 'onViewClicked'");
    target.enjoydetailBtRegisternuw = Utils.castView(view, R.id.enjoydetail_bt_registernuw, "field 'enjoydetailBtRegisternuw'", TextView.class);
    registerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The four menu entries repeat the text, marker view and button pattern of the four upper
    // entries under enjoydetailmenu ids, and their buttons also share the onViewClicked handler.
    target.enjoydetailmenuTv1 = Utils.findRequiredViewAsType(source, R.id.enjoydetailmenu_tv1, "field 'enjoydetailmenuTv1'", TextView.class);
    target.enjoydetailmenuV1 = Utils.findRequiredView(source, R.id.enjoydetailmenu_v1, "field 'enjoydetailmenuV1'");
    view = Utils.findRequiredView(source, R.id.enjoydetailmenu_bt1, "field 'enjoydetailmenuBt1' and method 'onViewClicked'");
    target.enjoydetailmenuBt1 = Utils.castView(view, R.id.enjoydetailmenu_bt1, "field 'enjoydetailmenuBt1'", LinearLayout.class);
    menuBt1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.enjoydetailmenuTv2 = Utils.findRequiredViewAsType(source, R.id.enjoydetailmenu_tv2, "field 'enjoydetailmenuTv2'", TextView.class);
    target.enjoydetailmenuV2 = Utils.findRequiredView(source, R.id.enjoydetailmenu_v2, "field 'enjoydetailmenuV2'");
    view = Utils.findRequiredView(source, R.id.enjoydetailmenu_bt2, "field 'enjoydetailmenuBt2' and method 'onViewClicked'");
    target.enjoydetailmenuBt2 = Utils.castView(view, R.id.enjoydetailmenu_bt2, "field 'enjoydetailmenuBt2'", LinearLayout.class);
    menuBt2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.enjoydetailmenuTv3 = Utils.findRequiredViewAsType(source, R.id.enjoydetailmenu_tv3, "field 'enjoydetailmenuTv3'", TextView.class);
    target.enjoydetailmenuV3 = Utils.findRequiredView(source, R.id.enjoydetailmenu_v3, "field 'enjoydetailmenuV3'");
    view = Utils.findRequiredView(source, R.id.enjoydetailmenu_bt3, "field 'enjoydetailmenuBt3' and method 'onViewClicked'");
    target.enjoydetailmenuBt3 = Utils.castView(view, R.id.enjoydetailmenu_bt3, "field 'enjoydetailmenuBt3'", LinearLayout.class);
    menuBt3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.enjoydetailmenuTv4 = Utils.findRequiredViewAsType(source, R.id.enjoydetailmenu_tv4, "field 'enjoydetailmenuTv4'", TextView.class);
    target.enjoydetailmenuV4 = Utils.findRequiredView(source, R.id.enjoydetailmenu_v4, "field 'enjoydetailmenuV4'");
    view = Utils.findRequiredView(source, R.id.enjoydetailmenu_bt4, "field 'enjoydetailmenuBt4' and method 'onViewClicked'");
    target.enjoydetailmenuBt4 = Utils.castView(view, R.id.enjoydetailmenu_bt4, "field 'enjoydetailmenuBt4'", LinearLayout.class);
    menuBt4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Looked up last, after all clickable views have their listeners; a missing id here still
    // aborts the whole constructor.
    target.enjoydetailLlMenu = Utils.findRequiredViewAsType(source, R.id.enjoydetail_ll_menu, "field 'enjoydetailLlMenu'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call it, or the activity's fields and the listeners stay in
   * place.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Checked before any click view is touched, so a second call fails with this clear message
    // rather than a NullPointerException on an already-cleared click view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's fields are cleared first, so if it uses them after this point it gets null
    // rather than a detached view.
    target.enjoydetailBtBack = null;
    target.enjoydetailIvBanner = null;
    target.enjoydetailTv1 = null;
    target.enjoydetailV1 = null;
    target.enjoydetailBt1 = null;
    target.enjoydetailTv2 = null;
    target.enjoydetailV2 = null;
    target.enjoydetailBt2 = null;
    target.enjoydetailTv3 = null;
    target.enjoydetailV3 = null;
    target.enjoydetailBt3 = null;
    target.enjoydetailTv4 = null;
    target.enjoydetailV4 = null;
    target.enjoydetailBt4 = null;
    target.enjoyWeb = null;
    target.enjoydetailLl1 = null;
    target.enjoydetailLv2 = null;
    target.enjoydetailLl2 = null;
    target.enjoydetailLv3 = null;
    target.enjoydetailLl3 = null;
    target.enjoydetailLv4 = null;
    target.enjoydetailLl4 = null;
    target.enjoydetailLsv = null;
    target.enjoydetailBtRegisternuw = null;
    target.enjoydetailmenuTv1 = null;
    target.enjoydetailmenuV1 = null;
    target.enjoydetailmenuBt1 = null;
    target.enjoydetailmenuTv2 = null;
    target.enjoydetailmenuV2 = null;
    target.enjoydetailmenuBt2 = null;
    target.enjoydetailmenuTv3 = null;
    target.enjoydetailmenuV3 = null;
    target.enjoydetailmenuBt3 = null;
    target.enjoydetailmenuTv4 = null;
    target.enjoydetailmenuV4 = null;
    target.enjoydetailmenuBt4 = null;
    target.enjoydetailLlMenu = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity, so
    // a view that outlives the activity cannot call onViewClicked on it.
    backClickView.setOnClickListener(null);
    backClickView = null;
    bt1ClickView.setOnClickListener(null);
    bt1ClickView = null;
    bt2ClickView.setOnClickListener(null);
    bt2ClickView = null;
    bt3ClickView.setOnClickListener(null);
    bt3ClickView = null;
    bt4ClickView.setOnClickListener(null);
    bt4ClickView = null;
    registerClickView.setOnClickListener(null);
    registerClickView = null;
    menuBt1ClickView.setOnClickListener(null);
    menuBt1ClickView = null;
    menuBt2ClickView.setOnClickListener(null);
    menuBt2ClickView = null;
    menuBt3ClickView.setOnClickListener(null);
    menuBt3ClickView = null;
    menuBt4ClickView.setOnClickListener(null);
    menuBt4ClickView = null;

    // Cleared last; this null is the marker that makes a repeated unbind throw.
    this.target = null;
  }
}
