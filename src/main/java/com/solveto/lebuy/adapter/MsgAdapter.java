/*
 * Shows message records as simple rows of title, content and creation time, inflating item_msg for
 * each position. An empty or null list yields isData rows of the item_null placeholder instead.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.bean.MsgBean;
import com.solveto.lebuy.utils.ViewHolder;

/**
 * 消息列表数据适配器
 */
public class MsgAdapter extends BasicAdapter<MsgBean> {

    public MsgAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // With no data, the count is isData, and getView then returns the placeholder for each of
        // those rows.
        return list == null || list.size() == 0 ? isData : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View itenView, ViewGroup parent) {
        if (list == null || list.size() == 0) {
            return LayoutInflater.from(context).inflate(R.layout.item_null, null);
        }
        MsgBean bean = list.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.item_msg, null);
        TextView tv1 = ViewHolder.get(view, R.id.tv1);
        TextView tv2 = ViewHolder.get(view, R.id.tv2);
        TextView time = ViewHolder.get(view, R.id.time);

        // The creation time is shown exactly as the bean supplies it, with no parsing or
        // reformatting.
        time.setText(bean.getCreateTime());
        tv1.setText(bean.getTitle());
        tv2.setText(bean.getContent());

        return view;
    }

}
