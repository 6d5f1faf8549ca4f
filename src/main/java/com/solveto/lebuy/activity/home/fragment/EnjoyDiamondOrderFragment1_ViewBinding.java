/*
 * Assigns the fragment's lv1 from the do_lv1 view in the inflated layout, failing if that view is
 * absent or not a ListenListView. unbind() nulls lv1 and the target.
 */
package com.solveto.lebuy.activity.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.widget.ListenListView;

public class EnjoyDiamondOrderFragment1_ViewBinding<T extends EnjoyDiamondOrderFragment1> implements Unbinder {
    protected T target;

    @UiThread
    public EnjoyDiamondOrderFragment1_ViewBinding(T target, View source) {
        this.target = target;

        target.lv1 = Utils.findRequiredViewAsType(source, R.id.do_lv1, "field 'lv1'", ListenListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lv1 = null;

        this.target = null;
    }
}
