/*
 * Draws the left column of the category menu from the inherited list of BusTypeBean. Each row
 * shows a category name and is coloured by the entry's checked flag. Rows are recycled, and the
 * state lives in the beans, so the owner changes the flags and then calls notifyDataSetChanged to
 * redraw them.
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
 * 分类菜单的左列（大类）。The row of the checked category is white with red text, the others grey;
 * the owner moves the check and calls notifyDataSetChanged.
 */
public class HomeMenuAdapter1 extends BasicAdapter<BusTypeBean> {

    public HomeMenuAdapter1(Context context) {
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
        // Indexing is only reached when getCount is positive, which needs a non-null list.
        BusTypeBean bean = list.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_homemenu1, null);
        }
        TextView name = ViewHolder.get(convertView, R.id.name);
        // Entries of the category tree carry their own name in parent; flat entries carry it
        // themselves.
        BusTypeBean type = bean.getParent() != null ? bean.getParent() : bean;
        name.setText(type.getTypeName());
        // Both branches set the background and the text colour, because a recycled row may still
        // carry the colours of a previously checked row.
        if (bean.isChecked()) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
            name.setTextColor(context.getResources().getColor(R.color.txt_red));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.bg_grey));
            name.setTextColor(context.getResources().getColor(R.color.txt_grey3));
        }
        return convertView;
    }
}
