/*
 * Fills a two-column product grid from GoodsBean entries, showing a square picture, the name, a
 * price string chosen by the payment code and a struck-through original price. When the list is
 * null or empty it reports isData rows instead and renders each one as the item_null layout.
 * Otherwise every call inflates a new item_homebuy row and does not reuse convertView.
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
 * 2列布局商品适配
 */

public class ShopBuyAdapter extends BasicAdapter<GoodsBean> {

    public ShopBuyAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // An empty or null list reports isData instead of zero, so getView can draw placeholder
        // rows.
        if (list == null || list.size() == 0) {
            return isData;
        } else {
            return list.size();
        }
    }

    //获得当前项数据
    @Override
    public Object getItem(int position) {
        GoodsBean t = null;
        if (list != null) {
            t = list.get(position);
        }
        return t;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View convertView2;
        if (list == null || list.size() == 0) {
            convertView2 = LayoutInflater.from(context).inflate(R.layout.item_null, null);
            return convertView2;
        } else {
            GoodsBean goodsBean = list.get(position);
            convertView2 = LayoutInflater.from(context).inflate(R.layout.item_homebuy, null);
            ViewHolder.get(convertView2, R.id.line);
            FrameLayout fl = ViewHolder.get(convertView2, R.id.fl);
            ImageView img = ViewHolder.get(convertView2, R.id.img);
            TextView name = ViewHolder.get(convertView2, R.id.name);
            TextView price = ViewHolder.get(convertView2, R.id.price);
            TextView orgprice = ViewHolder.get(convertView2, R.id.orgprice);
            TextView sales = ViewHolder.get(convertView2, R.id.sales);
            // Makes the picture frame square at half the screen width less the u35 dimension; on a
            // 1080-pixel-wide screen each side is 540 minus u35 in pixels.
            int size = ScreenUtils.getScreenWidth() / 2 - context.getResources().getDimensionPixelSize(R.dimen.u35);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)fl.getLayoutParams();
            lp.height = size;
            lp.width = size;
            fl.setLayoutParams(lp);
            GlideImgManager.loadImage(context, goodsBean.getGoodsMainPic(), img);
            name.setText(goodsBean.getGoodsName());
            // The price format is chosen by payment code: a code containing "62" wins first, then
            // an exact "63", then a code containing "61"; if none matches, the price view keeps
            // its inflated text.
            if (goodsBean.getGoodsAmoPayment().contains("62")) {
                price.setText(goodsBean.getLeDrillAmount() + "乐钻");
            } else if ((!goodsBean.getGoodsAmoPayment().contains("62")) && (goodsBean.getGoodsAmoPayment().equals("63"))) {
                price.setText(goodsBean.getAmountRmb() + "元");
            } else if ((!goodsBean.getGoodsAmoPayment().contains("62")) && (!goodsBean.getGoodsAmoPayment().equals("63")) && (goodsBean.getGoodsAmoPayment().contains("61"))) {
                price.setText(goodsBean.getLeDrillAmountDiamond() + "乐钻" + "+" + goodsBean.getLeDrillAmountRmb() + "元");
            }
            orgprice.setText("¥" + goodsBean.getGoodsPrice());
            // setFlags replaces the paint flags with strike-through alone, which draws a line
            // across the original price.
            orgprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            sales.setVisibility(View.GONE);
        }
        return convertView2;
    }
}
