/*
 * Binds the inherited list of RecordsBean activities into grid cells inflated from item_homeact,
 * each with a picture and a title. A recycled cell is reused when the grid supplies one. No
 * placeholder cell exists, so a null or empty list simply yields an empty grid.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.bean.RecordsBean;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.ViewHolder;

/**
 * 首页权益图文（活动）宫格。Each cell shows the activity's list picture and its title; a click is
 * handled by the grid's owner, which indexes the same list.
 */
public class HomeActAdapter extends BasicAdapter<RecordsBean> {

    public HomeActAdapter(Context context) {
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
        // Indexing the list here is only reached when getCount is positive, which needs a non-null
        // list with enough entries.
        RecordsBean bean = list.get(position);
        if (convertView == null) {
            // The cell is inflated once and then recycled, so the picture and title must both be
            // set on every call to avoid showing the previous record.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_homeact, null);
        }
        ImageView img = ViewHolder.get(convertView, R.id.img);
        TextView name = ViewHolder.get(convertView, R.id.name);
        // The list picture is preferred; records without one fall back to the banner picture.
        String pic = TextUtils.isEmpty(bean.getActivityPic()) ? bean.getIndexPic() : bean.getActivityPic();
        GlideImgManager.loadImage(context, pic, img);
        name.setText(bean.getTitle());
        return convertView;
    }
}
