/*
 * Binds a list of ShopBean entries into shop rows: each row shows the shop picture, name, phone,
 * address and a star rating with its numeric score, and reuses the recycled row view when one is
 * passed in. The list and context come from BasicAdapter, and a null list counts as no rows.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.ornolfr.ratingview.RatingView;
import com.solveto.lebuy.R;
import com.solveto.lebuy.bean.ShopBean;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.ViewHolder;

/**
 * 店铺数据适配
 */

public class ShopAdapter extends BasicAdapter<ShopBean> {

    public ShopAdapter(Context context) {
        super(context);
    }

    /**
     * A null list counts as zero rows, so no row is requested until a list is set.
     */
    public int getCount() {
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    //获得当前项数据
    @Override
    public Object getItem(int position) {
        ShopBean t = null;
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
        ShopBean shopBean = list.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_homeshop, null);
        }
        View line = ViewHolder.get(convertView, R.id.line);
        View line2 = ViewHolder.get(convertView, R.id.line2);
        ImageView img = ViewHolder.get(convertView, R.id.img);
        TextView name = ViewHolder.get(convertView, R.id.name);
        TextView dis = ViewHolder.get(convertView, R.id.dis);
        ViewHolder.get(convertView, R.id.act);
        TextView tel = ViewHolder.get(convertView, R.id.tel);
        RatingView star = ViewHolder.get(convertView, R.id.star);
        TextView score = ViewHolder.get(convertView, R.id.score);
        TextView add = ViewHolder.get(convertView, R.id.add);
        // The top divider is hidden only on the first row, so no line sits above the list.
        if (position == 0) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        line2.setVisibility(View.GONE);
        GlideImgManager.loadImage(context, shopBean.getPicUrl(), img);
        name.setText(shopBean.getBusName());
        dis.setVisibility(View.GONE);
        tel.setText("电话: " + shopBean.getBusTel());
        // The rating defaults to 5 when the comment result is null or not a number; for example
        // "4.5" gives 4.5 stars and the text "4.5", while "abc" leaves 5 stars shown as "5.0".
        float stars = 5;
        try {
            stars = Float.valueOf(shopBean.getCommentResult());
        } catch (Exception e) {

        }
        star.setRating(stars);
        score.setText(stars + "");
        add.setText(shopBean.getBusAddress());
        return convertView;
    }
}
