/*
 * Binds the views of a BlockChainTradingTenterActivity layout to fields of the activity: four tab
 * LinearLayouts with their TextViews and marker views, status TextViews, four lists, two scroll
 * views and a pager. Eight views get a debouncing listener that forwards the tap to
 * target.onClick, the one handler for all of them. Those eight views are also kept in private
 * fields. unbind uses them to detach listeners after setting the thirty target fields to null, so
 * the constructor and unbind have to be kept in step.
 */
package com.solveto.lebuy.activity.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity_ViewBinding;
import com.solveto.lebuy.widget.ListViewForScrollView;
import com.solveto.lebuy.widget.ListenListView;
import com.solveto.lebuy.widget.ListenScrollView;
import com.solveto.lebuy.widget.SViewPager;

/**
 * Each private View holds one view that got a listener, including the two buttons that have no
 * field on target, so unbind can still reach them.
 */
public class BlockChainTradingTenterActivity_ViewBinding<T extends BlockChainTradingTenterActivity> extends ToolBarActivity_ViewBinding<T> {
    private View centerTab1View;
    private View centerTab2View;
    private View centerTab3View;
    private View centerTab4View;
    private View bugNowView;
    private View backToTopView;
    private View consignmentView;
    private View discountBuyView;

    /**
     * Must run on the main thread. Each lookup throws if its ID is absent from source or the view
     * is not of the requested class, and binding stops there. The quoted string names the field or
     * method in the error.
     */
    @UiThread
    public BlockChainTradingTenterActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // findRequiredView followed by castView is used where one view needs both a typed field
        // and a listener. The raw View goes to the private field for the listener, and the cast
        // reference goes to target.
        view = Utils.findRequiredView(source, R.id.ll_center_tab1, "field 'll_bt1' and method 'onClick'");
        target.ll_bt1 = Utils.castView(view, R.id.ll_center_tab1, "field 'll_bt1'", LinearLayout.class);
        centerTab1View = view;
        // ButterKnife's debouncing guard is shared by all its listeners and is re-enabled by a
        // post to the next frame. A tap on one tab therefore also blocks a tap on any other bound
        // view in the same frame, and onClick sees only the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_center_tab2, "field 'll_bt2' and method 'onClick'");
        target.ll_bt2 = Utils.castView(view, R.id.ll_center_tab2, "field 'll_bt2'", LinearLayout.class);
        centerTab2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_center_tab3, "field 'll_bt3' and method 'onClick'");
        target.ll_bt3 = Utils.castView(view, R.id.ll_center_tab3, "field 'll_bt3'", LinearLayout.class);
        centerTab3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_center_tab4, "field 'll_bt4' and method 'onClick'");
        target.ll_bt4 = Utils.castView(view, R.id.ll_center_tab4, "field 'll_bt4'", LinearLayout.class);
        centerTab4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The tab TextViews get no listener; taps are wired only on the four ll_center_tab layouts
        // above.
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_center_tab1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_center_tab2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_center_tab3, "field 'tv3'", TextView.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_center_tab4, "field 'tv4'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_bug_now, "field 'tvBugNow' and method 'onClick'");
        target.tvBugNow = Utils.castView(view, R.id.tv_bug_now, "field 'tvBugNow'", TextView.class);
        bugNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvStatusNum = Utils.findRequiredViewAsType(source, R.id.tv_bugdiamond_num, "field 'tvStatusNum'", TextView.class);
        target.tvDiamondAmount = Utils.findRequiredViewAsType(source, R.id.tv_diamond_amount, "field 'tvDiamondAmount'", TextView.class);
        target.tvDiscountDiamondAmount = Utils.findRequiredViewAsType(source, R.id.tv_diamond_discount_amount, "field 'tvDiscountDiamondAmount'", TextView.class);
        target.tvWaitSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_wait_salenum, "field 'tvWaitSaleNum'", TextView.class);
        target.tvWaitSaleNum3 = Utils.findRequiredViewAsType(source, R.id.tv_wait_salenum3, "field 'tvWaitSaleNum3'", TextView.class);
        target.tvWaitSaleNum4 = Utils.findRequiredViewAsType(source, R.id.tv_wait_salenum4, "field 'tvWaitSaleNum4'", TextView.class);
        target.tvWaitSaleNum5 = Utils.findRequiredViewAsType(source, R.id.tv_wait_salenum5, "field 'tvWaitSaleNum5'", TextView.class);
        // v1 to v4 are stored as plain View with no cast, so any view class with these IDs is
        // accepted.
        target.v1 = Utils.findRequiredView(source, R.id.iv_center_tab1, "field 'v1'");
        target.v2 = Utils.findRequiredView(source, R.id.iv_center_tab2, "field 'v2'");
        target.v3 = Utils.findRequiredView(source, R.id.iv_center_tab3, "field 'v3'");
        target.v4 = Utils.findRequiredView(source, R.id.iv_center_tab4, "field 'v4'");
        target.lv1 = Utils.findRequiredViewAsType(source, R.id.lv_center1, "field 'lv1'", ListViewForScrollView.class);
        target.lv2 = Utils.findRequiredViewAsType(source, R.id.lv_center2, "field 'lv2'", ListViewForScrollView.class);
        target.lv3 = Utils.findRequiredViewAsType(source, R.id.lv_center3, "field 'lv3'", ListViewForScrollView.class);
        // lv4 is a ListenListView, unlike the other three lists, so code using it must not treat
        // it as a ListViewForScrollView.
        target.lv4 = Utils.findRequiredViewAsType(source, R.id.lv_center4, "field 'lv4'", ListenListView.class);
        target.rlBuyDiamond = Utils.findRequiredViewAsType(source, R.id.rl_buy_diamond, "field 'rlBuyDiamond'", RelativeLayout.class);
        target.rlConfignmentDiamond = Utils.findRequiredViewAsType(source, R.id.rl_confignment_diamond, "field 'rlConfignmentDiamond'", RelativeLayout.class);
        target.lsv = Utils.findRequiredViewAsType(source, R.id.lsv_buy_scroll, "field 'lsv'", ListenScrollView.class);
        target.lsv3 = Utils.findRequiredViewAsType(source, R.id.lsv_confignment_scroll3, "field 'lsv3'", ListenScrollView.class);
        view = Utils.findRequiredView(source, R.id.iv_confignment_backtop, "field 'ivBacktoTop' and method 'onClick'");
        target.ivBacktoTop = Utils.castView(view, R.id.iv_confignment_backtop, "field 'ivBacktoTop'", ImageView.class);
        backToTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mytradingVp = Utils.findRequiredViewAsType(source, R.id.mytrading_vp, "field 'mytradingVp'", SViewPager.class);
        // This view and tv_bt_discount_buy get only a listener and no target field. The
        // description names just the method, and the private field is the only reference kept.
        view = Utils.findRequiredView(source, R.id.tv_bt_consignment, "method 'onClick'");
        consignmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bt_discount_buy, "method 'onClick'");
        discountBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied to a local before super.unbind(), so the nulling below does not depend
        // on the parent keeping its reference.
        BlockChainTradingTenterActivity target = this.target;
        super.unbind();

        target.ll_bt1 = null;
        target.ll_bt2 = null;
        target.ll_bt3 = null;
        target.ll_bt4 = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv4 = null;
        target.tvBugNow = null;
        target.tvStatusNum = null;
        target.tvDiamondAmount = null;
        target.tvDiscountDiamondAmount = null;
        target.tvWaitSaleNum = null;
        target.tvWaitSaleNum3 = null;
        target.tvWaitSaleNum4 = null;
        target.tvWaitSaleNum5 = null;
        target.v1 = null;
        target.v2 = null;
        target.v3 = null;
        target.v4 = null;
        target.lv1 = null;
        target.lv2 = null;
        target.lv3 = null;
        target.lv4 = null;
        target.rlBuyDiamond = null;
        target.rlConfignmentDiamond = null;
        target.lsv = null;
        target.lsv3 = null;
        target.ivBacktoTop = null;
        target.mytradingVp = null;

        // Listeners are cleared through the private fields because target's copies were just
        // nulled. These fields are null afterward, so unbind expects one call per binding.
        centerTab1View.setOnClickListener(null);
        centerTab1View = null;
        centerTab2View.setOnClickListener(null);
        centerTab2View = null;
        centerTab3View.setOnClickListener(null);
        centerTab3View = null;
        centerTab4View.setOnClickListener(null);
        centerTab4View = null;
        bugNowView.setOnClickListener(null);
        bugNowView = null;
        backToTopView.setOnClickListener(null);
        backToTopView = null;
        consignmentView.setOnClickListener(null);
        consignmentView = null;
        discountBuyView.setOnClickListener(null);
        discountBuyView = null;
    }
}
