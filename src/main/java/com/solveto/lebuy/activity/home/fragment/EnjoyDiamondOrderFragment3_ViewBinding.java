/*
 * Connects EnjoyDiamondOrderFragment3's lv1 field to the do_lv1 view of the inflated layout and
 * later clears it. The constructor does the lookup; unbind nulls the field and the target, so a
 * second unbind throws.
 */
package com.solveto.lebuy.activity.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.widget.ListenListView;

public class EnjoyDiamondOrderFragment3_ViewBinding<T extends EnjoyDiamondOrderFragment3> implements Unbinder
{
    protected T target;

    @UiThread
    public EnjoyDiamondOrderFragment3_ViewBinding(T target, View source)
    {
        this.target = target;

        // Throws if do_lv1 is absent or not a ListenListView.
        target.lv1 = Utils.findRequiredViewAsType(source, R.id.do_lv1, "field 'lv1'", ListenListView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lv1 = null;

        this.target = null;
    }
}
