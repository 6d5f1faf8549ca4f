/*
 * Binds the send-goods screen's views to fields on the activity and routes taps on two text views
 * to its onClick(View). It extends the toolbar binding, so super binds the parent's views first.
 * The constructor finds each required view in source, casts it onto the target and keeps the two
 * clickable views. unbind() uses those stored views to detach their listeners after nulling the
 * target's fields.
 */
package com.solveto.lebuy.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity_ViewBinding;

public class MineStoreSendGoodsActivity_ViewBinding<T extends MineStoreSendGoodsActivity> extends ToolBarActivity_ViewBinding<T> {
    /**
     * Kept only so unbind() can clear the click listener set on the logistics company view.
     */
    private View view2131232145;
    private View view2131232212;

    @UiThread
    public MineStoreSendGoodsActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_logis_company, "field 'tvCompany' and method 'onClick'");
        target.tvCompany = Utils.castView(view, R.id.tv_logis_company, "field 'tvCompany'", TextView.class);
        view2131232145 = view;
        // Both clickable views forward to the same target.onClick(v), passing the tapped view so
        // the one handler receives whichever view was pressed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send_good, "field 'tvSend' and method 'onClick'");
        target.tvSend = Utils.castView(view, R.id.tv_send_good, "field 'tvSend'", TextView.class);
        view2131232212 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etNo = Utils.findRequiredViewAsType(source, R.id.et_logis_num, "field 'etNo'", EditText.class);
        target.etMk = Utils.findRequiredViewAsType(source, R.id.et_maker, "field 'etMk'", EditText.class);
    }

    @Override
    public void unbind() {
        // Reads and casts the inherited target before calling super.unbind(); the fields below are
        // then nulled through this local reference.
        MineStoreSendGoodsActivity target = (MineStoreSendGoodsActivity) this.target;
        super.unbind();

        target.tvCompany = null;
        target.tvSend = null;
        target.etNo = null;
        target.etMk = null;

        // Removing the listeners drops the anonymous classes that hold the target, so the views
        // stop referencing the activity.
        view2131232145.setOnClickListener(null);
        view2131232145 = null;
        view2131232212.setOnClickListener(null);
        view2131232212 = null;
    }
}
