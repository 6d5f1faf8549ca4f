/*
 * Lists diamond receipt records, each row showing a masked phone number, the amount followed by
 * 乐钻, and the receive time with its first five characters removed. Rows reuse convertView, and
 * getCount returns the true size, or 0 for a null list.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.bean.DiamondItemBean;
import com.solveto.lebuy.utils.ViewHolder;

public class DiamondRecordsAdapter extends BasicAdapter<DiamondItemBean> {


    public DiamondRecordsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        if (null == list) {
            return 0;
        } else {
            return list.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return null != list ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (null != list && list.size() != 0) {
            DiamondItemBean mo = list.get(position);
            if (null == convertView) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_diamond_records, null);
            }
            final TextView tv1 = ViewHolder.get(convertView, R.id.tv1);
            final TextView tv2 = ViewHolder.get(convertView, R.id.tv2);
            final TextView tv3 = ViewHolder.get(convertView, R.id.tv3);
            // getUserPhone must be non-null. replace swaps indices 3 to 6 for four asterisks, e.g.
            // 12345678901 becomes 123****8901. A shorter string has everything from index 3 to its
            // end replaced, and fewer than three characters throws.
            StringBuilder builder = new StringBuilder(mo.getUserPhone());
            builder.replace(3, 7, "****");
            tv1.setText(builder);
            tv2.setText(mo.getNumber()+"乐钻");
            // substring(5) throws if the time string has fewer than five characters.
            tv3.setText(mo.getReceiveTime().substring(5));
            return convertView;
        } else {
            return LayoutInflater.from(context).inflate(R.layout.item_null, null);
        }
    }
}
