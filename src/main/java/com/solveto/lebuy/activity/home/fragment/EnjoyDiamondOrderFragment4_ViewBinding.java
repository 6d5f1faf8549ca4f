/*
 * Connects EnjoyDiamondOrderFragment4's lv2 field to the do_lv2 view of the inflated layout and
 * clears it on unbind. After unbind the target reference is null, so calling unbind again throws
 * IllegalStateException.
 */
package com.solveto.lebuy.activity.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.widget.ListenListView;

public class EnjoyDiamondOrderFragment4_ViewBinding<T extends EnjoyDiamondOrderFragment4> implements Unbinder
{
    protected T target;

    @UiThread
    public EnjoyDiamondOrderFragment4_ViewBinding(T target, View source)
    {
        this.target = target;

        // Throws if do_lv2 is missing or is not a ListenScrollView-free ListenListView.
        target.lv2 = Utils.findRequiredViewAsType(source, R.id.do_lv2, "field 'lv2'", ListenListView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lv2 = null;

        this.target = null;
    }
}
