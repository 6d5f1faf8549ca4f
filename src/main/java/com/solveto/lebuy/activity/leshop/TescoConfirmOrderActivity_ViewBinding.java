/*
 * Connects the views in TescoConfirmOrderActivity's layout to its fields and sends clicks on eight
 * of them to onViewClicked, then undoes all of this in unbind. The constructor looks up each view
 * by id under source and casts it to the field's type. For each clickable view it attaches a
 * listener and also keeps the View in a private field. unbind clears every target field first,
 * then uses those saved views to detach the listeners, and finally drops target, so a second
 * unbind throws IllegalStateException. The target's fields are assigned directly, so they cannot
 * be private.
 */
package com.solveto.lebuy.activity.leshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;

public class TescoConfirmOrderActivity_ViewBinding<T extends TescoConfirmOrderActivity> implements Unbinder {
    /**
     * The activity being bound; null after unbind, which marks the binding as cleared.
     */
    protected T target;

    /**
     * These views are kept only so unbind can remove their listeners after it has nulled the
     * matching target fields.
     */
    private View cofirmorderBtBackView;
    private View cofirmorderBtSubView;
    private View cofirmorderBtPlusView;
    private View cofirmorderBtPayView;
    private View cofirmorderLlAddView;
    private View llPayType1View;
    private View llPayType2View;
    private View llPayType3View;

    @UiThread
    public TescoConfirmOrderActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if no view with this id exists under source; the description
        // string is used only in that error message.
        view = Utils.findRequiredView(source, R.id.cofirmorder_bt_back, "field 'cofirmorderBtBack' and method 'onViewClicked'");
        // castView throws if the view found is not an ImageView.
        target.cofirmorderBtBack = Utils.castView(view, R.id.cofirmorder_bt_back, "field 'cofirmorderBtBack'", ImageView.class);
        cofirmorderBtBackView = view;
        // DebouncingOnClickListener ignores a second click that arrives before clicks are
        // re-enabled on the main thread, and that state is shared by all such listeners, so a fast
        // tap on another bound button is dropped too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every bound click goes to the same handler, which gets the clicked view and must
                // tell the views apart from it.
                target.onViewClicked(p0);
            }
        });
        // Views with no click handling use findRequiredViewAsType, which finds and casts in one
        // step and throws on a missing id or a wrong type.
        target.cofirmorderTvAdd1 = Utils.findRequiredViewAsType(source, R.id.cofirmorder_tv_add1, "field 'cofirmorderTvAdd1'", TextView.class);
        target.cofirmorderLlAdd1 = Utils.findRequiredViewAsType(source, R.id.cofirmorder_ll_add1, "field 'cofirmorderLlAdd1'", LinearLayout.class);
        target.cofirmorderTvAdd2 = Utils.findRequiredViewAsType(source, R.id.cofirmorder_tv_add2, "field 'cofirmorderTvAdd2'", TextView.class);
        target.cofirmorderIvGoods = Utils.findRequiredViewAsType(source, R.id.cofirmorder_iv_goods, "field 'cofirmorderIvGoods'", ImageView.class);
        target.cofirmorderTvGoodsname = Utils.findRequiredViewAsType(source, R.id.cofirmorder_tv_goodsname, "field 'cofirmorderTvGoodsname'", TextView.class);
        target.cofirmorderTvDec = Utils.findRequiredViewAsType(source, R.id.cofirmorder_tv_dec, "field 'cofirmorderTvDec'", TextView.class);
        target.cofirmorderTvGoodsprice = Utils.findRequiredViewAsType(source, R.id.cofirmorder_tv_goodsprice, "field 'cofirmorderTvGoodsprice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cofirmorder_bt_sub, "field 'cofirmorderBtSub' and method 'onViewClicked'");
        target.cofirmorderBtSub = Utils.castView(view, R.id.cofirmorder_bt_sub, "field 'cofirmorderBtSub'", ImageView.class);
        cofirmorderBtSubView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cofirmorderTvNum = Utils.findRequiredViewAsType(source, R.id.cofirmorder_tv_num, "field 'cofirmorderTvNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cofirmorder_bt_plus, "field 'cofirmorderBtPlus' and method 'onViewClicked'");
        target.cofirmorderBtPlus = Utils.castView(view, R.id.cofirmorder_bt_plus, "field 'cofirmorderBtPlus'", ImageView.class);
        cofirmorderBtPlusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cofirmorderTvYunfei = Utils.findRequiredViewAsType(source, R.id.cofirmorder_tv_yunfei, "field 'cofirmorderTvYunfei'", TextView.class);
        // Bound as an EditText, so the layout view with this id must be an EditText or a subclass.
        target.cofirmorderTvPs = Utils.findRequiredViewAsType(source, R.id.cofirmorder_tv_ps, "field 'cofirmorderTvPs'", EditText.class);
        target.cofirmorderTvPrice = Utils.findRequiredViewAsType(source, R.id.cofirmorder_tv_price, "field 'cofirmorderTvPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cofirmorder_bt_pay, "field 'cofirmorderBtPay' and method 'onViewClicked'");
        target.cofirmorderBtPay = Utils.castView(view, R.id.cofirmorder_bt_pay, "field 'cofirmorderBtPay'", TextView.class);
        cofirmorderBtPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cofirmorderTvNum2 = Utils.findRequiredViewAsType(source, R.id.cofirmorder_tv_num2, "field 'cofirmorderTvNum2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cofirmorder_ll_add, "field 'cofirmorderLlAdd' and method 'onViewClicked'");
        target.cofirmorderLlAdd = Utils.castView(view, R.id.cofirmorder_ll_add, "field 'cofirmorderLlAdd'", LinearLayout.class);
        cofirmorderLlAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Any view with the id R.id.parent anywhere under source is bound here.
        target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
        target.tvCanBuy = Utils.findRequiredViewAsType(source, R.id.cofirmorder_tv_can_buy, "field 'tvCanBuy'", TextView.class);
        target.llCanBuy = Utils.findRequiredViewAsType(source, R.id.cofirmorder_ll_can_buy, "field 'llCanBuy'", LinearLayout.class);

        // The three pay-type rows follow the same pattern as the buttons above: each is bound,
        // kept for unbind and routed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_goods_paytype1, "field 'llPayType1' and method 'onViewClicked'");
        target.llPayType1 = Utils.castView(view, R.id.ll_goods_paytype1, "field 'llPayType1'", LinearLayout.class);
        llPayType1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_goods_paytype2, "field 'llPayType2' and method 'onViewClicked'");
        target.llPayType2 = Utils.castView(view, R.id.ll_goods_paytype2, "field 'llPayType2'", LinearLayout.class);
        llPayType2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.ll_goods_paytype3, "field 'llPayType3' and method 'onViewClicked'");
        target.llPayType3 = Utils.castView(view, R.id.ll_goods_paytype3, "field 'llPayType3'", LinearLayout.class);
        llPayType3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The text views for the pay types are bound without listeners.
        target.tvPayType1 = Utils.findRequiredViewAsType(source, R.id.tv_paytype1, "field 'tvPayType1'", TextView.class);
        target.tvPayType2 = Utils.findRequiredViewAsType(source, R.id.tv_paytype2, "field 'tvPayType2'", TextView.class);
        target.tvPayType3 = Utils.findRequiredViewAsType(source, R.id.tv_paytype3, "field 'tvPayType3'", TextView.class);


        // These fields are plain View, so no cast is done and any view type in the layout fits.
        target.vIco1 = Utils.findRequiredView(source, R.id.v_ico1, "field 'vIco1'");
        target.vIco2 = Utils.findRequiredView(source, R.id.v_ico2, "field 'vIco2'");
        target.vIco3 = Utils.findRequiredView(source, R.id.v_ico3, "field 'vIco3'");

    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading into a local before the check means a second call fails fast instead of trying
        // to null fields on a null target.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // From here on, any use of these fields in the activity sees null.
        target.cofirmorderBtBack = null;
        target.cofirmorderTvAdd1 = null;
        target.cofirmorderLlAdd1 = null;
        target.cofirmorderTvAdd2 = null;
        target.cofirmorderIvGoods = null;
        target.cofirmorderTvGoodsname = null;
        target.cofirmorderTvDec = null;
        target.cofirmorderTvGoodsprice = null;
        target.cofirmorderBtSub = null;
        target.cofirmorderTvNum = null;
        target.cofirmorderBtPlus = null;
        target.cofirmorderTvYunfei = null;
        target.cofirmorderTvPs = null;
        target.cofirmorderTvPrice = null;
        target.cofirmorderBtPay = null;
        target.cofirmorderTvNum2 = null;
        target.cofirmorderLlAdd = null;
        target.parent = null;
        target.tvCanBuy = null;
        target.llCanBuy = null;

        target.llPayType1 = null;
        target.llPayType2 = null;
        target.llPayType3 = null;
        target.tvPayType1 = null;
        target.tvPayType2 = null;
        target.tvPayType3 = null;

        target.vIco1 = null;
        target.vIco2 = null;
        target.vIco3 = null;


        // Each anonymous listener holds target, so removing it breaks the link from the view back
        // to the activity; the saved views are needed because the target fields are already null.
        cofirmorderBtBackView.setOnClickListener(null);
        cofirmorderBtBackView = null;
        cofirmorderBtSubView.setOnClickListener(null);
        cofirmorderBtSubView = null;
        cofirmorderBtPlusView.setOnClickListener(null);
        cofirmorderBtPlusView = null;
        cofirmorderBtPayView.setOnClickListener(null);
        cofirmorderBtPayView = null;
        cofirmorderLlAddView.setOnClickListener(null);
        cofirmorderLlAddView = null;
        llPayType1View.setOnClickListener(null);
        llPayType1View = null;
        llPayType2View.setOnClickListener(null);
        llPayType2View = null;
        llPayType3View.setOnClickListener(null);
        llPayType3View = null;


        // Clearing target last means the guard at the top rejects any later unbind.
        this.target = null;
    }
}
