/*
 * Shows each LevelBean as one plain text row with its getTypeName; which level is shown depends
 * only on the list passed in through BasicAdapter, so switching levels means handing over a new
 * list.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.bean.LevelBean;
import com.solveto.lebuy.utils.ViewHolder;

/**
 * 意向申请：一级、二级分类选择弹窗（两级都是 LevelBean）。
 */
public class FirstLevelAdapter extends BasicAdapter<LevelBean> {

    public FirstLevelAdapter(Context context) {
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
        // The position doubles as the id, so ids follow list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pop_str, null);
        }
        TextView tv = ViewHolder.get(convertView, R.id.tv);
        // getView is only asked for positions below getCount, so list is non-null here.
        tv.setText(list.get(position).getTypeName());
        return convertView;
    }
}
