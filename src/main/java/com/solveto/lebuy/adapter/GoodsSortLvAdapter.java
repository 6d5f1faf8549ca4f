/*
 * Drives a category menu with one row per BusTypeBean: the row text is a type name and the row's
 * look follows the entry's checked flag. list and context come from BasicAdapter.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.bean.BusTypeBean;
import com.solveto.lebuy.utils.ViewHolder;

/**
 * 商品分类左侧菜单（大类）。The checked row is white with red text and a red bar, the others grey;
 * the owner moves the check and calls notifyDataSetChanged.
 */
public class GoodsSortLvAdapter extends BasicAdapter<BusTypeBean> {

    public GoodsSortLvAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // No placeholder row: the owner indexes its own list with the tapped position.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goodssortlv, null);
        }
        View v = ViewHolder.get(convertView, R.id.v);
        TextView tv = ViewHolder.get(convertView, R.id.tv);
        // Entries of the category tree carry their own name in parent; flat entries carry it
        // themselves.
        BusTypeBean type = bean.getTypeName() == null && bean.getParent() != null ? bean.getParent() : bean;
        // For example, an entry with no typeName but a parent shows the parent's name; with
        // neither, the text is set to null, which TextView shows as empty.
        tv.setText(type.getTypeName());
        // Both branches set the background, text colour and bar visibility, so a recycled row
        // never keeps the highlight of the entry it showed before.
        if (bean.isChecked()) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
            tv.setTextColor(context.getResources().getColor(R.color.txt_red));
            v.setVisibility(View.VISIBLE);
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.bg_grey));
            tv.setTextColor(context.getResources().getColor(R.color.txt_grey3));
            // INVISIBLE rather than GONE keeps the bar's space, so checking or unchecking does not
            // change the row's layout.
            v.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
