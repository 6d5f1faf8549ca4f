/*
 * Fills the activity's view fields from the inflated source tree and gives the back button and the
 * nine rows one shared click listener; unbind undoes both. The constructor must run first, and
 * unbind may run only once, since it clears the target reference it checks. The target and
 * clickViews fields are the only state the two methods share.
 */
package com.solveto.lebuy.activity.mine;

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

/**
 * Binds the back button and nine numbered text/row pairs of AssetsActivity to their layout views
 * and routes clicks on the back button and the rows to onViewClicked; every lookup is required, so
 * a missing id or wrong view type throws during construction.
 */
public class AssetsActivity_ViewBinding<T extends AssetsActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * The clickable views, kept so unbind can remove their listeners.
     */
    private View[] clickViews;

    @UiThread
    public AssetsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Kept as a plain View so the back button can join clickViews alongside the rows; castView
        // only checks its type before the field is assigned.
        View view;
        view = Utils.findRequiredView(source, R.id.assets_bt_back, "field 'assetsBtBack' and method 'onViewClicked'");
        target.assetsBtBack = Utils.castView(view, R.id.assets_bt_back, "field 'assetsBtBack'", ImageView.class);
        // The text views are only assigned, never given listeners, so clicks on them reach no
        // handler here.
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.bt1 = Utils.findRequiredViewAsType(source, R.id.bt1, "field 'bt1' and method 'onViewClicked'", LinearLayout.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.bt2 = Utils.findRequiredViewAsType(source, R.id.bt2, "field 'bt2' and method 'onViewClicked'", LinearLayout.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        target.bt3 = Utils.findRequiredViewAsType(source, R.id.bt3, "field 'bt3' and method 'onViewClicked'", LinearLayout.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
        target.bt4 = Utils.findRequiredViewAsType(source, R.id.bt4, "field 'bt4' and method 'onViewClicked'", LinearLayout.class);
        target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
        target.bt5 = Utils.findRequiredViewAsType(source, R.id.bt5, "field 'bt5' and method 'onViewClicked'", LinearLayout.class);
        target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
        target.bt6 = Utils.findRequiredViewAsType(source, R.id.bt6, "field 'bt6' and method 'onViewClicked'", LinearLayout.class);
        target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
        target.bt7 = Utils.findRequiredViewAsType(source, R.id.bt7, "field 'bt7' and method 'onViewClicked'", LinearLayout.class);
        target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
        target.bt8 = Utils.findRequiredViewAsType(source, R.id.bt8, "field 'bt8' and method 'onViewClicked'", LinearLayout.class);
        target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv9'", TextView.class);
        target.bt9 = Utils.findRequiredViewAsType(source, R.id.bt9, "field 'bt9' and method 'onViewClicked'", LinearLayout.class);

        // Holds the back button first, then bt1 to bt9, ten views in all; onViewClicked gets the
        // clicked view itself and must tell them apart by id.
        clickViews = new View[]{view, target.bt1, target.bt2, target.bt3, target.bt4, target.bt5, target.bt6,
                target.bt7, target.bt8, target.bt9};
        // A single debouncing listener instance serves all ten views, so a click arriving before
        // the previous click's re-enable has run is ignored, whichever view it lands on.
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        };
        for (View clickView : clickViews) {
            clickView.setOnClickListener(listener);
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the null check and the clearing below work on the same reference.
        T target = this.target;
        // A second unbind, or one after a failed constructor left target unset, fails here instead
        // of touching views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.assetsBtBack = null;
        target.tv1 = null;
        target.bt1 = null;
        target.tv2 = null;
        target.bt2 = null;
        target.tv3 = null;
        target.bt3 = null;
        target.tv4 = null;
        target.bt4 = null;
        target.tv5 = null;
        target.bt5 = null;
        target.tv6 = null;
        target.bt6 = null;
        target.tv7 = null;
        target.bt7 = null;
        target.tv8 = null;
        target.bt8 = null;
        target.tv9 = null;
        target.bt9 = null;

        // The listener holds the activity through target, so it is removed before the view
        // references are dropped.
        for (View clickView : clickViews) {
            clickView.setOnClickListener(null);
        }
        // Drops the array so the binding no longer keeps the views alive.
        clickViews = null;

        // Clearing this last makes any later unbind call fail the check above.
        this.target = null;
    }
}
