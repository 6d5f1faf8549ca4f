/*
 * Lists the rule lines of a discount-card detail, one String per row. Rows are recycled through
 * convertView, so every bind must reset both the blank spacer and the text.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.utils.ViewHolder;

/**
 * 优惠卡详情的使用规则：每行一条，前面加 *，最后一行下面留空白。
 */
public class StringAdapter extends BasicAdapter<String> {

    public StringAdapter(Context context) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_string, null);
        }
        // Example: three rules give positions 0 and 1 with the spacer GONE and position 2 with it
        // VISIBLE. Both states must be set because a recycled last row can come back at position
        // 0.
        View vblank = ViewHolder.get(convertView, R.id.v_blank);
        TextView tvItem = ViewHolder.get(convertView, R.id.tv_item_str);
        // 只有最后一行显示空白
        vblank.setVisibility(position == list.size() - 1 ? View.VISIBLE : View.GONE);
        // Example: "Use once" becomes "*Use once".
        tvItem.setText("*" + list.get(position));
        return convertView;
    }
}
