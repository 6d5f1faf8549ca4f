/*
 * Draws the right column of the category menu from whatever BusTypeBean list is set, one name per
 * row. Rows are recycled. Only the text colour reflects the checked flag, so the owner changes the
 * flags and then redraws the list.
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
 * 分类菜单的右列（小类），filled with the node list of the category chosen on the left. A checked
 * row shows red text.
 */
public class HomeMenuAdapter2 extends BasicAdapter<BusTypeBean> {

    public HomeMenuAdapter2(Context context) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_homemenu2, null);
        }
        TextView name = ViewHolder.get(convertView, R.id.name);
        name.setText(bean.getTypeName());
        // The colour is set on every call in both states, so a recycled row cannot keep the red of
        // an earlier checked entry.
        name.setTextColor(context.getResources().getColor(bean.isChecked() ? R.color.txt_red : R.color.txt_grey3));
        return convertView;
    }
}
