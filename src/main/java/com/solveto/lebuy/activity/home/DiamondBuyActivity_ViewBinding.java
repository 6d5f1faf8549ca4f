/*
 * Binds the views of a DiamondBuyActivity layout to the activity's fields, and sends taps on three
 * views to target.onClick through debouncing listeners. Eleven target fields are assigned in the
 * constructor and nulled in unbind. The three clickable views are kept in private fields so their
 * listeners can be removed.
 */
package com.solveto.lebuy.activity.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity_ViewBinding;

public class DiamondBuyActivity_ViewBinding<T extends DiamondBuyActivity> extends ToolBarActivity_ViewBinding<T> {
    private View payNowView;
    private View checkBt1View;
    private View checkBt2View;

    /**
     * Must run on the main thread. Each helper throws at the first ID that is missing from source
     * or has the wrong class, leaving the fields bound before it assigned.
     */
    @UiThread
    public DiamondBuyActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.tvEnjoyCoidNum = Utils.findRequiredViewAsType(source, R.id.tv_enjoycoin_count, "field 'tvEnjoyCoidNum'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_enjoy_money, "field 'tvNum'", TextView.class);
        target.relaEnjoyMoney = Utils.findRequiredViewAsType(source, R.id.rela_enjoy_money, "field 'relaEnjoyMoney'", RelativeLayout.class);
        target.tvEnjoyCoidNumSub = Utils.findRequiredViewAsType(source, R.id.tv_enjoycoin_sub_count, "field 'tvEnjoyCoidNumSub'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.tvDiscountCardDetails = Utils.findRequiredViewAsType(source, R.id.tv_discount_card_details, "field 'tvDiscountCardDetails'", TextView.class);
        target.llDiscountCardDetails = Utils.findRequiredViewAsType(source, R.id.ll_discount_card_details, "field 'llDiscountCardDetails'", LinearLayout.class);
        View view;
        // tv_pay_now is both a typed field and a tap target, so the raw View is kept for the
        // listener and cast for tvPayNow.
        view = Utils.findRequiredView(source, R.id.tv_pay_now, "field 'tvPayNow' and method 'onClick'");
        target.tvPayNow = Utils.castView(view, R.id.tv_pay_now, "field 'tvPayNow'", TextView.class);
        payNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etCount = Utils.findRequiredViewAsType(source, R.id.et_buy_count, "field 'etCount'", EditText.class);
        // vCheck1 and vCheck2 stay plain View, with no class check.
        target.vCheck1 = Utils.findRequiredView(source, R.id.v_check_ico1, "field 'vCheck1'");
        target.vCheck2 = Utils.findRequiredView(source, R.id.v_check_ico2, "field 'vCheck2'");
        // rl_bt_check1 and rl_bt_check2 get only listeners; their taps reach onClick with the
        // tapped view as p0.
        view = Utils.findRequiredView(source, R.id.rl_bt_check1, "method 'onClick'");
        checkBt1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_bt_check2, "method 'onClick'");
        checkBt2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DiamondBuyActivity target = this.target;
        super.unbind();

        target.tvEnjoyCoidNum = null;
        target.tvNum = null;
        target.relaEnjoyMoney = null;
        target.tvEnjoyCoidNumSub = null;
        target.tvTotal = null;
        target.tvDiscountCardDetails = null;
        target.llDiscountCardDetails = null;
        target.tvPayNow = null;
        target.etCount = null;
        target.vCheck1 = null;
        target.vCheck2 = null;

        // Listeners are cleared after the target fields. The private fields end up null, so unbind
        // runs once per binding.
        payNowView.setOnClickListener(null);
        payNowView = null;
        checkBt1View.setOnClickListener(null);
        checkBt1View = null;
        checkBt2View.setOnClickListener(null);
        checkBt2View = null;
    }
}
