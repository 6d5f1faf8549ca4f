/*
 * Binds the title, the back button and the list view to the activity's fields, and sends
 * back-button clicks to onViewClicked through a debouncing listener. The back button view is also
 * kept here so unbind can detach its listener after nulling the fields. Unbind is allowed once,
 * since it clears the target reference it checks.
 */
package com.solveto.lebuy.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.widget.ListenListView;

public class AssetsDetailActivity_ViewBinding<T extends AssetsDetailActivity> implements Unbinder {
    protected T target;

    private View assetsdetailBtBackView;

    @UiThread
    public AssetsDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.assetsdetailTvTitle = Utils.findRequiredViewAsType(source, R.id.assetsdetail_tv_title, "field 'assetsdetailTvTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.assetsdetail_bt_back, "field 'assetsdetailBtBack' and method 'onViewClicked'");
        target.assetsdetailBtBack = Utils.castView(view, R.id.assetsdetail_bt_back, "field 'assetsdetailBtBack'", ImageView.class);
        // Kept apart from the target field because unbind nulls that field before it removes the
        // listener.
        assetsdetailBtBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.assetsdetailLv = Utils.findRequiredViewAsType(source, R.id.assetsdetail_lv, "field 'assetsdetailLv'", ListenListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws rather than acting on cleared bindings.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.assetsdetailTvTitle = null;
        target.assetsdetailBtBack = null;
        target.assetsdetailLv = null;

        // Removing the listener drops its reference to the activity through target.
        assetsdetailBtBackView.setOnClickListener(null);
        assetsdetailBtBackView = null;

        this.target = null;
    }
}
