/*
 * Binds LogisticsActivity's back button and list view by id. The back button gets a debounced
 * click listener that calls onClick. unbind nulls those fields, detaches the listener and clears
 * target; a second unbind throws IllegalStateException.
 */
package com.solveto.lebuy.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;

public class LogisticsActivity_ViewBinding<T extends LogisticsActivity> implements Unbinder {

    protected T target;

    @UiThread
    public LogisticsActivity_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.log_bt_back, "field 'logBtBack' and method 'onClick'");
        target.logBtBack = Utils.castView(view, R.id.log_bt_back, "field 'logBtBack'", ImageView.class);
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.logLv = Utils.findRequiredViewAsType(source, R.id.log_lv, "field 'logLv'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so calling it twice fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.logBtBack = null;
        target.logLv = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
        // Clearing target marks this binding as released.
        this.target = null;
    }

    private View backClickView;
}
