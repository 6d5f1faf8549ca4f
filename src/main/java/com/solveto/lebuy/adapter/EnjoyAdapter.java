/*
 * Lists records as image cards, each a freshly inflated row with a title, a subtitle and an image
 * sized to the screen width minus a fixed margin. With no records, getCount falls back to the
 * inherited isData and rows come from item_null.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.bean.RecordsBean;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.ViewHolder;

public class EnjoyAdapter extends BasicAdapter<RecordsBean> {
    public EnjoyAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        if(null != list && list.size()!= 0) {
            return list.size();
        }else {
            return isData;
        }
    }

    @Override
    public Object getItem(int position) {
        return null != list ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(null != list && list.size() != 0) {
            final RecordsBean m = list.get(position);
            View views = LayoutInflater.from(context).inflate(R.layout.item_enjoy, null);
            ImageView ivImg =  ViewHolder.get(views,R.id.img);
            TextView tvName = ViewHolder.get(views,R.id.name);
            TextView tvContent = ViewHolder.get(views,R.id.content);

            // image keeps a 23:8 width-to-height ratio

            int sw =  ScreenUtils.getScreenWidth() - context.getResources().getDimensionPixelSize(R.dimen.u60);
            // Screen width and getDimensionPixelSize are both in pixels, so sw is a pixel width.
            // The cast requires the img view's parent in item_enjoy to be a LinearLayout; another
            // parent type throws ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivImg.getLayoutParams();
            // Multiplying before dividing keeps integer precision: for sw = 1020, 1020*8 = 8160
            // and 8160/23 = 354, with the remainder dropped.
            layoutParams.height = sw*8/23;
            layoutParams.width = sw;
            // The parameters are reassigned so the new width and height take effect on the next
            // layout pass, before the image is loaded into the view.
            ivImg.setLayoutParams(layoutParams);

            GlideImgManager.loadImage(context, m.getActivityPic(), ivImg);
            tvName.setText(m.getTitle());
            tvContent.setText(m.getSubtitle());
            return views;
        } else {
            return LayoutInflater.from(context).inflate(R.layout.item_null, null);
        }
    }
}
