/*
 * Shows asset change records, each as its remark with the change amount in red and the creation
 * time beneath.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.bean.AssetsBean;
import com.solveto.lebuy.utils.ViewHolder;

public class AssetsAdapter extends BasicAdapter<AssetsBean> {

    public AssetsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // Unlike the address adapters, an empty or unset list shows no placeholder row.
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
        AssetsBean bean = list.get(position);
        // Recycled rows are reused. Both text views are rewritten for every position, so nothing
        // stale remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_assets, null);
        }
        TextView tv = (TextView) ViewHolder.get(convertView, R.id.tv);
        TextView time = (TextView) ViewHolder.get(convertView, R.id.time);

        // The font tag is interpreted by Html.fromHtml. Only the amount is coloured.
        String str=bean.getRemark()+":"+"<font color='#EB4854'>"+bean.getChangeNum()+"</font>";
        tv.setText(Html.fromHtml(str));
        time.setText(bean.getCreatedTime());
        return convertView;
    }
}
