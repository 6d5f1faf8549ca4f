/*
 * Binds MineStoreOrderCommentActivity's two tab labels, two tab indicators and list view by id
 * when it is constructed, and routes clicks on both tab containers to target.onClick. Required
 * lookups throw when a view is missing from the layout. unbind undoes the binding by clearing the
 * target's fields and removing the listeners it attached.
 */
package com.solveto.lebuy.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity_ViewBinding;
import com.solveto.lebuy.widget.ListenListView;

public class MineStoreOrderCommentActivity_ViewBinding<T extends MineStoreOrderCommentActivity> extends ToolBarActivity_ViewBinding<T> {
    @UiThread
    public MineStoreOrderCommentActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // The quoted string only names the field in the error raised when the view is absent or
        // has a different type.
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_comment_tab1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_comment_tab2, "field 'tv2'", TextView.class);
        target.v1 = Utils.findRequiredView(source, R.id.iv_comment_tab1, "field 'v1'");
        target.v2 = Utils.findRequiredView(source, R.id.iv_comment_tab2, "field 'v2'");
        target.lsv = Utils.findRequiredViewAsType(source, R.id.comment_lv, "field 'lsv'", ListenListView.class);

        // The single view variable is reused for both containers, and each container is also kept
        // in a field so unbind can detach its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.ll_comment_tab1, "method 'onClick'");
        llCommentTab1 = view;
        // DebouncingOnClickListener drops a click that arrives right after another one, so a fast
        // double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_comment_tab2, "method 'onClick'");
        llCommentTab2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }


    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.tv1 = null;
        target.tv2 = null;
        target.v1 = null;
        target.v2 = null;
        target.lsv = null;

        // Each listener is removed before its field is cleared, which is the last point where the
        // view can still be reached.
        llCommentTab1.setOnClickListener(null);
        llCommentTab1 = null;
        llCommentTab2.setOnClickListener(null);
        llCommentTab2 = null;
    }

    /**
     * The tab containers are held only so unbind can reach them.
     */
    private View llCommentTab1;
    private View llCommentTab2;
}
