/*
 * Wires a TescoGoodsDetailActivity's widget fields to the views in a layout tree and sends taps on
 * twenty of those views to the activity's single onViewClicked(View) handler, using Butter Knife's
 * Utils lookups and DebouncingOnClickListener. The constructor does every lookup and listener
 * registration in one pass over the given source view. It stores each clickable view in a private
 * field of this object as well as in the activity. unbind() reverses that work: it clears every
 * activity field it set, detaches each stored listener and drops the target, after which a second
 * unbind call fails.
 */
package com.solveto.lebuy.activity.leshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ornolfr.ratingview.RatingView;
import com.solveto.lebuy.R;
import com.solveto.lebuy.widget.ListViewForScrollView;
import com.solveto.lebuy.widget.ListenScrollView;
import com.solveto.lebuy.widget.WebViewForScrollView;
import com.solveto.lebuy.widget.banner.XBanner;

/**
 * Generic in T so that a subclass of TescoGoodsDetailActivity can be bound by the same code; the
 * fields assigned below are reached through T's bound, so they are members of
 * TescoGoodsDetailActivity or its supertypes.
 */
public class TescoGoodsDetailActivity_ViewBinding<T extends TescoGoodsDetailActivity> implements Unbinder {

    /**
     * Activity that receives the bindings; unbind() treats null here as the sign that bindings are
     * already cleared, so it stays non-null from construction until the first unbind.
     */
    protected T target;

    /**
     * Each of these twenty fields holds the same view that was cast into the matching activity
     * field and given a click listener; it is kept here so unbind() can still reach the view after
     * the activity field has been set to null.
     */
    private View ivSubView;
    private View ivAddView;
    private View busBtCareView;
    private View goodsdetailBtBackView;
    private View goodsdetailBtMenuView;
    private View bt1View;
    private View bt2View;
    private View bt3View;
    private View bt4View;
    private View goodsdetailLlMenuView;
    private View goodsdetailBtBack1View;
    private View goodsdetailBtDetailView;
    private View goodsdetailBtComView;
    private View goodsdetailBtCallView;
    private View goodsdetailBtCollectView;
    private View goodsdetailBtEnterView;
    private View ceoBtPayView;
    private View busBtCallView;
    private View busBtEnterView;
    private View ivBoostView;

    /**
     * Must run on the main thread because it reads the view tree and installs listeners. Any id
     * that is missing from source, or that resolves to a view of the wrong class, makes the Utils
     * call throw, so a layout change that renames or retypes one of these ids fails here at bind
     * time rather than later as a null or a cast error.
     */
    @UiThread
    public TescoGoodsDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused scratch reference for each clickable view: the view is first found as a plain
        // View, then cast into the activity field, saved in its holder field and finally given its
        // listener, in that order.
        View view;
        // The quoted text is only the description Butter Knife puts into the exception message
        // when the lookup fails; it does not affect which view is found.
        target.goodsdetailBanner = Utils.findRequiredViewAsType(source, R.id.goodsdetail_banner, "field 'goodsdetailBanner'", XBanner.class);
        target.goodsdetailTvName = Utils.findRequiredViewAsType(source, R.id.goodsdetail_tv_name, "field 'goodsdetailTvName'", TextView.class);
        target.tvGoodsInventory = Utils.findRequiredViewAsType(source, R.id.tv_goods_inventory, "field 'tvGoodsInventory'", TextView.class);
        target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        target.tvLimitNum = Utils.findRequiredViewAsType(source, R.id.tv_limit_num, "field 'tvLimitNum'", TextView.class);
        target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
        // Field name and id differ here: ll_limit is bound to goodsdetail_ll_limit_num, so search
        // by the id, not the field name, when editing the layout.
        target.ll_limit = Utils.findRequiredViewAsType(source, R.id.goodsdetail_ll_limit_num, "field 'll_limit'", LinearLayout.class);
        target.goodsdetailTvYunfei = Utils.findRequiredViewAsType(source, R.id.goodsdetail_tv_yunfei, "field 'goodsdetailTvYunfei'", TextView.class);
        target.goodsdetailTvPs = Utils.findRequiredViewAsType(source, R.id.goodsdetail_tv_ps, "field 'goodsdetailTvPs'", TextView.class);
        target.busIv = Utils.findRequiredViewAsType(source, R.id.bus_iv, "field 'busIv'", ImageView.class);
        // The view is first found as a plain View so that one reference can serve both the typed
        // activity field and setOnClickListener; the description names both the field and the
        // handler method for error messages.
        view = Utils.findRequiredView(source, R.id.iv_goods_sub, "field 'ivSub' and method 'onViewClicked'");
        // castView checks the found view against ImageView and throws if the layout declares
        // another class under iv_goods_sub.
        target.ivSub = Utils.castView(view, R.id.iv_goods_sub, "field 'ivSub'", ImageView.class);
        // Kept so that unbind() can detach the listener installed next.
        ivSubView = view;
        // Each clickable view gets its own DebouncingOnClickListener instance, but all of them
        // call the same activity method; the debouncing drops further clicks that arrive before
        // its posted re-enable has run on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view itself, so the handler has to branch on its id, for
                // example iv_goods_sub versus iv_goods_add, since every listener in this
                // constructor passes its view to the same method.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_goods_add, "field 'ivAdd' and method 'onViewClicked'");
        target.ivAdd = Utils.castView(view, R.id.iv_goods_add, "field 'ivAdd'", ImageView.class);
        ivAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.busTvName = Utils.findRequiredViewAsType(source, R.id.bus_tv_name, "field 'busTvName'", TextView.class);
        target.busTvArea = Utils.findRequiredViewAsType(source, R.id.bus_tv_area, "field 'busTvArea'", TextView.class);
        target.busIvCare = Utils.findRequiredViewAsType(source, R.id.bus_iv_care, "field 'busIvCare'", ImageView.class);
        target.busTvCare = Utils.findRequiredViewAsType(source, R.id.bus_tv_care, "field 'busTvCare'", TextView.class);
        // busBtCare is cast to LinearLayout and carries the listener, while busIvCare and
        // busTvCare just above are plain lookups with no listener of their own.
        view = Utils.findRequiredView(source, R.id.bus_bt_care, "field 'busBtCare' and method 'onViewClicked'");
        target.busBtCare = Utils.castView(view, R.id.bus_bt_care, "field 'busBtCare'", LinearLayout.class);
        busBtCareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.busTvHtl = Utils.findRequiredViewAsType(source, R.id.bus_tv_htl, "field 'busTvHtl'", TextView.class);
        target.busTvSales = Utils.findRequiredViewAsType(source, R.id.bus_tv_sales, "field 'busTvSales'", TextView.class);
        target.tvSubHead = Utils.findRequiredViewAsType(source, R.id.tv_goods_sub_head, "field 'tvSubHead'", TextView.class);
        target.busStar = Utils.findRequiredViewAsType(source, R.id.bus_star, "field 'busStar'", RatingView.class);
        // findRequiredViewAsType casts to WebViewForScrollView, so a plain WebView under
        // goodsdetail_web would make binding throw here; the same holds for the ListView and
        // ScrollView subclasses bound on the next lines.
        target.goodsdetailWeb = Utils.findRequiredViewAsType(source, R.id.goodsdetail_web, "field 'goodsdetailWeb'", WebViewForScrollView.class);
        target.goodsdetailLv = Utils.findRequiredViewAsType(source, R.id.goodsdetail_lv, "field 'goodsdetailLv'", ListViewForScrollView.class);
        target.goodsdetailLlCom = Utils.findRequiredViewAsType(source, R.id.goodsdetail_ll_com, "field 'goodsdetailLlCom'", LinearLayout.class);
        target.goodsdetailLsv = Utils.findRequiredViewAsType(source, R.id.goodsdetail_lsv, "field 'goodsdetailLsv'", ListenScrollView.class);
        // From here to goodsdetail_bt_com the clickable views differ only in their cast type
        // (ImageView, LinearLayout, RelativeLayout, TextView), while each follows the same
        // required lookup, typed cast, holder field and listener steps.
        view = Utils.findRequiredView(source, R.id.goodsdetail_bt_back, "field 'goodsdetailBtBack' and method 'onViewClicked'");
        target.goodsdetailBtBack = Utils.castView(view, R.id.goodsdetail_bt_back, "field 'goodsdetailBtBack'", ImageView.class);
        goodsdetailBtBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.goodsdetail_bt_menu, "field 'goodsdetailBtMenu' and method 'onViewClicked'");
        target.goodsdetailBtMenu = Utils.castView(view, R.id.goodsdetail_bt_menu, "field 'goodsdetailBtMenu'", ImageView.class);
        goodsdetailBtMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // bt1 through bt4 are LinearLayout containers, each with its own holder field and listener
        // instance; all four reach onViewClicked with their own view, so only their ids tell them
        // apart there.
        view = Utils.findRequiredView(source, R.id.bt1, "field 'bt1' and method 'onViewClicked'");
        target.bt1 = Utils.castView(view, R.id.bt1, "field 'bt1'", LinearLayout.class);
        bt1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt2, "field 'bt2' and method 'onViewClicked'");
        target.bt2 = Utils.castView(view, R.id.bt2, "field 'bt2'", LinearLayout.class);
        bt2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt3, "field 'bt3' and method 'onViewClicked'");
        target.bt3 = Utils.castView(view, R.id.bt3, "field 'bt3'", LinearLayout.class);
        bt3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt4, "field 'bt4' and method 'onViewClicked'");
        target.bt4 = Utils.castView(view, R.id.bt4, "field 'bt4'", LinearLayout.class);
        bt4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Cast to RelativeLayout, so the element under goodsdetail_ll_menu must be a
        // RelativeLayout or a subclass of it, or binding throws here.
        view = Utils.findRequiredView(source, R.id.goodsdetail_ll_menu, "field 'goodsdetailLlMenu' and method 'onViewClicked'");
        target.goodsdetailLlMenu = Utils.castView(view, R.id.goodsdetail_ll_menu, "field 'goodsdetailLlMenu'", RelativeLayout.class);
        goodsdetailLlMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.goodsdetail_bt_back1, "field 'goodsdetailBtBack1' and method 'onViewClicked'");
        target.goodsdetailBtBack1 = Utils.castView(view, R.id.goodsdetail_bt_back1, "field 'goodsdetailBtBack1'", ImageView.class);
        goodsdetailBtBack1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.goodsdetail_bt_detail, "field 'goodsdetailBtDetail' and method 'onViewClicked'");
        target.goodsdetailBtDetail = Utils.castView(view, R.id.goodsdetail_bt_detail, "field 'goodsdetailBtDetail'", TextView.class);
        goodsdetailBtDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.goodsdetail_bt_com, "field 'goodsdetailBtCom' and method 'onViewClicked'");
        target.goodsdetailBtCom = Utils.castView(view, R.id.goodsdetail_bt_com, "field 'goodsdetailBtCom'", TextView.class);
        goodsdetailBtComView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // goodsdetailLlTitle and icoTel1 get no listener, so they have no holder field, and
        // unbind() only nulls their activity fields.
        target.goodsdetailLlTitle = Utils.findRequiredViewAsType(source, R.id.goodsdetail_ll_title, "field 'goodsdetailLlTitle'", LinearLayout.class);
        target.icoTel1 = Utils.findRequiredViewAsType(source, R.id.ico_tel1, "field 'icoTel1'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.goodsdetail_bt_call, "field 'goodsdetailBtCall' and method 'onViewClicked'");
        target.goodsdetailBtCall = Utils.castView(view, R.id.goodsdetail_bt_call, "field 'goodsdetailBtCall'", LinearLayout.class);
        goodsdetailBtCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // goodsdetailIvCollect is found separately from the clickable goodsdetailBtCollect bound
        // next; only that container has a listener.
        target.goodsdetailIvCollect = Utils.findRequiredViewAsType(source, R.id.goodsdetail_iv_collect, "field 'goodsdetailIvCollect'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.goodsdetail_bt_collect, "field 'goodsdetailBtCollect' and method 'onViewClicked'");
        target.goodsdetailBtCollect = Utils.castView(view, R.id.goodsdetail_bt_collect, "field 'goodsdetailBtCollect'", LinearLayout.class);
        goodsdetailBtCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.goodsdetail_bt_enter, "field 'goodsdetailBtEnter' and method 'onViewClicked'");
        target.goodsdetailBtEnter = Utils.castView(view, R.id.goodsdetail_bt_enter, "field 'goodsdetailBtEnter'", LinearLayout.class);
        goodsdetailBtEnterView = view;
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
        view = Utils.findRequiredView(source, R.id.bus_bt_call, "field 'busBtCall' and method 'onViewClicked'");
        target.busBtCall = Utils.castView(view, R.id.bus_bt_call, "field 'busBtCall'", TextView.class);
        busBtCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bus_bt_enter, "field 'busBtEnter' and method 'onViewClicked'");
        target.busBtEnter = Utils.castView(view, R.id.bus_bt_enter, "field 'busBtEnter'", TextView.class);
        busBtEnterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field iv_boost and the holder ivBoostView both map to the id goodsdetail_bt_boost,
        // so the id, not the field name, is what must exist in the layout.
        view = Utils.findRequiredView(source, R.id.goodsdetail_bt_boost, "field 'iv_boost' and method 'onViewClicked'");
        target.iv_boost = Utils.castView(view, R.id.goodsdetail_bt_boost, "field 'iv_boost'", ImageView.class);
        ivBoostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Read into a local so that the null check and all the clearing below use one reference,
        // even though this.target is reset at the end.
        T target = this.target;
        // Guards against a second unbind: the holder fields below are already null by then, so
        // without this check the first setOnClickListener call would fail with a
        // NullPointerException instead of this clearer message.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the activity's view fields releases its references into the layout tree; after
        // this, any activity code that reads one of these fields sees null.
        target.goodsdetailBanner = null;
        target.goodsdetailTvName = null;
        target.tvGoodsInventory = null;
        target.tvMarketPrice = null;
        target.tvPayType = null;
        target.tvLimitNum = null;
        target.tvGoodsNum = null;
        target.ll_limit = null;
        target.goodsdetailTvYunfei = null;
        target.goodsdetailTvPs = null;
        target.busIv = null;
        target.ivSub = null;
        target.ivAdd = null;
        target.busTvName = null;
        target.busTvArea = null;
        target.busIvCare = null;
        target.busTvCare = null;
        target.busBtCare = null;
        target.busTvHtl = null;
        target.busTvSales = null;
        target.tvSubHead = null;
        target.busStar = null;
        target.goodsdetailWeb = null;
        target.goodsdetailLv = null;
        target.goodsdetailLlCom = null;
        target.goodsdetailLsv = null;
        target.goodsdetailBtBack = null;
        target.goodsdetailBtMenu = null;
        target.bt1 = null;
        target.bt2 = null;
        target.bt3 = null;
        target.bt4 = null;
        target.goodsdetailLlMenu = null;
        target.goodsdetailBtBack1 = null;
        target.goodsdetailBtDetail = null;
        target.goodsdetailBtCom = null;
        target.goodsdetailLlTitle = null;
        target.icoTel1 = null;
        target.goodsdetailBtCall = null;
        target.goodsdetailIvCollect = null;
        target.goodsdetailBtCollect = null;
        target.goodsdetailBtEnter = null;
        target.ceoBtPay = null;
        target.busBtCall = null;
        target.busBtEnter = null;
        target.iv_boost = null;

        // Listeners are detached through the holder fields, not the activity fields just nulled,
        // which is why the constructor kept separate references; each anonymous listener refers to
        // target, so removing it stops the view from keeping the activity reachable through that
        // listener.
        ivSubView.setOnClickListener(null);
        ivSubView = null;
        ivAddView.setOnClickListener(null);
        ivAddView = null;
        busBtCareView.setOnClickListener(null);
        busBtCareView = null;
        goodsdetailBtBackView.setOnClickListener(null);
        goodsdetailBtBackView = null;
        goodsdetailBtMenuView.setOnClickListener(null);
        goodsdetailBtMenuView = null;
        bt1View.setOnClickListener(null);
        bt1View = null;
        bt2View.setOnClickListener(null);
        bt2View = null;
        bt3View.setOnClickListener(null);
        bt3View = null;
        bt4View.setOnClickListener(null);
        bt4View = null;
        goodsdetailLlMenuView.setOnClickListener(null);
        goodsdetailLlMenuView = null;
        goodsdetailBtBack1View.setOnClickListener(null);
        goodsdetailBtBack1View = null;
        goodsdetailBtDetailView.setOnClickListener(null);
        goodsdetailBtDetailView = null;
        goodsdetailBtComView.setOnClickListener(null);
        goodsdetailBtComView = null;
        goodsdetailBtCallView.setOnClickListener(null);
        goodsdetailBtCallView = null;
        goodsdetailBtCollectView.setOnClickListener(null);
        goodsdetailBtCollectView = null;
        goodsdetailBtEnterView.setOnClickListener(null);
        goodsdetailBtEnterView = null;
        ceoBtPayView.setOnClickListener(null);
        ceoBtPayView = null;
        busBtCallView.setOnClickListener(null);
        busBtCallView = null;
        busBtEnterView.setOnClickListener(null);
        busBtEnterView = null;
        ivBoostView.setOnClickListener(null);
        ivBoostView = null;

        // Cleared last, after every step that needed it, so a later unbind() call hits the guard
        // at the top.
        this.target = null;
    }
}
