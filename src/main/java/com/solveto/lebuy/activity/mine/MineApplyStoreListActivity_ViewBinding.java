/*
 * Binds MineApplyStoreListActivity's views from the inflated layout. For each of the three tabs it
 * looks up the label, indicator and button, stores them in the activity's fields and routes button
 * clicks to onClick, then looks up the list view. unbind clears every bound field and removes the
 * three click listeners, leaving the activity's view fields null.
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

public class MineApplyStoreListActivity_ViewBinding<T extends MineApplyStoreListActivity> extends ToolBarActivity_ViewBinding<T> {
    /**
     * The three button views are held so that unbind can remove the listeners set on them after
     * the activity's fields are cleared.
     */
    private View viewMasBt1;
    private View viewMasBt2;
    private View viewMasBt3;

    @UiThread
    public MineApplyStoreListActivity_ViewBinding(final T target, View source) {
        super(target, source);
        View view;
        target.solTv1 = Utils.findRequiredViewAsType(source, R.id.mas_tv1, "field 'solTv1'", TextView.class);
        target.solV1 = Utils.findRequiredView(source, R.id.mas_v1, "field 'solV1'");
        // Each required lookup fails with the given description if its id is missing, so every
        // tab's label, indicator and button must exist in the layout.
        view = Utils.findRequiredView(source, R.id.mas_bt1, "field 'solBt1' and method 'onClick'");
        target.solBt1 = Utils.castView(view, R.id.mas_bt1, "field 'solBt1'", LinearLayout.class);
        viewMasBt1 = view;
        // All three buttons forward to the same onClick, which tells them apart by view id; the
        // debouncing listener filters out quick repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.solTv2 = Utils.findRequiredViewAsType(source, R.id.mas_tv2, "field 'solTv2'", TextView.class);
        target.solV2 = Utils.findRequiredView(source, R.id.mas_v2, "field 'solV2'");
        view = Utils.findRequiredView(source, R.id.mas_bt2, "field 'solBt2' and method 'onClick'");
        target.solBt2 = Utils.castView(view, R.id.mas_bt2, "field 'solBt2'", LinearLayout.class);
        viewMasBt2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.solTv3 = Utils.findRequiredViewAsType(source, R.id.mas_tv3, "field 'solTv3'", TextView.class);
        target.solV3 = Utils.findRequiredView(source, R.id.mas_v3, "field 'solV3'");
        view = Utils.findRequiredView(source, R.id.mas_bt3, "field 'solBt3' and method 'onClick'");
        target.solBt3 = Utils.castView(view, R.id.mas_bt3, "field 'solBt3'", LinearLayout.class);
        viewMasBt3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.solLv = Utils.findRequiredViewAsType(source, R.id.mas_lv, "field 'solLv'", ListenListView.class);
    }

    @Override
    public void unbind() {
        // target is read into a local before super.unbind(), so the clearing below uses that local
        // rather than this.target after the superclass has run.
        T target = this.target;
        super.unbind();
        target.solTv1 = null;
        target.solV1 = null;
        target.solBt1 = null;
        target.solTv2 = null;
        target.solV2 = null;
        target.solBt2 = null;
        target.solTv3 = null;
        target.solV3 = null;
        target.solBt3 = null;
        target.solLv = null;

        // The listeners are removed through the held views, because target.solBt1 to solBt3 are
        // already null at this point.
        viewMasBt1.setOnClickListener(null);
        viewMasBt1 = null;
        viewMasBt2.setOnClickListener(null);
        viewMasBt2 = null;
        viewMasBt3.setOnClickListener(null);
        viewMasBt3 = null;
    }
}
