/*
 * Fills a two-column grid of featured goods from the inherited list of GoodsBean, one item_homebuy
 * cell each. Each cell has a square picture sized from the screen width, the name, a
 * payment-dependent price from priceText, a struck-through original price and an optional sales
 * count. getCount and getView share one empty test, so an empty list shows a single item_null
 * placeholder cell instead.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.bean.GoodsBean;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.ViewHolder;

/**
 * 首页精选商品，两列。The price follows the goods' payment code: "62" in 乐钻, "63" in 元, "61" in
 * 乐钻 plus 元; the original price is struck through.
 */
public class HomeBuyAdapter extends BasicAdapter<GoodsBean> {

    public HomeBuyAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // Once data has been set, an empty list still yields one placeholder cell.
        if (list == null || list.size() == 0) {
            return isData;
        }
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // The bounds check makes the placeholder position return null rather than throw.
        return list != null && list.size() > position ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (list == null || list.size() == 0) {
            return LayoutInflater.from(context).inflate(R.layout.item_null, null);
        }
        GoodsBean goodsBean = list.get(position);
        // A fresh view is inflated on every call, so resizing and visibility changes never carry
        // over between cells.
        View view = LayoutInflater.from(context).inflate(R.layout.item_homebuy, null);
        FrameLayout fl = ViewHolder.get(view, R.id.fl);
        ImageView img = ViewHolder.get(view, R.id.img);
        TextView name = ViewHolder.get(view, R.id.name);
        TextView price = ViewHolder.get(view, R.id.price);
        TextView orgprice = ViewHolder.get(view, R.id.orgprice);
        TextView sales = ViewHolder.get(view, R.id.sales);
        // The separator line in the shared layout is always hidden in this grid.
        ViewHolder.get(view, R.id.line).setVisibility(View.GONE);

        // Square picture, half the screen width less the grid's margins.
        int size = ScreenUtils.getScreenWidth() / 2 - context.getResources().getDimensionPixelSize(R.dimen.u35);
        // Only LinearLayout params are resized. The weight is cleared so that a parent weight
        // cannot stretch the fixed size.
        if (fl.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) fl.getLayoutParams();
            lp.height = size;
            lp.width = size;
            lp.weight = 0;
            fl.setLayoutParams(lp);
        }
        GlideImgManager.loadImage(context, goodsBean.getGoodsMainPic(), img);
        name.setText(goodsBean.getGoodsName());
        price.setText(priceText(goodsBean));
        orgprice.setText("¥" + goodsBean.getGoodsPrice());
        // setFlags replaces every paint flag, so anti-aliasing is set again together with the
        // strike-through.
        orgprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Null sales hides the line rather than showing 已售null.
        if (goodsBean.getGoodsSales() != null) {
            sales.setText("已售" + goodsBean.getGoodsSales());
            sales.setVisibility(View.VISIBLE);
        } else {
            sales.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * The order of the checks matters. "62" and "61" are matched with contains, while "63" must
     * match exactly, so a code holding both "61" and "62" shows the 乐钻 price only. A null code is
     * treated as empty, and any unmatched code falls back to ¥ and the goods price.
     */
    private String priceText(GoodsBean goodsBean) {
        String payment = goodsBean.getGoodsAmoPayment() == null ? "" : goodsBean.getGoodsAmoPayment();
        if (payment.contains("62")) {
            return goodsBean.getLeDrillAmount() + "乐钻";
        } else if (payment.equals("63")) {
            return goodsBean.getAmountRmb() + "元";
        } else if (payment.contains("61")) {
            return goodsBean.getLeDrillAmountDiamond() + "乐钻+" + goodsBean.getLeDrillAmountRmb() + "元";
        }
        return "¥" + goodsBean.getGoodsPrice();
    }
}
