/*
 * Binds the settlement ListenListView mssLsv to the activity's lsv field after the toolbar
 * binding's own views, and nulls it again in unbind().
 */
package com.solveto.lebuy.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity_ViewBinding;
import com.solveto.lebuy.widget.ListenListView;

public class MineStoreSettleMentActivity_ViewBinding<T extends MineStoreSettleMentActivity> extends ToolBarActivity_ViewBinding<T> {
    @UiThread
    public MineStoreSettleMentActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.lsv = Utils.findRequiredViewAsType(source, R.id.mssLsv, "field 'lsv'", ListenListView.class);
    }

    @Override
    public void unbind() {
        // Reads the target before super.unbind() so lsv can still be cleared through this local
        // reference.
        MineStoreSettleMentActivity target = (MineStoreSettleMentActivity) this.target;
        super.unbind();

        target.lsv = null;
    }
}
