/*
 * Binds the views of a ComfirmPayMinerOrderActivity layout. Twenty-two text, image and layout
 * views are assigned to target fields, and three views get a debouncing listener that forwards
 * taps to target.onClick. The three clickable views have no target field and are kept only in
 * private fields. unbind uses these to remove the listeners after nulling the twenty-two fields.
 */
package com.solveto.lebuy.activity.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity_ViewBinding;

/**
 * The three View fields are the only references to the clickable views, so removing a binding
 * means removing its listener cleanup in unbind as well.
 */
public class ComfirmPayMinerOrderActivity_ViewBinding<T extends ComfirmPayMinerOrderActivity> extends ToolBarActivity_ViewBinding<T> {
    private View subOrderView;
    private View legoubiView;
    private View wechatView;

    /**
     * Must run on the main thread. A missing ID, or a view of the wrong class, makes the helper
     * throw at that lookup with the field or method from the quoted text in the message, and the
     * lookups after it are skipped.
     */
    @UiThread
    public ComfirmPayMinerOrderActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'tvAddress'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'tvName'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_goods_icon, "field 'imageView'", ImageView.class);
        target.tvPayTvNum = Utils.findRequiredViewAsType(source, R.id.cpay_tv_num, "field 'tvPayTvNum'", TextView.class);
        target.tvPayGoodsName = Utils.findRequiredViewAsType(source, R.id.cpay_tv_goodsname, "field 'tvPayGoodsName'", TextView.class);
        target.tvPayGoodsPrice = Utils.findRequiredViewAsType(source, R.id.cpay_tv_goodsprice, "field 'tvPayGoodsPrice'", TextView.class);
        target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
        target.tvBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvBuyCount'", TextView.class);
        target.tvMinerCount = Utils.findRequiredViewAsType(source, R.id.tv_miner_count, "field 'tvMinerCount'", TextView.class);
        target.tvYunfei = Utils.findRequiredViewAsType(source, R.id.cpay_tv_yunfei, "field 'tvYunfei'", TextView.class);
        target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_allprice, "field 'tvAllPrice'", TextView.class);
        target.tvEnjoyDiamonDetail = Utils.findRequiredViewAsType(source, R.id.tv_enjoy_diamondDetail, "field 'tvEnjoyDiamonDetail'", TextView.class);
        target.tvEnjoyDiamondHtml = Utils.findRequiredViewAsType(source, R.id.tv_diamond_html, "field 'tvEnjoyDiamondHtml'", TextView.class);
        target.tvEnjoyGold = Utils.findRequiredViewAsType(source, R.id.tv_enjoy_gold_edetail, "field 'tvEnjoyGold'", TextView.class);
        target.tvGoldHtml = Utils.findRequiredViewAsType(source, R.id.tv_gold_html, "field 'tvGoldHtml'", TextView.class);
        target.tvEnjoyMoney = Utils.findRequiredViewAsType(source, R.id.tv_enjoy_money_edetail, "field 'tvEnjoyMoney'", TextView.class);
        target.tvMoneyHtml = Utils.findRequiredViewAsType(source, R.id.tv_money_html, "field 'tvMoneyHtml'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total_rmb, "field 'tvTotal'", TextView.class);
        // ll1 and ll2 are bound as LinearLayout, and ivCheck1 and ivCheck2 as ImageView. The
        // layout must declare these IDs with those classes or binding fails.
        target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_bg_diamond, "field 'll1'", LinearLayout.class);
        target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_bg_gold, "field 'll2'", LinearLayout.class);
        target.ivCheck1 = Utils.findRequiredViewAsType(source, R.id.check_right1, "field 'ivCheck1'", ImageView.class);
        target.ivCheck2 = Utils.findRequiredViewAsType(source, R.id.check_right2, "field 'ivCheck2'", ImageView.class);
        View view;
        // A view bound with only a method description goes straight into the private field without
        // a cast, since the listener accepts any View. onClick receives all three views, so it
        // must tell them apart by p0, for example by its ID.
        view = Utils.findRequiredView(source, R.id.tv_sub_order, "method 'onClick'");
        subOrderView = view;
        // The debouncing guard is shared across ButterKnife listeners until a post on the next
        // frame re-enables it. A rapid second tap, on this or another bound view, is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cpay_bt_legoubi, "method 'onClick'");
        legoubiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cpay_bt_wechat, "method 'onClick'");
        wechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is held in a local before super.unbind(), so the nulling below works whatever the
        // parent does with its own reference.
        ComfirmPayMinerOrderActivity target = this.target;
        super.unbind();

        target.tvAddress = null;
        target.tvName = null;
        target.imageView = null;
        target.tvPayTvNum = null;
        target.tvPayGoodsName = null;
        target.tvPayGoodsPrice = null;
        target.tvSize = null;
        target.tvBuyCount = null;
        target.tvMinerCount = null;
        target.tvYunfei = null;
        target.tvAllPrice = null;
        target.tvEnjoyDiamonDetail = null;
        target.tvEnjoyDiamondHtml = null;
        target.tvEnjoyGold = null;
        target.tvGoldHtml = null;
        target.tvEnjoyMoney = null;
        target.tvMoneyHtml = null;
        target.tvTotal = null;
        target.ll1 = null;
        target.ll2 = null;
        target.ivCheck1 = null;
        target.ivCheck2 = null;

        // Detaching goes through the private fields because none of these views has a target
        // field. They are null afterward, so a second unbind call is not expected.
        subOrderView.setOnClickListener(null);
        subOrderView = null;
        legoubiView.setOnClickListener(null);
        legoubiView = null;
        wechatView.setOnClickListener(null);
        wechatView = null;
    }
}
