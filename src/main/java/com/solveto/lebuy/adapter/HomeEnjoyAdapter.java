/*
 * Binds the inherited list of GoodsBean into item_homeenjoy cells showing picture, name and a
 * price. The price is built from goodsAll plus a unit chosen by moneyType. Recycled cells are
 * reused, and every field is rewritten on each call. No placeholder cell exists, so an empty list
 * yields an empty grid.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.bean.GoodsBean;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.ViewHolder;

/**
 * 首页乐享空间商品。The price unit follows moneyType: "0" 元, "1" 乐享金, "2" 乐钻, read from
 * goodsAll.
 */
public class HomeEnjoyAdapter extends BasicAdapter<GoodsBean> {

    public HomeEnjoyAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsBean gb = list.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_homeenjoy, null);
        }
        ImageView img = ViewHolder.get(convertView, R.id.img);
        TextView name = ViewHolder.get(convertView, R.id.name);
        TextView price = ViewHolder.get(convertView, R.id.price);
        GlideImgManager.loadImage(context, gb.getGoodsPicture(), img);
        name.setText(gb.getGoodsName());
        String unit;
        // The equals calls are made on the literals, so a null moneyType is safe. Null, "0" or any
        // other value falls through to 元; for example, goodsAll 99 with moneyType "2" shows 99乐钻.
        if ("1".equals(gb.getMoneyType())) {
            unit = "乐享金";
        } else if ("2".equals(gb.getMoneyType())) {
            unit = "乐钻";
        } else {
            unit = "元";
        }
        price.setText(gb.getGoodsAll() + unit);
        return convertView;
    }
}
