/*
 * Binds goods to rows with a picture loaded through GlideImgManager, a name, a price whose unit
 * depends on the goods' money type, and JD and market reference prices. A null list counts as
 * empty; recycled rows are reused and their texts rewritten on each call.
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

public class EnjoySpaceAdapter extends BasicAdapter<GoodsBean> {
    public EnjoySpaceAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        return null == list ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return null == list ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsBean gb = list.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_enjoyspace, null);
        }
        ImageView img = ViewHolder.get(convertView, R.id.img);
        TextView name = ViewHolder.get(convertView, R.id.name);
        TextView price = ViewHolder.get(convertView, R.id.price);
        TextView jdPrice = ViewHolder.get(convertView, R.id.jdPrice);
        TextView originalPrice = ViewHolder.get(convertView, R.id.originalPrice);

        GlideImgManager.loadImage(context, gb.getGoodsPicture(), img);
        name.setText(gb.getGoodsName());
        // Money type "0" prefixes ¥, while "1" and "2" append their currency words; any other
        // value leaves the price text unchanged.
        switch (gb.getMoneyType()) {
            case "0":       // 人民币
                // Float.valueOf followed by intValue truncates the fraction, so "199.9" shows as
                // ¥199.
                price.setText("¥" + Float.valueOf(gb.getGoodsAll()).intValue());
                break;
            case "1":       // 乐享金
                price.setText(Float.valueOf(gb.getGoodsAll()).intValue() + "乐享金");
                break;
            case "2":       // 乐钻
                price.setText(Float.valueOf(gb.getGoodsAll()).intValue() + "乐钻");
                break;
        }

        // The reference prices are truncated the same way and always carry the ¥ prefix, whatever
        // the money type.
        jdPrice.setText("京东价: ¥" + Float.valueOf(gb.getGoodsJdPrice()).intValue());
        originalPrice.setText("市场价: ¥" + Float.valueOf(gb.getGoodsOriginalPrice()).intValue());
        return convertView;
    }
}
