/*
 * Extends the toolbar activity's binding for CouponActivity. The superclass binds first, then the
 * coupon ListenListView is assigned to the target's lv field. The three category rows have no
 * fields; their clicks are sent to the target's onClick, and each row is kept for unbind. unbind
 * lets the superclass clear its part and then nulls lv and removes the three listeners.
 */
package com.solveto.lebuy.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity_ViewBinding;
import com.solveto.lebuy.widget.ListenListView;

public class CouponActivity_ViewBinding<T extends CouponActivity> extends ToolBarActivity_ViewBinding<T> {

    /**
     * The three rows are kept so their click listeners can be removed in unbind.
     */
    private View view2131231475;

    private View view2131231476;

    private View view2131231477;

    @UiThread
    public CouponActivity_ViewBinding(final T target, View source) {
        // The superclass binds its own views against the same source before the coupon-specific
        // ones.
        super(target, source);


        View view;
        target.lv = Utils.findRequiredViewAsType(source, R.id.discount_lv, "field 'lv'", ListenListView.class);
        // The description names only the method, because this row is bound for clicks alone.
        view = Utils.findRequiredView(source, R.id.ll_dis1, "method 'onClick'");
        view2131231475 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_dis2, "method 'onClick'");
        view2131231476 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_dis3, "method 'onClick'");
        view2131231477 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind(), so this method can still clear lv
        // afterwards whatever the superclass does with its field.
        T target = this.target;
        super.unbind();

        target.lv = null;

        // Each row's listener is removed and its reference dropped.
        view2131231475.setOnClickListener(null);
        view2131231475 = null;
        view2131231476.setOnClickListener(null);
        view2131231476 = null;
        view2131231477.setOnClickListener(null);
        view2131231477 = null;
    }
}
