/*
 * Binds the twelve views that MineStoreOrderDetailsActivity fills, eleven TextViews and one
 * ImageView, by id when it is constructed. A lookup throws when an id is missing or the view has a
 * different type. No click listeners are attached. unbind calls the parent's unbind and then
 * clears the same twelve fields on the target.
 */
package com.solveto.lebuy.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity_ViewBinding;

public class MineStoreOrderDetailsActivity_ViewBinding<T extends MineStoreOrderDetailsActivity> extends ToolBarActivity_ViewBinding<T> {
    @UiThread
    public MineStoreOrderDetailsActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // findRequiredViewAsType finds the view and casts it to the given class; the quoted text
        // only names the field in the error message.
        target.tvGdName = Utils.findRequiredViewAsType(source, R.id.tv_gd_Name, "field 'tvGdName'", TextView.class);
        target.tvGdPrice = Utils.findRequiredViewAsType(source, R.id.tv_gd_price, "field 'tvGdPrice'", TextView.class);
        target.tvGdNum = Utils.findRequiredViewAsType(source, R.id.tv_gd_num, "field 'tvGdNum'", TextView.class);
        target.tvGdDetails = Utils.findRequiredViewAsType(source, R.id.tv_gd_detail, "field 'tvGdDetails'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderNum, "field 'tvOrderNum'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tvCreateTime'", TextView.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tvPayType'", TextView.class);
        // The view with id tv_marker is bound to tvMaker, which disPlay fills with the order
        // remarks.
        target.tvMaker = Utils.findRequiredViewAsType(source, R.id.tv_marker, "field 'tvMaker'", TextView.class);
        // The only view that is not a TextView; disPlay loads the goods image into it.
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv_ico, "field 'iv'", ImageView.class);


    }


    @Override
    public void unbind() {
        // The target is copied into a local before super.unbind so that its fields can still be
        // cleared afterwards.
        T target = this.target;
        super.unbind();

        // Clearing these references lets the activity's views be released after unbinding.
        target.tvGdName = null;
        target.tvGdPrice = null;
        target.tvGdNum = null;
        target.tvGdDetails = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.tvOrderNum = null;
        target.tvCreateTime = null;
        target.tvPayType = null;
        target.tvMaker = null;
        target.iv = null;
    }

}
