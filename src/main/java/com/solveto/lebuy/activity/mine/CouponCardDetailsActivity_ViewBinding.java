/*
 * Binds CouponCardDetailsActivity's views after the toolbar superclass has bound its own: one
 * image, five text views and the LinearLayout that holds the remark rows. Only tv5 gets a click
 * listener, which forwards to the target's onClick. Its view is kept so unbind can detach the
 * listener after nulling all seven fields.
 */
package com.solveto.lebuy.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity_ViewBinding;

public class CouponCardDetailsActivity_ViewBinding<T extends CouponCardDetailsActivity> extends ToolBarActivity_ViewBinding<T> {

    /**
     * The one clickable view, kept so unbind can remove its listener.
     */
    private View view2131232076;

    @UiThread
    public CouponCardDetailsActivity_ViewBinding(final T target, View source) {
        super(target, source);


        View view;
        // Each lookup throws if the id is missing from the layout, and the description string
        // names the field in that error.
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_ccd1, "field 'iv1'", ImageView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_ccd1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_ccd2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_ccd3, "field 'tv3'", TextView.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_ccd4, "field 'tv4'", TextView.class);
        // tv5 is both a field and a click source, so it is found once, cast and given the
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_ccd5, "field 'tv5' and method 'onClick'");
        target.tv5 = Utils.castView(view, R.id.tv_ccd5, "field 'tv5'", TextView.class);
        view2131232076 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.lsv = Utils.findRequiredViewAsType(source, R.id.listview, "field 'lsv'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is captured before super.unbind() so the fields below can still be cleared.
        T target = this.target;
        super.unbind();

        target.iv1 = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv4 = null;
        target.tv5 = null;
        target.lsv = null;

        // The listener is removed through the kept reference, since target.tv5 is already null.
        view2131232076.setOnClickListener(null);
        view2131232076 = null;
    }
}
