/*
 * Binds MsgListActivity's back image and message ListView to its fields and sends back taps to
 * onViewClicked(). unbind() nulls both fields, detaches the listener through the stored back view
 * and clears target. Calling unbind() twice throws IllegalStateException.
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

public class MsgListActivity_ViewBinding<T extends MsgListActivity> implements Unbinder {
    protected T target;

    /**
     * Held so unbind() can remove the listener from the back image.
     */
    private View view2131231675;

    @UiThread
    public MsgListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.msg_bt_back, "field 'msgBtBack' and method 'onViewClicked'");
        target.msgBtBack = Utils.castView(view, R.id.msg_bt_back, "field 'msgBtBack'", ImageView.class);
        view2131231675 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.msgLv = Utils.findRequiredViewAsType(source, R.id.msg_lv, "field 'msgLv'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means this binding was already unbound.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.msgBtBack = null;
        target.msgLv = null;

        view2131231675.setOnClickListener(null);
        view2131231675 = null;

        this.target = null;
    }
}
