/*
 * Connects TobeShopperActivity1's annotated fields to views in the inflated layout and forwards
 * clicks on the pay button to its onClick; unbind reverses this by clearing the fields and the
 * listener.
 */
package com.solveto.lebuy.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity_ViewBinding;

public class TobeShopperActivity1_ViewBinding<T extends TobeShopperActivity1> extends ToolBarActivity_ViewBinding<T> {
    /**
     * The pay button is kept here so that unbind can detach its click listener.
     */
    private View view;

    @UiThread
    public TobeShopperActivity1_ViewBinding(final T target, View source) {
        super(target, source);

        // Each lookup is required: a missing id or a view of the wrong type fails at once, and the
        // error names the field.
        target.tvRN = Utils.findRequiredViewAsType(source, R.id.tv_rn, "field 'tvRN'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_id_num, "field 'tvNum'", TextView.class);
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_storeName, "field 'tvStoreName'", TextView.class);
        target.tvBusiness = Utils.findRequiredViewAsType(source, R.id.tv_business, "field 'tvBusiness'", TextView.class);
        target.ivPs = Utils.findRequiredViewAsType(source, R.id.id_icon_ps, "field 'ivPs'", ImageView.class);
        target.ivNg = Utils.findRequiredViewAsType(source, R.id.id_icon_ng, "field 'ivNg'", ImageView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.id_icon, "field 'ivIcon'", ImageView.class);
        // One lookup serves both the tv field and the click binding.
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv' and method 'onClick'");
        target.tv = Utils.castView(view, R.id.tv_pay, "field 'tv'", TextView.class);
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a fast double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        // Clearing the fields drops the activity's references to its views once it is unbound.
        target.tvRN = null;
        target.tvNum = null;
        target.tvStoreName = null;
        target.tvBusiness = null;
        target.ivPs = null;
        target.ivNg = null;
        target.ivIcon = null;
        target.tv = null;

        view.setOnClickListener(null);
        view = null;
    }
}
