/*
 * Finds the RedeemNowActivity views by id, assigns them to its fields, and sends clicks on tv_rn_6
 * and tv_rn_7 to target.onClick. unbind clears those fields and detaches both click listeners, so
 * after unbinding nothing here refers to the views.
 */
package com.solveto.lebuy.activity.enjoy;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity_ViewBinding;

public class RedeemNowActivity_ViewBinding<T extends RedeemNowActivity> extends ToolBarActivity_ViewBinding<T> {
    @UiThread
    public RedeemNowActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_rn_1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_rn_2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_rn_3, "field 'tv3'", TextView.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_rn_4, "field 'tv4'", TextView.class);
        target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_rn_5, "field 'tv5'", TextView.class);
        // tv_rn_6 is both a bound field and a click source, so it is looked up once and then cast
        // for the field.
        view = Utils.findRequiredView(source, R.id.tv_rn_6, "field 'tv6' and method 'onClick'");
        target.tv6 = Utils.castView(view, R.id.tv_rn_6, "field 'tv6'", TextView.class);
        rn6View = view;
        // The click goes through ButterKnife's debouncing listener, which filters out repeated
        // clicks before target.onClick is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.et1 = Utils.findRequiredViewAsType(source, R.id.et_rn_1, "field 'et1'", EditText.class);
        target.et2 = Utils.findRequiredViewAsType(source, R.id.et_rn_2, "field 'et2'", EditText.class);
        // tv_rn_7 has no field; it is bound only so that its clicks reach onClick.
        view = Utils.findRequiredView(source, R.id.tv_rn_7, "method 'onClick'");
        rn7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Both clickable views are kept so that unbind can remove their listeners.
     */
    private View rn6View;
    private View rn7View;

    @Override
    public void unbind() {
        // The typed target is captured before super.unbind() runs, and the fields are then cleared
        // through it.
        RedeemNowActivity target = (RedeemNowActivity) this.target;
        super.unbind();
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv4 = null;
        target.tv5 = null;
        target.tv6 = null;
        target.et1 = null;
        target.et2 = null;
        rn6View.setOnClickListener(null);
        rn6View = null;
        rn7View.setOnClickListener(null);
        rn7View = null;

    }
}
