/*
 * Binds MsgDetailActivity's back image and two text views to its fields and sends taps on the back
 * image to onViewClicked(). The constructor stores the target and keeps the back view so unbind()
 * can later remove its listener. unbind() nulls the view fields, the stored view and the target. A
 * second call therefore finds target null and throws IllegalStateException.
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

public class MsgDetailActivity_ViewBinding<T extends MsgDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind() can clear the back image's click listener.
     */
    private View view2131231677;

    @UiThread
    public MsgDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.msgdetail_bt_back, "field 'msgdetailBtBack' and method 'onViewClicked'");
        target.msgdetailBtBack = Utils.castView(view, R.id.msgdetail_bt_back, "field 'msgdetailBtBack'", ImageView.class);
        view2131231677 = view;
        // The debouncing listener collapses rapid repeated taps into one call to onViewClicked().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.msgdetailTvContent = Utils.findRequiredViewAsType(source, R.id.msgdetail_tv_content, "field 'msgdetailTvContent'", TextView.class);
        target.msgdetailTvTime = Utils.findRequiredViewAsType(source, R.id.msgdetail_tv_time, "field 'msgdetailTvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target marks a binding that was already unbound.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.msgdetailBtBack = null;
        target.msgdetailTvContent = null;
        target.msgdetailTvTime = null;

        view2131231677.setOnClickListener(null);
        view2131231677 = null;

        this.target = null;
    }
}
