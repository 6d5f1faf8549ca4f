/*
 * Builds the rows of a list of business applications. getCount and getView both test whether the
 * inherited list is null or empty. When it has entries, each row shows the business name, its
 * address, the creation date and a status mark chosen from the bean's status code. When it has
 * none, getCount returns the inherited isData count and getView returns the item_null layout. The
 * two methods must keep the same emptiness test, or the list would ask for rows that getView
 * cannot fill.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.bean.BusinessApplyBean;
import com.solveto.lebuy.utils.ViewHolder;

public class BusinessApplyAdapter extends BasicAdapter<BusinessApplyBean> {
    public BusinessApplyAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        if (list != null && list.size() != 0)
            return list.size();
        else
            return isData;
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
        if (list != null && list.size() != 0) {
            final BusinessApplyBean temp =list.get(position);
            // A new row is inflated on every call and convertView is not reused. Both status views
            // therefore start from their freshly inflated state, not from an earlier row's state.
            convertView=LayoutInflater.from(context).inflate(R.layout.item_business_appley_layout,null);
            TextView iba_name= (TextView) ViewHolder.get(convertView, R.id.iba_name);
            TextView iba_address= (TextView) ViewHolder.get(convertView, R.id.iba_address);
            TextView iba_time= (TextView) ViewHolder.get(convertView, R.id.iba_time);
            View iba_status1 =ViewHolder.get(convertView, R.id.iba_status1);
            View  iba_status2=ViewHolder.get(convertView, R.id.iba_status2);
            iba_name.setText(temp.getBusName());
            iba_address.setText(temp.getBusAddress());
            // Keeps characters 0 to 9 of the creation time. For example, a 19-character time
            // string is cut to its first ten characters. A string shorter than ten characters
            // throws StringIndexOutOfBoundsException.
            iba_time.setText(temp.getCreateTime().substring(0,10));

            //====申请状态 01：申请中 02申请成功 03申请失败
            switch (temp.getBusStatus()){
                case "01":
                    iba_status1.setVisibility(View.GONE);
                    iba_status2.setVisibility(View.VISIBLE);
                    break;
                case "02":
                    iba_status2.setVisibility(View.GONE);
                    iba_status1.setBackgroundResource(R.drawable.ico_business_open);
                    iba_status1.setVisibility(View.VISIBLE);
                    break;
                case "03":
                    iba_status2.setVisibility(View.GONE);
                    iba_status1.setBackgroundResource(R.drawable.ico_business_stop);
                    iba_status1.setVisibility(View.VISIBLE);
                    break;
            }
            return convertView;
        }else {
            convertView=LayoutInflater.from(context).inflate(R.layout.item_null,null);
            return convertView;
        }
    }
}
