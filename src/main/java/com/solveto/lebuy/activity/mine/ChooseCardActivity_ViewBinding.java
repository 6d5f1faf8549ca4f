/*
 * Wires ChooseCardActivity to its layout. Four views are found in the source view and stored in
 * the target's fields, and clicks on the back, add and OK buttons are all sent to the one
 * onViewClicked method. unbind undoes this by nulling the fields, removing the three click
 * listeners and dropping the target. The binding only works once: after unbind the target is null,
 * and any later call throws.
 */
package com.solveto.lebuy.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;

public class ChooseCardActivity_ViewBinding<T extends ChooseCardActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind. A null value marks the binding as already cleared.
     */
    protected T target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the target's
     * fields have been nulled.
     */
    private View view2131230887;

    private View view2131230886;

    private View view2131230888;

    @UiThread
    public ChooseCardActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception thrown when the id is missing from the
        // layout, so a layout without this view fails at bind time instead of later.
        view = Utils.findRequiredView(source, R.id.choosecard_bt_back, "field 'choosecardBtBack' and method 'onViewClicked'");
        target.choosecardBtBack = Utils.castView(view, R.id.choosecard_bt_back, "field 'choosecardBtBack'", ImageView.class);
        view2131230887 = view;
        // DebouncingOnClickListener filters repeated clicks before calling doClick, and the three
        // buttons all forward to the same handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.choosecard_bt_add, "field 'choosecardBtAdd' and method 'onViewClicked'");
        target.choosecardBtAdd = Utils.castView(view, R.id.choosecard_bt_add, "field 'choosecardBtAdd'", TextView.class);
        view2131230886 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The list has no click binding, so it is assigned straight to the field and no view
        // reference is kept.
        target.choosecardLv = Utils.findRequiredViewAsType(source, R.id.choosecard_lv, "field 'choosecardLv'", ListView.class);
        view = Utils.findRequiredView(source, R.id.choosecard_bt_ok, "field 'choosecardBtOk' and method 'onViewClicked'");
        target.choosecardBtOk = Utils.castView(view, R.id.choosecard_bt_ok, "field 'choosecardBtOk'", TextView.class);
        view2131230888 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The check makes a second unbind fail loudly instead of dereferencing already-cleared
        // state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.choosecardBtBack = null;
        target.choosecardBtAdd = null;
        target.choosecardLv = null;
        target.choosecardBtOk = null;

        // Listeners are removed through the held references because the target's fields were just
        // set to null.
        view2131230887.setOnClickListener(null);
        view2131230887 = null;
        view2131230886.setOnClickListener(null);
        view2131230886 = null;
        view2131230888.setOnClickListener(null);
        view2131230888 = null;

        this.target = null;
    }
}
