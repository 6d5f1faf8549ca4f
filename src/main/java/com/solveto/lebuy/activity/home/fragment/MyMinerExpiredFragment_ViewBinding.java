/*
 * Connects MyMinerExpiredFragment's two view fields to the scroll view and the list of the
 * inflated layout, and clears them again. The constructor looks both up; unbind nulls both fields
 * and the target, so a repeat call throws.
 */
package com.solveto.lebuy.activity.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.widget.ListViewForScrollView;
import com.solveto.lebuy.widget.ListenScrollView;

public class MyMinerExpiredFragment_ViewBinding <T extends MyMinerExpiredFragment> implements Unbinder
{
    protected T target;

    @UiThread
    public MyMinerExpiredFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type, so the fragment
        // never runs with only one of the two bound.
        target.lsv2 = Utils.findRequiredViewAsType(source, R.id.lsv_miner_scroll2, "field 'lsv2'", ListenScrollView.class);
        target.lv2 = Utils.findRequiredViewAsType(source, R.id.lv_miner2, "field 'lv2'", ListViewForScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lsv2 = null;
        target.lv2 = null;

        this.target = null;
    }
}
