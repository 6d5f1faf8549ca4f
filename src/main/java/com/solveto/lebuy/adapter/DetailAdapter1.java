/*
 * Lists change records from DetailBean, each in a newly inflated item_detail row. A row shows the
 * remark, the created time and a signed amount whose colour and sign depend on the change type.
 * Types 11 and 13 give a gold plus amount, and types 21 and 23 give a red minus amount. When the
 * list is null or empty, getCount returns the inherited isData count and getView returns the
 * item_null layout.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.bean.DetailBean;
import com.solveto.lebuy.utils.ViewHolder;

public class DetailAdapter1 extends BasicAdapter<DetailBean> {
    public DetailAdapter1(Context context) {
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
            final DetailBean temp =list.get(position);
            convertView=LayoutInflater.from(context).inflate(R.layout.item_detail,null);
            TextView tv1=(TextView)ViewHolder.get(convertView,R.id.tv1);
            TextView tv2=(TextView)ViewHolder.get(convertView,R.id.tv2);
            TextView tv3=(TextView)ViewHolder.get(convertView,R.id.tv3);
            tv1.setText(temp.getRemark());
            tv2.setText(temp.getCreatedTime());
            // Any other change type leaves tv3 with the text and colour of the freshly inflated
            // layout.
            switch (temp.getChangeType()){
                case 11:
                case 13:
                    tv3.setTextColor(context.getResources().getColor(R.color.txt_gold));
                    // The amount is cut to a whole number, e.g. 12.9 becomes "+12".
                    tv3.setText("+"+ Double.valueOf(temp.getChangeNum()).intValue());
                break;
                case 21:
                case 23:
                    // The sign comes from the change type, not from the stored number. The
                    // truncation shown for the plus case applies here too, so 7.6 shows as "-7".
                    tv3.setTextColor(context.getResources().getColor(R.color.txt_red));
                    tv3.setText("-"+ Double.valueOf(temp.getChangeNum()).intValue());
                break;
            }
            return convertView;
        }else {
            convertView=LayoutInflater.from(context).inflate(R.layout.item_null,null);
            return convertView;
        }

    }
}
