/*
 * Lists consignment diamond balance changes, inflating one row per record with its remark,
 * creation time and a signed whole-number amount. When the list is null or empty, getCount falls
 * back to the inherited isData, and getView then inflates the item_null layout for each row it is
 * asked for.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.bean.ConsignmentDiamondBean;
import com.solveto.lebuy.utils.ViewHolder;

public class DiamondConfignmentAdapter extends BasicAdapter<ConsignmentDiamondBean.RecordsBean> {

    public DiamondConfignmentAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        if (null != list && list.size() != 0) {
            return list.size();
        } else {
            return isData;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null != list && list.size() != 0) {
        ConsignmentDiamondBean.RecordsBean mo = list.get(position);
        // A new row is inflated on every call and convertView is ignored, so no text or colour
        // carries over from an earlier record.
        View views = LayoutInflater.from(context).inflate(R.layout.item_confignment_diamond, null);
        final TextView tv_tab  = ViewHolder.get(views, R.id.tv_tab);
        final TextView tv_time  = ViewHolder.get(views, R.id.tv_time);
        final TextView tv_status_content  = ViewHolder.get(views, R.id.tv_status_content);
        tv_tab.setText(mo.getRemark());
        tv_time.setText(mo.getCreatedTime());
        // 11/13 add to the balance, 21/23 deduct from it
        switch (mo.getChangeType()){
            case 11:
            case 13:
                tv_status_content.setTextColor(context.getResources().getColor(R.color.txt_gold));
                // intValue truncates toward zero, so a change of 12.7 shows as +12 in the gold
                // colour.
                tv_status_content.setText("+"+Double.valueOf(mo.getChangeNum()).intValue());
                break;
            case 21:
            case 23:
                tv_status_content.setTextColor(context.getResources().getColor(R.color.red));
                tv_status_content.setText("-"+Double.valueOf(mo.getChangeNum()).intValue());
                break;
        }
        // Change types outside the four cases match no branch, so tv_status_content keeps the
        // colour and text from the layout.
        return views;
        } else {
            return LayoutInflater.from(context).inflate(R.layout.item_null, null);
        }
    }
}
