/*
 * Looks up the list and pull-to-refresh views in the inflated layout and assigns them to the
 * fragment's fields, failing if either is absent or of the wrong type. unbind() nulls both fields
 * and drops the target.
 */
package com.solveto.lebuy.activity.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.widget.ListenListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class BlockChainWriteOffFragment_ViewBinding<T extends BlockChainWriteOffFragment> implements Unbinder {
    protected T target;

    @UiThread
    public BlockChainWriteOffFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.lv4 = Utils.findRequiredViewAsType(source, R.id.lv_center4, "field 'lv4'", ListenListView.class);
        target.homePfl = Utils.findRequiredViewAsType(source, R.id.home_pfl, "field 'homePfl'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lv4 = null;
        target.homePfl = null;

        this.target = null;
    }
}
