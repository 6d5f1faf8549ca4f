/*
 * Lists saved addresses for AddressManagerActivity, one row per address. Each row shows a default
 * marker, the recipient and phone, and the region names resolved by the activity followed by the
 * detail address. Set-default, edit and delete taps call back into the activity with the row's
 * position.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.mine.AddressManagerActivity;
import com.solveto.lebuy.bean.AddressBean;
import com.solveto.lebuy.utils.ViewHolder;

public class AddManagerAdapter extends BasicAdapter<AddressBean> {

    public AddManagerAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // Stays 0 until setList is called. After that an empty list yields one placeholder row.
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (list == null || list.size() == 0) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_null, null);
        } else {
            AddressBean bean = list.get(position);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_addmanager, null);
            TextView morenTv = (TextView) ViewHolder.get(convertView, R.id.moren);
            TextView nameTv = (TextView) ViewHolder.get(convertView, R.id.name);
            TextView telTv = (TextView) ViewHolder.get(convertView, R.id.tel);
            TextView addTv = (TextView) ViewHolder.get(convertView, R.id.add);
            TextView numTv = (TextView) ViewHolder.get(convertView, R.id.num);

            LinearLayout bt = (LinearLayout) ViewHolder.get(convertView, R.id.bt);
            LinearLayout edit = (LinearLayout) ViewHolder.get(convertView, R.id.edit);
            LinearLayout delete = (LinearLayout) ViewHolder.get(convertView, R.id.delete);

            // A default address shows its marker and hides the set-default button. Other rows keep
            // the marker invisible rather than gone, so row layouts stay aligned.
            if ("1".equals(bean.getIsDefault())) {
                morenTv.setVisibility(View.VISIBLE);
                bt.setVisibility(View.GONE);
            } else {
                morenTv.setVisibility(View.INVISIBLE);
                bt.setVisibility(View.VISIBLE);
            }

            nameTv.setText(bean.getRecipientName());
            telTv.setText(bean.getPhone());
            numTv.setText(bean.getZipCode());

            // Province, city and area are stored as numeric strings. Integer.valueOf throws
            // NumberFormatException for null or non-numeric text, which would fail getView.
            int p = Integer.valueOf(bean.getProvince());
            int c = Integer.valueOf(bean.getCity());
            int a = Integer.valueOf(bean.getArea());
            // The activity maps the three codes to a display string.
            String area = ((AddressManagerActivity) context).getArea(p, c, a);

            String address = area + "  " + bean.getDetailAddress();

            addTv.setText(address);


            // position is final so the listeners can capture it. The activity uses it as an index
            // into its own address data.
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((AddressManagerActivity) context).defult(position);
                }
            });
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((AddressManagerActivity) context).edit(position);
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((AddressManagerActivity) context).delete(position);
                }
            });
        }
        return convertView;
    }

}
