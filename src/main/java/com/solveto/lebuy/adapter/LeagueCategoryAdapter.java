/*
 * Fills the merchant category grid from the inherited list of BusTypeBean, showing a round icon
 * and a name in each item_leaguecategory cell. Cells are recycled. No placeholder exists, so an
 * empty list leaves the grid empty.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.bean.BusTypeBean;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.ViewHolder;

/**
 * 联盟商家分类宫格：每格是一个大类的图标和名称。The owner reads the tapped entry's parent for the
 * type number, so this shows the same parent.
 */
public class LeagueCategoryAdapter extends BasicAdapter<BusTypeBean> {

    public LeagueCategoryAdapter(Context context) {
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
        BusTypeBean bean = list.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_leaguecategory, null);
        }
        ImageView img = ViewHolder.get(convertView, R.id.img);
        TextView name = ViewHolder.get(convertView, R.id.name);
        // This uses the same parent-or-self rule as HomeMenuAdapter1, so the icon and name shown
        // belong to the entry the owner reads on a tap.
        BusTypeBean type = bean.getParent() != null ? bean.getParent() : bean;
        // The icon is loaded into a circle, and bg_grey_r50 is passed to the loader alongside the
        // URL.
        GlideImgManager.loadCircleImage(context, type.getTypePic(), img, R.drawable.bg_grey_r50);
        name.setText(type.getTypeName());
        return convertView;
    }
}
