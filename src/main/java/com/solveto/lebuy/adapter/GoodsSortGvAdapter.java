/*
 * Fills a grid with goods categories, each shown as a circular type picture and a type name. A
 * null or empty list makes getCount return the inherited isData and makes every cell the item_null
 * placeholder.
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
 * 商品分类
 */

public class GoodsSortGvAdapter extends BasicAdapter<BusTypeBean> {

    public GoodsSortGvAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        if (null != list && list.size() != 0) {
            return list.size();
        } else {
            return isData;
        }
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
        if (null != list && list.size() != 0) {
            BusTypeBean bean = list.get(position);
            // The recycled view is discarded and a new cell inflated every time, which keeps data
            // cells and placeholders from being swapped into each other.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goodssortgv, null);
            ImageView iv = ViewHolder.get(convertView, R.id.iv);
            TextView tv = ViewHolder.get(convertView, R.id.tv);

            // The type picture is loaded as a circle, with bg_grey_r50 passed as the drawable
            // argument.
            GlideImgManager.loadCircleImage(context, bean.getTypePic(), iv, R.drawable.bg_grey_r50);
            tv.setText(bean.getTypeName());
            return convertView;
        } else {
            return LayoutInflater.from(context).inflate(R.layout.item_null, null);
        }
    }
}
