/*
 * Read-only address rows for a picker. It has the same row contents and placeholder behavior as
 * the address manager list, but no per-row actions. Region names come from getArea on
 * BaseActivity, so any BaseActivity can host it.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.bean.AddressBean;
import com.solveto.lebuy.utils.ViewHolder;

public class AddPopAdapter extends BasicAdapter<AddressBean> {

    public AddPopAdapter(Context context) {
        super(context);
    }


    @Override
    public int getCount() {
        return list == null || list.size() == 0 ? isData : list.size();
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
        if (list == null || list.size() == 0) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_null, null);
        } else {
            AddressBean bean = list.get(position);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_addpop, null);

            TextView nameTv = (TextView) ViewHolder.get(convertView, R.id.name);
            TextView telTv = (TextView) ViewHolder.get(convertView, R.id.tel);
            TextView addTv = (TextView) ViewHolder.get(convertView, R.id.add);
            TextView numTv = (TextView) ViewHolder.get(convertView, R.id.num);

            nameTv.setText(bean.getRecipientName());
            telTv.setText(bean.getPhone());
            numTv.setText(bean.getZipCode());

            // Integer.valueOf throws NumberFormatException if any code is null or non-numeric.
            int p = Integer.valueOf(bean.getProvince());
            int c = Integer.valueOf(bean.getCity());
            int a = Integer.valueOf(bean.getArea());

            String area = ((BaseActivity) context).getArea(p, c, a);
            String address = area + "  " + bean.getDetailAddress();
            addTv.setText(address);
        }

        return convertView;
    }

}
