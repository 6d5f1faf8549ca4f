/*
 * Binds the views of a BlockChainActivity layout to the activity's fields through ButterKnife
 * helpers, and routes taps on four of them to target.onClick. The constructor looks up each view
 * under source by ID and assigns it to target. The four clickable views are also kept in private
 * fields, so unbind can detach their listeners after clearing target's twelve view fields.
 */
package com.solveto.lebuy.activity.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity_ViewBinding;
import com.solveto.lebuy.widget.ListViewForScrollView;
import com.solveto.lebuy.widget.ListenScrollView;

public class BlockChainActivity_ViewBinding<T extends BlockChainActivity> extends ToolBarActivity_ViewBinding<T> {
    private View transactionCenterView;
    private View mineMinerView;
    private View diamondOrdersView;
    private View diamondTabView;

    /**
     * Must run on the main thread because it reads views and sets listeners. If an ID is missing
     * from source, or the view has the wrong class, the helper throws at that lookup with the
     * quoted field name in its message. Fields bound before that point stay set.
     */
    @UiThread
    public BlockChainActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.llDiamond = Utils.findRequiredViewAsType(source, R.id.ll_diamond_bg, "field 'llDiamond'", RelativeLayout.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_diamond_count, "field 'tvCount'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_diamond_status, "field 'tvStatus'", TextView.class);
        target.tvNow = Utils.findRequiredViewAsType(source, R.id.tv_diamond_receive, "field 'tvNow'", TextView.class);
        target.tvSurplus = Utils.findRequiredViewAsType(source, R.id.tv_diamond_surplus, "field 'tvSurplus'", TextView.class);
        target.diamondGro = Utils.findRequiredViewAsType(source, R.id.rela_diamonds_growing, "field 'diamondGro'", RelativeLayout.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.diamond_lv, "field 'lv'", ListViewForScrollView.class);
        target.lsv = Utils.findRequiredViewAsType(source, R.id.diamon_lsv, "field 'lsv'", ListenScrollView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.view_transaction_center, "field 'view1' and method 'onClick'");
        target.view1 = view;
        transactionCenterView = view;
        // The debouncing listener drops a tap that arrives before the earlier tap's re-enable runs
        // on the next frame, so a double tap reaches onClick once. All four views share onClick,
        // which must tell them apart by p0.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_mine_miner, "field 'view2' and method 'onClick'");
        target.view2 = view;
        mineMinerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_diamond_orders, "field 'view3' and method 'onClick'");
        target.view3 = view;
        diamondOrdersView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The field ll_diamond_bg gets the view with ID ll_diamond_tab, while llDiamond above
        // holds the view with ID ll_diamond_bg. The ID, not the field name, decides which view is
        // bound.
        view = Utils.findRequiredView(source, R.id.ll_diamond_tab, "field 'll_diamond_bg' and method 'onClick'");
        target.ll_diamond_bg = Utils.castView(view, R.id.ll_diamond_tab, "field 'll_diamond_bg'", LinearLayout.class);
        diamondTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is read into a local before super.unbind(), so the clearing below does not rely
        // on the parent keeping its reference.
        BlockChainActivity target = this.target;
        super.unbind();

        target.llDiamond = null;
        target.tvCount = null;
        target.tvStatus = null;
        target.tvNow = null;
        target.tvSurplus = null;
        target.diamondGro = null;
        target.lv = null;
        target.lsv = null;
        target.view1 = null;
        target.view2 = null;
        target.view3 = null;
        target.ll_diamond_bg = null;

        transactionCenterView.setOnClickListener(null);
        transactionCenterView = null;
        mineMinerView.setOnClickListener(null);
        mineMinerView = null;
        diamondOrdersView.setOnClickListener(null);
        diamondOrdersView = null;
        diamondTabView.setOnClickListener(null);
        diamondTabView = null;
    }
}
