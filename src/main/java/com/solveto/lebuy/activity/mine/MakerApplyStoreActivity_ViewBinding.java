/*
 * Binds MakerApplyStoreActivity's views from the inflated layout. The constructor looks up
 * add_shopper and mas_lv, stores them in the activity's fields and routes add_shopper clicks to
 * onClikc. unbind undoes this by clearing those fields and removing the click listener.
 */
package com.solveto.lebuy.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity_ViewBinding;
import com.solveto.lebuy.widget.ListenListView;

public class MakerApplyStoreActivity_ViewBinding<T extends MakerApplyStoreActivity> extends ToolBarActivity_ViewBinding<T> {
    /**
     * Held so that unbind can remove the click listener set on it.
     */
    private View viewAddShopper;

    @UiThread
    public MakerApplyStoreActivity_ViewBinding(final T target, View source) {
        super(target, source);
        View view;
        // findRequiredView fails with the given description if the layout lacks the id, so a
        // renamed id shows up when the views are bound.
        view = Utils.findRequiredView(source, R.id.add_shopper, "field 'tvAdd' and method 'onClikc'");
        target.tvAdd = Utils.castView(view, R.id.add_shopper, "field 'tvAdd'", TextView.class);
        viewAddShopper = view;
        // The debouncing listener filters out quick repeat taps before forwarding the click to
        // onClikc.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.onClikc(clickedView);
            }
        });
        target.solLv = Utils.findRequiredViewAsType(source, R.id.mas_lv, "field 'solLv'", ListenListView.class);
    }

    @Override
    public void unbind() {
        // target is read into a local before super.unbind(), so the clearing below does not depend
        // on this.target after the superclass has run.
        T target = this.target;
        super.unbind();
        target.tvAdd = null;
        target.solLv = null;

        viewAddShopper.setOnClickListener(null);
        viewAddShopper = null;
    }
}
